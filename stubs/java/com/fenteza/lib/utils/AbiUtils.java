// Stand-in for the sandbox engine's ABI helper: reads which native-library ABIs an APK carries.
package com.fenteza.lib.utils;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class AbiUtils {
    private final Set<String> abis = new HashSet<>();

    public AbiUtils(File apk) {
        try (ZipFile zip = new ZipFile(apk)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                if (name.startsWith("lib/") && name.endsWith(".so")) {
                    String[] parts = name.split("/");
                    if (parts.length >= 3) {
                        abis.add(parts[1]);
                    }
                }
            }
        } catch (IOException e) {
            // unreadable APK: no ABIs known
        }
    }

    /** The APK has no native libraries. */
    public boolean isEmptyAib() {
        return abis.isEmpty();
    }

    public boolean is64Bit() {
        return abis.contains("arm64-v8a") || abis.contains("x86_64");
    }
}
