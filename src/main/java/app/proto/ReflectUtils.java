package app.proto;

import java.lang.reflect.Array;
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
                if (!method.getName().equals(methodName) || method.getParameterTypes().length != args.length) {
                    continue;
                }
                Class<?>[] types = method.getParameterTypes();
                boolean matches = true;
                for (int i = 0; i < types.length; i++) {
                    // A primitive parameter takes its boxed type: the element of a new one-slot
                    // array of that primitive is its boxed zero.
                    Class<?> type = types[i].isPrimitive() ? Array.get(Array.newInstance(types[i], 1), 0).getClass() : types[i];
                    if (args[i] != null && !type.isInstance(args[i])) {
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
        return null;
    }
}
