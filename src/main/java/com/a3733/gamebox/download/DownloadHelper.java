/*
 * Tracks game downloads from the first tap through to the installed package, working on one shared
 * DownloadManager. The start requests (downloadWithNetworkCheck, startGameDownload,
 * resumeOrStartDownload) check the network first and then call startDownloadFlow. That method
 * either builds a new DownloadInfo from a BeanGame in prepareDownload or resumes an existing
 * record, and both end in startOkGoDownload, which gives the manager an OkGo GET request.
 * Installing starts at installApk: zip files are unzipped on an IO thread after permission checks,
 * while APKs get a package name check on the calling thread. Then verifyInBackground checks the
 * signature on an IO thread and either installs through the system or posts a DownloadEntry for
 * sandbox handling. The singleton's sandboxEnabled flag is shared state that is copied into new
 * records and compared again after verification, so it must be set before a download starts.
 */
package com.a3733.gamebox.download;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.a3733.cwbgamebox.utils.SandboxMagic;
import com.a3733.cwbgamebox.widget.dialog.MIUIDownloadTipDialog;
import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.error.PackageError;
import com.a3733.gamebox.bean.error.SignError;
import com.a3733.gamebox.okserver.download.DownloadInfo;
import com.a3733.gamebox.okserver.download.DownloadService;
import com.a3733.gamebox.ui.etc.SettingsActivity;
import com.a3733.gamebox.ui.game.GameDetailActivity;
import com.blankj.utilcode.util.AppUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.BaseRequest;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.api.GameApi;

import app.zip.ZipUtils;

import app.core.ActivityStack;
import app.core.RxBus;

import download.DownloadDbManager;

import downloader.DownloadManager;

import listener.GameDownloadListener;

import app.model.DownloadEntry;

import app.user.AppPrefs;
import app.user.ErrorReporter;
import app.user.UmengAnalytics;

import app.util2.ActivityUtils;
import app.util2.DialogUtil;
import app.util2.FileUtils;
import app.util2.LogUtils;
import app.util2.Md5Util;
import common.NetworkUtils;
import app.util.PackageUtils;
import app.util2.PermissionCallback;
import app.util2.PermissionUtils;
import app.util2.ToastUtil;

public class DownloadHelper {

    /**
     * Log tag passed to LogUtils by the two verify methods when they print the expected and actual
     * values.
     */
    public static final String TAG = "OooO00o";

    /**
     * Eager singleton created when the class loads; instance methods and the static helpers that
     * call getInstance() all share its state.
     */
    public static DownloadHelper instance = new DownloadHelper();

    public static DownloadHelper getInstance() {
        return instance;
    }

    /**
     * Taken once when the singleton is built and used by every query and task change on the
     * instance; the static install helpers call DownloadService.getDownloadManager() directly
     * instead.
     */
    public final DownloadManager downloadManager = DownloadService.getDownloadManager();

    public boolean sandboxEnabled = false;
    public static final int MAX_RETRY_COUNT = 2;
    /**
     * Read timeout in milliseconds applied to every request built in startOkGoDownload; 10000 is
     * ten seconds.
     */
    public static final long TIMEOUT_MILLIS = 10000L;

    /**
     * 获取下载列表
     */
    public List<DownloadInfo> getDownloadList() {
        // getDownloadInfo indexes into this same list, so a position from the UI is only valid
        // against the list returned by getTasks(true), not against getAllTasks.
        return downloadManager.getTasks(true);
    }

    /**
     * 通过索引获取下载信息
     */
    public DownloadInfo getDownloadInfo(int position) {
        // Fetches the list again on each call; a position outside it makes List.get throw
        // IndexOutOfBoundsException.
        return getDownloadList().get(position);
    }

    /**
     * 获取各下载数量
     *
     * @param finished true: 结束区  false：运行区
     * @return 下载个数
     */
    public int countByFinished(boolean finished) {
        // Counts over getAllTasks, so the totals may differ from the size of getDownloadList. Any
        // state other than FINISH counts as running; for example, two FINISH tasks and one
        // DOWNLOADING task give 2 for true and 1 for false.
        int count = 0;
        List<DownloadInfo> downloadList = downloadManager.getAllTasks();
        for (DownloadInfo downloadInfo : downloadList) {
            if (finished) {
                if (downloadInfo.getState() == DownloadManager.FINISH)
                    count++;
            } else {
                if (downloadInfo.getState() != DownloadManager.FINISH)
                    count++;
            }
        }
        return count;
    }

    /**
     * 开始下载任务
     */
    public final void startDownloadTask(final Activity activity, final BeanGame game, final DownloadInfo downloadInfo) {
        // Always asks for detail toasts, so prepareDownload reports why it stopped, such as an
        // empty url or id.
        startDownloadFlow(activity, game, downloadInfo, true);
    }

    /**
     * Chooses one of three paths. A non-null game always builds a new download, even when a record
     * is also given. With no game, a record with no target path is rebuilt into a BeanGame and
     * started fresh, while a record with a path resumes. When both are null, every listed task is
     * started.
     */
    public final void startDownloadFlow(final Activity activity, final BeanGame game, final DownloadInfo downloadInfo,
                                        boolean showDetailToast) {
        // The tip dialog is skipped only for an existing sandbox record; tryShow receives true
        // when no record is given.
        if (downloadInfo == null || !downloadInfo.isSandbox()) {
            MIUIDownloadTipDialog.Companion.tryShow(activity, downloadInfo == null);
        }
        if (game != null) {
            prepareDownload(activity, game, showDetailToast);
        } else if (downloadInfo != null) { // 已有下载项时
            // An empty target path means the record never got a file location, so it goes through
            // full validation and naming as a new download.
            if (TextUtils.isEmpty(downloadInfo.getTargetPath())) {
                BeanGame newGame = toBeanGame(downloadInfo);
                prepareDownload(activity, newGame, showDetailToast);
            } else { // 断点续传
                // Resumes with the stored record unchanged, keeping its folder, file name and
                // sandbox flag.
                startIfSdCardReady(activity, downloadInfo);
            }
        } else { // 全部开始
            startAllDownloads(activity);
        }
    }

    /**
     * 在手机网络下下载游戏，如设置只WiFi则再弹窗提示
     */
    public void downloadGame(final Activity activity, final BeanGame game, final DownloadInfo downloadInfo) {
        // Passes the current sandboxEnabled value back in, so the flag keeps whatever was last
        // set; no click listener is notified.
        downloadWithNetworkCheck(activity, game, downloadInfo, null, sandboxEnabled);
    }

    public void setSandboxEnabled(boolean enabled) {
        this.sandboxEnabled = enabled;
    }

    /**
     * 在手机网络下下载游戏，如设置只WiFi则再弹窗提示
     */
    public void downloadWithNetworkCheck(final Activity activity, final BeanGame game, final DownloadInfo downloadInfo,
                                         final DownloadButton.ClickDownloadListener clickDownloadListener,
                                         final boolean enableSandbox) {
        // The flag is stored before any check runs, so it changes even when the network is missing
        // or the user later declines the dialog.
        this.sandboxEnabled = enableSandbox;
        // Returns early with no download when not connected.
        if (!NetworkUtils.isNetworkConnected(activity, true)) {
            return;
        }
        // On Wi-Fi the click listener is notified and the download starts at once, with no dialog.
        if (NetworkUtils.isWifi(activity)) {
            if (clickDownloadListener != null)
                clickDownloadListener.onClick();

            startDownloadTask(activity, game, downloadInfo);
        } else {
            // On mobile data with the Wi-Fi-only preference set, only a dialog is shown; its
            // button opens SettingsActivity and the download is not started.
            if (AppPrefs.getInstance().isOnlyWifiDownload()) {
                DialogUtil.showPositiveDialog(activity,
                        activity.getString(R.string.tips),
                        activity.getString(R.string.currently_wifi_only_download),
                        new AlertDialog.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ActivityUtils.startActivity(activity, SettingsActivity.class);
                            }
                        });
            } else {
                // Otherwise the user must confirm the mobile data download; the listener and the
                // start run only from the confirm button.
                DialogUtil.showConfirm(activity,
                        activity.getString(R.string.you_are_not_using_wifi_network_connection),
                        new AlertDialog.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (clickDownloadListener != null)
                                    clickDownloadListener.onClick();

                                startDownloadTask(activity, game, downloadInfo);
                            }
                        });
            }
        }
    }

    /**
     * 仅在WiFi下自动开始下载
     */
    public void startGameDownload(Activity activity, BeanGame game) {
        // Automatic start for background use: it runs only on Wi-Fi, shows no dialogs, and turns
        // off detail toasts by passing false.
        if (!NetworkUtils.isNetworkConnected(activity, true)) {
            return;
        }

        if (NetworkUtils.isWifi(activity)) {
            // An existing record wins; passing a null game makes startDownloadFlow take the record
            // paths, either resume or rebuild.
            DownloadInfo downloadInfo = findDownloadInfo(game);
            if (downloadInfo != null) {
                startDownloadFlow(activity, null, downloadInfo, false);
            } else {
                // With no record, a new download starts only if the package is not installed; an
                // installed game leads to no action.
                if (!isPackageInstalled(activity, game)) {
                    startDownloadFlow(activity, game, null, false);
                }
            }
        }
    }

    /**
     * 继续已有的下载，没有下载项且未安装时新建下载
     */
    public void resumeOrStartDownload(Activity activity, BeanGame game) {
        // Same choice as startGameDownload but on any connected network, with no Wi-Fi check and
        // no Wi-Fi-only preference check.
        if (!NetworkUtils.isNetworkConnected(activity, true)) {
            return;
        }

        DownloadInfo downloadInfo = findDownloadInfo(game);
        if (downloadInfo != null) {
            startDownloadFlow(activity, null, downloadInfo, false);
        } else {
            if (!isPackageInstalled(activity, game)) {
                startDownloadFlow(activity, game, null, false);
            }
        }
    }

    // 根据游戏查找下载信息
    public final DownloadInfo findDownloadInfo(BeanGame game) {
        // A null game or empty id returns null without asking the manager.
        return game != null && !TextUtils.isEmpty(game.getId()) ?
                DownloadHelper.getInstance().getDownloadInfoById(game.getId()) : null;
    }

    /**
     * 根据游戏包名判断是否已经安装
     */
    public final boolean isPackageInstalled(Activity activity, BeanGame game) {
        // A null game or empty package name counts as not installed, so callers will go on to
        // start a download.
        return game != null && !TextUtils.isEmpty(game.getPackageName()) &&
                PackageUtils.isPackageInstalled(activity, game.getPackageName());
    }

    /**
     * 根据下载的游戏id删除下载游戏
     */
    public void deleteDownload(String id) {
        // The game id is the key here; the install failure paths below use the same key with
        // removeTask.
        downloadManager.removeTask(id);
    }

    /**
     * 根据ID获取下载信息
     */
    public DownloadInfo getDownloadInfoById(@NonNull String id) {
        return downloadManager.getDownloadInfo(id);
    }

    /**
     * 暂停下载
     */
    public void pauseDownload(String url) {
        downloadManager.pauseTask(url);
    }

    /**
     * 获取进行中的下载个数
     *
     * @return 返回下载数
     */
    public int countActive() {
        // Counts only DOWNLOADING, WAITING and PREPARING tasks; finished tasks and any other state
        // are left out.
        int count = 0;
        List<DownloadInfo> downloadList = downloadManager.getAllTasks();
        for (DownloadInfo downloadInfo : downloadList) {
            int downState = downloadInfo.getState();
            if (downState == DownloadManager.DOWNLOADING
                    || downState == DownloadManager.WAITING
                    || downState == DownloadManager.PREPARING) {
                count++;
            }
        }
        return count;
    }

    /**
     * 暂停所有下载
     */
    public void pauseAll() {
        downloadManager.pauseAllTask();
    }

    /**
     * 开始所有下载
     */
    public void resumeAll() {
        downloadManager.startAllTask();
    }

    /**
     * 停止所有下载
     */
    public void stopAll() {
        downloadManager.stopAllTask();
    }

    /**
     * 根据ID获取BeanGame
     */
    public BeanGame getGameById(String id) {
        return downloadManager.getGame(id);
    }

    /**
     * 获得下载个数
     */
    public int getDownloadCount() {
        // Size of getAllTasks, which can differ from the list returned by getDownloadList.
        return downloadManager.getAllTasks().size();
    }

    public final void startAllDownloads(Activity activity) {
        // Checks storage once for the whole batch with a toast; startIfSdCardReady checks again
        // for each task.
        if (!FileUtils.isExternalStorageMounted()) {
            ToastUtil.showMessage(activity, activity.getString(R.string.sd_card_not_detected));
            return;
        }
        // Each record is added again through startOkGoDownload with a new listener bound to this
        // activity.
        List<DownloadInfo> downList = downloadManager.getTasks(true);
        for (DownloadInfo downloadInfo : downList) {
            startIfSdCardReady(activity, downloadInfo);
        }
    }

    public static BeanGame toBeanGame(DownloadInfo downloadInfo) {
        BeanGame game = new BeanGame();
        game.setId(downloadInfo.getGameId());
        game.setDownA(downloadInfo.getUrl());
        DownloadInfo.GameInfoBean gameInfo = downloadInfo.getGameInfo();
        if (gameInfo != null) {
            game.setTitle(gameInfo.getTitle());
            game.setTitlepic(gameInfo.getTitlepic());
            game.setPackageName(gameInfo.getPackageName());
            game.setVersion(gameInfo.getVersion());
            game.setVersionCode(gameInfo.getVersionCode());
            game.setClassid(gameInfo.getClassid());
            game.setAddSandbox(gameInfo.getAddSandbox());
            game.setIsSandboxOpen(gameInfo.getIsSandboxOpen());
            game.setLicenseMd5(gameInfo.getLicenseMd5());
            game.setDownloadFrom(gameInfo.getDownloadFrom());
        }
        return game;
    }

    public final void prepareDownload(final Activity activity, final BeanGame game, boolean showDetailToast) {
        // Checks run in a fixed order: url, id, package name, storage, then download folder. The
        // first failure returns, with a toast only if showDetailToast is set, and nothing is added
        // to the manager.
        final String url = game.getDownA();
        if (TextUtils.isEmpty(url)) {
            if (showDetailToast) {
                ToastUtil.showMessage(activity, "download url is empty");
            }
            return;
        }

        final String id = game.getId();
        if (TextUtils.isEmpty(id)) {
            if (showDetailToast) {
                ToastUtil.showMessage(activity, "id is empty");
            }
            return;
        }

        final String packageName = game.getPackageName();
        if (TextUtils.isEmpty(packageName)) {
            if (showDetailToast) {
                ToastUtil.showMessage(activity, "package name is empty");
            }
            return;
        }

        if (!FileUtils.isExternalStorageMounted()) {
            if (showDetailToast) {
                ToastUtil.showMessage(activity, activity.getString(R.string.sd_card_not_detected));
            }
            return;
        }

        // The folder is created when missing; a mkdirs failure aborts before any record is built.
        String downPath = FileUtils.getDownloadPath(activity, Environment.DIRECTORY_DOWNLOADS);
        File file = new File(downPath);
        if (!file.exists() && !file.mkdirs()) {
            if (showDetailToast) {
                ToastUtil.showMessage(activity, activity.getString(R.string.download_directory_creation_error));
            }
            return;
        }

        // The new record takes the singleton's current sandbox flag, not a value from the game.
        final DownloadInfo downloadInfo = toDownloadInfo(game);
        downloadInfo.setTargetFolder(downPath);
        // The extension is chosen by whether ".zip" appears anywhere in the url, not only at its
        // end. For example, id "123", versionCode 45 and url ".../pack.zip?x=1" give "123_45.zip",
        // and other urls give "123_45.apk". The .zip suffix later sends installApk into the unzip
        // branch.
        if (url.contains(".zip")) {
            downloadInfo.setFileName(game.getId() + "_" +
                    game.getVersionCode() + ".zip");
        } else {
            downloadInfo.setFileName(game.getId() + "_" +
                    game.getVersionCode() + ".apk");
        }
        // Creation time in epoch milliseconds.
        downloadInfo.setCreateTime(System.currentTimeMillis());

        // The task is queued before the analytics report, and the report is sent whether or not
        // the manager accepts the task.
        startOkGoDownload(activity, downloadInfo);

        reportDownloadAdded(activity, downloadInfo);
    }

    public final void reportDownloadAdded(Context context, DownloadInfo downloadInfo) {
        // The event name joins the download tag and the source screen; for example, tag "abc" from
        // GameDetailActivity gives "download_addedabc_xq", and any other context gives
        // "download_addedabc_lb".
        String tag = "download_added" + downloadInfo.getTag() + "_"
                + (context instanceof GameDetailActivity ? "xq" : "lb");
        UmengAnalytics.getInstance().logEvent(context, tag);

        // The server gets "2" for the detail screen and "1" for any other context, matching the
        // xq/lb suffix above.
        GameApi.getInstance().reportDownloadAdded(downloadInfo.getGameId(),
                downloadInfo.getTag(),
                context instanceof GameDetailActivity ? "2" : "1");
    }

    /**
     * Unlike prepareDownload, this always toasts when storage is missing and does no other
     * validation.
     */
    public final void startIfSdCardReady(final Activity activity, final DownloadInfo downloadInfo) {
        if (!FileUtils.isExternalStorageMounted()) {
            ToastUtil.showMessage(activity, activity.getString(R.string.sd_card_not_detected));
            return;
        }

        startOkGoDownload(activity, downloadInfo);
    }

    public final void startOkGoDownload(Activity activity, DownloadInfo downloadInfo) {
        // A new listener is made on every call, tied to the given activity and record.
        GameDownloadListener listener = new GameDownloadListener(activity, downloadInfo);
        BaseRequest request = OkGo.get(downloadInfo.getUrl());
        request.readTimeOut(TIMEOUT_MILLIS);
        // The manager receives the record, the configured GET request and the listener together;
        // the url comes from the record as stored.
        downloadManager.addTask(downloadInfo, request, listener);
    }

    public void updateDownloadInfo(DownloadInfo downloadInfo) {
        // Writes the record straight to the database without going through the manager.
        DownloadDbManager.INSTANCE.update(downloadInfo);
    }

    /**
     * Leaves the target folder, file name and creation time unset; prepareDownload fills them in,
     * while installGame uses the record without them.
     */
    public static DownloadInfo toDownloadInfo(BeanGame game) {
        DownloadInfo downloadInfo = new DownloadInfo();
        downloadInfo.setGameId(game.getId());
        downloadInfo.setUrl(game.getDownA());

        DownloadInfo.GameInfoBean gameInfoBean = new DownloadInfo.GameInfoBean();
        gameInfoBean.setTitle(game.getTitle());
        gameInfoBean.setTitlepic(game.getTitlepic());
        gameInfoBean.setPackageName(game.getPackageName());
        gameInfoBean.setVersion(game.getVersion());
        gameInfoBean.setVersionCode(game.getVersionCode());
        gameInfoBean.setClassid(game.getClassid());
        gameInfoBean.setLicenseMd5(game.getLicenseMd5());
        gameInfoBean.setAddSandbox(game.getAddSandbox());
        gameInfoBean.setIsSandboxOpen(game.getIsSandboxOpen());
        // Stored as 1 or 0 from the singleton flag at the moment of the call, so two downloads
        // started around a flag change can differ.
        gameInfoBean.setSandbox(getInstance().sandboxEnabled ? 1 : 0);
        gameInfoBean.setDownloadFrom(game.getDownloadFrom());
        downloadInfo.setGameInfo(gameInfoBean);

        return downloadInfo;
    }

    /**
     * 解压安装包，解压成功后验签并安装
     */
    public static void unzipAndInstall(final Activity activity, final File file, final DownloadInfo downloadInfo) {
        // UNZIP is posted and the package name is added before the work is subscribed. Both result
        // handlers remove the name and post FINISHED, so the list holds only packages being
        // unzipped.
        RxBus.getDefault().post(new DownloadButton.PackageStateEvent(downloadInfo.getPackageName(), DownloadButton.PackageStateEvent.STATE_UNZIP));
        downloadingNames.add(downloadInfo.getPackageName());
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // Runs on an IO thread; the returned path is handled on the main thread, where an
                // empty value counts as failure.
                String path = ZipUtils.unzip(file.getPath());
                emitter.onNext(path);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        downloadingNames.remove(downloadInfo.getPackageName());
                        RxBus.getDefault().post(new DownloadButton.PackageStateEvent(downloadInfo.getPackageName(), DownloadButton.PackageStateEvent.STATE_FINISHED));
                        if (!TextUtils.isEmpty(s)) {
                            // The extracted file goes straight to signature verification, without
                            // the package name check that installApk runs for APKs.
                            verifyInBackground(activity, new File(s), downloadInfo);
                        } else {
                            // With no live top activity, the file is deleted and the task removed
                            // at once; otherwise the user is asked before deleting.
                            Activity topActivity = ActivityStack.getInstance().getTopActivity();
                            if (ActivityUtils.isActivityDead(topActivity)) {
                                ToastUtil.showMessage(activity, "解压安装包失败，请重新下载");
                                file.delete();
                                DownloadService.getDownloadManager().removeTask(downloadInfo.getGameId());
                            } else {
                                DialogUtil.showConfirm(topActivity, "解压安装包失败，是否删除安装包？",
                                        new AlertDialog.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                file.delete();
                                                DownloadService.getDownloadManager()
                                                        .removeTask(downloadInfo.getGameId());
                                            }
                                        });
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        downloadingNames.remove(downloadInfo.getPackageName());
                        RxBus.getDefault().post(new DownloadButton.PackageStateEvent(downloadInfo.getPackageName(), DownloadButton.PackageStateEvent.STATE_FINISHED));
                        Activity topActivity = ActivityStack.getInstance().getTopActivity();
                        if (ActivityUtils.isActivityDead(topActivity)) {
                            // On error, the exit-dialog preference decides. When it is true, the
                            // file is kept and a restart is suggested; when it is false, the file
                            // is deleted and the task removed, at once or after a prompt.
                            if (AppPrefs.getInstance().shouldShowExitDialog()) {
                                ToastUtil.showMessage(activity, "解压安装包失败，请重启应用后再安装");
                            } else {
                                ToastUtil.showMessage(activity, "解压安装包失败，请重新下载");
                                file.delete();
                                DownloadService.getDownloadManager().removeTask(downloadInfo.getGameId());
                            }
                        } else {
                            if (AppPrefs.getInstance().shouldShowExitDialog()) {
                                DialogUtil.showConfirm(topActivity, "解压安装包失败，请重启应用后再次安装",
                                        new AlertDialog.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // Records that the restart dialog was shown before
                                                // relaunching the app.
                                                AppPrefs.getInstance().setHasShownExitDialog(true);
                                                // This handler runs on the main thread because of
                                                // observeOn(mainThread), so the Handler binds to the
                                                // main looper and relaunches after 500 ms.
                                                new Handler().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        AppUtils.relaunchApp(true);
                                                    }
                                                }, 500L);
                                            }
                                        });
                            } else {
                                DialogUtil.showConfirm(topActivity, "解压安装包失败，是否删除安装包？",
                                        new AlertDialog.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                file.delete();
                                                DownloadService.getDownloadManager()
                                                        .removeTask(downloadInfo.getGameId());
                                            }
                                        });
                            }
                        }
                    }
                });
    }

    /**
     * Builds a fresh record from the game, so the sandbox flag is the singleton's current value
     * and the record has no target path.
     */
    public static void installGame(Activity activity, File file, BeanGame game) {
        installApk(activity, file, toDownloadInfo(game));
    }

    public static void verifyInBackground(final Activity activity, final File file, final DownloadInfo downloadInfo) {
        // State 1 is posted before verification and state 2 when the result arrives, whatever the
        // result.
        RxBus.getDefault().post(new DownloadButton.PackageStateEvent(downloadInfo.getPackageName(), 1));
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                // Signature hashing runs on an IO thread so that reading the archive does not
                // block the UI.
                boolean result = verifySignatureOf(activity, file, downloadInfo);
                emitter.onNext(result);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
           .observeOn(AndroidSchedulers.mainThread())
           .subscribe(new Consumer<Boolean>() {
               @Override
               public void accept(Boolean aBoolean) {
                   RxBus.getDefault().post(new DownloadButton.PackageStateEvent(downloadInfo.getPackageName(), 2));
                   // On failure with no live top activity, only a toast is shown. Otherwise a
                   // confirm dialog removes the task by game id and then calls downloadGame with
                   // the same record and no game, which uses the current sandbox flag.
                   if (!Boolean.TRUE.equals(aBoolean)) {
                       final String tips = activity.getString(R.string.verification_failed_the_downloaded_file_is_inconsistent_with_the_server_information);
                       Activity topActivity = ActivityStack.getInstance().getTopActivity();
                       if (ActivityUtils.isActivityDead(topActivity)) {
                           ToastUtil.showMessage(activity, tips);
                           return;
                       }
                       DialogUtil.showConfirm(topActivity, tips,
                               new AlertDialog.OnClickListener() {
                                   @Override
                                   public void onClick(DialogInterface dialog, int which) {
                                       final String id = downloadInfo.getGameId();
                                       DownloadHelper.getInstance().deleteDownload(id);

                                       DownloadHelper.getInstance().downloadGame(activity, null, downloadInfo);
                                   }
                               });
                       return;
                   }
                   // Aligns the record with the flag set at install time and saves it. For
                   // example, a record downloaded with sandbox 0 after the user switched sandbox
                   // on becomes 1, is saved, and is posted as a DownloadEntry instead of going to
                   // the system installer.
                   if (downloadInfo.isSandbox() != getInstance().sandboxEnabled) {
                       downloadInfo.setSandbox(getInstance().sandboxEnabled ? 1 : 0);
                       getInstance().updateDownloadInfo(downloadInfo);
                   }
                   // Sandbox records are only posted on RxBus for a subscriber to handle. Other
                   // records go to the system installer, and a DownloadEntry is also posted when
                   // SandboxMagic reports that this package and version code are outdated.
                   if (downloadInfo.isSandbox()) {
                       RxBus.getDefault().post(new DownloadEntry(downloadInfo, file));
                   } else {
                       MIUIDownloadTipDialog.Companion.tryShow(activity, false);
                       PackageUtils.installApk(activity, file);
                       if (SandboxMagic.INSTANCE.isOutdatedVersion(
                               downloadInfo.getPackageName(), downloadInfo.getVersionCode())) {
                           RxBus.getDefault().post(new DownloadEntry(downloadInfo, file));
                       }
                   }
               }
           });
    }

    /**
     * 安装前检查文件：zip包申请权限后解压，apk包校验包名后安装
     */
    public static void installApk(final Activity activity, final File file, final DownloadInfo downloadInfo) {
        // A missing file only leads to a dialog; confirming removes the task record.
        if (!file.exists()) {
            DialogUtil.showConfirm(activity,
                    activity.getString(R.string.the_installation_package_does_not_exist_please_download_it_again),
                    new AlertDialog.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            DownloadService.getDownloadManager().removeTask(downloadInfo.getGameId());
                        }
                    });
            return;
        }

        // 文件后缀为.zip时需要先解压，否则直接走下面的流程
        if (file.getAbsolutePath().endsWith(".zip")) {
            final Activity topActivity = ActivityStack.getInstance().getTopActivity();
            String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE};

            // With no live top activity the method returns without any message, and nothing is
            // unzipped or installed.
            if (ActivityUtils.isActivityDead(topActivity)) {
                return;
            }

            PermissionUtils.requestPermissionsWithMessage(topActivity, permissions,
                    "需要申请存储权限才能进行安装", new PermissionCallback() {
                        @Override
                        public void onPermissionResult(boolean granted) {
                            // Only the unknown-sources check decides the branch. Below Android 8.0
                            // (API 26) the unzip always proceeds; from 8.0 on,
                            // canRequestPackageInstalls must be true.
                            boolean permissionGranted = true;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//android 8.0以上
                                boolean installed = activity.getPackageManager().canRequestPackageInstalls();
                                if (!installed) {
                                    permissionGranted = false;
                                }
                            }
                            //如果用户没有开启"允许安装未知应用"权限，引导用户去设置界面开启权限
                            if (!permissionGranted) {
                                String message = "该游戏含有数据包，请打开“允许安装未知应用”后才能下载安装";
                                DialogUtil.showConfirm(topActivity, message, new AlertDialog.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Clears the has-shown flag before sending the user to
                                        // settings.
                                        AppPrefs.getInstance().setHasShownExitDialog(false);

                                        // 8.0及以上，跳转到允许安装应用 APP 列表界面
                                        Uri packageURI = Uri.parse("package:" + topActivity.getPackageName());
                                        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                                        topActivity.startActivity(intent);
                                    }
                                });
                            } else {// 先进行解压缩，然后执行下一步
                                unzipAndInstall(activity, file, downloadInfo);
                            }
                        }

                        @Override
                        public void onDenied() {
                            // When storage permission is denied, a settings dialog is shown and
                            // nothing is unzipped.
                            PermissionUtils.showSettingsDialog(topActivity, activity.getString(R.string.authorization_denied1),
                                    "没有权限无法进行安装");
                        }
                    });
        } else {
            // An archive that PackageManager cannot parse returns null and is treated as damaged,
            // with the same delete-and-remove handling as an unzip failure.
            PackageInfo packageInfo = activity.getPackageManager().getPackageArchiveInfo(file.getAbsolutePath(),
                    PackageManager.GET_ACTIVITIES);
            if (packageInfo == null) {
                Activity topActivity = ActivityStack.getInstance().getTopActivity();
                if (ActivityUtils.isActivityDead(topActivity)) {
                    ToastUtil.showMessage(activity, activity.getString(R.string.installation_package_damaged));
                    file.delete();
                    DownloadService.getDownloadManager().removeTask(downloadInfo.getGameId());
                } else {
                    DialogUtil.showConfirm(topActivity, topActivity.getString(R.string.installation_package_is_damaged_want_to_delete_it),
                            new AlertDialog.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    file.delete();
                                    DownloadService.getDownloadManager().removeTask(downloadInfo.getGameId());
                                }
                            });
                }
                return;
            }

            // The package name check runs on the calling thread. A mismatch does not block
            // installation: the user chooses between downloading again and going on to the
            // signature check.
            if (verifyPackageName(activity, file, downloadInfo)) {
                verifyInBackground(activity, file, downloadInfo);
            } else {
                final String tips = activity.getString(R.string.verification_failed_the_downloaded_file_is_inconsistent_with_the_server_information);

                Activity topActivity = ActivityStack.getInstance().getTopActivity();
                if (ActivityUtils.isActivityDead(topActivity)) {
                    ToastUtil.showMessage(activity, tips);
                    return;
                }

                AlertDialog.Builder dialog = new AlertDialog.Builder(topActivity);
                String title = downloadInfo.getTitle();
                if (!TextUtils.isEmpty(title)) {
                    dialog.setTitle(title);
                }
                dialog.setMessage(tips);
                dialog.setPositiveButton(activity.getString(R.string.download_again),
                        new AlertDialog.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                final String id = downloadInfo.getGameId();
                                DownloadHelper.getInstance().deleteDownload(id);

                                DownloadHelper.getInstance().downloadGame(activity, null, downloadInfo);
                            }
                        });
                dialog.setNegativeButton(R.string.continue_installation,
                        new AlertDialog.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                verifyInBackground(activity, file, downloadInfo);
                            }
                        });

                AlertDialog alertDialog = dialog.create();
                // Turned off so that a stray touch outside the dialog does not dismiss it.
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();
            }
        }
    }

    /**
     * Fails only when both names are non-empty and differ, ignoring case. An empty expected name
     * or an unreadable APK name passes. For example, "com.a.b" against "COM.A.B" passes, while
     * "com.a.c" fails, logs "apk_verify_err" plus the tag, and reports a PackageError.
     */
    public static boolean verifyPackageName(Activity activity, File file, DownloadInfo downloadInfo) {
        final String source = downloadInfo.getPackageName();
        LogUtils.info(TAG, "S -> " + source);
        if (TextUtils.isEmpty(source)) {
            return true;
        }

        final String local = PackageUtils.getPackageNameFromApk(activity, file);
        LogUtils.info(TAG, "L -> " + local);
        if (TextUtils.isEmpty(local)) {
            return true;
        }

        if (!source.equalsIgnoreCase(local)) {
            UmengAnalytics.getInstance().logEvent(activity, "apk_verify_err" + downloadInfo.getTag());
            PackageError packageError = new PackageError(downloadInfo.getGameId(),
                    downloadInfo.getTag(),
                    source, local);
            ErrorReporter.getInstance().reportError(packageError);
            return false;
        }

        return true;
    }

    /**
     * Takes the MD5 of the signature bytes returned by PackageUtils and compares it, ignoring
     * case, with the expected licenseMd5. An empty expected value, a null signature or an empty
     * hash all count as a pass. Only a real mismatch returns false, after logging
     * "cert_verify_err" plus the tag and reporting a SignError.
     */
    public static boolean verifySignatureOf(Activity activity, File file, DownloadInfo downloadInfo) {
        final String source = downloadInfo.getLicenseMd5();
        LogUtils.debug(TAG, "S -> " + source);
        if (TextUtils.isEmpty(source)) {
            return true;
        }

        Signature signature = PackageUtils.getApkSignature(file.getAbsolutePath());

        if (signature != null) {
            final String local = Md5Util.md5(signature.toByteArray());
            LogUtils.debug(TAG, "L -> " + local);
            if (TextUtils.isEmpty(local)) {
                return true;
            }

            if (!source.equalsIgnoreCase(local)) {
                UmengAnalytics.getInstance().logEvent(activity, "cert_verify_err" + downloadInfo.getTag());
                SignError signError = new SignError(downloadInfo.getGameId(),
                        downloadInfo.getTag(),
                        source, local);
                ErrorReporter.getInstance().reportError(signError);
                return false;
            }
        }

        return true;
    }

    /**
     * Package names with an unzip in progress. Each unzipAndInstall call adds one entry and its
     * handler removes one, so a name added twice stays in the list until both unzips finish.
     */
    public static List<String> downloadingNames = new ArrayList<>();
}
