/*
 * Sends every toast through the main thread. show and cancel do their work at once when they are
 * already on the main looper and otherwise post it to mainHandler, so that path reaches showNow,
 * cancelNow and currentToast only on the main thread. The resource-id overloads turn the id into a
 * string first. showToast, showMessage and cancelToast only delegate.
 */
package app.util2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Shows short toasts on the main thread. Only one toast is kept: a new message replaces the one
 * still on screen, and cancel() removes it (the main activities call it when they close).
 * Empty messages and a null context show nothing.
 */
public class ToastUtil {

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The toast on screen, or null. Only touched on the main thread.
     */
    public static Toast currentToast;

    public static void show(Context context, CharSequence msg) {
        if (context == null || TextUtils.isEmpty(msg)) return;
        // The application context is kept, so the toast does not hold an activity that closes.
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        final CharSequence text = msg;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(appContext, text);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    showNow(appContext, text);
                }
            });
        }
    }

    /**
     * The id is turned into a string with the caller's context, before show swaps in the
     * application context. An empty resource string then shows nothing.
     */
    public static void show(Context context, int resId) {
        if (context == null) return;
        show(context, context.getString(resId));
    }

    public static void showToast(Context context, CharSequence msg) {
        show(context, msg);
    }

    public static void showToast(Context context, int resId) {
        show(context, resId);
    }

    public static void showMessage(Context context, CharSequence msg) {
        show(context, msg);
    }

    public static void showMessage(Context context, int resId) {
        show(context, resId);
    }

    public static void cancel() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            cancelNow();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    cancelNow();
                }
            });
        }
    }

    public static void cancelToast() {
        cancel();
    }

    public static void showNow(Context context, CharSequence text) {
        // Cancelling first keeps a single toast on screen: a quick second message replaces the
        // first instead of queueing behind it.
        cancelNow();
        currentToast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        currentToast.show();
    }

    public static void cancelNow() {
        if (currentToast != null) {
            currentToast.cancel();
            // Clearing the field makes a second cancel do nothing.
            currentToast = null;
        }
    }
}
