/*
 * Holds the file work shared by the stores. append adds lines to the file named after a key,
 * inside getExternalFilesDir(name). upload moves those files aside through ReportUtils, reads each
 * moved file, sends its lines and deletes it. read skips blank lines and returns whatever it
 * managed to read before an error.
 */
package app.store;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.log.LogUtil;
import app.proto.ReportUtils;

/**
 * The files the stores write: one JSON record a line, in the external files directory named after
 * the store. Before an upload the files are moved to "<name>_upload", so records written meanwhile
 * go to new files.
 */
final class ReportFiles {
    private ReportFiles() {
    }

    /** Appends the lines to the store's file for the key; a full file is left alone (false). */
    static boolean append(Context context, String name, String key, List<String> lines) {
        File dir = context.getExternalFilesDir(name);
        // getExternalFilesDir gives null when external storage is not available, and an empty list
        // has nothing to write. Both give false.
        if (dir == null || lines.isEmpty()) {
            return false;
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, key);
        if (!ReportUtils.isFileUsable(context, file.getAbsolutePath())) {
            return false;
        }
        FileWriter writer = null;
        try {
            // Opened in append mode, so lines from earlier flushes are kept.
            writer = new FileWriter(file, true);
            for (String line : lines) {
                writer.write(line);
                // Newline-terminated lines let read split the records back apart with readLine.
                writer.write('\n');
            }
            return true;
        } catch (IOException e) {
            LogUtil.logThrowableError(e);
            return false;
        } finally {
            closeQuietly(writer);
        }
    }

    /** Moves the written files aside, sends every record in them and deletes them. */
    static void upload(Context context, String name) {
        String uploadType = name + "_upload";
        ReportUtils.moveReportFiles(context, name, uploadType);
        File[] files = ReportUtils.getReportFiles(context, uploadType);
        if (files == null) {
            return;
        }
        for (File file : files) {
            List<String> lines = read(file);
            ReportUtils.sendReports(context, lines);
            // Each file is deleted after its lines have been passed to sendReports.
            file.delete();
        }
    }

    static List<String> read(File file) {
        List<String> lines = new ArrayList<>();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(file));
            String line;
            while ((line = reader.readLine()) != null) {
                // Blank lines are skipped, so they never reach sendReports as empty records.
                if (!line.isEmpty()) {
                    lines.add(line);
                }
            }
        } catch (IOException e) {
            // On a read error the lines read so far are still returned.
            LogUtil.logThrowableError(e);
        } finally {
            closeQuietly(reader);
        }
        return lines;
    }

    static void closeQuietly(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
