/*
 * AlbumRequestTask calls at most one of onSuccess or onFail per request, on the main thread and
 * only while its activity lives. getInstance just forwards to AdjustAttribution.getInstance.
 */
package app.core;

/**
 * Hears the outcome of a plain-text request (AlbumRequestTask): the body as text, or the failure
 * with its status code (0 when no response came). getInstance gives the Adjust attribution
 * tracker, which the start path initialises and the medium report reads the adid from.
 */
public interface AdjustTracker {

    void onSuccess(String result);

    /** Callers that show nothing on failure leave this as it is. */
    default void onFail(int code, String msg) {
    }

    static AdjustAttribution getInstance() {
        return AdjustAttribution.getInstance();
    }
}
