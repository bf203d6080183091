/*
 * Detects the device's vendor system, either from the Build.MANUFACTURER string or by checking,
 * through SystemPropertyReader, whether a vendor-specific system property is non-empty. One lazily
 * created instance is shared, and getInstance creates it with double-checked locking on the class.
 */
package app.util3;

import android.os.Build;
import android.text.TextUtils;

public class RomUtils {
    public static RomUtils instance;

    public static RomUtils getInstance() {
        if (null == instance) {
            synchronized (RomUtils.class) {
                if (null == instance) {
                    instance = new RomUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 获取系统属性
     *
     * @param name 名称，如：ro.miui.ui.version.name用于区分是否是miui系统
     */
    public final String getSystemProperty(String name) {
        return SystemPropertyReader.getInstance().getProperty(name);
    }

    public final boolean isHuawei() {
        String systemMaker = Build.MANUFACTURER;
        if (!TextUtils.isEmpty(systemMaker)) {
            // Case-sensitive substring match, so a maker written only as "Huawei" does not match.
            // An empty or null maker returns false.
            return systemMaker.contains("HUAWEI");
        } else {
            return false;
        }
    }

    /**
     * 是否是miui系统
     */
    public final boolean isMiui() {
        // getProperty returns an empty string on any failure, so a missing property and a failed
        // lookup both read as not MIUI.
        String property = getSystemProperty("ro.miui.ui.version.name");
        if (!TextUtils.isEmpty(property)) {
            return true;
        } else {
            return false;
        }
    }

    public final boolean isSamsung() {
        // Compares the whole string and ignores case, unlike the substring test in isHuawei.
        if ("samsung".equalsIgnoreCase(Build.MANUFACTURER)) {
            return true;
        } else {
            return false;
        }
    }

    public final boolean isOppo() {
        if ("oppo".equalsIgnoreCase(Build.MANUFACTURER)) {
            return true;
        } else {
            return false;
        }
    }

    public final boolean isVivo() {
        String property = getSystemProperty("ro.vivo.os.name");
        if (!TextUtils.isEmpty(property)) {
            return true;
        } else {
            return false;
        }
    }
}
