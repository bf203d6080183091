/*
 * Keeps every created instance for good in a HashMap guarded by the class lock, so concurrent
 * first calls for one class make only one instance.
 */
package app.vpn;

import java.util.HashMap;
import java.util.Map;

/**
 * One shared instance per class, made with its no-argument constructor on first request.
 */
public class Singletons {
    private static final Map<Class<?>, Object> INSTANCES = new HashMap<>();

    @SuppressWarnings("unchecked")
    public static synchronized <T> T getInstance(Class<T> clazz) {
        Object instance = INSTANCES.get(clazz);
        if (instance == null) {
            try {
                // A class without an accessible no-argument constructor fails here as an
                // IllegalStateException.
                instance = clazz.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create " + clazz.getName(), e);
            }
            INSTANCES.put(clazz, instance);
        }
        return (T) instance;
    }
}
