package com.nortetec.base;

import com.nortetec.base.http.HttpUtils;

/**
 * Runnable that downloads a screenshot and reports the result through DownloadCallback.
 */
class ScreenshotDownloader implements Runnable {
    final String url;
    final String savePath;
    final int downloadType;
    final SWDataSourceListener listener;
    final int reportId;



    /**
     * The first listener argument is not stored. The error argument becomes downloadType, and
     * mStopType is kept as the reportId for failure reports.
     */
    public ScreenshotDownloader(SWDataSourceListener swDataSourceListener, String extra, String gameInfo, int error, SWDataSourceListener swDataSourceListener2, int mStopType) {
        this.url = extra;
        this.savePath = gameInfo;
        this.downloadType = error;
        this.listener = swDataSourceListener2;
        this.reportId = mStopType;
    }

    @Override
    public void run() {
        HttpUtils.download(url, savePath, downloadType, new DownloadCallback(this));
    }
}
