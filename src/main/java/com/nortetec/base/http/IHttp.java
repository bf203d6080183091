/*
 * Completion callbacks of HttpUtils.download: success gets the URL and the full body bytes,
 * failure gets a message.
 */
package com.nortetec.base.http;

/**
 * Outcome of an HttpUtils download: the address and the bytes fetched, or the error text.
 */
public interface IHttp {
    void onGameScreenshots(String url, byte[] bytes);

    void onGameScreenshotsFail(String error);
}
