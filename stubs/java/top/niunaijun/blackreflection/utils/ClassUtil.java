// Stand-in for BlackReflection's class helper (top.niunaijun.blackreflection.utils.ClassUtil).
// classReady resolves for real the hidden class a generated interface stands for, by the generator's
// naming: package "black.<pkg>" and interface "<Name>Context" / "<Name>Static" stand for <pkg>.<Name>.
// It answers null when the class is not on this device.
package top.niunaijun.blackreflection.utils;

public class ClassUtil {

    public static Class<?> classReady(Class<?> generated) {
        String name = targetName(generated);
        if (name == null) {
            return null;
        }
        try {
            return Class.forName(name);
        } catch (Throwable e) {
            return null;
        }
    }

    static String targetName(Class<?> generated) {
        String full = generated.getName();
        if (!full.startsWith("black.")) {
            return null;
        }
        String name = full.substring("black.".length());
        if (name.endsWith("Context")) {
            return name.substring(0, name.length() - "Context".length());
        }
        if (name.endsWith("Static")) {
            return name.substring(0, name.length() - "Static".length());
        }
        return name;
    }
}
