/*
 * Runnable carrying one screenshot download request; when run it passes its fields to
 * HttpUtils.download with a DownloadCallback that reads listener and reportId back from this
 * object.
 */
package com.nortetec.base;

import com.nortetec.base.http.HttpUtils;

class ScreenshotDownloader implements Runnable {
    final String url;
    final String savePath;
    final int downloadType;
    final SWDataSourceListener listener;
    final int reportId;



    /**
     * The first parameter is not stored.
     */
    public ScreenshotDownloader(SWDataSourceListener unused, String url, String savePath, int downloadType, SWDataSourceListener listener, int reportId) {
        this.url = url;
        this.savePath = savePath;
        this.downloadType = downloadType;
        this.listener = listener;
        this.reportId = reportId;
    }

    @Override
    public void run() {
        HttpUtils.download(url, savePath, downloadType, new DownloadCallback(this));
    }
}
