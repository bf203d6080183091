package app.proto;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import app.log.Logger;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 输出日志到文件
 */
public class Log2FileLogger implements Logger {
    /**
     * Stored as the application context when one is available, so the logger does not hold on to
     * an Activity.
     */
    public Context context;
    public String packageName;
    /**
     * One queue shared by every instance. The background thread drains it, and it is synchronized
     * because callers add to it from other threads.
     */
    public static List<Pair<String, Throwable>> PENDING_LOGS = Collections.synchronizedList(new ArrayList<Pair<String, Throwable>>());
    public Handler handler;
    
    /**
     * Appended to logDirRoot, so it keeps its leading slash.
     */
    public static String LOG_DIR_NAME = "/MiPushLog";
    /**
     * Stays empty until the first write finds the external files directory. While it is empty the
     * path becomes the relative "/MiPushLog".
     */
    public String logDirRoot = "";
    public final static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss aaa");

    /**
     * Starts a dedicated HandlerThread, so each new logger adds one more thread. All file writes
     * run on that thread, in the order they were posted.
     */
    public Log2FileLogger(Context context) {
        this.context = context;
        if (context.getApplicationContext() != null) {
            this.context = context.getApplicationContext();
        }
        this.packageName = this.context.getPackageName();
        HandlerThread handlerThread = new HandlerThread("Log2FileHandlerThread");
        handlerThread.start();
        this.handler = new Handler(handlerThread.getLooper());
    }

    @Override
    public final void setTag(String tag) {
        // The tag is only used as the Android log tag for this class's own errors.
        this.packageName = tag;
    }

    @Override
    public final void logError(String message, Throwable exception) {
        handler.post(new LogWriteRunnable(this, message, exception));

    }

    /**
     * Runs on the handler thread. It appends every queued entry to log1.txt while holding an
     * exclusive lock on log.lock. That lock is a file lock, so processes sharing the directory
     * also take turns.
     */
    public final void writeLogsToFile() {
        BufferedWriter bufferedWriter = null;
        RandomAccessFile randomAccessFile = null;
        FileLock fileLock = null;

        try {

            // The directory is looked up only once. If it was unavailable, the lookup is retried
            // on the next write.
            if (TextUtils.isEmpty(logDirRoot)) {
                File root = context.getExternalFilesDir(null);
                if (root != null) {
                    logDirRoot = "" + root.getAbsolutePath();
                }
            }

            File file = new File(logDirRoot + LOG_DIR_NAME);

            // Goes on when the directory already exists or was just created. Otherwise it logs a
            // warning and the queue stays untouched.
            if (file.exists() && file.isDirectory() || file.mkdirs()) {
                File lockFile = new File(file, "log.lock");
                if (!lockFile.exists() || lockFile.isDirectory()) {
                    lockFile.createNewFile();
                }
                randomAccessFile = new RandomAccessFile(lockFile, "rw");
                FileChannel fileChannel = randomAccessFile.getChannel();
                // Blocks until no other holder has the lock.
                fileLock = fileChannel.lock();

                // Opens in append mode, so earlier entries stay in the file.
                bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(new File(file, "log1.txt"), true)));

                // Entries are removed from the front, so they are written oldest first. An entry
                // added while this loop runs is written in the same pass.
                while (!PENDING_LOGS.isEmpty()) {

                    Pair<String, Throwable> pair = PENDING_LOGS.remove(0);
                    
                    String log = pair.first;

                    if (pair.second != null) {
                        // When a throwable is given, its stack trace follows the message and each
                        // entry ends with a newline.
                        log = log + "\n" + Log.getStackTraceString(pair.second);
                    }

                    log += "\n";

                    bufferedWriter.write(log);
                }

                bufferedWriter.flush();
                bufferedWriter.close();

                // Rotate log1.txt into log0.txt once it reaches 1 MB
                File log1 = new File(file, "log1.txt");
                // Only two files are kept. At 1 MB (1,048,576 bytes) log1.txt replaces log0.txt,
                // and the next write starts a fresh log1.txt.
                if (log1.length() >= 1024 * 1024) {
                    File log0 = new File(file, "log0.txt");
                    if (log0.exists() && log0.isFile()) {
                        log0.delete();
                    }

                    log1.renameTo(log0);
                }

                return;
            }
            Log.w(packageName, "Create mipushlog directory fail.");
        } catch (Exception e) {
            Log.e(packageName, "", e);
        } finally {
            // The writer may already be closed. This close covers the paths where an exception
            // skipped the earlier one.
            if (bufferedWriter != null) {
                try {
                    bufferedWriter.close();
                } catch (IOException e) {
                    Log.e(packageName, "", e);
                }
            }

            // Released before the file is closed, because the lock belongs to that file's channel.
            if (fileLock != null && fileLock.isValid()) {
                try {
                    fileLock.release();
                } catch (IOException e) {
                    Log.e(packageName, "", e);
                }
            }

            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (IOException e) {
                    Log.e(packageName, "", e);
                }
            }
        }
    }
    
    @Override
    public final void log(String string) {
        logError(string, (Throwable) null);
    }
    
    public static void flushLogs(Log2FileLogger logger) {
        logger.writeLogsToFile();
    }

    public static String getPackageName(Log2FileLogger logger) {
        return logger.packageName;
    }
    
    public static SimpleDateFormat getDateFormat() {
        return DATE_FORMAT;
    }

    public static List getPendingLogs() {
        return PENDING_LOGS;
    }
    
}
