/*
 * Looks up a class by name at run time and invokes a public static method on it, chosen by name
 * and argument count. Every kind of failure becomes a null result, so a missing optional class
 * reads the same as a call that returned nothing.
 */
package app.proto;

import java.lang.reflect.Method;

/**
 * Calls into optional classes (other push channels) that may be missing from the build.
 */
public final class ReflectUtils {
    private ReflectUtils() {
    }

    /**
     * Calls the public static method of that name whose parameters accept the arguments; null when
     * the class or method is missing or the call fails.
     */
    public static Object invokeStaticMethod(String className, String methodName, Object[] args) {
        try {
            Class<?> cls = Class.forName(className);
            for (Method method : cls.getMethods()) {
                // Only methods with the requested name and exactly as many parameters as arguments
                // are tried. They are tried in the order getMethods returns them, and the first
                // whose parameter types accept every non-null argument is invoked.
                if (!method.getName().equals(methodName) || method.getParameterTypes().length != args.length) {
                    continue;
                }
                Class<?>[] types = method.getParameterTypes();
                boolean matches = true;
                for (int i = 0; i < types.length; i++) {
                    if (args[i] != null && !types[i].isInstance(args[i])) {
                        matches = false;
                        break;
                    }
                }
                if (matches) {
                    return method.invoke(null, args);
                }
            }
        } catch (Throwable ignored) {
        }
        // Also the result when no public method matches, which callers cannot tell apart from a
        // matched method that returned null or void.
        return null;
    }
}
