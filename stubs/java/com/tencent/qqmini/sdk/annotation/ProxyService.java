// Stand-in for the QQ mini-game SDK proxy registration marker
// (com.tencent.qqmini.sdk.annotation.ProxyService). A plain annotation naming the proxy type a class
// implements; registration itself is done by the app's own proxy service engine.
package com.tencent.qqmini.sdk.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ProxyService {
    Class<?> proxy();
}
