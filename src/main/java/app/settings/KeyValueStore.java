/*
 * Abstract string key-value storage bound to an Android Context; subclasses decide how values are
 * read and written.
 */
package app.settings;

import android.content.Context;

public abstract class KeyValueStore {
    public final Context context;

    public KeyValueStore(Context context) {
        this.context = context;
    }

    public abstract String getValue(String key) ;

    public abstract void putValue(String key, String value) ;

}
