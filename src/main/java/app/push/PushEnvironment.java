/*
 * Sets where LogUtil output goes: to a Logger callback from the host app and to a file logger.
 * disablePush, enablePush and setCallback each change static state and then rebuild the logger
 * through updateLoggerState, so the latest call decides the sinks. The pushDisabled flag here only
 * turns these logging sinks on or off.
 */
package app.push;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;

import app.log.LogUtil;
import app.log.Logger;
import app.proto.CompositeLogger;
import app.proto.Log2FileLogger;

public class PushEnvironment {
    public static Logger clientCallback;
    public static boolean pushDisabled;

    /**
     * 关闭日志输出。
     *
     * @param applicationContext the Context.
     */
    public static void disablePush(Context applicationContext) {
        pushDisabled = true;
        updateLoggerState(applicationContext);
    }

    /**
     * 开启日志输出。
     *
     * @param applicationContext the Context.
     */
    public static void enablePush(Context applicationContext) {
        pushDisabled = false;
        updateLoggerState(applicationContext);
    }

    @Deprecated
    public static File getLegacyFile(String s) {
        // Always returns null.
        return null;
    }

    public static Logger getCallback() {
        return clientCallback;
    }

    public static void setCallback(Context applicationContext, Logger callback) {
        clientCallback = callback;
        updateLoggerState(applicationContext);
    }

    @Deprecated
    public static void setPushEnabled(Context applicationContext, boolean enabled) {
    }

    /**
     * Checks only whether the manifest requests WRITE_EXTERNAL_STORAGE, not whether the permission
     * is granted at runtime. Any lookup failure gives false.
     */
    public static boolean hasStoragePermission(Context context) {
        boolean granted;
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            String[] permissions = pi.requestedPermissions;
            granted = false;
            if (permissions != null) {
                for (String p : permissions) {
                    if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(p)) {
                        granted = true;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            granted = false;
        }
        return granted;
    }

    public static void updateLoggerState(Context context) {
        // Disabling drops both sinks. File logging also needs the permission request; for example,
        // when enabled with no callback and the permission listed, the result is
        // CompositeLogger(null, file logger).
        boolean callbackAvailable = !pushDisabled && clientCallback != null;
        boolean fileAvailable = !pushDisabled && hasStoragePermission(context);
        Logger loggerImpl = new CompositeLogger(
                callbackAvailable ? clientCallback : null,
                fileAvailable ? new Log2FileLogger(context) : null
        );
        // Each call builds a new composite and replaces the current LogUtil logger.
        LogUtil.setLogger(loggerImpl);
    }

}
