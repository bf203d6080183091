package app.useragreement;

import com.tencent.qqmini.sdk.launcher.log.QMLog;

/**
 * Follows the loading ad of a mini game. The page tells it each time the ad is on screen while
 * the game is being refreshed; it keeps when the ad was first shown and how often, so the game can
 * tell how long the player has been waiting behind the ad.
 */
public class LoadingAdController {

    public static final String TAG = "LoadingAdController";

    public long firstShownAt;
    public int shownCount;

    public void onLoadingAdShowing() {
        if (firstShownAt == 0) {
            firstShownAt = System.currentTimeMillis();
        }
        shownCount++;
        QMLog.i(TAG, "loading ad showing, count=" + shownCount
                + ", since=" + (System.currentTimeMillis() - firstShownAt) + "ms");
    }
}
