/*
 * Gathers dated log lines from up to two log files into one text, trims it to a size limit, and
 * writes it as a single zip entry. appendLines decides line by line whether the text falls in the
 * date range, using parseDate on the line's leading timestamp. fetchLogs then applies the level
 * limit and writes the zip file. Call setLevel before fetchLogs for the limit to apply.
 */
package app.proto;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.util.Date;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Collects the push log (MiPushLog/log0.txt then log1.txt, as Log2FileLogger writes them) for an
 * upload: the lines logged between the two dates go into a zip in the given folder. The level is
 * the most kilobytes of log text taken (0 for no limit); the newest lines win.
 */
public class PushLogCollector {
    /**
     * Limit in units of 1024 characters of text; 0 or less takes everything.
     */
    private int level;

    public void setLevel(int level) {
        this.level = level;
    }

    /** The zip of the lines in [start, end]; null when there are none or reading fails. */
    public File fetchLogs(Context context, Date start, Date end, File dir) {
        // The directory name is appended to the path as a string, with no separator added here.
        File logDir = new File(context.getExternalFilesDir(null) + Log2FileLogger.LOG_DIR_NAME);
        StringBuilder text = new StringBuilder();
        // log0.txt is read before log1.txt, so their lines appear in that order in the text.
        for (String name : new String[]{"log0.txt", "log1.txt"}) {
            File file = new File(logDir, name);
            if (file.isFile()) {
                appendLines(file, start, end, text);
            }
        }
        // Keeps the last level * 1024 characters: with level 2 and 5000 characters, the first 2952
        // are removed and 2048 remain. The cut counts characters, not bytes, and can fall in the
        // middle of a line.
        if (level > 0 && text.length() > level * 1024) {
            text.delete(0, text.length() - level * 1024);
        }
        if (text.length() == 0) {
            return null;
        }
        // The current time in the name keeps zips from separate calls apart.
        File zip = new File(dir, "log_" + System.currentTimeMillis() + ".zip");
        ZipOutputStream out = null;
        try {
            out = new ZipOutputStream(new FileOutputStream(zip));
            out.putNextEntry(new ZipEntry("log.txt"));
            out.write(text.toString().getBytes("UTF-8"));
            out.closeEntry();
            return zip;
        } catch (Exception e) {
            // A partly written zip is removed so no broken file is left in the folder.
            zip.delete();
            return null;
        } finally {
            // Closing the stream writes the end of the zip archive; the finally block runs before
            // the return completes, so the caller receives a finished file.
            IoUtils.closeQuietly(out);
        }
    }

    /**
     * Lines start with the date Log2FileLogger writes; a line without one (a stack trace) belongs
     * to the line before it.
     */
    private static void appendLines(File file, Date start, Date end, StringBuilder text) {
        BufferedReader reader = null;
        // Starts out of range for each file, so undated lines at the top of a file are dropped.
        boolean inRange = false;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                Date date = parseDate(line);
                if (date != null) {
                    // A dated line sets the state for itself and the undated lines after it. With
                    // a range of 10:00 to 11:00, a 10:30 line and the stack trace under it are
                    // kept, and an 11:05 line stops the copying.
                    inRange = !date.before(start) && !date.after(end);
                }
                if (inRange) {
                    text.append(line).append('\n');
                }
            }
        } catch (Exception ignored) {
        } finally {
            IoUtils.closeQuietly(reader);
        }
    }

    private static Date parseDate(String line) {
        // A timestamp takes the first 22 characters, so shorter lines cannot carry one.
        if (line.length() < 22) {
            return null;
        }
        // The format is shared with the logger, so parses are serialised on that instance.
        synchronized (Log2FileLogger.getDateFormat()) {
            try {
                return Log2FileLogger.getDateFormat().parse(line.substring(0, 22));
            } catch (ParseException e) {
                return null;
            }
        }
    }
}
