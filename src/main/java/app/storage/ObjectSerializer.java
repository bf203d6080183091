/*
 * Turns objects into JSON text with the shared Gson instance, so the value handed to the
 * preferences is never null. Readers must therefore treat "" as no object.
 */
package app.storage;

import app.util2.GsonHolder;

/**
 * Objects stored in the preferences are kept as JSON; the readers parse it back with Gson.
 */
public class ObjectSerializer {

    /**
     * The object as JSON; null gives "".
     */
    public static String serialize(Object object) {
        if (object == null) return "";
        return GsonHolder.getGson().toJson(object);
    }
}
