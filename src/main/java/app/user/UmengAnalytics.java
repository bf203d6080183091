/*
 * Wraps the MobclickAgent/UMConfigure analytics library behind an eagerly created singleton and a
 * bInit flag. init first applies privacy setup, then configures the library once, only when the
 * channel is neither empty nor "empty". Every event, session, page and profile method is a no-op
 * until then. preInit and submitPolicyGrant check the channel but not bInit, so they can run
 * before init. Login and logout also notify PushManager, but only after init.
 */
package app.user;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.a3733.gamebox.bean.BeanUser;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import config.AppConfig2;
import app.util.ShareHelper;
import app.push.PushManager;

public class UmengAnalytics {

    public static UmengAnalytics INSTANCE = new UmengAnalytics();
    public static final String TAG = "o0Oo0oo";
    /**
     * Set once by init and never cleared; it gates all reporting methods.
     */
    public boolean bInit = false;

    //事件
    public interface AnalyticsEvent {
        //退出登录
        String EVENT_LOGOUT = "logout";

        //开始下载
        String EVENT_DOWNLOAD_ADDED = "download_added";
        //下载完成
        String EVENT_DOWNLOAD_DONE = "download_done";

        //校验错误
        String EVENT_APK_VERIFY_ERR = "apk_verify_err";
        String EVENT_CERT_VERIFY_ERR = "cert_verify_err";

        //点击广告
        String EVENT_AD_CLICK_BANNER = "ad_click_banner";
        String EVENT_AD_CLICK_SPLASH = "ad_click_splash";
        String EVENT_AD_CLICK_LIST_BANNER = "ad_click_list_banner";

        //登录
        String EVENT_LOGIN = "login";
        //token失效
        String EVENT_TOKEN_ERROR = "token_error";

        String EVENT_INTO_GM_FORM_LIST = "into_gm_form_list";
        String EVENT_INTO_GM_FORM_DETAIL = "into_gm_form_detail";

        //卸载
        String EVENT_UNINSTALL = "uninstall";

        //点击专题
        String EVENT_CLICK_ZHUANTI="click_zhuanti";
        //侧滑关闭
        String EVENT_ON_SLIDE_CLOSED="on_slide_closed";
        //添加开服提醒
        String EVENT_ADD_REMIND_SERVER="add_remind_server";

        //签到弹窗-充值
        String EVENT_SIGN_IN_POPUP_RECHARGE="Sign_in_popup_recharge";
        //从开服列表下载
        String EVENT_DOWNLOAD_FROM_SERVER_LIST="download_from_server_list";
        //点击功能卡片
        String EVENT_CLICK_FUN_CARD="click_fun_card";
        //小号回收
        String EVENT_WODE_XIAOHAOHUISHOU = "wode_gongneng_xiaohaohuishou";
        //充值SVIP
        String EVENT_RECHARGE_SVIP="Recharge_SVIP";
        //平台币
        String EVENT_PLATFORM_CURRENCY="Platform_currency";
        //底部销售页-SVIP
        String EVENT_BOTTOM_SALES_PAGE_SVIP="Bottom_sales_page_SVIP";

        //6倍返还
        String EVENT_WODE_6BEIFANHUAN="wode_gongneng_6beifanhuan";
        //赚游中心
        String EVENT_WODE_ZHUANYOUZHONGXIN="wode_gongneng_zhuanyouzhongxin";
        //返利申请
        String EVENT_WODE_FANLISHENQING="wode_gongneng_fanlishenqing";
        //金币转盘
        String EVENT_WODE_JINBIZHUANPAN="wode_gongneng_jinbizhuanpan";
        //开服表
        String EVENT_WODE_KAIFUBIAO="wode_gongneng_kaifubiao";
        //我的问答
        String EVENT_WODE_WODEWENDA="wode_gongneng_wodewenda";
        //邀请转金
        String EVENT_WODE_YAOQINGZHUANJIN="wode_gongneng_yaoqingzhuanjin";
        //我的游戏
        String EVENT_WODE_WODEYOUXI="wode_gongneng_wodeyouxi";
        //关注Up主
        String EVENT_WODE_GUANZHUUPZHU="wode_gongneng_guanzhuupzhu";
        //使用指南
        String EVENT_WODE_SHIYONGZHINAN="wode_gongneng_shiyongzhinan";
        //我的礼包
        String EVENT_WODE_WODELIBAO="wode_gongneng_wodelibao";
        //我的发布
        String EVENT_WODE_WODEFABU="wode_gongneng_wodefabu";
        //我的收藏
        String EVENT_WODE_WODESHOUCANG="wode_gongneng_wodeshoucang";
        //投诉反馈
        String EVENT_WODE_TOUSUFANKUI="wode_gongneng_tousufankui";
        //联系客服
        String EVENT_WODE_LIANXIKEFU="wode_gongneng_lianxikefu";
        //平台介绍
        String EVENT_WODE_PINGTAIJIESHAO="wode_gongneng_pingtaijieshao";
        //微信提醒
        String EVENT_WODE_WEIXINTIXING="wode_gongneng_weixintixing";
        //小号管理
        String EVENT_WODE_XIAOHAOGUANLI="wode_gongneng_xiaohaoguanli";
        //我要UP
        String EVENT_WODE_WOYAOUP="wode_gongneng_woyaoup";
        //我的主页
        String EVENT_WODE_WODEZHUYE="wode_gongneng_wodezhuye";
    }

    public static UmengAnalytics getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // Privacy setup runs on every init call, even when the channel check or bInit below
        // returns early.
        initPrivacy(context);

        Log.i("Ghunt", "context.getPackageName(): " + context.getPackageName());

        String ch = ChannelManager.getInstance().getChannel();
        // The "empty" check ignores case. With no usable channel, bInit stays false, so all later
        // reporting calls do nothing.
        if (TextUtils.isEmpty(ch) || "empty".equalsIgnoreCase(ch)) {
            return;
        }
        if (bInit) {
            return;
        }

        // The flag is set before configuration, so repeated init calls configure the library at
        // most once.
        bInit = true;

        // Uses the application context, the channel as the library's channel value, phone device
        // type and a null final argument.
        UMConfigure.init(context.getApplicationContext(), AppConfig2.UmengConfig.getUmengKey(context),
                ch,
                UMConfigure.DEVICE_TYPE_PHONE, null);
        // Manual page mode means page statistics come only from explicit startPage/endPage calls.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
    }

    public final void initPrivacy(Context context) {

        ShareHelper.init(context);
    }

    public void logEvent(Context context, String event) {
        if (!bInit) {
            return;
        }
        MobclickAgent.onEvent(context, event);
    }

    public void pauseSession(Context context) {
        if (!bInit) {
            return;
        }
        // Meant to pair with resumeSession in the activity lifecycle; both are skipped before
        // init.
        MobclickAgent.onPause(context);
    }

    public void resumeSession(Context context) {
        if (!bInit) {
            return;
        }
        MobclickAgent.onResume(context);
    }

    public void startPage(String page) {
        if (!bInit) {
            return;
        }
        // Meant to pair with endPage under the same page name, matching the manual page mode set
        // in init.
        MobclickAgent.onPageStart(page);
    }

    public void endPage(String page) {
        if (!bInit) {
            return;
        }
        MobclickAgent.onPageEnd(page);
    }

    public void onLogin(Context context, BeanUser user) {
        if (!bInit) {
            return;
        }
        logEvent(context, AnalyticsEvent.EVENT_LOGIN);
        // user must be non-null here, since its username is read for the profile sign-in.
        MobclickAgent.onProfileSignIn(user.getUsername());

        // PushManager learns of the login only when analytics is initialised; otherwise the early
        // return skips this too.
        PushManager.getInstance().onUserLogin(context, user);
    }

    public void onLogout(Context context, BeanUser user) {
        if (!bInit) {
            return;
        }
        MobclickAgent.onProfileSignOff();

        // As with login, the push logout notice is skipped whenever bInit is false.
        PushManager.getInstance().onUserLogout(context, user);

    }

    /**
     * 预初始化
     */
    public void preInit(Context context) {
        String ch = ChannelManager.getInstance().getChannel();
        if (TextUtils.isEmpty(ch) || "empty".equalsIgnoreCase(ch)) {
            return;
        }

        // Uses the same channel rule as init but does not check or set bInit, so it can run before
        // init.
        UMConfigure.preInit(context, AppConfig2.UmengConfig.getUmengKey(context), ch);

    }

    /**
     * 通知用户已同意隐私协议
     */
    public void submitPolicyGrant(Context context) {
        String ch = ChannelManager.getInstance().getChannel();
        if (TextUtils.isEmpty(ch) || "empty".equalsIgnoreCase(ch)) {
            return;
        }
        // Always reports consent as granted; it is skipped only when there is no usable channel.
        UMConfigure.submitPolicyGrantResult(context, true);
    }

}
