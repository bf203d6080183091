/*
 * Two static helpers that forward to LogUtils.info: one takes its tag from the caller's class, and
 * the other serialises an object with a shared Gson.
 */
package logging;

import com.google.gson.Gson;

import app.util2.LogUtils;

/**
 * Debug logging tagged with the caller's class; silent unless debug output is switched on (see
 * {@link LogUtils}).
 */
public class UtilsLog {

    public static final String TAG = "UtilsLog";

    /**
     * One shared instance, reused by every printObject call.
     */
    public static final Gson GSON = new Gson();

    /** Logs msg under the simple class name of owner (e.g. a fragment passing itself). */
    public static void i(Object owner, String msg) {
        // A null owner falls back to TAG, and an anonymous class gives an empty simple name.
        String tag = owner == null ? TAG : owner.getClass().getSimpleName();
        LogUtils.info(tag, msg);
    }

    /** Logs object as JSON; null is logged as "null". */
    public static void printObject(Object object) {
        LogUtils.info(TAG, object == null ? "null" : GSON.toJson(object));
    }
}
