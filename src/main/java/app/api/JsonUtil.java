/*
 * Turns request values into the JSON text of a single form field, using the one Gson from
 * GsonHolder so every caller serialises the same way.
 */
package app.api;

import app.util2.GsonHolder;

/**
 * JSON text of request values (image lists, id lists) that go out as one form field.
 */
public final class JsonUtil {

    private JsonUtil() {
    }

    /**
     * Serialised with the shared Gson, e.g. a list of paths becomes ["a.jpg","b.jpg"].
     */
    public static String toJson(Object object) {
        return GsonHolder.getGson().toJson(object);
    }
}
