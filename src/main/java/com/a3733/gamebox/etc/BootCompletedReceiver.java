/*
 * Calls DownloadService.getDownloadManager when the device finishes booting and discards its
 * result, so only the call's own work matters. Other actions are logged and ignored, and any
 * exception is printed rather than thrown out of onReceive.
 */
package com.a3733.gamebox.etc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.util2.LogUtils;

import com.a3733.gamebox.okserver.download.DownloadService;

public class BootCompletedReceiver extends BroadcastReceiver {

    public static final String TAG = "BootCompletedReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            String action = intent.getAction();
            LogUtils.debug(TAG, "action -> " + action);
            if (Intent.ACTION_BOOT_COMPLETED.equals(action)) {
                DownloadService.getDownloadManager();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
