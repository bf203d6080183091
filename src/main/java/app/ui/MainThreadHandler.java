/*
 * Shares one Handler bound to the main looper, so Runnables posted to it run on the UI thread.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;

/**
 * 统一的MainThreadHandler，任何希望有runOnUIThread的地方都可以使用这个类
 */
public class MainThreadHandler {
    public static final Handler mainHandler =  new Handler(Looper.getMainLooper());
}
