/*
 * Handles a tap on the share image of a failed raffle. It blocks repeat taps for one second, then
 * uses the display's fail listener and its controller to either toast a no-network message or run
 * the share action and report the click.
 */
package app.raffle.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.tencent.qqmini.minigame.R;
import com.tencent.qqmini.sdk.action.ShareAction;
import com.tencent.qqmini.sdk.core.manager.ThreadManager;
import com.tencent.qqmini.sdk.launcher.log.QMLog;

import raffle.RaffleController;
import raffle.RaffleController.RaffleFailListener;
import raffle.RaffleController.RaffleFailListenerImpl;

import tracing.RestoreRaffleImageTask;

public class RaffleShareClickListener implements View.OnClickListener {
    public final RaffleDisplay raffle;
    public final ImageView imageView;

    public RaffleShareClickListener(RaffleDisplay raffleDisplay, ImageView imageView) {
        this.raffle = raffleDisplay;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        // The restore task is scheduled before the listener check, so the image becomes clickable
        // again even when no fail listener is set.
        RestoreRaffleImageTask restoreTask = new RestoreRaffleImageTask(this.raffle, this.imageView);
        // The image stays unclickable until the delayed task runs
        this.imageView.setClickable(false);
        ThreadManager.getUIHandler().postDelayed(restoreTask, 1000L);
        RaffleFailListener listener = this.raffle.failListener;
        if (listener != null) {
            // The controller is reached directly, so the listener must be a
            // RaffleFailListenerImpl; any other implementation throws ClassCastException here.
            RaffleFailListenerImpl impl = (RaffleFailListenerImpl) listener;
            String tag = RaffleController.TAG;
            QMLog.d(tag, "onRaffleFailListener onShare");
            Context attachedActivity = impl.controller.mMiniAppContext.getAttachedActivity();
            if (RaffleController.isNetworkUnavailable(impl.controller, attachedActivity)) {
                impl.controller.showToast(attachedActivity, attachedActivity.getResources().getString(R.string.mini_sdk_game_raffle_no_network));
                QMLog.e(tag, "onRaffleFailListener onShare no network");
            } else {
                // The click event is reported only when the share action actually runs, not when
                // the network check fails.
                impl.controller.mMiniAppContext.performAction(ShareAction.obtain(6));
                impl.controller.reportEvent("xiaoyouxi_fail_share_recover", "clk");
            }
        }
    }
}
