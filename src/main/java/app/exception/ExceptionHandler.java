/*
 * Routes caught exceptions by severity (fatal, harmless or silent) to one process-wide callback.
 * When no callback is set, each exception goes to the Android log instead, at error, info or debug
 * level, under the tag ExceptionHandler.
 */
package app.exception;

import android.util.Log;

public class ExceptionHandler {

    /**
     * Shared by every caller; null, the initial value, selects logging.
     */
    public static ExceptionCallback listener;

    public interface ExceptionCallback {
        void onFatalException(Throwable e);
        void onHarmlessException(Throwable e);
        void onSilentException(Throwable e);
    }

    public static void setListener(ExceptionCallback listener) {
        ExceptionHandler.listener = listener;
    }

    public static final void processFatalException(Throwable e) {
        // Read once into a local so the null check and the call use the same reference even if
        // setListener runs in between.
        ExceptionCallback callback = listener;
        if (callback != null) {
            callback.onFatalException(e);
        } else {
            Log.e("ExceptionHandler", "processFatalException: ", e);
        }
    }

    public static final void processHarmlessException(Throwable e) {
        ExceptionCallback callback = listener;
        if (callback != null) {
            callback.onHarmlessException(e);
        } else {
            Log.i("ExceptionHandler", "processHarmlessException: ", e);
        }
    }

    public static final void processSilentException(Throwable e) {
        ExceptionCallback callback = listener;
        if (callback != null) {
            callback.onSilentException(e);
        } else {
            Log.d("ExceptionHandler", "processSilentException: ", e);
        }
    }

}
