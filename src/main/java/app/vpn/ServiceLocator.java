/*
 * Hands every lookup to Singletons, so both classes return the same instance for a class.
 */
package app.vpn;

/**
 * Looks up the shared per-class instances that the line test fills (the same registry as
 * Singletons).
 */
public class ServiceLocator {
    public static <T> T getInstance(Class<T> clazz) {
        return Singletons.getInstance(clazz);
    }
}
