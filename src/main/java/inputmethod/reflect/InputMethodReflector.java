/*
 * Builds BlackReflection proxies for the InputMethodManager hidden API: the Context interface
 * bound to a caller object, and the Static interface bound to no object. Each factory has a twin
 * that differs only in the last create argument, false here and true in the Accessible variants.
 */
package inputmethod.reflect;

import black.com.android.internal.view.inputmethod.InputMethodManagerContext;
import black.com.android.internal.view.inputmethod.InputMethodManagerStatic;

import top.niunaijun.blackreflection.BlackReflection;
import top.niunaijun.blackreflection.utils.ClassUtil;

/**
 * 通过 BlackReflection 创建 InputMethodManager 隐藏 API 的包装。
 *
 * <p>{@code InputMethodManagerContext} 对应实例 API,
 * {@code InputMethodManagerStatic} 对应静态 API。</p>
 */
public class InputMethodReflector {

    public static InputMethodManagerContext wrapContext(Object caller) {
        return BlackReflection.create(InputMethodManagerContext.class, caller, false);
    }

    public static InputMethodManagerStatic getStaticApi() {
        return BlackReflection.create(InputMethodManagerStatic.class, null, false);
    }

    /**
     * 取到 {@code InputMethodManagerContext} 对应的类。
     */
    public static Class getContextClass() {
        // Only this method uses ClassUtil; it hands back whatever classReady returns for the
        // Context interface.
        return ClassUtil.classReady(InputMethodManagerContext.class);
    }

    public static InputMethodManagerContext wrapContextAccessible(Object caller) {
        return BlackReflection.create(InputMethodManagerContext.class, caller, true);
    }

    public static InputMethodManagerStatic getStaticApiAccessible() {
        return BlackReflection.create(InputMethodManagerStatic.class, null, true);
    }
}
