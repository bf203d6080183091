/*
 * Holds the home index configuration for the whole app in one eagerly created singleton: screens
 * read switches, URLs and beans through getters, and applyConfigs writes them from a DataBean.
 * Besides filling fields, applyConfigs replaces the ranking-tab, hot-search, card-tab and
 * customer-service rows through four DAOs, stores many URLs and colours in AppPrefs and passes the
 * channel to ChannelManager. Because of that, some getters query the database or AppPrefs instead
 * of reading a field. The email-account, SMS-login and bind-email getters first defer to
 * TestSettings when its test mode is on. Several getters are aliases that read the same field as
 * another.
 */
package app.user;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.a3733.gamebox.bean.BeanConfigCardTab;
import com.a3733.gamebox.bean.BeanConfigCardTabDao;
import com.a3733.gamebox.bean.BeanConfigHotSearch;
import com.a3733.gamebox.bean.BeanConfigHotSearchDao;
import com.a3733.gamebox.bean.BeanConfigKefu;
import com.a3733.gamebox.bean.BeanConfigKefuDao;
import com.a3733.gamebox.bean.BeanConfigRankingTab;
import com.a3733.gamebox.bean.BeanConfigRankingTabDao;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.BeanStyleData;
import com.a3733.gamebox.bean.BeanUser;
import com.a3733.gamebox.bean.JBeanIndexExtra;
import com.bayuol.qqss.R;

import java.util.ArrayList;
import java.util.List;

import app.util.AppTagUtils;
import app.util2.GsonHolder;
import com.blankj.utilcode.util.Utils;

public class HomeConfig {
    /**
     * Built when the class is initialised, so the constructor's four DbManager session calls run
     * at that moment; DbManager must be able to hand out a session before HomeConfig is first
     * touched.
     */
    public static final HomeConfig instance = new HomeConfig();
    public boolean showCoupon;
    public boolean couponLimitOne;
    /**
     * Raw ints from the configs; isHideXhTrade and isHideXhRecycle treat only 1 as hidden, so 0, 2
     * or any other value makes those checks return false.
     */
    public int hideXhTrade;
    public int hideXhRecycle;
    /**
     * Passed through unchanged by getDlConfig; nothing in this class interprets its values.
     */
    public int dlConfig;
    /**
     * Never written by applyConfigs; only setAccessLoginFlag changes it.
     */
    public boolean accessLoginFlag;
    public boolean notifyFlag;
    /**
     * shareEnabled, pushEnabled, recordEnabled, tradeEnabled and notifyFlag are never written by
     * applyConfigs; they change only through their setters.
     */
    public boolean shareEnabled;
    public boolean tradeEnabled;
    public boolean recordEnabled;
    public boolean pushEnabled;
    public boolean rebateVisible;
    public boolean rebateHidden;
    public boolean successReg;
    public boolean jfqHidden;
    public String expHelpUrl;
    public String aliRzmyUrl;
    public boolean canRaffle;
    public int authStatus;
    public String platFormUrl;
    public String underagePrivacyUrl;
    public String payHelpUrl;
    public String lijinUrl;
    public String goldLevitatedSphere;
    public String myGoldImg;
    public JBeanIndexExtra.ClockInBean clockIn;
    /**
     * Parsed from the configs' style JSON string; when a later config carries a null or empty
     * string, the previously parsed value is kept, and it stays null until a non-empty one
     * arrives.
     */
    public BeanStyleData styleData;
    public boolean upShowHeji;
    public boolean showVideoFlag;
    public String svipImg;
    public String idCardImg;
    public boolean accessTrackingIo;
    public String accessTrackingKey;
    public boolean showVideo;
    public boolean trackingRegisterIo;
    public boolean showTransaction;
    public boolean showWeek;
    public JBeanIndexExtra.ChannelAdInfoBean channelAdInfo;
    public String weekIcon;
    public boolean upShowTop;
    public boolean channelShowAd;
    public String goldExchange;
    /**
     * Taken from the DataBean as is and returned by their getters without a null check, so callers
     * may receive null, including before any config has been applied.
     */
    public List<JBeanIndexExtra.QuestionBean> questionList;
    public List<JBeanIndexExtra.ShareBean> shareList;
    public boolean hwFlag;
    public boolean hideMainGold;
    public boolean giftTabEnabled;
    // The read-point flags of the message centre, from the comment read status: true when there
    // is something new under that entry (the red point).
    public boolean noticeRead;
    public boolean replyRead;
    public boolean feedbackRead;
    public boolean informRead;
    // Set while the app is starting, cleared once the main screen is up.
    public boolean startupFlag = true;
    // Whether the login tip / login dialog was shown in this session; reset on logout.
    public boolean loginTipShown;
    public boolean loginDialogShown;
    public boolean smsLogin;
    public boolean bangEmail;
    public JBeanIndexExtra.LoginTypeBean loginType;
    public JBeanIndexExtra.IndexIconBean levitatedSphere;
    public String inviteKey;
    public boolean accessMediumIo;
    public boolean accessAdjustIo;
    public boolean accessAuthorityIo;
    public String accessAdjustKey;
    public boolean accessAppsflyerIo;
    public String extraText;
    public JBeanIndexExtra.CountDownBean countdown;
    public boolean clickEvent;
    public String miuiDownloadTip;
    public String accelerateText;
    public String sqkDesc;
    public String svipDesc;
    public String sendFirstChargeUrl;
    public String accessAppsflyerKey;
    public String wechatBindUrl;
    /**
     * Final, so getHotGames always hands out this same list; saveHotGames refills it in place, and
     * callers holding it see the new games.
     */
    public final List<BeanGame> gameList = new ArrayList<>();
    /**
     * Starts as an empty list, but applyConfigs assigns whatever the DataBean returns, so after a
     * config it can be null; getNavAngleList and getNavAngles return it as is.
     */
    public List<JBeanIndexExtra.NavAngleBean> navAngleList = new ArrayList<>();
    /**
     * Defaults to 1, so isVpnEnabled is true before any config arrives; applyConfigs overwrites it
     * with the server value on every call.
     */
    public int useVpn = 1;
    // Whether the accelerate screen offers to upload the acceleration log before a game starts.
    public boolean uploadLogEnabled;
    // Session flags set by the screens: the unread badge, and whether a coupon was taken / a new
    // one is waiting in "my coupons".
    public boolean unreadVisible;
    public boolean couponReceived;
    public boolean hasNewCoupon;
    public boolean searchTabsExtended;
    public boolean gameInfoShown;
    public boolean whiteStyle;
    /**
     * Obtained once in the constructor and used for every read and save; the card-tab and
     * ranking-tab getters fall back to built-in tabs when their table is empty.
     */
    public final BeanConfigCardTabDao cardTabDao;
    public final BeanConfigRankingTabDao rankingTabDao;
    public final BeanConfigHotSearchDao hotSearchDao;
    public final BeanConfigKefuDao kefuDao;

    public HomeConfig() {
        cardTabDao = DbManager.getInstance().getSession().getBeanConfigCardTabDao();
        rankingTabDao = DbManager.getInstance().getSession().getBeanConfigRankingTabDao();
        hotSearchDao = DbManager.getInstance().getSession().getBeanConfigHotSearchDao();
        kefuDao = DbManager.getInstance().getSession().getBeanConfigKefuDao();
    }

    public static HomeConfig getInstance() {
        return instance;
    }

    public boolean isClickEvent() {
        return clickEvent;
    }

    public String getAliRzmyUrl() {
        return aliRzmyUrl;
    }

    public String getAccelerateText() {
        return accelerateText;
    }

    // The label of the accelerate badge on game tags: the configured accelerate text.
    public String getHotSearchTab() {
        return accelerateText;
    }

    public String getAccessAdjustKey() {
        return accessAdjustKey;
    }

    public int getAuthStatus() {
        return authStatus;
    }

    // The AppsFlyer dev key is the configured access_appsflyer_key.
    public String getAppsFlyerDevKey() {
        return accessAppsflyerKey;
    }

    // The first-charge entry of the floating icons (its big image is the home ad).
    public JBeanIndexExtra.IndexIconBean getFirstChargeConfig() {
        return levitatedSphere;
    }

    public String getAccessAppsflyerKey() {
        return accessAppsflyerKey;
    }

    /**
     * Reads all stored card tabs. When the table is empty, it appends three default tabs with ids
     * 18, 19 and 20 to the returned list only, without saving them, so every call on an empty
     * table rebuilds them.
     */
    public List<BeanConfigCardTab> getCardTabs(Context context) {
        List<BeanConfigCardTab> list = cardTabDao.queryBuilder().list();
        if (list.isEmpty()) {
            list.add(new BeanConfigCardTab(context.getString(R.string.Exclusive_gift_bag), "18"));
            list.add(new BeanConfigCardTab(context.getString(R.string.novice_gift_bag), "19"));
            list.add(new BeanConfigCardTab(context.getString(R.string.exclusive_gift_bag), "20"));
        }
        return list;
    }

    public JBeanIndexExtra.ChannelAdInfoBean getChannelAdInfo() {
        return channelAdInfo;
    }

    public JBeanIndexExtra.ClockInBean getClockIn() {
        return clockIn;
    }

    public JBeanIndexExtra.CountDownBean getCountdown() {
        return countdown;
    }

    public int getDlConfig() {
        return dlConfig;
    }

    /**
     * Returns the first stored row or null; saveKefu deletes all rows before inserting, so after a
     * save the table holds just that entry.
     */
    public BeanConfigKefu getKefu() {
        List<BeanConfigKefu> list = kefuDao.queryBuilder().list();
        if (!list.isEmpty()) {
            return list.get(0);
        }
        return null;
    }

    /**
     * Null becomes an empty string here, as in the other image and URL getters with the same
     * check; getters without it may return null.
     */
    public String getGoldExchange() {
        return goldExchange == null ? "" : goldExchange;
    }

    public String getExpHelpUrl() {
        return expHelpUrl == null ? "" : expHelpUrl;
    }

    public String getGoldLevitatedSphere() {
        return goldLevitatedSphere == null ? "" : goldLevitatedSphere;
    }

    /**
     * Queries the table on each call; unlike the tab getters there is no default, so an empty
     * table gives an empty list.
     */
    public List<BeanConfigHotSearch> getHotSearchList() {
        return hotSearchDao.queryBuilder().list();
    }

    public String getIdCardImg() {
        return idCardImg == null ? "" : idCardImg;
    }

    public List<BeanGame> getHotGames() {
        return gameList;
    }

    /**
     * getFirstChargeConfig, getLevitatedSphere and getHomeAdConfig all return this same bean,
     * which may be null until a config supplies one.
     */
    public JBeanIndexExtra.IndexIconBean getLevitatedSphere() {
        return levitatedSphere;
    }

    /** The home (first-charge) ad: its big image is send_first_charge_big of the index icons. */
    public JBeanIndexExtra.IndexIconBean getHomeAdConfig() {
        return levitatedSphere;
    }

    /**
     * Creates an empty LoginTypeBean when none is set, so callers never get null; applyConfigs may
     * set the field back to null, after which the next call creates a fresh bean.
     */
    public JBeanIndexExtra.LoginTypeBean getLoginType() {
        if (loginType == null) {
            loginType = new JBeanIndexExtra.LoginTypeBean();
        }
        return loginType;
    }

    public String getInviteKey() {
        return inviteKey == null ? "" : inviteKey;
    }

    /** The invite entry needs the invite key the server sends; without one it is hidden. */
    public boolean isInviteDisabled() {
        // True for both a null and an empty key; isInviteEnabled is its exact negation.
        return TextUtils.isEmpty(inviteKey);
    }

    public String getSendFirstChargeUrl() {
        return sendFirstChargeUrl;
    }

    /** Where a tap on the home (first-charge) ad leads. */
    public String getAdJumpUrl() {
        // Returns the same field as getSendFirstChargeUrl, without a null-to-empty conversion.
        return sendFirstChargeUrl;
    }

    public String getLijinUrl() {
        return lijinUrl == null ? "" : lijinUrl;
    }

    public String getMyGoldImg() {
        return myGoldImg == null ? "" : myGoldImg;
    }

    public String getMiuiDownloadTip() {
        return miuiDownloadTip;
    }

    public List<JBeanIndexExtra.NavAngleBean> getNavAngleList() {
        return navAngleList;
    }

    public String getPlatFormUrl() {
        return platFormUrl;
    }

    public String getPayHelpUrl() {
        return payHelpUrl == null ? "" : payHelpUrl;
    }

    public List<JBeanIndexExtra.QuestionBean> getQuestionList() {
        return questionList;
    }

    /**
     * Same fallback as getCardTabs, with default ids 1, 2 and 3 built from string resources and
     * not stored; saveRankingTabs ignores null or empty lists, so once tabs are saved an empty
     * server list never clears them.
     */
    public List<BeanConfigRankingTab> getRankingTabs(Context context) {
        List<BeanConfigRankingTab> list = rankingTabDao.queryBuilder().list();
        if (list.isEmpty()) {
            list.add(new BeanConfigRankingTab(context.getString(R.string.best_seller_list), "1"));
            list.add(new BeanConfigRankingTab(context.getString(R.string.new_tour_list), "2"));
            list.add(new BeanConfigRankingTab(context.getString(R.string.download_list), "3"));
        }
        return list;
    }

    public String getWeekIcon() {
        return weekIcon;
    }

    public String getSvipImg() {
        return svipImg == null ? "" : svipImg;
    }

    public List<JBeanIndexExtra.ShareBean> getShareList() {
        return shareList;
    }

    public String getSqkDesc() {
        return sqkDesc;
    }

    public String getSvipDesc() {
        return svipDesc;
    }

    public BeanStyleData getStyleData() {
        return styleData;
    }

    /** The style data's colour 1 is the blue theme (any other value the default one). */
    public boolean isBlueTheme() {
        // Null-safe: with no style data parsed yet, this is false.
        return styleData != null && styleData.getColor() == 1;
    }

    public String getUnderagePrivacyUrl() {
        return underagePrivacyUrl == null ? "" : underagePrivacyUrl;
    }

    /**
     * Only null falls back to the fixed literal; an empty key from the server is returned as is.
     */
    public String getAccessTrackingKey() {
        return accessTrackingKey == null ? "YOUR_TRACKING_APP_KEY" : accessTrackingKey;
    }

    public int getUseVpn() {
        return useVpn;
    }

    public boolean isUploadLogEnabled() {
        return uploadLogEnabled;
    }

    public String getWechatBindUrl() {
        return wechatBindUrl;
    }

    public boolean isAccessAppsflyerIo() {
        return accessAppsflyerIo;
    }

    public boolean isHideXhTrade() {
        return hideXhTrade == 1;
    }

    public boolean isHideXhRecycle() {
        return hideXhRecycle == 1;
    }

    public boolean isRecycleDisabled() {
        return isHideXhRecycle();
    }

    public boolean isAccessAdjustIo() {
        return accessAdjustIo;
    }

    public boolean isAccessAuthorityIo() {
        return accessAuthorityIo;
    }

    /**
     * When TestSettings reports test mode on, its value wins over the server's flag, even if that
     * flag is true.
     */
    public boolean isBangEmail() {
        boolean testBangEmail = TestSettings.getInstance().isTestEnabled();
        if (testBangEmail) {
            return TestSettings.getInstance().isBangEmail();
        }
        return bangEmail;
    }

    public boolean isSuccessReg() {
        return successReg;
    }

    public boolean isPushEnabled() {
        return pushEnabled;
    }

    public boolean isJfqHidden() {
        return jfqHidden;
    }

    public boolean isRebateHidden() {
        return rebateHidden;
    }

    /**
     * Reads the same field as isRebateHidden; isRebateVisible is a separate flag set only by
     * setRebateVisible, not by applyConfigs.
     */
    public boolean isRebateDisabled() {
        return rebateHidden;
    }

    /**
     * Same override pattern as isBangEmail: with test mode on, TestSettings decides and hwFlag is
     * ignored. isHwLoginEnabled, isHwForgetPwdEnabled, isForceBindEnabled, isSyncNeeded and
     * isVpnAvailable all go through here.
     */
    public boolean isHw() {
        boolean testHw = TestSettings.getInstance().isTestEnabled();
        if (testHw) {
            return TestSettings.getInstance().isHw();
        }
        return hwFlag;
    }

    // The email-account (Hw) mode: the account/email login and password reset screens, and the
    // email binding that goes with it.
    public boolean isHwLoginEnabled() {
        return isHw();
    }

    public boolean isHwLoginAvailable() {
        return isBangEmail();
    }

    public boolean isHwForgetPwdEnabled() {
        return isHw();
    }

    public boolean isForceBindEnabled() {
        return isHw();
    }

    public boolean isForceBindEmailEnabled() {
        return isBangEmail();
    }

    public boolean isSyncNeeded() {
        return isHw();
    }

    public boolean isPromoEnabled() {
        return isBangEmail();
    }

    // TrackingIO attribution: the global switch and the registration report.
    public boolean isAttributionEnabled() {
        return accessTrackingIo;
    }

    public boolean isRegisterAttributionEnabled() {
        return trackingRegisterIo;
    }

    // The configured home web page (wa_url).
    public String getHomeWebUrl() {
        // Read from AppPrefs, which applyConfigs fills from the configs' wa_url value on every
        // call.
        return AppPrefs.getInstance().getWebAppUrl();
    }

    public List<JBeanIndexExtra.NavAngleBean> getNavAngles() {
        return getNavAngleList();
    }

    public boolean isHideMainGold() {
        return hideMainGold;
    }

    public boolean isGiftTabEnabled() {
        return giftTabEnabled;
    }

    // The overseas (hw) build runs the accelerator VPN; use_vpn switches it on.
    public boolean isVpnAvailable() {
        return isHw();
    }

    public int getVpnSwitch() {
        return useVpn;
    }

    /**
     * Only 1 counts as on; for example, a value of 0 or 2 gives false here, while getVpnSwitch
     * returns the raw value.
     */
    public boolean isVpnEnabled() {
        return useVpn == 1;
    }

    // Start-up switches from the index config: TrackingIO (Reyun) pre-init, the medium device id,
    // the QQ mini games, the phone-state permission request, the splash ad, the classic main
    // screen (VIP mode, flavor 3).
    public boolean isReyunEnabled() {
        return accessTrackingIo;
    }

    public boolean isMediumEnabled() {
        return accessMediumIo;
    }

    public boolean isMiniGameEnabled() {
        return hasQqMiniGamePlatformId();
    }

    public boolean isPhonePermissionNeeded() {
        return accessAuthorityIo;
    }

    public boolean isPushAdEnabled() {
        return channelShowAd;
    }

    /**
     * The flavor is written to AppPrefs only when applyConfigs is called with first set, so a
     * later call with first false does not change this answer.
     */
    public boolean useClassicMain() {
        return AppPrefs.getInstance().getFlavor() == 3;
    }

    /** The 3733-branded packages (AppTagUtils.gameBoxPackages) show the branded consent text. */
    public boolean isCompliantVariant() {
        // Compares the running app's package name against the package set held in AppTagUtils.
        return AppTagUtils.gameBoxPackages.contains(Utils.getApp().getPackageName());
    }

    // The customer service contact shown in hints: the configured kefu QQ, "" when none.
    public String getServicePhone() {
        // Queries the customer-service table on each call; a missing row and a null QQ field both
        // give an empty string.
        BeanConfigKefu kefu = getKefu();
        return kefu == null || kefu.getQq() == null ? "" : kefu.getQq();
    }

    // The customer service tab needs a configured kefu entry.
    public boolean isKefuTabEnabled() {
        return getKefu() != null;
    }

    public boolean isNoticeShown() {
        return noticeRead;
    }

    public boolean isReplyShown() {
        return replyRead;
    }

    /**
     * These setters only store the flag; hasUnreadMessage ORs all four together.
     */
    public void setNoticeRead(boolean value) {
        noticeRead = value;
    }

    public void setReplyRead(boolean value) {
        replyRead = value;
    }

    public void setFeedbackRead(boolean value) {
        feedbackRead = value;
    }

    public void setInformRead(boolean value) {
        informRead = value;
    }

    public void setStartupFlag(boolean value) {
        startupFlag = value;
    }

    public void setLoginTipShown(boolean value) {
        loginTipShown = value;
    }

    public void setLoginDialogShown(boolean value) {
        loginDialogShown = value;
    }

    public boolean isShowVideoFlag() {
        return showVideoFlag;
    }

    /**
     * Reads the platform id that applyConfigs stores in AppPrefs; null and empty both count as
     * absent, and isMiniGameEnabled relies on this check.
     */
    public boolean hasQqMiniGamePlatformId() {
        return !TextUtils.isEmpty(AppPrefs.getInstance().getQqMiniGamePlatformId());
    }

    public boolean isCanRaffle() {
        return canRaffle;
    }

    public boolean isChannelShowAd() {
        return channelShowAd;
    }

    public boolean isShowCoupon() {
        return showCoupon;
    }

    // Whether a purchase takes at most one coupon; chooses the tip over the "my coupons" list.
    public boolean useCouponLimitOne() {
        return couponLimitOne;
    }

    public boolean isUpShowHeji() {
        return upShowHeji;
    }

    public boolean isAccessLoginFlag() {
        return accessLoginFlag;
    }

    public boolean isUpShowTop() {
        return upShowTop;
    }

    public boolean isAccessMediumIo() {
        return accessMediumIo;
    }

    public boolean isShowVideo() {
        return showVideo;
    }

    public boolean isShareEnabled() {
        return shareEnabled;
    }

    /**
     * The H5 play mode the play buttons switch on: 0 shows them by the game's data, 1 keeps them
     * invisible (the share flag is on).
     */
    public int shareEnabled() {
        // Shares its name with the boolean field; for example, a true shareEnabled gives 1 and a
        // false one gives 0.
        return shareEnabled ? 1 : 0;
    }

    public boolean isRecordEnabled() {
        return recordEnabled;
    }

    public boolean isTradeEnabled() {
        return tradeEnabled;
    }

    public boolean isShowTransaction() {
        return showTransaction;
    }

    /**
     * Same test override as isBangEmail; otherwise true only when the server's SMS-login value was
     * exactly 1.
     */
    public boolean isSmsLogin() {
        boolean testSmsLogin = TestSettings.getInstance().isTestEnabled();
        if (testSmsLogin) {
            return TestSettings.getInstance().isSmsLogin();
        }
        return smsLogin;
    }

    public boolean isRebateVisible() {
        return rebateVisible;
    }

    public void setAccessLoginFlag(boolean enabled) {
        accessLoginFlag = enabled;
    }

    public void setAccessMediumIo(boolean enabled) {
        accessMediumIo = enabled;
    }

    public void setAccessAppsflyerIo(boolean enabled) {
        this.accessAppsflyerIo = enabled;
    }

    public void setAccessAppsflyerKey(String key) {
        this.accessAppsflyerKey = key;
    }

    public void setAccessAuthorityIo(boolean enabled) {
        accessAuthorityIo = enabled;
    }

    public void setSuccessReg(boolean enabled) {
        successReg = enabled;
    }

    /**
     * Copies one index response into this object, and returns early with every earlier value
     * untouched when data or its configs are null. first marks the initial call: only then are the
     * transaction, weekly-card and channel-ad values and the AppPrefs flavor taken, and only when
     * first is false is the index notice shown through the given activity.
     */
    public void applyConfigs(Activity activity, JBeanIndexExtra.DataBean data, boolean first) {
        if (data == null) {
            return;
        }
        JBeanIndexExtra.ConfigsBean configs = data.getConfigs();
        if (configs == null) {
            return;
        }

        // Int flags from the server are compared with 1, either here or in the getters, so any
        // value other than 1 means off.
        hideXhTrade = configs.getHideXhTrade();
        hideXhRecycle = configs.getHideXhRecycle();
        hideMainGold = configs.isHideMine();
        giftTabEnabled = configs.isGoToBox();
        showCoupon = configs.isShowCoupon();
        couponLimitOne = configs.getCouponLimitOne() == 1;
        rebateHidden = configs.isHideRebate();
        dlConfig = configs.getDlConfig();
        jfqHidden = configs.isHideJfq();
        canRaffle = data.isCanRaffle();
        aliRzmyUrl = configs.getALiRzmy();
        authStatus = configs.getAuthStatus();
        platFormUrl = configs.getPlatFormUrl();
        expHelpUrl = configs.getExpHelpUrl();
        payHelpUrl = configs.getPayHelpUrl();
        underagePrivacyUrl = data.getUnderagePrivacyUrl();
        lijinUrl = configs.getLijinUrl();
        clockIn = configs.getClockIn();
        myGoldImg = configs.getMy_gold_img();
        goldLevitatedSphere = data.getGold_levitated_sphere();
        // Later calls with first false leave these values as the first response set them.
        if (first) {
            showTransaction = configs.isShowTransaction();
            // When the weekly value is not 1, weekIcon keeps its earlier value; only showWeek is
            // cleared.
            if (configs.getShowWeek() == 1) {
                showWeek = true;
                weekIcon = configs.getWeekIcon();
            } else {
                showWeek = false;
            }
            channelShowAd = configs.getChannelShowAd() == 1;
            channelAdInfo = configs.getChannelAdInfo();
        }

        upShowHeji = configs.getUpShowHeji() == 1;
        upShowTop = configs.getUpShowTop() == 1;
        searchTabsExtended = configs.getSearchTabsExtended() == 1;
        gameInfoShown = configs.getShowGameInfo() == 1;
        whiteStyle = configs.getWhiteStyle() == 1;

        // Parsed with the shared Gson; a malformed string makes fromJson throw, which ends
        // applyConfigs here, so the fields and saves below keep their old values.
        String styleDataJson = configs.getStyleData();
        if (!TextUtils.isEmpty(styleDataJson)) {
            styleData = GsonHolder.getGson().fromJson(styleDataJson, BeanStyleData.class);
        }

        svipImg = data.getSvipImg();
        idCardImg = data.getIdCardImg();
        accessTrackingIo = data.isAccessTrackingIo();
        accessTrackingKey = data.getAccessTrackingKey();
        trackingRegisterIo = data.isTrackingRegisterIo();

        showVideo = data.isShowVideo();
        // Assigned without null checks, so a null from the DataBean replaces any earlier value.
        navAngleList = data.getNavAngleList();
        goldExchange = data.getGoldExchange();
        questionList = data.getQuestionList();
        shareList = data.getShareList();
        hwFlag = data.isHw();
        smsLogin = data.getSmsLogin() == 1;
        bangEmail = data.getBangEmail();
        loginType = data.getLoginType();
        levitatedSphere = data.getLevitated_sphere();
        inviteKey = data.getInviteKey();
        accessAuthorityIo = data.isAccessAuthorityIo();
        accessMediumIo = data.isAccessMediumIo();
        accessAdjustIo = data.isAccessAdjustIo();
        accessAdjustKey = data.getAccessAdjustKey();
        accessAppsflyerIo = data.isAccessAppsflyerIo();
        accessAppsflyerKey = data.getAccessAppsflyerKey();
        wechatBindUrl = data.getWechatBindUrl();
        countdown = data.getCountdown();
        clickEvent = data.getClickEvent() == 1;
        miuiDownloadTip = data.getMiuiDownloadTip();
        accelerateText = data.getAccelerateText();
        sendFirstChargeUrl = data.getSend_first_charge_url();
        useVpn = data.getUse_vpn();
        uploadLogEnabled = data.getUpload_log() == 1;
        svipDesc = data.getSvip_desc();
        sqkDesc = data.getSqk_desc();
        // The mini-game ids go to AppPrefs rather than to fields; that is where
        // hasQqMiniGamePlatformId reads the platform id back.
        AppPrefs.getInstance().setQqMiniGamePlatformId(data.getQqMiniGamePlatformId());
        AppPrefs.getInstance().setQqMiniGameAppAmsId(data.getQqMiniGameAmsAppId());
        // Each save follows its own rule: ranking tabs are replaced only for a non-empty list, and
        // hot games only for a non-null list, while hot searches, card tabs and the
        // customer-service row are deleted and rewritten every time.
        saveRankingTabs(configs.getRankingTab());
        saveHotSearch(configs.getHotSearch());
        saveCardTabs(configs.getCardTab());
        saveKefu(configs.getKefu());
        saveHotGames(configs.getHotGame());
        ChannelManager.getInstance().setChannel(configs.getChannel());
        AppPrefs prefs = AppPrefs.getInstance();
        prefs.setPtbChargeUrl(configs.getPtbChargeUrl());
        prefs.setGoldGambleUrl(configs.getGoldGambleUrl());
        prefs.setVipChargeUrl(configs.getSvipUrl());
        prefs.setSvipTopColor(configs.getSvipTopColor());
        prefs.setSvipBarColor(configs.getSvipBarColor());
        prefs.setWeekMonthCardUrl(configs.getCwkUrl());
        prefs.setWeekMonthCardTopColor(configs.getCwkTopColor());
        prefs.setWeekMonthCardBarColor(configs.getCwkBarColor());
        prefs.setSvipRenewUrl(configs.getSvipRenewUrl());
        prefs.setInviteMaxPrize(configs.getInviteMaxPrize());
        prefs.setFanliIcon(configs.getCenterTab());
        prefs.setPlatformCoinPageUrl(configs.getPtbUrl());
        prefs.setGoldUrl(configs.getGoldUrl());
        prefs.setWelfareUrl(configs.getWelfareUrl());
        prefs.setCardPageUrl(configs.getSqkUrl());
        if (first) {
            prefs.setFlavor(configs.getFlavor());
        }
        prefs.setWebAppUrl(configs.getWaUrl());
        prefs.setPriceInfo(data.getPriceInfo());
        prefs.setSpareDomain(data.getSpareDomain());
        prefs.setCaptchaIsOpen(data.isCaptchaOpen());
        prefs.setCaptchaUrl(data.getCaptchaUrl());
        // The activity is used only here, so a first call never shows the notice.
        if (!first) {
            NoticeAlertManager.getInstance().showNotice(activity, "index", data.getNotice());
        }

        // Runs after every value has been copied out, so setting disSSL on the configs bean
        // affects none of the fields above; it only changes the bean the caller passed in.
        if (isBeforeCutoff()) {
            configs.setDisSSL(true);
        }
    }

    /**
     * True only while the system clock reads below this fixed millisecond constant; once the clock
     * passes it, applyConfigs stops touching disSSL.
     */
    public final boolean isBeforeCutoff() {
        return System.currentTimeMillis() < 1550620800000L;
    }

    public void setGoldExchange(String value) {
        goldExchange = value;
    }

    public void setGoldLevitatedSphere(String value) {
        goldLevitatedSphere = value;
    }

    public void setPushEnabled(boolean enabled) {
        pushEnabled = enabled;
    }

    public void setShowVideoFlag(boolean enabled) {
        showVideoFlag = enabled;
    }

    public void setCanRaffle(boolean enabled) {
        canRaffle = enabled;
    }

    public void setTradeEnabled(boolean enabled) {
        tradeEnabled = enabled;
    }

    public void setNotifyFlag(boolean enabled) {
        notifyFlag = enabled;
    }

    public void setRebateVisible(boolean enabled) {
        rebateVisible = enabled;
    }

    public void setJfqHidden(boolean enabled) {
        jfqHidden = enabled;
    }

    public void setRecordEnabled(boolean enabled) {
        recordEnabled = enabled;
    }

    public void setShareEnabled(boolean enabled) {
        shareEnabled = enabled;
    }

    public void setAccessAdjustKey(String key) {
        accessAdjustKey = key;
    }

    public void setAccessAdjustIo(boolean enabled) {
        accessAdjustIo = enabled;
    }

    /**
     * Deletes every row before inserting, so getKefu's first row is the entry saved last.
     */
    public final void saveKefu(BeanConfigKefu kefu2) {
        kefuDao.deleteAll();
        kefuDao.insert(kefu2);
    }

    /**
     * A null list leaves the current games in place; an empty list clears them.
     */
    public final void saveHotGames(List<BeanGame> games) {
        if (games != null) {
            gameList.clear();
            gameList.addAll(games);
        }
    }

    /**
     * Replaces the table unconditionally; an empty list leaves no hot searches, and
     * getHotSearchList then returns an empty list.
     */
    public final void saveHotSearch(List<BeanConfigHotSearch> hotSearches) {
        hotSearchDao.deleteAll();
        hotSearchDao.insertInTx(hotSearches);
    }

    /**
     * Goes through getInstance() instead of this, so it reports the singleton's push, share,
     * record and trade flags whichever object it is called on.
     */
    public boolean isAnyFeatureEnabled() {
        return getInstance().isPushEnabled() || getInstance().isShareEnabled() || getInstance().isRecordEnabled() || getInstance().isTradeEnabled();
    }

    public boolean isAccessTrackingIo() {
        return accessTrackingIo;
    }

    public boolean isTrackingRegisterIo() {
        return trackingRegisterIo;
    }

    /**
     * Replaces unconditionally; with an empty list, the table is empty and getCardTabs returns its
     * three defaults.
     */
    public final void saveCardTabs(List<BeanConfigCardTab> cardTabs2) {
        cardTabDao.deleteAll();
        cardTabDao.insertInTx(cardTabs2);
    }

    public boolean isShowWeek() {
        return showWeek;
    }

    public final void saveRankingTabs(List<BeanConfigRankingTab> tabs) {
        if (tabs != null && !tabs.isEmpty()) {
            rankingTabDao.deleteAll();
            rankingTabDao.insertInTx(tabs);
        }
    }

    public boolean isNotifyFlag() {
        return notifyFlag;
    }

    // j3-user: the red point on the mine page's avatar, set from the web pages (JsBridge).
    public boolean showRedPoint;
    // Session flag: the limited-time welfare entry keeps its animation until it is opened once.
    public boolean welfareVisible = true;
    // Session flag cleared when "my stars" is opened.
    public boolean starsFlag;

    public boolean isShowRedPoint() {
        return showRedPoint;
    }

    public void setRedPointVisible(boolean visible) {
        showRedPoint = visible;
    }

    /** Any message-centre category (notice, reply, feedback, inform) flagged by the read status. */
    public boolean hasUnreadMessage() {
        return noticeRead || replyRead || feedbackRead || informRead;
    }

    /** The limited-time welfare entry is offered when the floating icons carry its image. */
    public boolean isWelfareEnabled() {
        // Null-safe on the floating-icon bean; a null or empty limited-time image means not
        // enabled.
        return levitatedSphere != null && !TextUtils.isEmpty(levitatedSphere.getLimited_time_benefits());
    }

    public boolean isWelfareAnimated() {
        return welfareVisible;
    }

    public void setWelfareVisible(boolean visible) {
        welfareVisible = visible;
    }

    /** The invite-friends entry needs the configured invite key. */
    public boolean isInviteEnabled() {
        return !TextUtils.isEmpty(inviteKey);
    }

    public void setStarsFlag(boolean value) {
        starsFlag = value;
    }

    public void setUnreadVisible(boolean unreadVisible) {
        this.unreadVisible = unreadVisible;
    }

    public void setCouponReceived(boolean couponReceived) {
        this.couponReceived = couponReceived;
    }

    public void setHasNewCoupon(boolean hasNewCoupon) {
        this.hasNewCoupon = hasNewCoupon;
    }

    /**
     * Whether the logged-in user is an SVIP member; false when nobody is logged in.
     */
    public boolean isVip() {
        BeanUser user = UserManager.getInstance().getUser();
        // Asks UserManager for the current user on each call, so the answer follows login and
        // logout without any field here.
        return user != null && user.getIsSvip();
    }

    /**
     * The server sends the accelerator's label only while acceleration is offered.
     */
    public boolean isAccelerateEnabled() {
        // Null and empty text both mean disabled.
        return !TextUtils.isEmpty(accelerateText);
    }

    public boolean isSearchTabsExtended() {
        return searchTabsExtended;
    }

    public boolean isGameInfoShown() {
        return gameInfoShown;
    }

    public boolean isWhiteStyle() {
        return whiteStyle;
    }

    // Set by the main tab shell when its "mine" tab is the trading-style one (style 2).
    public boolean transactionMineTab;

    public void setTransactionMineTab(boolean transactionMineTab) {
        this.transactionMineTab = transactionMineTab;
    }
}
