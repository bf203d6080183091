/*
 * Checks the server for a newer app version, decides whether to prompt, shows an upgrade dialog,
 * then downloads the APK and hands it to the installer. updateData, downloadUrl, apkFile and
 * failedUrls are shared across the check, download and retry callbacks. When a download fails with
 * code -2, the failed URL is recorded and the server is asked for another one, and downloadApk
 * runs again with it. The listener receives onFailure when no dialog is shown and onDismiss when
 * the dialog is cancelled, so it must be set before a check starts.
 */
package app.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.a3733.gamebox.bean.BeanUrlCheck;
import com.a3733.gamebox.bean.JBeanUpdateCheck;
import com.a3733.gamebox.bean.local.LBeanUpdateAlert;
import com.a3733.gamebox.bean.local.LBeanUpdateAlertDao;
import com.a3733.gamebox.widget.dialog.UpgradeDialog;
import com.bayuol.qqss.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.api.ApiCallback;
import app.api.GameApi;

import app.util2.ActivityUtils;
import app.util2.FileUtils;
import app.util2.NetworkUtils2;
import app.util.PackageUtils;
import app.util2.ProgressDialogUtils;
import app.util2.ToastUtil;

public class AppUpdater {

    public static final String MAGIC_TAG = "AppVersionMagic";

    public Activity activity;
    public UpdateListener listener;

    /**
     * Set by requestUpdateCheck or startUpdate, and read by downloadApk for the download and
     * install logging calls.
     */
    public JBeanUpdateCheck.DataBean updateData;
    /**
     * Stays empty until a download's onStart copies its URL in. While set, it takes priority over
     * the URL passed to downloadApk, and a -2 error clears it so the next attempt uses the passed
     * URL.
     */
    public String downloadUrl;
    public File apkFile;
    public PackageManager packageManager;
    public String packageName;

    /**
     * Holds URLs that failed with code -2. Nothing here clears it, so a URL rejected once is
     * refused by checkRemoteUrl for the lifetime of this object.
     */
    public final List<String> failedUrls = new ArrayList<>();
    /**
     * Persists, per update id, how many times the prompt was shown and when it was last shown, so
     * throttling survives restarts.
     */
    public final LBeanUpdateAlertDao alertDao;

    /**
     * Re-entry guard: a second request made while a check is in flight is ignored.
     */
    public boolean isChecking;

    public AppUpdater(Activity activity) {
        this.activity = activity;
        packageManager = activity.getPackageManager();
        packageName = activity.getPackageName();

        // Requires the DbManager session to be available when the updater is built.
        alertDao = DbManager.getInstance().getSession().getLBeanUpdateAlertDao();
    }

    public void checkUpdate() {
        // A user-initiated check shows progress and the server message, and skips the alert
        // throttling.
        requestUpdateCheck(true, false);
    }

    //发出检测
    public void requestUpdateCheck(boolean feedback, boolean silent) {
        // Every callback path below clears this flag again, so a check never blocks later ones
        // once it has completed.
        if (isChecking) return;
        isChecking = true;
        if (!silent) {
            ProgressDialogUtils.showProgress(activity, activity.getString(R.string.checking_for_updates));
        }
        GameApi.getInstance().checkUpdate(feedback, activity, new ApiCallback<JBeanUpdateCheck>() {
            @Override
            public void onSuccess(JBeanUpdateCheck result) {
                ProgressDialogUtils.dismissProgressDialog();
                if (!silent) ToastUtil.showToast(activity, result.getMsg());

                updateData = result.getData();
                if (isNewerVersion(updateData)) {
                    // For automatic checks, prompting is throttled through the stored alert record
                    // for this update id.
                    if (!feedback) {
                        List<LBeanUpdateAlert> list = alertDao.queryBuilder()
                                .where(LBeanUpdateAlertDao.Properties.UpdateId.eq(updateData.getUpdateId()))
                                .list();
                        LBeanUpdateAlert alert;
                        // The first time an update id is seen, shouldShowAlert is skipped, so a
                        // new update is always prompted once.
                        if (list.isEmpty()) {
                            alert = new LBeanUpdateAlert();
                            alert.setUpdateId(updateData.getUpdateId());
                        } else {
                            alert = list.get(0);
                            if (!shouldShowAlert(activity, updateData, alert)) {
                                if (listener != null) listener.onFailure();
                                isChecking = false;
                                return;
                            }
                        }
                        // The count and timestamp are stored before the dialog appears. With
                        // alertNum 3, the fourth automatic check finds a count of 3 and stays
                        // silent.
                        alert.setAlertCount(alert.getAlertCount() + 1);
                        alert.setLastAlertAt(System.currentTimeMillis());
                        alertDao.insertOrReplace(alert);
                    }
                    // 提示
                    showUpgradeDialog(activity, feedback, updateData);
                } else {
                    if (listener != null) listener.onFailure();
                }
                isChecking = false;
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                ProgressDialogUtils.dismissProgressDialog();
                isChecking = false;
                if (listener != null) listener.onFailure();
            }
        });
    }

    //弹出提示框
    public final void showUpgradeDialog(Activity activity, boolean isShowRemind, JBeanUpdateCheck.DataBean data) {
        if (data == null) {
            return;
        }
        if (ActivityUtils.isActivityDead(activity))
            return;

        UpgradeDialog.OnUpgradeClickListener onUpgradeClickListener = new UpgradeDialog.OnUpgradeClickListener() {
            @Override
            public void onUpdate(Dialog dialog) {
                // The activity may have finished while the dialog was open, so the waiting
                // indicator is only shown on a live one.
                if (!ActivityUtils.isActivityDead(activity)) {
                    ProgressDialogUtils.showWaiting(activity); // 提示正在请求，稍等片刻
                }
                downloadApk(data.getUrl());
            }

            @Override
            public void onCancel(Dialog dialog) {
                ProgressDialogUtils.dismissProgressDialog();
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        };
        data.getDialogStyle();
        String currentVersionName = "新版v" + data.getVersionName(); // 最新版本名称
        String currentSize = "本次更新大小：" + data.getSizeMb() + "M";
        // A user-initiated check always gives a cancelable dialog; an automatic one is cancelable
        // unless the update is forced.
        boolean isCancelable = false;
        if (isShowRemind) {
            isCancelable = true;
        } else {
            if (!data.isForceUpdate()) {
                isCancelable = true;
            }
        }
        final UpgradeDialog upgradeDialog = new UpgradeDialog(activity, currentSize, currentVersionName, data.getInfo(), isCancelable);
        upgradeDialog.setOnClickCallback(onUpgradeClickListener);
        upgradeDialog.show();

    }

    // 判断是否需要弹窗提醒
    public final boolean shouldShowAlert(Context context, JBeanUpdateCheck.DataBean update, LBeanUpdateAlert alert) {
        // A forced update bypasses every limit below, including wifi-only.
        if (update.isForceUpdate()) {
            return true;
        }
        if (update.isOnlyWifi() && !NetworkUtils2.isWifi(context)) {
            return false;
        }
        // A non-positive alertNum means no cap. Otherwise, for example, a cap of 3 with 3 prompts
        // already shown returns false.
        int alertNum = update.getAlertNum();
        if (alertNum > 0) {
            if (alert.getAlertCount() >= alertNum) {
                return false;
            }
        }
        // The period is in seconds. For example, 3600 requires at least 3,600,000 ms since the
        // last prompt; zero or less means no wait.
        int alertPeriod = update.getAlertPeriod();
        if (alertPeriod > 0) {
            return System.currentTimeMillis() - alert.getLastAlertAt() >= alertPeriod * 1000L;
        }
        return true;
    }

    //跳转下载
    public void downloadApk(String feedbackUrl) {
        if (ActivityUtils.isActivityDead(activity)) {
            return;
        }

        // Called on every attempt, including retries with a replacement URL.
        GameApi.getInstance().logDownload(updateData);

        // Every attempt writes to the same update/update.apk under the download directory.
        apkFile = FileUtils.createFileAt(FileUtils.getDownloadPath(activity, Environment.DIRECTORY_DOWNLOADS)
                + "update", "update.apk");
        // When the target file cannot be created, the URL is opened through ACTION_VIEW instead,
        // leaving the download to whatever app handles it.
        if (apkFile == null) {
            ProgressDialogUtils.dismissProgressDialog();
            Uri uri = Uri.parse(!TextUtils.isEmpty(downloadUrl) ? downloadUrl : feedbackUrl);
            Intent intent;
            intent = new Intent(Intent.ACTION_VIEW, uri);
            ActivityUtils.startIntent(activity, intent);
            return;
        }

        ApkDownloader.getInstance().attach(activity)
                .setDialogTitle(activity.getString(R.string.le_mans))
                .setTargetPath(apkFile.getAbsolutePath())
                .setUrl(!TextUtils.isEmpty(downloadUrl) ? downloadUrl : feedbackUrl)
                .setToastEnabled(false)
                .setListener(new ApkDownloader.DownloadListener2() {

                    // Keeps the URL passed to this particular call, so onStart and onError use it
                    // even after downloadUrl changes.
                    String savedUrl = feedbackUrl;

                    @Override //开始下载
                    public void onStart() {
                        ProgressDialogUtils.dismissProgressDialog();
                        if (TextUtils.isEmpty(downloadUrl)) {
                            downloadUrl = savedUrl;
                        }
                    }

                    @Override
                    public void onProgress(int progress) {

                    }

                    @Override
                    public void onSuccess(File file) {
                        ProgressDialogUtils.dismissProgressDialog();
                        GameApi.getInstance().logUpdateInstall(updateData);
                        PackageUtils.installApk(activity, file, true);
                    }

                    @Override
                    public void onError(int code, String message) {
                        // Any failure removes the partial APK so the next attempt starts from an
                        // empty file.
                        FileUtils.deleteFile(apkFile);

                        String msg = message;
                        if (msg == null && !ActivityUtils.isActivityDead(activity)) {
                            msg = activity.getString(R.string.unknown_error);
                        }
                        // -2：换一个下载地址重试
                        if (code == -2) {
                            failedUrls.add(savedUrl);
                            downloadUrl = null;
                            checkRemoteUrl(msg, savedUrl);
                        } else {
                            ProgressDialogUtils.dismissProgressDialog();
                            ToastUtil.showToast(activity, msg);
                        }
                    }

                })
                .start();
    }

    //提示安装更新
    public void showInstallConfirm(Activity activity, String url) {
        // The confirm button runs the same download path, with the dismissed-activity and fallback
        // handling of downloadApk.
        if (url == null) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.start_installing_the_full_version);

        builder.setPositiveButton(R.string.install_now, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                downloadApk(url);
            }
        });
        builder.setNegativeButton(R.string.talk_later, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {

            }
        });
        Dialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    /**
     * Skips the server check and downloads directly. updateData is stored first so downloadApk can
     * log against it.
     */
    public void startUpdate(JBeanUpdateCheck.DataBean updateBean) {
        this.updateData = updateBean;

        if (!ActivityUtils.isActivityDead(activity)) {
            ProgressDialogUtils.showWaiting(activity); // 提示正在请求，稍等片刻
        }

        downloadApk(updateBean.getUrl());
    }

    public void startUpdate_setListener(UpdateListener listener) {
        this.listener = listener;
    }

    public interface UpdateState {
        int STATE_PENDING = 1;
        int STATE_ACTIVE = 2;
    }

    public interface UpdateListener {
        void onDismiss();

        void onFailure();
    }

    //对比版本
    public final boolean isNewerVersion(JBeanUpdateCheck.DataBean update) {
        // Returns false for null data or when the package lookup throws. An equal versionCode is
        // not newer; installed 12 against server 13 gives true.
        if (update == null) return false;
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            return packageInfo.versionCode < update.getVersionCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    //下载链接检测
    public final void checkRemoteUrl(final String name, final String url) {
        // Asks the server for a replacement for the URL that just failed.
        GameApi.getInstance().checkRepeatUrl(activity, url, new ApiCallback<BeanUrlCheck>() {
            @Override
            public void onSuccess(BeanUrlCheck result) {
                String redirectUrl = result.getData().getUrl();
                // A returned URL that was already tried is rejected, which stops the retry loop
                // from cycling back to it. Otherwise the original error message is shown with a
                // trailing "~".
                if (!TextUtils.isEmpty(redirectUrl) && !failedUrls.contains(redirectUrl)) { // 可以下载
                    downloadApk(redirectUrl);
                } else {
                    ProgressDialogUtils.dismissProgressDialog();
                    ToastUtil.showToast(activity, name + "~");
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                ProgressDialogUtils.dismissProgressDialog();
                ToastUtil.showToast(activity, name + "~");
            }
        });
    }

}
