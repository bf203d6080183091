/*
 * Static helpers for closing without exceptions, gzip-compressing a byte array in memory, and
 * creating a file together with its folders.
 */
package app.proto;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

/**
 * Stream and file helpers of the push client.
 */
public final class IoUtils {
    private IoUtils() {
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                // Close failures are swallowed, which suits cleanup in finally blocks where an
                // earlier error matters more.
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }

    /** The bytes gzip-compressed; null stays null. */
    public static byte[] compress(byte[] data) {
        if (data == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream gzip = null;
        try {
            gzip = new GZIPOutputStream(out);
            gzip.write(data);
            // finish writes the gzip trailer; without it, the bytes taken from out would be
            // incomplete.
            gzip.finish();
            return out.toByteArray();
        } catch (IOException e) {
            // A null result therefore means either null input or a write failure.
            return null;
        } finally {
            closeQuietly(gzip);
        }
    }

    /** Makes the file's folders and the empty file when they are missing. */
    public static void ensureFile(File file) throws IOException {
        if (file.exists()) {
            return;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // The results of mkdirs and createNewFile are not checked; if the folder could not be
        // made, createNewFile throws IOException.
        file.createNewFile();
    }
}
