/*
 * Receives screenshot download results for a ScreenshotDownloader, passes non-empty image bytes to
 * its listener, and reports both download failures and listener exceptions with code 20011 and the
 * downloader's reportId.
 */
package com.nortetec.base;

import com.nortetec.base.report.ErrorReporter;
import com.nortetec.base.http.IHttp;

class DownloadCallback implements IHttp {

    final ScreenshotDownloader downloader;

    public DownloadCallback(ScreenshotDownloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public void onGameScreenshots(String url, byte[] bytes) {
        try{
            // Null or empty payloads are dropped without a report.
            if (bytes != null && bytes.length > 0) {
                if (this.downloader.listener != null) {
                    this.downloader.listener.onGameScreenshots(url, bytes);
                }
            }
        } catch (Exception e) {
            ErrorReporter.report(20011, e.getMessage(), this.downloader.reportId);
        }
    }

    @Override
    public void onGameScreenshotsFail(String error) {
        ErrorReporter.report(20011, error, this.downloader.reportId);
    }
}
