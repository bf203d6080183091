package com.a3733.gamebox.ui.game;

import android.os.Handler;
import android.os.Looper;

import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.ui.BaseTabActivity;
import com.a3733.gamebox.ui.MainActivity;
import com.a3733.gamebox.ui.coupon.mine.CouponListActivity;

import app.core.RxBus;
import app.util.AppNavigator;

public class GameDetailActivity extends BaseTabActivity {

    public BeanGame game;

    public boolean couponFromSdk;

    public boolean isCouponLoaded;

    public boolean fuliVisible;

    public final void launchGame() {
        BeanGame game = this.game;
        if (game != null) {
            AppNavigator.openGameGift(mActivity, game);
        }
    }

    /**
     * The SDK coupon screen is opened before launchGame, so both can fire in one call when both
     * flags are set.
     */
    public final void dispatchPendingActions() {
        if (couponFromSdk) {
            String message = getIntent().getStringExtra("SDK_REFRESH_COUPON_ACTION");
            // Only this branch dereferences game without a null check, so couponFromSdk must not
            // be set before game is assigned.
            CouponListActivity.start(mActivity, game.getId(), message);
        }

        if (isCouponLoaded) {
            launchGame();
        }
    }

    public final void openCouponList() {
        if (fuliVisible)
            CouponListActivity.start(mActivity, game.getId());
    }

    public final void jumpToMain() {
        // Open the main screen on the main looper after a short delay, then notify subscribers
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Posted on the main looper, so MainActivity starts from the UI thread even when
                // the caller is not.
                MainActivity.start(GameDetailActivity.getBaseActivity(GameDetailActivity.this), null);
                // The event is posted after MainActivity.start, in the same delayed task.
                RxBus.getDefault().post("jump_xiao_hao_trans");
            }
        }, 100L);
    }

}
