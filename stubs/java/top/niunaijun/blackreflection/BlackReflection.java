// Stand-in for BlackReflection (top.niunaijun.blackreflection.BlackReflection), the library that
// turns a generated interface into reflective access to a hidden Android class.
// create answers with a java.lang.reflect.Proxy that reflects for real: a call to interface method
// m(args) runs the target class's method m with the same number of arguments on caller (static when
// caller is null), or, with no arguments and no such method, reads field m. When the class or member
// is missing, or the call throws, it throws if withException is set and otherwise answers null / 0 /
// false.
package top.niunaijun.blackreflection;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import top.niunaijun.blackreflection.utils.ClassUtil;

public class BlackReflection {

    @SuppressWarnings("unchecked")
    public static <T> T create(Class<T> generated, final Object caller, final boolean withException) {
        final Class<?> target = ClassUtil.classReady(generated);
        return (T) Proxy.newProxyInstance(generated.getClassLoader(), new Class<?>[]{generated}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                if (method.getDeclaringClass() == Object.class) {
                    return method.invoke(this, args);
                }
                try {
                    if (target == null) {
                        throw new ClassNotFoundException("no hidden class for " + method.getDeclaringClass().getName());
                    }
                    return call(target, caller, method.getName(), args == null ? new Object[0] : args);
                } catch (Throwable e) {
                    Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
                    if (withException) {
                        throw cause;
                    }
                    return defaultValue(method.getReturnType());
                }
            }
        });
    }

    private static Object call(Class<?> target, Object caller, String name, Object[] args) throws Exception {
        for (Class<?> c = target; c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                // Takes the first declared method with this name and argument count, looking in
                // the subclass before its superclasses, and ignores parameter types and
                // annotations, whereas BlackReflection picks among overloads by the parameter
                // types the interface declares.
                if (m.getName().equals(name) && m.getParameterTypes().length == args.length) {
                    m.setAccessible(true);
                    return m.invoke(caller, args);
                }
            }
        }
        if (args.length == 0) {
            for (Class<?> c = target; c != null; c = c.getSuperclass()) {
                try {
                    Field f = c.getDeclaredField(name);
                    f.setAccessible(true);
                    return f.get(caller);
                } catch (NoSuchFieldException ignored) {
                    // look in the superclass
                }
            }
        }
        throw new NoSuchMethodException(target.getName() + "." + name);
    }

    private static Object defaultValue(Class<?> type) {
        if (!type.isPrimitive() || type == void.class) {
            return null;
        }
        if (type == boolean.class) {
            return false;
        }
        if (type == char.class) {
            return (char) 0;
        }
        if (type == long.class) {
            return 0L;
        }
        if (type == float.class) {
            return 0f;
        }
        if (type == double.class) {
            return 0d;
        }
        if (type == byte.class) {
            return (byte) 0;
        }
        if (type == short.class) {
            return (short) 0;
        }
        return 0;
    }
}
