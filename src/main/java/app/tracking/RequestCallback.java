/*
 * Maps the inherited onFail onto onFailure, so implementers handle success, progress and failure
 * without writing onFail themselves.
 */
package app.tracking;

import app.core.AdjustTracker;

/**
 * The result of a plain HTTP request: the response body as text, the transfer progress, or the
 * failure with its status code (0 when no response came).
 */
public interface RequestCallback extends AdjustTracker {

    void onSuccess(String bodyString);

    void onProgress(long currentBytes, long totalBytes);

    void onFailure(int statusCode, String errorMsg);

    @Override
    default void onFail(int code, String msg) {
        // Forwards code and message unchanged.
        onFailure(code, msg);
    }
}
