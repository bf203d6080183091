/*
 * Gathers the in-app screen jumps into static methods, so callers open a screen without knowing
 * its extras or start method. Some methods build an Intent and put extras under the keys in
 * IntentExtras, which the receiving screens must read with the same strings. Others delegate to
 * the target screen's own static start methods. The help-page methods fall back to ApiEndpoints
 * URLs when HomeConfig returns an empty one. No state is kept between calls.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.JBeanAccountSaleChooseGameList;
import com.a3733.gamebox.ui.coupon.mine.CouponListActivity;
import com.a3733.gamebox.ui.etc.WebViewActivity;
import com.a3733.gamebox.ui.game.GameDetailGiftActivity;
import com.a3733.gamebox.ui.game.PreviousRebateActivity;
import com.a3733.gamebox.ui.game.newgame.GameNewGameActivity;
import com.a3733.gamebox.ui.xiaohao.AccountSaleDetailActivity;
import com.a3733.gamebox.ui.xiaohao.AccountSaleRolePlatformActivity;
import com.a3733.gamebox.ui.xiaohao.BargainListActivity;

import app.api.ApiEndpoints;
import app.user.HomeConfig;
import app.util2.ActivityUtils;

/**
 * 应用内跳转导航管理
 * 统一管理Activity跳转逻辑
 */
public class AppNavigator {

    // Intent 参数键
    public static class IntentExtras {
        /**
         * These values are the contract with the receiving screens: changing a string here breaks
         * any screen that still reads the old key.
         */
        public static final String extraType = "extra_type";
        public static final String tradeId = "trade_id";
        public static final String extraBean = "extra_bean";
        public static final String extraGame = "extra_game";
        public static final String extraId = "extra_id";
        public static final String extraGameId = "extra_game_id";

    }

    /**
     * 打开新游戏列表
     */
    public static void openNewGameList(Activity activity, int type) {
        Intent intent = new Intent(activity, GameNewGameActivity.class);
        // Stored as an int extra, so the receiver must read it with getIntExtra under the same
        // key.
        intent.putExtra(IntentExtras.extraType, type);
        activity.startActivity(intent);
    }

    /**
     * 打开账号出售详情
     */
    public static void openAccountSaleDetail(Context context, int tradeId) {
        Intent intent = new Intent(context, AccountSaleDetailActivity.class);
        // The trade id goes in as an int. This method starts through ActivityUtils.startIntent
        // with a plain Context, while most other methods here call startActivity themselves.
        intent.putExtra(IntentExtras.tradeId, tradeId);
        ActivityUtils.startIntent(context, intent);
    }

    /**
     * 打开游戏平台选择
     */
    public static void openAccountSaleRolePlatform(Activity activity,
            JBeanAccountSaleChooseGameList.PlayFrom playFrom) {
        Intent intent = new Intent(activity, AccountSaleRolePlatformActivity.class);
        // When playFrom is null no extra_bean key is written at all, so the receiver sees the key
        // as absent rather than mapped to null.
        if (playFrom != null) {
            intent.putExtra(IntentExtras.extraBean, playFrom);
        }
        // The result comes back to the calling activity's onActivityResult under request code 17,
        // so the caller must match that number there.
        activity.startActivityForResult(intent, 17);
    }

    /**
     * 打开小号议价列表
     */
    public static void openBargainList(Activity activity, String id) {
        Intent intent = new Intent(activity, BargainListActivity.class);
        // Unlike openAccountSaleDetail, the id here is put as a String extra, so it must be read
        // with getStringExtra.
        intent.putExtra(IntentExtras.extraId, id);
        activity.startActivity(intent);
    }

    /**
     * 打开普通WebView
     */
    public static void openWebNoToolBar(Context context, String url) {
        WebViewActivity.startNoToolBar(context, url);
    }

    /**
     * 打开优惠券列表
     */
    public static void openCouponList(Activity activity, BeanGame beanGame) {
        // beanGame must not be null, because its id is read before the screen starts; the third
        // argument is always true.
        CouponListActivity.startWithCoupon(activity, beanGame.getId(), true);
    }

    /**
     * 打开服务WebView
     */
    public static void openServiceWeb(Context context) {
        // The URL is taken from HomeConfig as is, with no empty-string fallback, unlike
        // openDefaultWeb and openWelfareWeb.
        WebViewActivity.startNoToolBar(context, HomeConfig.getInstance().getGoldExchange());
    }

    /**
     * 打开默认WebView
     */
    public static void openDefaultWeb(Activity activity) {
        String expHelpUrl = HomeConfig.getInstance().getExpHelpUrl();
        // TextUtils.isEmpty is true for both null and "", so either case falls back to the
        // built-in help URL.
        if (TextUtils.isEmpty(expHelpUrl)) {
            expHelpUrl = ApiEndpoints.HelpPages.expHelpUrl();
        }
        // Uses start, which differs from the startNoToolBar call that openWelfareWeb makes for its
        // own help page.
        WebViewActivity.start(activity, expHelpUrl);
    }

    /**
     * 打开游戏礼包详情
     */
    public static void openGameGift(Context context, BeanGame beanGame) {
        Intent intent = new Intent(context, GameDetailGiftActivity.class);
        // The same extra_game key carries the game to both the gift screen and the rebate screen
        // below.
        intent.putExtra(IntentExtras.extraGame, beanGame);
        context.startActivity(intent);
    }

    /**
     * 打开福利WebView
     */
    public static void openWelfareWeb(Activity activity) {
        String payHelpUrl = HomeConfig.getInstance().getPayHelpUrl();
        if (TextUtils.isEmpty(payHelpUrl)) {
            payHelpUrl = ApiEndpoints.HelpPages.payHelpUrl();
        }
        WebViewActivity.startNoToolBar(activity, payHelpUrl);
    }

    /**
     * 打开往期返利列表
     */
    public static void openRebateList(Context context, BeanGame beanGame) {
        Intent intent = new Intent(context, PreviousRebateActivity.class);
        intent.putExtra(IntentExtras.extraGame, beanGame);
        context.startActivity(intent);
    }

}
