/*
 * Queues log entries in a bounded static queue and writes them to files off the main thread. When
 * the handler gets message 2 and the queue has entries, it posts a task to the disk IO pool. Under
 * the class lock, that task polls every entry, keeps one appending writer per target path and
 * writes each entry's content. It then flushes and closes all writers through flushAndClean.
 * Entries with a null or empty path are dropped.
 */
package app.log2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.LruCache;

import com.tencent.qqmini.sdk.core.manager.ThreadManager;
import com.tencent.qqmini.sdk.launcher.log.QMLog;

import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

import java.io.OutputStreamWriter;

import app.util2.FileUtils;

public class MiniLog {

    public static volatile LogWriteHandler handler;

    public static long timestamp = 0L;

    /**
     * Capacity 256; once full, offer returns false and add throws.
     */
    public static LinkedBlockingQueue<LogEntry> logQueue = new LinkedBlockingQueue<>(256);

    public static LruCache<String, Integer> logCache = new LruCache<>(5);

    public static class LogWriteHandler extends Handler {
        public LogWriteHandler(Looper looper) {
            super(looper);
        }

        @Override // android.os.Handler
        public void handleMessage(Message message) {
            // Drains the queued entries into their files on the disk IO pool
            if (message.what == 2 && !MiniLog.logQueue.isEmpty()) {
                ThreadManager.executeOnDiskIOThreadPool(new Runnable() {
                    @Override // java.lang.Runnable
                    public void run() {
                        LogWriteHandler currentHandler = MiniLog.handler;
                        // The class lock stops two drain tasks from polling and appending to the
                        // same files at once.
                        synchronized (MiniLog.class) {
                            // One open writer per path for this drain, so three entries for the
                            // same file open it only once.
                            HashMap map = new HashMap();
                            try {
                                while (!MiniLog.logQueue.isEmpty()) {
                                    LogEntry logEntry = MiniLog.logQueue.poll();
                                    if (logEntry != null && !TextUtils.isEmpty(logEntry.path)) {
                                        String path = logEntry.path;
                                        File file = new File(path);
                                        if (!file.exists()) {
                                            FileUtils.createFile(path);
                                        }
                                        BufferedWriter bufferedWriter = (BufferedWriter) map.get(path);
                                        if (bufferedWriter == null) {
                                            // Append mode keeps earlier log text in the file.
                                            bufferedWriter = new BufferedWriter(new OutputStreamWriter(new BufferedOutputStream(new FileOutputStream(file, true))), 8192);
                                            map.put(path, bufferedWriter);
                                        }
                                        // Content is written as given, with no separator added
                                        // between entries.
                                        bufferedWriter.write(logEntry.content);
                                    }
                                }
                            } catch (Throwable th) {
                                QMLog.e("MiniLog", "writeMiniLogToFile: failed", th);
                            } finally {
                                // Runs whether or not writing failed, so every writer opened in
                                // this drain is flushed and closed.
                                MiniLog.flushAndClean(map);
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * A failure on one writer is logged and the rest are still flushed and closed; the map ends
     * empty.
     */
    public static void flushAndClean(Map<String, BufferedWriter> map) {
        for (BufferedWriter bufferedWriter : map.values()) {
            if (bufferedWriter != null) {
                try {
                    bufferedWriter.flush();
                    bufferedWriter.close();
                } catch (Exception e) {
                    QMLog.e("MiniLog", "miniFlushAndClean: failed", e);
                }
            }
        }
        map.clear();
    }

    /**
     * One pending write: the target file path and the exact text to append to it.
     */
    public static class LogEntry {
        public String path;
        public String content;
    }
}
