/*
 * Formats a timestamped log line, adds it with its throwable to the logger's shared pending list,
 * then asks the logger to flush that list.
 */
package app.proto;

import android.util.Pair;

import java.util.Date;

/**
 * Runs on the logger's handler thread: queues one line (time, package and message, with the
 * throwable if any) and writes the queue to the log file.
 */
public class LogWriteRunnable implements Runnable {
    public final Log2FileLogger logger;
    public final String message;
    public final Throwable throwable;

    public LogWriteRunnable(Log2FileLogger logger, String message, Throwable throwable) {
        this.logger = logger;
        this.message = message;
        this.throwable = throwable;
    }

    @Override
    public void run() {
        String line;
        // Formatting holds the formatter's own monitor, so other threads that lock it too cannot
        // format at the same time.
        synchronized (Log2FileLogger.getDateFormat()) {
            line = Log2FileLogger.getDateFormat().format(new Date());
        }
        line = line + " " + Log2FileLogger.getPackageName(logger) + " " + message;
        @SuppressWarnings("unchecked")
        java.util.List<Pair<String, Throwable>> pending = Log2FileLogger.getPendingLogs();
        pending.add(new Pair<String, Throwable>(line, throwable));
        Log2FileLogger.flushLogs(logger);
    }
}
