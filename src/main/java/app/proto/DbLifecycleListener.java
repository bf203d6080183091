/*
 * Declares two callbacks, onOpen and onClose, each receiving a Context.
 */
package app.proto;

import android.content.Context;

public interface DbLifecycleListener {
    void onOpen(Context context);

    void onClose(Context context);
}
