/*
 * Every callback is abstract, so a subclass implements all five even when it ignores some. Each
 * gets the task's DownloadInfo, and onError also gets a message and the exception.
 */
package app.download.callback;

import com.a3733.gamebox.okserver.download.DownloadInfo;

/**
 * Follows one download task: added to the queue, progress (also every state change), failure,
 * finish and removal. All calls come on the main thread.
 */
public abstract class DownloadListener2 {

    public abstract void onAdd(DownloadInfo downloadInfo);

    public abstract void onProgress(DownloadInfo downloadInfo);

    public abstract void onError(DownloadInfo downloadInfo, String msg, Exception ex);

    public abstract void onFinish(DownloadInfo downloadInfo);

    public abstract void onRemove(DownloadInfo downloadInfo);
}
