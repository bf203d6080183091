package com.tencent.qqmini.sdk.core.proxy;

import com.tencent.qqmini.sdk.annotation.MiniKeep;
import com.tencent.qqmini.sdk.launcher.log.QMLog;

import proxyservice.ProxyServiceEngine;

@MiniKeep
public class ProxyManager {

    /**
     * Returns the cached instance of the class registered for cls, creating and caching it on
     * first use. Returns null when nothing is registered or when construction throws.
     */
    public static <T> T get(Class<T> cls) {
        ProxyServiceEngine proxyServiceEngine = ProxyServiceEngine.instance;

        Class<?> cls2 = proxyServiceEngine.classMap.get(cls);
        Object obj;
        if (cls2 == null) {
            obj = null;
        } else {
            obj = proxyServiceEngine.instanceMap.get(cls2);
            if (obj == null) {
                // Construction and caching happen while holding the engine's lock, the same lock
                // getNew uses.
                synchronized (proxyServiceEngine) {
                    if (obj == null) {
                        try {
                            obj = cls2.newInstance();
                            QMLog.i("ProxyServiceEngine", "Create a new proxy instance of " + cls2);
                            proxyServiceEngine.instanceMap.put(cls2, obj);
                        } catch (Exception e) {
                            QMLog.e("ProxyServiceEngine", "Failed to create instance of " + cls2, e);
                        }
                    }
                }
            }
        }
        return (T) obj;
    }

    /**
     * Always builds a fresh instance of the registered class and never reads or fills instanceMap.
     * Returns null, with a warning, when nothing is registered or when construction throws.
     */
    public static <T> T getNew(Class<T> cls) {
        ProxyServiceEngine proxyServiceEngine = ProxyServiceEngine.instance;

        Class<?> cls2 = proxyServiceEngine.classMap.get(cls);
        T t = null;
        if (cls2 == null) {
            QMLog.w("ProxyServiceEngine", "Can NOT find service class: " + cls);
        } else {
            synchronized (proxyServiceEngine) {
                try {
                    QMLog.i("ProxyServiceEngine", "Create a new proxy cls:" + cls2);
                    t = (T) cls2.newInstance();
                } catch (Exception e) {
                    QMLog.e("ProxyServiceEngine", "Failed to create cls:" + cls2);
                }
            }
        }
        return t;
    }
}
