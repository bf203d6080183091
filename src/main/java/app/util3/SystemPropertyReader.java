/*
 * Reads Android system properties by reflection. The constructor loads android.os.SystemProperties
 * and stores its static get(String) method, and getProperty invokes that method. Load or lookup
 * failures are logged and leave the method null, and from then on every getProperty call returns
 * an empty string.
 */
package app.util3;

import android.util.Log;

import java.lang.reflect.Method;

public class SystemPropertyReader {
    public static final String TAG = "OooO0OO";
    public static SystemPropertyReader instance;
    /**
     * Static, yet set by the constructor, so it is filled only after getInstance has created the
     * instance.
     */
    public static Method getPropertyMethod;

    public SystemPropertyReader() {
        getPropertyMethod = findGetMethod(loadSystemPropertiesClass("android.os.SystemProperties"));
    }

    public static SystemPropertyReader getInstance() {
        if (null == instance) {
            synchronized (SystemPropertyReader.class) {
                if (null == instance) {
                    instance = new SystemPropertyReader();
                }
            }
        }
        return instance;
    }

    /**
     * 获取属性，SystemProperties
     *
     * @param name 名称，如：ro.miui.ui.version.name用于区分是否是miui系统
     */
    public final String getProperty(String name) {
        if (name == null) {
            return "";
        }

        try {
            String strVersion = null;
            if (getPropertyMethod != null) {
                // The target is null because get is a static method.
                strVersion = (String) getPropertyMethod.invoke(null, name);
            }
            if (strVersion != null) {
                // Results are trimmed. A null result, a failed call and a null name all give an
                // empty string.
                return strVersion.trim();
            }
        } catch (Exception ex) {
        }
        return "";
    }

    /**
     * load 反射调用的类
     *
     * @param className 完全限定类名
     */
    public final Class loadSystemPropertiesClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            Log.e(TAG, e.getMessage());
            try {
                // Falls back to the system class loader when Class.forName, which uses the
                // caller's loader, cannot find the class.
                return ClassLoader.getSystemClassLoader().loadClass(className);
            } catch (ClassNotFoundException e1) {
                Log.e(TAG, e1.getMessage());
                return null;
            }
        }
    }

    /**
     * 查找反射get方法
     */
    public final Method findGetMethod(Class clazz) {
        Method getMethod = null;
        try {
            if (clazz != null) {
                getMethod = clazz.getMethod("get", String.class);
            }
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage());
        }
        return getMethod;
    }
}
