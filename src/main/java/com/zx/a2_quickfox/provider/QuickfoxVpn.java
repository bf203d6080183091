/*
 * Static facade with no state of its own: each call passes straight to VpnController, except
 * clearUserLog, which deletes files under the paths that Constants gives.
 */
package com.zx.a2_quickfox.provider;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import app.vpn.Constants;
import app.vpn.VpnController;

import java.io.File;

/**
 * Public entry of the accelerator, delegating to VpnController.
 */
public class QuickfoxVpn {

    public static void initializeApp(Application application, boolean isTest) {
        VpnController.initialize(application, isTest);
    }

    public static void startVpn(Activity activity, VpnListener listener, String uuid) {
        VpnController.startVpn(activity, listener, uuid);
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        VpnController.onActivityResult(requestCode, resultCode, data);
    }

    public static void stop() {
        VpnController.stopVpn();
    }

    /**
     * Stops a start in progress: the running flow skips its permission request.
     */
    public static void cancel() {
        VpnController.stopVpn();
    }

    public static void uploadUserLog(String userId, LogListener listener) {
        // The id and listener are handed to VpnController before the asynchronous upload starts,
        // so the upload runs with them.
        VpnController.initLogging(userId, listener);
        VpnController.uploadLogsAsync();
    }

    /**
     * Deletes the tunnel's log files and their zip.
     */
    public static void clearUserLog() {
        File dir = new File(Constants.logDirPath());
        // listFiles gives null when the folder is missing or is not a folder, so that case deletes
        // nothing; the results of delete are not checked.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
        // The zip is deleted even when the log folder was absent.
        new File(Constants.zipLogPath()).delete();
    }
}
