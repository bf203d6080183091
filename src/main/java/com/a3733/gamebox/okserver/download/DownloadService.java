/*
 * Static and instance code share one field. getDownloadManager creates the manager lazily and is
 * its only writer, while onDestroy reads it, so tasks are stopped only if the manager was fetched
 * at least once. The service itself does no work, offers no binding and is not restarted after the
 * process is killed.
 */
package com.a3733.gamebox.okserver.download;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.blankj.utilcode.util.Utils;

import java.util.List;

import downloader.DownloadManager;

/**
 * Keeps the process alive while downloads run. Getting the download manager starts the service if
 * it is not running; destroying the service stops every task.
 */
public class DownloadService extends Service {

    public static DownloadManager downloadManager;

    public static DownloadManager getDownloadManager() {
        Context context = Utils.getApp();
        if (!isServiceRunning(context)) {
            try {
                context.startService(new Intent(context, DownloadService.class));
            } catch (IllegalStateException e) {
                // the app is in the background, where a service may not be started
            }
        }
        if (downloadManager == null) {
            downloadManager = DownloadManager.getInstance();
        }
        return downloadManager;
    }

    public static boolean isServiceRunning(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) return false;
        // Integer.MAX_VALUE asks for the whole list and the match is by class name. A null manager
        // or list counts as not running, which makes the caller try to start the service again.
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        if (services == null) return false;
        for (ActivityManager.RunningServiceInfo info : services) {
            if (DownloadService.class.getName().equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_NOT_STICKY: once the system kills the service it is not recreated until
        // getDownloadManager starts it again.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (downloadManager != null) {
            downloadManager.stopAllTask();
        }
    }
}
