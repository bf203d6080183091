/*
 * Adds nothing to DownloadNotifier: the constructor passes the activity and download info straight
 * up, so all behavior comes from the superclass.
 */
package listener;

import android.app.Activity;

import com.a3733.gamebox.okserver.download.DownloadInfo;

import app.download.notify.DownloadNotifier;

/**
 * The listener a game download is started with: its notification, its events on RxBus, and the
 * install (normal or sandbox) once the file is complete.
 */
public class GameDownloadListener extends DownloadNotifier {

    public GameDownloadListener(Activity activity, DownloadInfo downloadInfo) {
        super(activity, downloadInfo);
    }
}
