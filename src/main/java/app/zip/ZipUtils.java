/*
 * Extracts archives in two layers. The File variant walks every entry and writes the files a
 * mapper keeps. The String variant picks the output folder, builds a mapper that skips entries
 * that land outside it and records the first .apk, then returns that path. Errors come out as
 * UnzipException from the first and as null from the second.
 */
package app.zip;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Extracting zip packages (xapk / zipped apk downloads).
 */
public class ZipUtils {

    /** Maps an entry name to the path it is written to under the output folder; null skips it. */
    public interface EntryNameMapper {
        String map(String name);
    }

    /**
     * Extracts the entries the mapper keeps into outputDir.
     *
     * @throws UnzipException when the archive can't be read or a file can't be written
     */
    public static void unzip(File zipFile, File outputDir, EntryNameMapper mapper) throws UnzipException {
        ZipFile zip = null;
        try {
            zip = new ZipFile(zipFile);
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                // Directory entries are skipped; the folders are made from each file's parent
                // instead.
                if (entry.isDirectory()) {
                    continue;
                }
                // Without a mapper, every entry is written under its own name.
                String name = mapper == null ? entry.getName() : mapper.map(entry.getName());
                if (name == null) {
                    continue;
                }
                File out = new File(outputDir, name);
                File parent = out.getParentFile();
                if (parent != null && !parent.exists() && !parent.mkdirs()) {
                    throw new UnzipException("can't create " + parent);
                }
                InputStream in = zip.getInputStream(entry);
                try {
                    // copy overwrites a file that already exists, and the entry stream is closed
                    // even when writing fails.
                    copy(in, out);
                } finally {
                    in.close();
                }
            }
        } catch (IOException e) {
            // Only the message is kept; the IOException is not passed on as the cause.
            throw new UnzipException("unzip " + zipFile + ": " + e.getMessage());
        } finally {
            if (zip != null) {
                try {
                    zip.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Extracts a zipped package next to it (into a folder named after the file) and returns the
     * path of the .apk it holds, or null when it can't be extracted or holds no apk.
     */
    public static String unzip(String zipPath) {
        if (zipPath == null) {
            return null;
        }
        File zipFile = new File(zipPath);
        String name = zipFile.getName();
        int dot = name.lastIndexOf('.');
        // The folder is named after the file minus its last extension, so "game.xapk" gives
        // "game". A name with no dot, or whose only dot comes first, like ".pkg", gets "_unzip"
        // appended.
        File outputDir = new File(zipFile.getParentFile(), dot > 0 ? name.substring(0, dot) : name + "_unzip");
        if (!outputDir.exists() && !outputDir.mkdirs()) {
            return null;
        }
        final String base;
        try {
            // The canonical base resolves links and dot segments so it can be compared with each
            // entry's canonical target.
            base = outputDir.getCanonicalPath();
        } catch (IOException e) {
            return null;
        }
        // A one-slot array lets the anonymous mapper record the apk path, since captured locals
        // must be effectively final.
        final String[] apk = new String[1];
        final File dir = outputDir;
        try {
            unzip(zipFile, outputDir, new EntryNameMapper() {
                @Override
                public String map(String entryName) {
                    try {
                        File target = new File(dir, entryName).getCanonicalFile();
                        // An entry such as "../x" resolves outside the folder and is skipped. The
                        // separator suffix stops a sibling folder such as "game2" from matching
                        // "game".
                        if (!target.getPath().startsWith(base + File.separator)) {
                            return null;
                        }
                        // Only the first .apk entry, matched without regard to case, is kept, and
                        // its canonical path is recorded before the file is written.
                        if (apk[0] == null && entryName.toLowerCase().endsWith(".apk")) {
                            apk[0] = target.getPath();
                        }
                        return entryName;
                    } catch (IOException e) {
                        return null;
                    }
                }
            });
        } catch (UnzipException e) {
            e.printStackTrace();
            return null;
        }
        return apk[0];
    }

    private static void copy(InputStream in, File out) throws IOException {
        OutputStream os = new BufferedOutputStream(new FileOutputStream(out));
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                os.write(buffer, 0, n);
            }
        } finally {
            os.close();
        }
    }
}
