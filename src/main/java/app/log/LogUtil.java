/*
 * A static logging facade: each call formats a message with a thread-id prefix and an optional
 * "[tag]", compares its level against the global logLevel, and passes it to the replaceable
 * Logger, which by default writes to Log.v. init stores the context and, in debug mode, sets
 * androidLogEnabled, which changes how logInfoPreferred routes its message. startTiming and
 * endTiming pair ids through two shared maps to log elapsed milliseconds, but only while logLevel
 * is 1 or below. All state is static and shared by every caller and thread.
 */
package app.log;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

import app.util2.SystemUtils;

public abstract class LogUtil {

    /**
     * Constants定义日志标签TAG
     */
    public static String logTag = "XMPush-" + android.os.Process.myPid();

    /**
     * 为true时logInfoPreferred经logger输出，否则直接写入Log.i
     */
    public static boolean androidLogEnabled;

    /**
     * Static initialisers run in order, so logTag is already set when this DefaultLogger copies
     * it; setLogger replaces this instance.
     */
    public static Logger logger = new DefaultLogger();

    /**
     * Keyed by ids from startTiming; endTiming removes both entries, while an id that is never
     * ended stays in both maps.
     */
    public static final HashMap<Integer, Long> startTimes = new HashMap<Integer, Long>();
    public static final HashMap<Integer, String> startNames = new HashMap<Integer, String>();
    public static final Integer INVALID_ID = -1;
    /**
     * Because startTiming uses incrementAndGet, the first id handed out is 2, never the INVALID_ID
     * value of -1.
     */
    public static AtomicInteger idGenerator = new AtomicInteger(1);

    public static Context appContext;
    // 级别：0详细，1调试，2信息，4错误；只输出不低于该值的日志
    public static int logLevel = 2;

    /**
     * 初始化，调试模式下启用logger输出
     *
     * @param context Context
     */
    public static void init(Context context) {
        appContext = context;
        // init only ever sets the flag to true; outside debug mode it keeps its current value.
        if (SystemUtils.isDebugMode(context)) {
            androidLogEnabled = true;
        }
    }

    /**
     * 输出详细信息
     */
    public static void logVerbose(String message) {
        logAtLevel(0, prefixTid(message));
    }

    /**
     * 输出调试信息
     */
    public static void logDebug(String message) {
        logAtLevel(1, prefixTid(message));
    }

    /**
     * 输出信息
     */
    public static void logInfo(String message) {
        logAtLevel(2, prefixTid(message));
    }

    /**
     * 输出错误
     */
    public static void logError(String message) {
        logAtLevel(4, prefixTid(message));
    }

    public static void logErrorWithThrowable(String message, Throwable throwable) {
        logAtLevelWithThrowable(4, prefixTid(message), throwable);
    }

    /**
     * When enabled, the message goes through the level check and the logger; otherwise it is
     * written straight to Log.i with logTag, bypassing both logLevel and the logger.
     */
    public static void logInfoPreferred(String preferredMessage) {
        if (androidLogEnabled) {
            logInfo(preferredMessage);
        } else {
            Log.i(logTag, prefixTid(preferredMessage));
        }
    }

    public static void logThrowableError(Throwable throwable) {
        logThrowable(4, throwable);
    }

    public static void logInfoWithTag(String tag, String message) {
        logAtLevel(2, formatTagMessage(tag, message));
    }

    public static int getLogLevel() {
        return logLevel;
    }

    // 调试级别下记录开始时间，返回计时Id
    public static Integer startTiming(String name) {
        // At the default level 2 nothing is recorded and INVALID_ID is returned, which endTiming
        // ignores because -1 is never stored as a key.
        if (logLevel <= 1) {
            Integer id = idGenerator.incrementAndGet();
            startTimes.put(id, System.currentTimeMillis());
            startNames.put(id, name);

            logger.log(name + " starts");

            return id;
        }
        return INVALID_ID;
    }

    // 调试级别下输出该计时Id的耗时
    public static void endTiming(Integer id) {
        if (logLevel <= 1 && startTimes.containsKey(id)) {
            // Removing both entries means each id is reported once; a second endTiming with the
            // same id finds no key and does nothing.
            long start = startTimes.remove(id);
            String name = startNames.remove(id);

            // Example: a start stored as 1000 and a current time of 1250 log "name ends in 250
            // ms".
            long duration = System.currentTimeMillis() - start;
            logger.log(name + " ends in " + duration + " ms");
        }
    }

    public static String getLogTag() {
        return logTag;
    }

    /**
     * 为带标签的消息加线程Id前缀
     */
    public static String formatTagMessage(String tag, String message) {
        return getTidPrefix() + formatTagged(tag, message);
    }

    public static String formatTagged(String tag, String message) {
        // Example: formatTagged("Net", "up") gives "[Net] up"; formatTagMessage then prepends
        // "[Tid:n] ".
        return '[' + tag + "] " + message;
    }

    /**
     * 生成当前线程Id
     *
     * @return String
     */
    public static String getTidPrefix() {
        return "[Tid:" + Thread.currentThread().getId() + "] ";
    }

    /**
     * 给字符串加Thead.currentThread().getId()前缀
     */
    public static String prefixTid(String message) {
        return getTidPrefix() + message;
    }

    public static void setLogLevel(int logLevel) {
        // An out-of-range value is still applied; the info line is checked against the old level.
        // Example: setLogLevel(7) from level 2 logs the notice, then sets 7, after which even
        // level-4 errors are dropped.
        if (logLevel < 0 || logLevel > 5) {
            logAtLevel(2, "set log level as " + logLevel);
        }
        LogUtil.logLevel = logLevel;
    }

    /**
     * Passes an empty message, so only the throwable carries information to the logger.
     */
    public static void logThrowable(int logLevel, Throwable throwable) {
        if (logLevel >= LogUtil.logLevel) {
            logger.logError("", throwable);
        }
    }

    /**
     * Example: at the default level 2, logDebug (1) is dropped while logInfo (2) and logError (4)
     * reach the logger.
     */
    public static void logAtLevel(int logLevel, String message) {
        if (logLevel >= LogUtil.logLevel) {
            logger.log(message);
        }
    }

    public static void logAtLevelWithThrowable(int logLevel, String message, Throwable throwable) {

        if (logLevel >= LogUtil.logLevel) {
            logger.logError(message, throwable);
        }
    }

    /**
     * 默认实现，输出到Log.v
     */
    public static class DefaultLogger implements Logger {
        public String tag;

        public DefaultLogger() {
            this.tag = LogUtil.getLogTag();
        }

        @Override
        public void log(String message) {
            Log.v(tag, message);
        }

        @Override
        public void setTag(String tag) {
            this.tag = tag;
        }

        @Override
        public void logError(String message, Throwable throwable) {
            Log.v(tag, message, throwable);
        }

    }

    public static void setLogger(Logger logger) {
        LogUtil.logger = logger;
    }
}
