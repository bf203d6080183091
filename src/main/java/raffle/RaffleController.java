/*
 * Holds the state of one raffle and gives the dialog listeners helpers: a network check, a toast
 * posted to the UI thread, analytics reports through ProtoOutput, and the action callback to the
 * game. The rewarded ad comes from a host-supplied RewardedAdLoader, which receives the controller
 * and hands the ad back through onRewardedAdLoaded. showRewardedAd shows an ad once, and
 * releaseRewardedAd frees it and resets the used flag. The fields are plain and have no
 * synchronisation.
 */
package raffle;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.tencent.qqmini.sdk.core.manager.ThreadManager;
import com.tencent.qqmini.sdk.launcher.core.IMiniAppContext;
import com.tencent.qqmini.sdk.launcher.log.QMLog;

import report.ProtoOutput;

/**
 * One raffle of a mini game: the page the prize is received on (jumpUrl), the rewarded video ad
 * offered after a failed draw, the reports of the raffle dialogs and the user's choice handed back
 * to the game. The dialogs reach it through the listener implementations below.
 */
public class RaffleController {
    public static final String TAG = "RaffleController";

    /** Tells the game what the user chose in the raffle dialogs ("close", "again"). */
    public interface ActionCallback {
        void onAction(String action);
    }

    /** A rewarded video ad of the host, shown at most once. */
    public interface RewardedAd {
        void show(Context context);

        void release();
    }

    /** Loads rewarded video ads for the controller; hands the ad over with onRewardedAdLoaded. */
    public interface RewardedAdLoader {
        void load(Context context, RaffleController controller);
    }

    /** Listener of the failed-draw dialog (share, watch an ad). */
    public interface RaffleFailListener {
    }

    /** Listener of the prize dialog (receive, close, go back, again). */
    public interface RaffleSuccessListener {
    }

    /**
     * The listener interfaces are empty; these implementations only carry the controller for the
     * dialogs to use.
     */
    public static class RaffleFailListenerImpl implements RaffleFailListener {
        public final RaffleController controller;

        public RaffleFailListenerImpl(RaffleController controller) {
            this.controller = controller;
        }
    }

    public static class RaffleSuccessListenerImpl implements RaffleSuccessListener {
        public final RaffleController controller;

        public RaffleSuccessListenerImpl(RaffleController controller) {
            this.controller = controller;
        }
    }

    public final IMiniAppContext mMiniAppContext;
    /** Page the prize is received on; it already carries a query string. */
    public String jumpUrl;
    public RewardedAd rewardedAd;
    /** True once the current ad has been shown; it is not shown again. */
    public boolean rewardedAdUsed;
    /** True while a preload of the ad runs. */
    public boolean mIsPreloadAd;
    /**
     * Supplied by the host; without it loadRewardedAd only logs an error.
     */
    public RewardedAdLoader adLoader;
    /**
     * May be null, in which case reportAction only logs.
     */
    public ActionCallback actionCallback;

    /**
     * jumpUrl is stored as given.
     */
    public RaffleController(IMiniAppContext miniAppContext, String jumpUrl) {
        this.mMiniAppContext = miniAppContext;
        this.jumpUrl = jumpUrl;
    }

    /**
     * Static, and the controller argument is never read. A null context, a missing
     * ConnectivityManager, no active network or a network that is not connected all count as
     * unavailable.
     */
    public static boolean isNetworkUnavailable(RaffleController controller, Context context) {
        if (context == null) {
            return true;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info == null || !info.isConnected();
    }

    public void showToast(final Context context, final String text) {
        if (context == null) {
            return;
        }
        // Posted to the UI handler so that callers may be on any thread.
        ThreadManager.getUIHandler().post(() -> Toast.makeText(context, text, Toast.LENGTH_SHORT).show());
    }

    public void reportEvent(String subActionType, String actionType) {
        // Without a context a null app info is reported, and the last three fields are always
        // empty.
        ProtoOutput.report(mMiniAppContext == null ? null : mMiniAppContext.getMiniAppInfo(), subActionType, actionType, "", "", "");
    }

    public void reportAction(String action) {
        // Logged even when no callback is set; the action is then dropped.
        QMLog.d(TAG, "reportAction " + action);
        if (actionCallback != null) {
            actionCallback.onAction(action);
        }
    }

    public void showRewardedAd(Context context) {
        // A missing or already used ad shows nothing, and the caller is not told.
        if (rewardedAd == null || rewardedAdUsed) {
            return;
        }
        // Marked as used before showing, so a second call made during the show does nothing.
        rewardedAdUsed = true;
        rewardedAd.show(context);
    }

    public void releaseRewardedAd() {
        if (rewardedAd != null) {
            rewardedAd.release();
        }
        // Reset after release so that the next ad starts unused.
        rewardedAd = null;
        rewardedAdUsed = false;
    }

    /** Asks the host's loader for an ad; without a loader there is none to show. */
    public void loadRewardedAd(Context context) {
        if (adLoader == null) {
            QMLog.e(TAG, "loadRewardedAd: no ad loader");
            return;
        }
        // The controller passes itself so that the loader can call onRewardedAdLoaded on it.
        adLoader.load(context, this);
    }

    public void onRewardedAdLoaded(RewardedAd ad) {
        mIsPreloadAd = false;
        // Replaces the reference without releasing the previous ad; the new ad starts unused.
        rewardedAd = ad;
        rewardedAdUsed = false;
    }
}
