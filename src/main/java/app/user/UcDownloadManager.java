package app.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;

import com.a3733.gamebox.bean.BeanGame;
import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.util2.FileUtils;

/**
 * The alternative download of a game page (the UC / pea-pod button): the game's apk is fetched
 * directly with ApkDownloader into the app's download folder, outside the normal download list.
 * Once the apk is complete the button installs it instead of downloading again. Download buttons
 * register a DownloadStateListener to redraw when such a download starts, ends or fails.
 */
public class UcDownloadManager {

    public interface DownloadStateListener {
        void onStart2();

        void onPause();

        void onCancel();

        void onFinish();

        void onError();
    }

    public static final List<DownloadStateListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Game ids with a download running, so a second tap does not start another one.
     */
    public static final List<String> running = new CopyOnWriteArrayList<>();

    public static void addListener(DownloadStateListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public static void removeListener(DownloadStateListener listener) {
        listeners.remove(listener);
    }

    public static File apkFile(Context context, BeanGame game) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) dir = new File(context.getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
        return new File(dir, "uc_" + game.getId() + ".apk");
    }

    /**
     * True when the game's apk has been downloaded completely.
     */
    public static boolean isDownloaderReady(Context context, BeanGame game) {
        if (context == null || game == null) return false;
        File file = apkFile(context, game);
        return file.isFile() && file.length() > 0;
    }

    /**
     * Opens the system installer for the downloaded apk.
     */
    public static void launchDownloader(BeanGame game) {
        if (game == null) return;
        Context context = Utils.getApp();
        File file = apkFile(context, game);
        if (!file.isFile()) return;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(FileUtils.getUriForFile(context, file), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    public static void startDownload(final Activity activity, final BeanGame game) {
        if (activity == null || game == null) return;
        if (TextUtils.isEmpty(game.getDownA())) {
            notifyError();
            return;
        }
        final String id = String.valueOf(game.getId());
        if (running.contains(id)) return;
        running.add(id);
        ApkDownloader.getInstance().attach(activity)
                .setTargetPath(apkFile(activity, game).getAbsolutePath())
                .setUrl(game.getDownA())
                .setToastEnabled(true)
                .setListener(new ApkDownloader.DownloadListener2() {
                    @Override
                    public void onStart() {
                        for (DownloadStateListener l : listeners) l.onStart2();
                    }

                    @Override
                    public void onProgress(int progress) {
                        // The buttons only redraw on state changes, not on progress.
                    }

                    @Override
                    public void onSuccess(File file) {
                        running.remove(id);
                        for (DownloadStateListener l : listeners) l.onFinish();
                        launchDownloader(game);
                    }

                    @Override
                    public void onError(int code, String message) {
                        running.remove(id);
                        notifyError();
                    }
                })
                .start();
    }

    public static void notifyError() {
        for (DownloadStateListener l : listeners) l.onError();
    }
}
