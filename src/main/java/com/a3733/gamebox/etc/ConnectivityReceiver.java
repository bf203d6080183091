/*
 * Pauses all downloads on a connectivity change when the wifi-only download preference is set and
 * the device is not on Wi-Fi. Nothing here resumes them when Wi-Fi returns. Other actions are only
 * logged, and any exception is printed rather than thrown out of onReceive.
 */
package com.a3733.gamebox.etc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import app.user.AppPrefs;
import app.util2.LogUtils;
import app.util2.NetworkUtils2;

import com.a3733.gamebox.download.DownloadHelper;

public class ConnectivityReceiver extends BroadcastReceiver {

    public static final String TAG = "ConnectivityReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            String action = intent.getAction();
            LogUtils.debug(TAG, "action -> " + action);
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                // Both conditions must hold: with the preference off, mobile data leaves downloads
                // running.
                if (AppPrefs.getInstance().isOnlyWifiDownload() &&
                        !NetworkUtils2.isWifi(context)) {
                    // 非WiFi情况下暂停下载
                    DownloadHelper.getInstance().pauseAll();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
