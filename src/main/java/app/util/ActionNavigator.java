/*
 * Turns numeric action codes, "my page" function items and home channel ads into screen launches,
 * RxBus events or toasts. dispatchAction(Activity, BeanAction) is the central switch. The
 * int-and-string overload and the default branch of dispatchMySelfFunction both build a BeanAction
 * and pass it there, so a code that dispatchMySelfFunction does not match gets its dispatchAction
 * meaning. Many codes gate on UserManager login state first and open a login screen instead of the
 * target. Web pages go through WebViewActivity, with addresses taken from the action, from
 * AppPrefs/HomeConfig, or from ActivityUrls when nothing is configured.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.a3733.cwbgamebox.ui.gamedetail.GameDetailOpenAccountActivity;
import com.a3733.cwbgamebox.ui.gamedetail.GameDetailSignDetailActivity;
import com.a3733.cwbgamebox.ui.gamedetail.RebateApplyActivity;
import com.a3733.cwbgamebox.ui.home.MoreCollectListActivity;
import com.a3733.cwbgamebox.ui.home.OnlinePlaySynthesisActivity;
import com.a3733.cwbgamebox.ui.home.SecondClassifyActivity;
import com.a3733.cwbgamebox.ui.home.ToolBoxActivity;
import com.a3733.cwbgamebox.ui.home.UpCollectionDetailsActivity;
import com.a3733.cwbgamebox.ui.home.UpCouponCenterActivity;
import com.a3733.cwbgamebox.ui.home.UpGameListActivity;
import com.a3733.cwbgamebox.ui.home.UpGiftBagActivity;
import com.a3733.cwbgamebox.ui.home.UpIndexActivity;
import com.a3733.cwbgamebox.ui.home.UpOnlineClassifyActivity;
import com.a3733.cwbgamebox.ui.home.UpRankActivity;
import com.a3733.cwbgamebox.ui.home.UpSubscribeGameListActivity;
import com.a3733.cwbgamebox.ui.home.upRes.UpResourcesActivity;
import com.a3733.cwbgamebox.ui.home.upRes.UpUserPageActivity;
import com.a3733.cwbgamebox.ui.login.HwForgetPwdCheckAccountActivity;
import com.a3733.cwbgamebox.ui.mine.BindEmailActivity;
import com.a3733.cwbgamebox.ui.mine.MyVideoActivity;
import com.a3733.cwbgamebox.ui.mine.QuickResetPasswordActivity;
import com.a3733.cwbgamebox.ui.mine.cloudOnHook.CloudOnHookActivity;
import com.a3733.cwbgamebox.ui.welfareCenter.Gift648Activity;
import com.a3733.cwbgamebox.ui.welfareCenter.MoreGameSignInActivity;
import com.a3733.gamebox.bean.BeanAction;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.BeanMySelfFunction;
import com.a3733.gamebox.bean.BeanPushAd;
import com.a3733.gamebox.bean.JBeanIndexExtra;
import com.a3733.gamebox.bean.rxbus.RxBusBaseMessage;
import com.a3733.gamebox.bean.rxbus.RxBusClassifyMessage;
import com.a3733.gamebox.ui.account.BindPhoneActivity;
import com.a3733.gamebox.ui.account.CertificationActivity;
import com.a3733.gamebox.ui.account.LoginActivity;
import com.a3733.gamebox.ui.closed_beta.ClosedBetaActivity;
import com.a3733.gamebox.ui.collect.GameCollectMainActivity;
import com.a3733.gamebox.ui.collect.GameZeroMainActivity;
import com.a3733.gamebox.ui.coupon.mine.CouponListActivity;
import com.a3733.gamebox.ui.etc.GoldShopActivity;
import com.a3733.gamebox.ui.etc.GoldTurnTableActivity;
import com.a3733.gamebox.ui.etc.ServiceCenterActivity;
import com.a3733.gamebox.ui.etc.WebViewActivity;
import com.a3733.gamebox.ui.fanli.FanliMainActivity;
import com.a3733.gamebox.ui.fanli.MyFanliActivity;
import com.a3733.gamebox.ui.game.CwbGameGiftDetailActivity;
import com.a3733.gamebox.ui.game.GameDetailActivity;
import com.a3733.gamebox.ui.game.newgame.GameNewGameActivity;
import com.a3733.gamebox.ui.game.rank.GameRankMainActivity;
import com.a3733.gamebox.ui.gift.GiftCenterHomeActivity;
import com.a3733.gamebox.ui.index.BtnBtGameListActivity;
import com.a3733.gamebox.ui.index.BtnCrackGameListActivity;
import com.a3733.gamebox.ui.index.BtnGMListActivity;
import com.a3733.gamebox.ui.index.BtnSpeedupGameListActivity;
import com.a3733.gamebox.ui.index.BtnSubscribeGameActivity;
import com.a3733.gamebox.ui.index.DynamicMainActivity;
import com.a3733.gamebox.ui.index.OnlineGameActivity;
import com.a3733.gamebox.ui.index.OtherGameActivity;
import com.a3733.gamebox.ui.index.mod.ModGameListActivity;
import com.a3733.gamebox.ui.index.up.BtUpGameListActivity;
import com.a3733.gamebox.ui.order.MyPayRecordActivity;
import com.a3733.gamebox.ui.pickup.PickUpHomeActivity;
import com.a3733.gamebox.ui.player.PlayerRecommendActivity;
import com.a3733.gamebox.ui.question.mine.MyQuestionActivity;
import com.a3733.gamebox.ui.trial_play.TrialPlayActivity;
import com.a3733.gamebox.ui.up.FocusUpActivity;
import com.a3733.gamebox.ui.up.GoToUpActivity;
import com.a3733.gamebox.ui.user.ClockInActivity;
import com.a3733.gamebox.ui.user.InviteFriendsActivity;
import com.a3733.gamebox.ui.user.MyGameTabActivity;
import com.a3733.gamebox.ui.user.MyGiftActivity;
import com.a3733.gamebox.ui.user.MyRecommendListActivity;
import com.a3733.gamebox.ui.user.MyStarsActivity;
import com.a3733.gamebox.ui.video.VideoRecommendActivity;
import com.a3733.gamebox.ui.xiaohao.XiaoHaoRecycleActivity;
import com.a3733.gamebox.ui.xiaohao.manage.XiaoHaoManageHomeActivity;
import com.a3733.gamebox.ui.xiaohao.trade.AccountTransactionActivity;
import com.a3733.gamebox.ui.xiaohao.trade.TransactionActivity;
import com.a3733.gamebox.ui.zhuanyou.tab.GameTransformMainActivity;
import com.bayuol.qqss.R;

import app.model.SandboxAssistJumpEvent;
import app.model.HomeTabEvent;
import app.model.RankTabEvent;
import app.model.SandboxAssistJumpStickyEvent;
import app.model.GuideFinishedEvent;

import app.api.ActivityUrls;
import app.api.ApiEndpoints;
import app.core.RxBus;
import app.user.AppPrefs;
import app.user.HomeConfig;
import app.user.UmengAnalytics;
import app.user.UserManager;
import app.util2.ActivityUtils;
import app.util2.ClickGuard;
import app.util2.ToastUtil;

public class ActionNavigator {

    /**
     * Picks the home web page. With no configured home URL (null or empty) it opens the
     * ActivityUrls home address with a toolbar. Otherwise it opens the configured address without
     * one.
     */
    public static void openHomeWeb(Activity act) {
        if (TextUtils.isEmpty(HomeConfig.getInstance().getHomeWebUrl())) {
            WebViewActivity.start(act, ActivityUrls.getHomeUrl());
        } else {
            WebViewActivity.startNoToolBar(act, HomeConfig.getInstance().getHomeWebUrl());
        }
    }

    /**
     * Opens the card page address stored in AppPrefs without a toolbar; the address is passed on
     * unchecked, so an empty setting is not handled here.
     */
    public static void openMemberPage(Context ctx) {
        WebViewActivity.startNoToolBar(ctx, AppPrefs.getInstance().getCardPageUrl());
    }

    /**
     * Logs the same "Recharge_SVIP" event as openVipCenter, but opens the address the caller
     * supplies instead of the stored VIP charge address.
     */
    public static void openRechargeUrl(Context ctx, String url) {
        UmengAnalytics.getInstance().logEvent(ctx, "Recharge_SVIP");
        WebViewActivity.startNoToolBar(ctx, url);
    }

    /**
     * Logs the event before reading the address, so the event is recorded even when the stored VIP
     * charge URL is empty.
     */
    public static void openVipCenter(Context ctx) {
        UmengAnalytics.getInstance().logEvent(ctx, "Recharge_SVIP");
        String url = AppPrefs.getInstance().getVipChargeUrl();
        WebViewActivity.startNoToolBar(ctx, url);
    }

    /**
     * Same event and address as openVipCenter, but launched for a result under the caller's
     * requestCode, so the calling Activity gets a result callback when the page returns.
     */
    public static void openVipCenterForResult(Activity act, int requestCode) {
        UmengAnalytics.getInstance().logEvent(act, "Recharge_SVIP");
        String url = AppPrefs.getInstance().getVipChargeUrl();
        WebViewActivity.startNoToolBarForResult(act, url, true, requestCode);
    }

    /**
     * 打开周卡/月卡页面（使用配置的默认地址）
     */
    public static void openCardPage(Context ctx) {
        // Goes through openFunCardUrl so the default address gets the same event logging and
        // toolbar-colour handling as an address from an action.
        openFunCardUrl(ctx, AppPrefs.getInstance().getWeekMonthCardUrl());
    }

    public static void openPrivilegePage(Context ctx) {
        // Opens the stored platform-coin page address without a toolbar, with no empty check.
        WebViewActivity.startNoToolBar(ctx, AppPrefs.getInstance().getPlatformCoinPageUrl());
    }

    /**
     * 打开周卡/月卡页面，配置了工具栏颜色时使用彩色工具栏
     *
     * @param ctx 上下文
     * @param url 页面地址
     */
    public static void openFunCardUrl(Context ctx, String url) {
        // The click event is logged for every call, whichever of the three launch paths below is
        // taken.
        UmengAnalytics.getInstance().logEvent(ctx, "click_fun_card");
        String topColor = AppPrefs.getInstance().getWeekMonthCardTopColor();
        String barColor = AppPrefs.getInstance().getWeekMonthCardBarColor();
        // 两种颜色都配置了才使用彩色工具栏，颜色解析失败或未配置时用默认样式
        if (!TextUtils.isEmpty(topColor) && !TextUtils.isEmpty(barColor)) {
            try {
                // Color.parseColor accepts "#RRGGBB", "#AARRGGBB" or a named colour. For example,
                // "#1A2B3C" parses, but "1A2B3C" without '#' throws IllegalArgumentException and
                // lands in the catch.
                int topColorInt = Color.parseColor(topColor);
                int barColorInt = Color.parseColor(barColor);
                WebViewActivity.startColorToolbar(ctx, url, topColorInt, barColorInt);
            } catch (Exception e) {
                // Falls back to the plain week/month card style if either colour fails to parse,
                // so one bad colour cancels both.
                WebViewActivity.startByWeekMonthCard(ctx, url, true);
            }
        } else {
            WebViewActivity.startByWeekMonthCard(ctx, url, true);
        }
    }

    /**
     * 检查用户是否登录，未登录则跳转登录页面
     *
     * @param activity    当前 Activity
     * @param redirectOnFail 是否自动跳转登录页
     * @return true 已登录, false 未登录
     */
    public static boolean checkLoginOrRedirect(Activity activity, boolean redirectOnFail) {
        // Returns the login state read before any redirect. Callers treat false as "stop here",
        // even though the login screen may already be opening.
        boolean isLogin = UserManager.getInstance().isLogin();
        if (!isLogin && redirectOnFail) {
            // Uses the for-result launch, unlike the LoginActivity.start calls in several dispatch
            // cases, so the calling Activity receives the login result.
            LoginActivity.startForResult(activity);
        }
        return isLogin;
    }

    /**
     * 根据 BeanAction 的 actionCode 路由到对应页面
     *
     * @param activity Activity 上下文
     * @param action   包含 actionCode 的意图行为实体
     */
    /**
     * A code with its one parameter, routed as a BeanAction: the parameter is the id the code
     * opens, or the address for the web codes.
     */
    public static void dispatchAction(Activity activity, int actionCode, String actionParam) {
        // Only actionCode, extraId and webUrl are set; text1, cateId and the other fields stay
        // unset, so cases that read them get no value from this overload.
        BeanAction action = new BeanAction();
        action.setActionCode(actionCode);
        action.setExtraId(actionParam);
        // The one parameter goes into both extraId and webUrl, so an id-based code (for example
        // 1000) and a web code (for example 13) each find it in the field they read.
        action.setWebUrl(actionParam);
        dispatchAction(activity, action);
    }

    /**
     * Routes on actionCode alone, using whichever BeanAction fields each case needs. A code with
     * no case falls to default and does nothing, with no toast or log.
     */
    public static void dispatchAction(Activity activity, BeanAction action) {
        int code = action.getActionCode();
        switch (code) {
            case 1004:
                // Posts a plain string event instead of starting a screen; whatever subscribes to
                // this string decides what happens.
                RxBus.getDefault().post("tab_gift");
                break;

            case 1005:
                // Same web page launch as code 13 but with a toolbar; the URL is passed through
                // even when empty.
                WebViewActivity.start(activity, action.getWebUrl());
                break;

            case 1:
            case 10:
            case 18:
            case 19:
            case 1042:
            case 1043:
                // These six codes share one screen, which receives the code itself so it can tell
                // them apart, plus the action's title text.
                UpIndexActivity.Companion.start(activity, action.getActionCode(), action.getText1());
                break;

            case 2:
                // Shows a fixed message and opens nothing.
                ToastUtil.show(activity, "\u6682\u672a\u5f00\u653e");
                break;

            case 3:
            case 4:
            case 1049:
                // The list screen is given the code, the extra id and the title, so one screen
                // serves codes 3, 4 and 1049.
                UpGameListActivity.Launcher.start(activity, action.getActionCode(), action.getExtraId(), action.getText1());
                break;

            case 5:
            case 1047:
                // 排行榜，附带初始位置
                UpRankActivity.Companion.start(activity, action.getActionCode(), action.getText1());
                // The rank screen is started before the tab event is posted, and the event goes
                // out with postSticky, not the plain post used by code 12.
                if (!TextUtils.isEmpty(action.getExtraId())) {
                    // The extra id is one-based and the event index zero-based: extraId "3" posts
                    // RankTabEvent(2). The extra id must be numeric, or parseInt throws
                    // NumberFormatException out of this method.
                    RxBus.getDefault().postSticky(new RankTabEvent(Integer.parseInt(action.getExtraId()) - 1));
                }
                break;

            case 6:
                UpOnlineClassifyActivity.Companion.start(activity, action.getExtraId(), action.getText1());
                break;

            case 7:
                // 礼包
                if (!UserManager.getInstance().isLogin()) {
                    LoginActivity.start(activity);
                } else {
                    UpGiftBagActivity.Companion.start(activity);
                }
                break;

            case 9:
                UpSubscribeGameListActivity.Companion.start(activity);
                break;

            case 11:
            case 1023:
                // Both codes open the coupon centre with a fixed argument of 0, and the action's
                // fields are not used.
                UpCouponCenterActivity.Companion.start(activity, 0);
                break;

            case 12:
                // 发送RxBus事件驱动Tab切换
                if (!TextUtils.isEmpty(action.getExtraId())) {
                    // Unlike code 5, the extra id is passed with no offset: "2" posts
                    // HomeTabEvent(2). It must be numeric. An empty or null id posts nothing.
                    RxBus.getDefault().post(new HomeTabEvent(Integer.parseInt(action.getExtraId())));
                }
                break;

            case 13:
                // 网页跳转
                WebViewActivity.startNoToolBar(activity, action.getWebUrl());
                break;

            case 14:
            case 1030:
                GameZeroMainActivity.start(activity);
                break;

            case 15:
                // 封测
                ClosedBetaActivity.start(activity);
                break;

            case 16:
                // 试玩
                TrialPlayActivity.start(activity);
                break;

            case 17:
                // Posts the same kind of jump twice, once as a plain event and once sticky, using
                // two separate event classes.
                RxBus.getDefault().post(new SandboxAssistJumpEvent());
                RxBus.getDefault().postSticky(new SandboxAssistJumpStickyEvent());
                break;

            case 20:
                if (!UserManager.getInstance().isLogin()) {
                    LoginActivity.start(activity);
                } else {
                    Gift648Activity.Companion.start(activity);
                }
                break;

            case 21:
                if (!UserManager.getInstance().isLogin()) {
                    LoginActivity.start(activity);
                } else {
                    GameDetailOpenAccountActivity.Companion.start(activity, action.getExtraId());
                }
                break;

            case 23:
                // 游戏签到详情
                GameDetailSignDetailActivity.Companion.start(activity, action.getExtraId());
                break;

            case 24:
                // 游戏签到
                MoreGameSignInActivity.Companion.start(activity);
                break;

            case 25:
                // 工具箱
                ToolBoxActivity.Companion.start(activity, action.getText1());
                break;

            case 26:
                OnlinePlaySynthesisActivity.Companion.start(activity);
                break;

            case 28:
                MoreCollectListActivity.Companion.start(activity, action.getExtraId(), action.getText1());
                break;

            case 29:
                // 云挂机
                if (!UserManager.getInstance().isLogin()) {
                    LoginActivity.start(activity);
                } else {
                    CloudOnHookActivity.Companion.start(activity);
                }
                break;

            case 30:
                RxBus.getDefault().post(new GuideFinishedEvent());
                break;

            case 1000:
                // Passes the extra id and cate id as they are; this code sets no login gate and
                // does no empty check.
                GameDetailActivity.start(activity, action.getExtraId(), action.getCateId());
                break;

            case 1002: {
                String extraId = action.getExtraId();
                // The extra id picks the screen: "43" opens the GM list, "40" the crack list with
                // id and title, and any other value, including null, the BT list with that id.
                if ("43".equals(extraId)) {
                    ActivityUtils.startActivity(activity, BtnGMListActivity.class);
                } else if ("40".equals(extraId)) {
                    BtnCrackGameListActivity.start(activity, extraId, action.getText1());
                } else {
                    BtnBtGameListActivity.start(activity, extraId, action.getText1());
                }
                break;
            }

            case 1007:
                ActivityUtils.startActivity(activity, OtherGameActivity.class);
                break;

            case 1038:
                BtUpGameListActivity.start(activity, action);
                break;

            case 5000:
                if (!UserManager.getInstance().isLogin()) {
                    LoginActivity.start(activity);
                } else {
                    // Opens the entry page address stored in AppPrefs through PageLauncher, only
                    // for a logged-in user.
                    PageLauncher.openUrlPage(activity, AppPrefs.getInstance().getEntryPageUrl());
                }
                break;

            case 5001:
                if (!UserManager.getInstance().isLogin()) {
                    LoginActivity.start(activity);
                } else {
                    PageLauncher.openDefaultPage(activity);
                }
                break;

            case 5002:
                // These cases return instead of breaking when logged out, after
                // checkLoginOrRedirect has already started the login screen for result.
                if (!checkLoginOrRedirect(activity, true)) return;
                openHomeWeb(activity);
                break;

            case 5003:
                if (!checkLoginOrRedirect(activity, true)) return;
                ActivityUtils.startActivity(activity, BindPhoneActivity.class);
                break;

            case 5004:
                if (!checkLoginOrRedirect(activity, true)) return;
                ActivityUtils.startActivity(activity, CertificationActivity.class);
                break;

            case 5005:
                if (!UserManager.getInstance().isLogin()) {
                    LoginActivity.start(activity);
                } else {
                    openMemberPage(activity);
                }
                break;

            case 5006:
                // extraId 格式："参数1,参数2"
                if (!TextUtils.isEmpty(action.getExtraId())) {
                    try {
                        String[] parts = action.getExtraId().split(",");
                        if (parts.length == 2) {
                            CwbGameGiftDetailActivity.start(activity, parts[0], parts[1]);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;

            case 5007:
                if (!TextUtils.isEmpty(action.getExtraId())) {
                    CouponListActivity.start(activity, action.getExtraId());
                }
                break;

            case 5008:
                if (!TextUtils.isEmpty(action.getExtraId())) {
                    try {
                        // Same two-part format as 5006, but the parts go to the game detail
                        // screen; any other count does nothing.
                        String[] parts = action.getExtraId().split(",");
                        if (parts.length == 2) {
                            GameDetailActivity.start(activity, parts[0], parts[1]);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;

            case 5009:
                // The login check comes before parsing, so a logged-out user is sent to login even
                // if the extra id is malformed.
                if (!checkLoginOrRedirect(activity, true)) return;
                // extraId 格式："参数1,参数2,布尔值"
                if (!TextUtils.isEmpty(action.getExtraId())) {
                    try {
                        String[] parts = action.getExtraId().split(",");
                        if (parts.length == 3) {
                            // The third part becomes a boolean through Boolean.parseBoolean, which
                            // is true only for "true" in any letter case. "1,2,yes" therefore
                            // passes false, and it does not throw.
                            RebateApplyActivity.Companion.start(activity, parts[0], parts[1], Boolean.parseBoolean(parts[2]));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;

            case 5010:
                if (!checkLoginOrRedirect(activity, true)) return;
                BindEmailActivity.Companion.start(activity);
                break;

            case 1009:
                BtnSpeedupGameListActivity.start(activity);
                break;

            case 1010://动态
                ActivityUtils.startActivity(activity, DynamicMainActivity.class);
                break;
            case 1011:
                ActivityUtils.startActivity(activity, BtnSubscribeGameActivity.class);
                break;
            case 1013:
                ActivityUtils.startActivity(activity, OnlineGameActivity.class);
                break;
            case 1014://签到
                if (!UserManager.getInstance().isLogin()) {
                    LoginActivity.start(activity);
                } else {
                    ActivityUtils.startActivity(activity, ClockInActivity.class);
                }

                break;
            case 1015:
            case 1032://商城
                ActivityUtils.startActivity(activity, GoldShopActivity.class);
                break;
            case 1016:
                RxBus.getDefault().post("jump_make_gold");
                break;
            case 1017:
                //游戏买卖
                ActivityUtils.startActivity(activity, AccountTransactionActivity.class);
                break;
            case 1018: {
                // 有配置地址时优先使用，否则打开默认周卡/月卡页
                String configUrl = action.getWebUrl();
                if (!TextUtils.isEmpty(configUrl)) {
                    openFunCardUrl(activity, configUrl);
                } else {
                    openCardPage(activity);
                }
                break;
            }
            case 1019:
                ModGameListActivity.start(activity, action);
                break;

            case 1020:
                PlayerRecommendActivity.start(activity, action.getText1());
                break;

            case 1021:
                VideoRecommendActivity.start(activity);
                break;

            case 1022:
                PickUpHomeActivity.start(activity, action.getText1());
                break;

            case 1026:
                ActivityUtils.startActivity(activity, GameNewGameActivity.class);
                break;

            case 1027:
                ActivityUtils.startActivity(activity, GameRankMainActivity.class);
                break;

            case 1028:
                GiftCenterHomeActivity.start(activity);
                break;

            case 1029:
                //转盘
                ActivityUtils.startActivity(activity, GoldTurnTableActivity.class);
                break;

            case 1031:
                ActivityUtils.startActivity(activity, GameTransformMainActivity.class);
                break;

            case 1033:
                if (!UserManager.getInstance().isLogin()){
                    // This gate uses startForResult, unlike the other logged-out branches in this
                    // switch, which call LoginActivity.start.
                    LoginActivity.startForResult(activity);
                }else{
                    String gambleUrl=action.getWebUrl();
                    if (!TextUtils.isEmpty(gambleUrl)){
                        WebViewActivity.startNoToolBar(activity, gambleUrl);
                    }else{
                        // Address fallback chain: the action's URL, then the stored gold gamble
                        // URL, then a "coming soon" toast when both are empty.
                        String defaultGambleUrl= AppPrefs.getInstance().getGoldGambleUrl();
                        if (!TextUtils.isEmpty(defaultGambleUrl)){
                            WebViewActivity.startNoToolBar(activity, defaultGambleUrl);
                        }else{
                            ToastUtil.show(activity,activity.getString(R.string.coming_soon));
                        }
                    }
                }
                break;
            case 1034:
                // Reads the collection (heji) id rather than the extra id, and passes null as the
                // second argument.
                GameCollectMainActivity.start(activity, action.getHejiId(), null);
                break;
            case 1035:
                // Posts two sticky messages in order, a classify message carrying "40" and then a
                // base message with code 10004 and no payload; no screen is started from here.
                RxBus.getDefault().postSticky(new RxBusClassifyMessage("40"));
                RxBus.getDefault().postSticky(new RxBusBaseMessage(10004,null));
                break;
            case 1036:
                //游戏买卖
                TransactionActivity.start(activity);
                break;

            case 1040:
                // Only posts a sticky classify message carrying "1", with no screen launch, unlike
                // 1035, which adds a second message.
                RxBus.getDefault().postSticky(new RxBusClassifyMessage("1"));
                break;

            case 1041:
                // Passes the extra, cate and type ids with the title and a fixed last argument of
                // 0.
                SecondClassifyActivity.Companion.startClassify(activity, action.getExtraId(), action.getCateId(),
                        action.getTypeId(), action.getText1(), 0);
                break;

            case 1044:
                UpResourcesActivity.ActivityStarter.start(activity);
                break;
            case 1045:
                UpCollectionDetailsActivity.Companion.start(activity,action.getExtraId(),action.getText1());
                break;

            case 1048:
                // 小号回收
                if (!checkLoginOrRedirect(activity, true)) return;
                ActivityUtils.startActivity(activity, XiaoHaoRecycleActivity.class);
                UmengAnalytics.getInstance().logEvent(activity, "wode_gongneng_xiaohaohuishou");
                break;

            // Unknown codes fall here and are ignored without feedback.
            default:
                break;
        }
    }

    /**
     * 根据 BeanMySelfFunction 路由 —— 我的页面功能按钮
     * <p>
     * 未在此处理的编号会转成 BeanAction 交给 dispatchAction(BeanAction)。
     *
     * @param activity Activity 上下文
     * @param bean     功能项，包含 action 编号、标题和跳转地址
     */
    public static void dispatchMySelfFunction(Activity activity, BeanMySelfFunction bean) {
        // A null item is ignored. The click guard is checked next, and when it reports blocked the
        // click is dropped before any routing, login check or event log.
        if (bean == null) return;
        if (ClickGuard.isBlocked()) return;
        switch (bean.getAction()) {
            case 1001:
                // WebView，未登录且需要登录时先跳登录
                if (!checkLoginOrRedirect(activity, false)) {
                    if (bean.is_need_login()) {
                        LoginActivity.startForResult(activity);
                        return;
                    }
                }
                // An item with no URL does nothing, even after passing the login check.
                if (!TextUtils.isEmpty(bean.getUrl())) {
                    WebViewActivity.startNoToolBar(activity, bean.getUrl());
                }
                break;

            case 1:
                // The item's URL is used when present, else the ActivityUrls rebate address. The
                // event is logged either way, after the launch.
                if (!TextUtils.isEmpty(bean.getUrl())) {
                    WebViewActivity.start(activity, bean.getUrl());
                } else {
                    WebViewActivity.start(activity, ActivityUrls.getRebateUrl());
                }
                UmengAnalytics.getInstance().logEvent(activity, "wode_gongneng_6beifanhuan");
                break;

            case 2:
                // 小号回收
                if (!checkLoginOrRedirect(activity, true)) return;
                ActivityUtils.startActivity(activity, XiaoHaoRecycleActivity.class);
                UmengAnalytics.getInstance().logEvent(activity, "wode_gongneng_xiaohaohuishou");
                break;

            case 3:
                if (!checkLoginOrRedirect(activity, true)) return;
                ActivityUtils.startActivity(activity, FanliMainActivity.class);
                UmengAnalytics.getInstance().logEvent(activity, "wode_gongneng_fanlishenqing");
                break;

            case 4:
                if (!checkLoginOrRedirect(activity, true)) return;
                ActivityUtils.startActivity(activity, MyGiftActivity.class);
                UmengAnalytics.getInstance().logEvent(activity, "wode_gongneng_wodelibao");
                break;

            case 5:
                // No login gate here, and the turntable opens for any user.
                ActivityUtils.startActivity(activity, GoldTurnTableActivity.class);
                UmengAnalytics.getInstance().logEvent(activity, "wode_gongneng_jinbizhuanpan");
                break;

            case 6:
                // 邀请好友
                if (!checkLoginOrRedirect(activity, true)) return;
                ActivityUtils.startActivity(activity, InviteFriendsActivity.class);
                UmengAnalytics.getInstance().logEvent(activity, "wode_gongneng_yaoqingzhuanjin");
                break;

            case 7:
                // Opens the shop with no login gate and no analytics event, unlike most items in
                // this switch.
                ActivityUtils.startActivity(activity, GoldShopActivity.class);
                break;

            case 8:
                ActivityUtils.startActivity(activity, GameTransformMainActivity.class);
                UmengAnalytics.getInstance().logEvent(activity, "wode_gongneng_zhuanyouzhongxin");
                break;

            case 9:
                // 我的游戏
                if (!checkLoginOrRedirect(activity, true)) return;
                ActivityUtils.startActivity(activity, MyGameTabActivity.class);
                UmengAnalytics.getInstance().logEvent(activity, "wode_gongneng_wodeyouxi");
                break;

            case 10:
                if (!checkLoginOrRedirect(activity, true)) return;
                XiaoHaoManageHomeActivity.start(activity);
                UmengAnalytics.getInstance().logEvent(activity, "wode_gongneng_xiaohaoguanli");
                break;

            case 11:
                // 客服
                ServiceCenterActivity.start(activity);
                UmengAnalytics.getInstance().logEvent(activity, "wode_gongneng_lianxikefu");
                break;

            case 12:
                // 游戏收藏
                if (!checkLoginOrRedirect(activity, true)) return;
                MyStarsActivity.start(activity);
                UmengAnalytics.getInstance().logEvent(activity, "wode_gongneng_wodeshoucang");
                break;

            case 13:
                if (!TextUtils.isEmpty(bean.getUrl())) {
                    WebViewActivity.start(activity, bean.getUrl());
                } else {
                    // Falls back to the ActivityUrls use-guide address when the item has no URL.
                    WebViewActivity.start(activity, ActivityUrls.getUseGuideUrl());
                }
                UmengAnalytics.getInstance().logEvent(activity, "wode_gongneng_shiyongzhinan");
                break;

            case 14:
                // 问答
                if (!checkLoginOrRedirect(activity, true)) return;
                ActivityUtils.startActivity(activity, MyQuestionActivity.class);
                UmengAnalytics.getInstance().logEvent(activity, "wode_gongneng_wodewenda");
                break;

            case 15:
                if (!checkLoginOrRedirect(activity, true)) return;
                MyRecommendListActivity.start(activity);
                UmengAnalytics.getInstance().logEvent(activity, "wode_gongneng_wodefabu");
                break;

            case 16:
                if (!checkLoginOrRedirect(activity, true)) return;
                if (!TextUtils.isEmpty(bean.getUrl())) {
                    // Both branches pass the extra true flag to startNoToolBar. With no item URL,
                    // the feedback address from ApiEndpoints is used.
                    WebViewActivity.startNoToolBar(activity, bean.getUrl(), true);
                } else {
                    WebViewActivity.startNoToolBar(activity, ApiEndpoints.HostPages.feedbackUrl(), true);
                }
                UmengAnalytics.getInstance().logEvent(activity, "wode_gongneng_tousufankui");
                break;

            case 17:
                if (!checkLoginOrRedirect(activity, true)) return;
                if (!TextUtils.isEmpty(bean.getUrl())) {
                    WebViewActivity.start(activity, bean.getUrl());
                } else {
                    // Falls back to the ActivityUrls home address when the item has no URL.
                    WebViewActivity.start(activity, ActivityUrls.getHomeUrl());
                }
                UmengAnalytics.getInstance().logEvent(activity, "wode_gongneng_weixintixing");
                break;

            case 19://我的返利
                if (!checkLoginOrRedirect(activity, true)) return;
                ActivityUtils.startActivity(activity, MyFanliActivity.class);
                break;
            case 20:
            case 21:
                if (!checkLoginOrRedirect(activity, true)) return;
                // Items 20 and 21 have no fallback address: without a URL nothing opens, though
                // the login redirect may already have happened.
                if (!TextUtils.isEmpty(bean.getUrl())){
                    WebViewActivity.startNoToolBar(activity, bean.getUrl());
                }
                break;
            case 22://我要up
                if (!checkLoginOrRedirect(activity, true)) return;
                ActivityUtils.startActivity(activity, GoToUpActivity.class);
                UmengAnalytics.getInstance().logEvent(activity, "wode_gongneng_woyaoup");
                break;
            case 23://关注up主
                if (!checkLoginOrRedirect(activity, true)) return;
                ActivityUtils.startActivity(activity, FocusUpActivity.class);
                UmengAnalytics.getInstance().logEvent(activity, "wode_gongneng_guanzhuupzhu");
                break;

            case 24:
                // 我的主页
                if (!checkLoginOrRedirect(activity, true)) return;
                // Opens the user page of the logged-in user's own id, so this runs only after the
                // login check has passed.
                UpUserPageActivity.Companion.start(activity,UserManager.getInstance().getUserId());
                UmengAnalytics.getInstance().logEvent(activity, "wode_gongneng_wodezhuye");
                break;
            case 26://充值记录
                if (!checkLoginOrRedirect(activity, true)) return;
                MyPayRecordActivity.start(activity);
                break;
            case 27:
                if (!checkLoginOrRedirect(activity, true)) return;
                MyVideoActivity.Companion.start(activity);
                break;
            case 28:
                if (!checkLoginOrRedirect(activity, true)) return;
                // Same VIP page as openVipCenter, now behind a login gate.
                openVipCenter(activity);
                break;
            default:
                // 其余编号映射为 BeanAction 统一路由
                BeanAction beanAction = new BeanAction();
                beanAction.setActionCode(bean.getAction());
                beanAction.setText1(bean.getTitle());
                beanAction.setWebUrl(bean.getUrl());
                dispatchAction(activity, beanAction);
                break;
        }
    }

    /**
     * 首页频道广告点击处理
     *
     * @param activity 上下文
     * @param bean     频道广告配置
     */
    public static void dispatchChannelAd(Activity activity, JBeanIndexExtra.ChannelAdInfoBean bean) {
        // showType 0 builds a push ad from the show extra, 1 opens game detail, and 4 opens the
        // show extra as a web address; any other type does nothing.
        if (bean.getShowType() == 0) {
            BeanPushAd ad = new BeanPushAd();
            ad.setTuiType(bean.getShowExtra());
            // Only when the extra is "31" is the ad id set, to the collection (heji) id; other
            // push-ad types get no id.
            if ("31".equals(bean.getShowExtra()))
                ad.setId(bean.getHejiId());
            AppTagUtils.openPushAd(activity, ad);
        } else if (bean.getShowType() == 1) {
            BeanGame bean1 = new BeanGame();
            // Here the show extra is read as a game id and paired with the class id.
            bean1.setId(bean.getShowExtra());
            bean1.setClassid(bean.getClassId());
            GameDetailActivity.start(activity, bean1);
        } else if (bean.getShowType() == 4) {
            WebViewActivity.start(activity, bean.getShowExtra());
        }
    }

    public static void openResetPassword(Context ctx, String phone) {
        // The HomeConfig flag picks the reset flow, and only the second flow receives the phone
        // number.
        if (HomeConfig.getInstance().isHwForgetPwdEnabled()) {
            HwForgetPwdCheckAccountActivity.Companion.start(ctx);
        } else {
            // ctx must be an Activity when the flag is off, or the cast throws ClassCastException;
            // the first branch accepts any Context.
            QuickResetPasswordActivity.Companion.start((Activity) ctx, phone);
        }
    }

}
