/*
 * A single static instance holding two concurrent maps: register fills the interface-to-class map,
 * and instanceMap caches created objects by implementation class, so two interfaces registered to
 * the same class share one object.
 */
package proxyservice;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Registry behind ProxyManager: which implementation class serves each proxy interface, and the
 * instances created so far (one per implementation class).
 */
public class ProxyServiceEngine {

    public static final ProxyServiceEngine instance = new ProxyServiceEngine();

    /** Proxy interface -> implementation class. */
    public final Map<Class<?>, Class<?>> classMap = new ConcurrentHashMap<>();

    /** Implementation class -> its single instance, filled lazily by ProxyManager. */
    public final Map<Class<?>, Object> instanceMap = new ConcurrentHashMap<>();

    /**
     * Makes impl the implementation of service; a later registration for the same service
     * replaces it.
     */
    public <T> void register(Class<T> service, Class<? extends T> impl) {
        // Replacing a class does not drop an instance already cached for the previous one.
        classMap.put(service, impl);
    }
}
