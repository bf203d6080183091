/*
 * Loads each downloaded native library at most once per process, and keeps the paths that loaded
 * in a set guarded by the class lock.
 */
package audio;

import android.util.Log;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

/**
 * The native audio libraries downloaded for the mini-game engine. Each downloaded library is
 * loaded into the process once; a file that is missing or cannot be linked is only logged.
 */
public class NativeAudioPaths {

    private static final String TAG = "NativeAudioPaths";
    private static final Set<String> loadedPaths = new HashSet<>();

    private NativeAudioPaths() {
    }

    public static synchronized void onSoDownloaded(String path) {
        // A path that was missing or failed to link is not in the set, so a later call tries it
        // again.
        if (path == null || loadedPaths.contains(path)) return;
        if (!new File(path).isFile()) {
            Log.w(TAG, "so not found: " + path);
            return;
        }
        try {
            System.load(path);
            loadedPaths.add(path);
        } catch (UnsatisfiedLinkError e) {
            Log.e(TAG, "load so failed: " + path, e);
        }
    }
}
