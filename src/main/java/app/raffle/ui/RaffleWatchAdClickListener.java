/*
 * Handles a tap on the watch-ad image of a failed raffle. After a one-second tap guard and a
 * network check, it either shows the controller's cached rewarded ad or releases it and, unless a
 * preload is underway, loads a new one, then reports the click. It reads and changes the
 * controller's rewardedAd, rewardedAdUsed and mIsPreloadAd fields directly, so it shares that
 * state with the controller's own ad methods.
 */
package app.raffle.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.tencent.qqmini.minigame.R;
import com.tencent.qqmini.sdk.core.manager.ThreadManager;
import com.tencent.qqmini.sdk.launcher.log.QMLog;

import raffle.RaffleController;
import raffle.RaffleController.RaffleFailListener;
import raffle.RaffleController.RaffleFailListenerImpl;

import tracing.RestoreRaffleImageTask;

public class RaffleWatchAdClickListener implements View.OnClickListener {
    public final RaffleDisplay raffle;
    public final ImageView imageView;

    public RaffleWatchAdClickListener(RaffleDisplay raffleDisplay, ImageView imageView) {
        super();
        this.raffle = raffleDisplay;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        // Scheduled before the listener check, so clickability returns after 1000 ms even with no
        // fail listener.
        RestoreRaffleImageTask restoreTask = new RestoreRaffleImageTask(this.raffle, this.imageView);
        // The image stays unclickable until the delayed task runs
        this.imageView.setClickable(false);
        ThreadManager.getUIHandler().postDelayed(restoreTask, 1000L);
        RaffleFailListener listener = this.raffle.failListener;
        if (listener != null) {
            RaffleFailListenerImpl impl = (RaffleFailListenerImpl) listener;
            String tag = RaffleController.TAG;
            QMLog.d(tag, "onRaffleFailListener onWatchAd");
            Context attachedActivity = impl.controller.mMiniAppContext.getAttachedActivity();
            if (RaffleController.isNetworkUnavailable(impl.controller, attachedActivity)) {
                impl.controller.showToast(attachedActivity, attachedActivity.getResources().getString(R.string.mini_sdk_game_raffle_no_network));
                QMLog.e(tag, "onRaffleFailListener onWatchAd no network");
            } else {
                RaffleController controller = impl.controller;
                boolean isValid;
                // An ad is usable only if one is cached and not yet shown. For example, rewardedAd
                // set with rewardedAdUsed false shows the ad, while rewardedAdUsed true leads to a
                // release.
                if (!controller.rewardedAdUsed && controller.rewardedAd != null) {
                    isValid = true;
                } else {
                    isValid = false;
                }
                QMLog.d(tag, "clickRewardedAd isValid:" + isValid + ";mIsPreloadAd:" + controller.mIsPreloadAd);
                if (isValid) {
                    controller.showRewardedAd(attachedActivity);
                } else {
                    // Without a usable ad the old one is released; a new load starts only if no preload was running
                    boolean wasPreloading = controller.mIsPreloadAd;
                    // wasPreloading is captured before releaseRewardedAd runs, so the choice below
                    // depends on the flag as it stood before the release.
                    controller.releaseRewardedAd();
                    if (wasPreloading) {
                        // Clearing the flag without loading means that a later tap which still
                        // finds no usable ad starts a fresh load.
                        controller.mIsPreloadAd = false;
                    } else {
                        controller.loadRewardedAd(attachedActivity);
                    }
                }
                // Reported whether the ad was shown or the release path was taken, but not when
                // the network check fails.
                impl.controller.reportEvent("xiaoyouxi_fail_reward_video", "clk");
            }
        }
    }
}
