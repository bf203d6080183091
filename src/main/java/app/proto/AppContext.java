/*
 * Keeps one process-wide Context in a static field for code that has no context passed in; get
 * returns null until set has been called.
 */
package app.proto;

import android.content.Context;

/**
 * The application context of the push client, set once when the push manager starts.
 */
public final class AppContext {
    private static Context context;

    private AppContext() {
    }

    public static void set(Context appContext) {
        // Prefers the application context so the static field does not hold a short-lived
        // component; a null argument throws here.
        context = appContext.getApplicationContext() != null ? appContext.getApplicationContext() : appContext;
    }

    public static Context get() {
        return context;
    }
}
