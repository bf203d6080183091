/*
 * Maps a service interface to its registered implementation class through the engine's classMap
 * and returns an instance of it. get reuses an instance cached in the engine's instanceMap and
 * creates and stores one on first use, while getNew builds a fresh instance each call and never
 * stores it. Both lock on the shared engine while constructing, and both return null when no
 * implementation is registered or its no-argument constructor throws.
 */
package com.tencent.qqmini.sdk.core.proxy;

import com.tencent.qqmini.sdk.annotation.MiniKeep;
import com.tencent.qqmini.sdk.launcher.log.QMLog;

import proxyservice.ProxyServiceEngine;

@MiniKeep
public class ProxyManager {

    public static <T> T get(Class<T> cls) {
        ProxyServiceEngine proxyServiceEngine = ProxyServiceEngine.instance;

        Class<?> implClass = proxyServiceEngine.classMap.get(cls);
        Object instance;
        if (implClass == null) {
            instance = null;
        } else {
            // The cache is keyed by implementation class, so two interfaces registered to the same
            // class share one instance.
            instance = proxyServiceEngine.instanceMap.get(implClass);
            if (instance == null) {
                synchronized (proxyServiceEngine) {
                    if (instance == null) {
                        try {
                            // Reflective construction needs a public no-argument constructor; any
                            // exception is logged and leaves the result null.
                            instance = implClass.newInstance();
                            QMLog.i("ProxyServiceEngine", "Create a new proxy instance of " + implClass);
                            proxyServiceEngine.instanceMap.put(implClass, instance);
                        } catch (Exception e) {
                            QMLog.e("ProxyServiceEngine", "Failed to create instance of " + implClass, e);
                        }
                    }
                }
            }
        }
        // Unchecked cast of the cached or new instance; null when lookup or construction failed.
        return (T) instance;
    }

    public static <T> T getNew(Class<T> cls) {
        ProxyServiceEngine proxyServiceEngine = ProxyServiceEngine.instance;

        Class<?> implClass = proxyServiceEngine.classMap.get(cls);
        T instance = null;
        if (implClass == null) {
            QMLog.w("ProxyServiceEngine", "Can NOT find service class: " + cls);
        } else {
            synchronized (proxyServiceEngine) {
                try {
                    QMLog.i("ProxyServiceEngine", "Create a new proxy cls:" + implClass);
                    instance = (T) implClass.newInstance();
                } catch (Exception e) {
                    QMLog.e("ProxyServiceEngine", "Failed to create cls:" + implClass);
                }
            }
        }
        return instance;
    }
}
