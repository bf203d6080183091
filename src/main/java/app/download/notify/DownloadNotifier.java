/*
 * Listens to one download's callbacks, mirrors its state in a system notification, and posts each
 * update on the app event bus. After completion it either starts a sandbox install or hands the
 * file to the regular APK installer, then reports the finished download. The constructor builds a
 * single notification builder and id that later callbacks reuse, so every update replaces the same
 * entry. The sandbox path runs its install off the main thread and keeps the subscription in a
 * field that onRemove disposes.
 */
package app.download.notify;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.TaskStackBuilder;

import com.a3733.cwbgamebox.ui.gameLibrary.SandBoxSplashActivity;
import com.a3733.cwbgamebox.utils.SandboxMagic;
import com.a3733.gamebox.download.DownloadHelper;
import com.a3733.gamebox.okserver.download.DownloadInfo;
import com.a3733.gamebox.ui.manage.AppManagerActivity;
import com.bayuol.qqss.R;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.api.GameApi;
import app.download.callback.DownloadListener2;
import app.cloud.PackageInstallChecker;
import app.cloud.SandboxInstallManager;
import app.core.RxBus;
import app.user.AppPrefs;
import app.user.UmengAnalytics;
import app.util2.CountFormatter;
import app.util2.LogUtils;
import app.util2.ToastUtil;

public class DownloadNotifier extends DownloadListener2 {

    public static final String TAG = "oO00Oo0";

    /**
     * Used as the context for the notification, strings, toasts and the regular install, and held
     * for the life of this listener.
     */
    public final Activity activity;
    /**
     * One builder shared by all progress callbacks; each state change mutates it and re-posts it
     * under notificationId.
     */
    public final NotificationCompat.Builder builder;
    public final NotificationManagerCompat notificationManager;
    /**
     * Derived from the game id; -1 means the id had no parsable digits, and then every notify and
     * cancel call does nothing.
     */
    public final int notificationId;
    /**
     * Field initializers run before the constructor body, so this is already set when
     * createNotificationChannel and the builder read it.
     */
    public String channelId = "CHANNEL_ID";

    /**
     * Set by startSandboxInstall and null until a sandbox install starts.
     */
    public Disposable subscription;

    /**
     * The channel is registered before the builder is created with its id. Tapping the
     * notification opens the app manager screen with its parent stack. The final cancel clears any
     * notification already posted under the same id.
     */
    public DownloadNotifier(Activity activity, DownloadInfo downloadInfo) {
        this.activity = activity;
        this.notificationId = parseNotificationId(downloadInfo);

        createNotificationChannel();
        builder = new NotificationCompat.Builder(activity, channelId);
        builder.setContentIntent(TaskStackBuilder.create(activity)
                        .addParentStack(AppManagerActivity.class)
                        .addNextIntent(new Intent(activity, AppManagerActivity.class))
                        .getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setLargeIcon(BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_launcher_logo))
                .setTicker(String.format(activity.getString(R.string.start_downloading_placeholder), downloadInfo.getGameName()))
                .setOngoing(true);
        notificationManager = NotificationManagerCompat.from(activity);

        cancelNotification();
    }

    @Override
    public void onAdd(DownloadInfo downloadInfo) {
        LogUtils.debug(TAG, "onAdd -> " + downloadInfo.getState());
        // Each callback posts the DownloadInfo on the bus so subscribers can refresh their views.
        RxBus.getDefault().post(downloadInfo);
    }

    @Override
    public void onProgress(DownloadInfo downloadInfo) {
        LogUtils.verbose(TAG, "onProgress -> " + downloadInfo.getState());
        RxBus.getDefault().post(downloadInfo);
        int state = downloadInfo.getState();
        // States 1 and 4 remove the notification, state 2 shows an indeterminate bar with the
        // preparation text, and state 3 shows a determinate bar with the speed; any other state
        // leaves the notification as it is.
        switch (state) {
            case 1:
                cancelNotification();
                break;
            case 2:
                builder.setProgress(100, 0, true)
                        .setContentTitle(String.format(activity.getString(R.string.download_placeholder), downloadInfo.getGameName()))
                        .setContentText(activity.getString(R.string.in_preparation));
                showNotification(builder);
                break;
            case 3:
                builder.setProgress((int) downloadInfo.getTotalSize(), (int) downloadInfo.getDownloadedSize(), false)
                        .setContentTitle(String.format(activity.getString(R.string.download_placeholder), downloadInfo.getGameName()))
                        .setContentText(formatSpeed(downloadInfo));
                showNotification(builder);
                break;
            case 4:
                cancelNotification();
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(DownloadInfo downloadInfo, String msg, Exception ex) {
        LogUtils.error(TAG, "onError -> " + downloadInfo.getState());
        // A no-space IOException is recognised by the ENOSPC error name in its message and shown
        // as a fixed out-of-space text instead of msg.
        if (ex instanceof IOException && !TextUtils.isEmpty(ex.getMessage())
                && ex.getMessage().contains("ENOSPC")) {
            msg = "内存不足";
        }
        ToastUtil.show(activity, msg);
        RxBus.getDefault().post(downloadInfo);
        cancelNotification();
    }

    @Override
    public void onFinish(DownloadInfo downloadInfo) {
        LogUtils.info(TAG, "onFinish -> " + downloadInfo.getState());
        RxBus.getDefault().post(downloadInfo);
        cancelNotification();
        // Sandbox downloads always go to the sandbox install; others are installed only when the
        // auto-install preference is on. The completion report below runs in both cases.
        if (downloadInfo.isSandbox()) {
            startSandboxInstall(downloadInfo);
        } else {
            if (AppPrefs.getInstance().isAutoInstall()) {
                DownloadHelper.installApk(activity, new File(downloadInfo.getFilePath()), downloadInfo);
            }
        }

        notifyDownloadDone(downloadInfo);
    }

    @Override
    public void onRemove(DownloadInfo downloadInfo) {
        LogUtils.warn(TAG, "onRemove -> " + downloadInfo.getState());
        cancelNotification();

        // Stops a pending sandbox install that startSandboxInstall started, if there is one.
        if (subscription != null) {
            RxBus.dispose(subscription);
        }
    }

    public String formatSpeed(DownloadInfo downloadInfo) {
        // When the total size is not known, the speed is left out and the content text is empty;
        // otherwise the formatted speed is shown followed by /s.
        if (downloadInfo.getTotalSize() > 0) {
            return CountFormatter.format(downloadInfo.getSpeed()) + "/s";
        } else {
            return "";
        }
    }

    /**
     * @return the digits of the game id as a number, or -1 if they cannot be parsed
     */
    public final int parseNotificationId(DownloadInfo downloadInfo) {
        int notificationId;
        try {
            // Non-digits are stripped first, so a game id of g12a3 gives 123. An id with no digits
            // leaves an empty string that parseInt rejects, and a null id fails on replaceAll;
            // both end as -1.
            notificationId = Integer.parseInt(downloadInfo.getGameId().replaceAll("\\D", ""));
        } catch (Exception e) {
            e.printStackTrace();
            notificationId = -1;
        }
        return notificationId;
    }

    public final void showNotification(NotificationCompat.Builder builder) {
        // An id of -1 is skipped, so a game id without digits never posts a notification.
        if (notificationId != -1) {
            notificationManager.notify(notificationId, builder.build());
        }
    }

    public final void cancelNotification() {
        if (notificationId != -1) {
            notificationManager.cancel(notificationId);
        }
    }

    public final void createNotificationChannel() {
        // Channels exist only from Android O; on older versions the builder's priority is used
        // instead. Low importance keeps progress updates silent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = "Notify_name";
            String description = "Notify_description";
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel notificationChannel = new NotificationChannel(channelId, name, importance);
            notificationChannel.setDescription(description);
            NotificationManager notificationManager = activity.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    /**
     * 上报下载完成
     */
    public final void notifyDownloadDone(DownloadInfo downloadInfo) {
        String taskTag = downloadInfo.getTaskTag();
        // The event id is the fixed prefix plus the task tag, so a tag of abc gives
        // download_doneabc; the same tag goes to the server report.
        String id = "download_done" + taskTag;
        UmengAnalytics.getInstance().logEvent(activity, id);
        GameApi.getInstance().reportDownloadDone(downloadInfo.getGameId(), taskTag);
    }

    public final void startSandboxInstall(DownloadInfo downloadInfo) {
        if (downloadInfo == null) return;

        // A package already on the sandbox list is treated as being installed: only the dialog is
        // shown and no second install starts.
        if (SandboxMagic.INSTANCE.isInSandboxList(downloadInfo.getPackageName())) {
            SandboxInstallManager.Companion.getInstance().showInstallDialog(ActivityUtils.getTopActivity(), downloadInfo.getGameName());
            return;
        }

        // The package is marked before the async work so repeat calls take the early return above;
        // the subscriber clears the mark when the install ends.
        SandboxMagic.INSTANCE.updateSandboxList(downloadInfo.getPackageName(), true);

        SandboxInstallManager.Companion.getInstance().showInstallDialog(ActivityUtils.getTopActivity(), downloadInfo.getGameName());

        String packageInfo = downloadInfo.getPackageName();
        int versionCode = downloadInfo.getVersionCode();
        File filePath = new File(downloadInfo.getFilePath());

        // The observable emits exactly one string: empty on success or when nothing needs
        // installing, otherwise a failure message. It runs on the io scheduler and is observed on
        // the main thread.
        subscription = Observable.<String>create(emitter -> {
                    SandboxMagic sandboxMagic = SandboxMagic.INSTANCE;

                    //检测一下是否需要安装
                    if (!sandboxMagic.isInstalledInSandbox(packageInfo) || sandboxMagic.isOutdatedVersion(packageInfo, versionCode)) {

                        // The sandbox installer calls this with the result. It asks receivers to
                        // refresh, then turns success into an empty message.
                        Function2<Boolean, String, Unit> installcallback = (success, msg) -> {
                            ActivityUtils.getTopActivity().sendBroadcast(new Intent("android.intent.action.SANDBOX_REFRESH"));
                            emitter.onNext(success ? "" : msg);
                            emitter.onComplete();
                            return null;
                        };

                        // When the device already has this package at the same version code, the
                        // installed copy is used; otherwise the downloaded file is used. The last
                        // argument is 1 if the package is already in the sandbox, else 0.
                        if ((PackageInstallChecker.INSTANCE.isInstalled(ActivityUtils.getTopActivity(), packageInfo)) &&
                                AppUtils.getAppVersionCode(packageInfo) == versionCode) {
                            sandboxMagic.installPackage(packageInfo, false, installcallback, sandboxMagic.isInstalledInSandbox(packageInfo) ? 1 : 0);
                        } else {
                            if (filePath != null) {
                                sandboxMagic.installApkFromPath(filePath.getAbsolutePath(), installcallback, sandboxMagic.isInstalledInSandbox(packageInfo) ? 1 : 0);
                            } else {
                                emitter.onNext("安装失败");
                                emitter.onComplete();
                            }
                        }
                    } else {
                        emitter.onNext("");
                        emitter.onComplete();
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(msg -> {
                    // Runs on the main thread: clears the in-progress mark and closes the dialog.
                    // On success it records the package and opens its splash screen; otherwise it
                    // shows the failure message.
                    SandboxMagic.INSTANCE.updateSandboxList(packageInfo, false);
                    SandboxInstallManager.Companion.getInstance().dismissDialog();

                    if(TextUtils.isEmpty(msg)){
                        SandboxMagic.INSTANCE.addSandboxPackage(packageInfo);
                        SandBoxSplashActivity.Companion.checkAndStart(ActivityUtils.getTopActivity(), packageInfo, downloadInfo.getGameName());
                    }else{
                        ToastUtil.show(ActivityUtils.getTopActivity(), msg);
                    }
                }, Functions.ERROR_CONSUMER);
    }

}
