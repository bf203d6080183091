/*
 * Creates the one Gson lazily with double-checked locking: the volatile field lets later calls
 * skip the lock, and the second null check inside it stops two threads from both creating one.
 */
package app.util2;

import com.google.gson.Gson;

/**
 * One shared Gson for the whole app. Gson is thread-safe, so callers may use it from any thread.
 */
public class GsonHolder {

    public static volatile Gson gson;

    public static Gson getGson() {
        if (gson == null) {
            synchronized (GsonHolder.class) {
                if (gson == null) {
                    gson = new Gson();
                }
            }
        }
        return gson;
    }

    public static Gson getInstance() {
        return getGson();
    }
}
