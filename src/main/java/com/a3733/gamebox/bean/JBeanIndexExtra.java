/*
 * Holds the Gson-mapped model of a response whose "data" object carries app-wide settings: feature
 * flags, page URLs, tracking keys and switches, share channels and several small nested beans.
 * Gson fills each field by reflection, using the @SerializedName key where one is given and the
 * field name otherwise. The getters then hand the values to the rest of the app. A key that is
 * absent leaves the Java default (null, false or 0) unless the field has an initializer, because
 * Gson builds these classes through their implicit no-arg constructors. A few getters replace null
 * with "" or an empty list, so callers can skip the null check for those values only. Nothing here
 * needs a call order beyond parsing before reading.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Top-level response type; its only own member is the "data" object, and any other members come
 * from JBeanBase.
 */
public class JBeanIndexExtra extends JBeanBase {

    /**
     * Stays null when the response has no "data" key or sends null, so callers must check
     * getData() before reading any setting through it.
     */
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Flat container for the settings under "data". Most scalars are plain types, so a missing key
     * reads as null, false or 0. The two exceptions are trackingRegisterIo, which is initialized
     * to true, and the lazily created lists behind getQuestionList and getShareList.
     */
    public static class DataBean {
        @SerializedName("miui_download_tip")
        private String miuiDownloadTip;
        @SerializedName("price_info")
        private String priceInfo;
        /**
         * Read through getGoldExchange, which turns a null here into "". A caller that sets null
         * through the setter will still read "".
         */
        @SerializedName("gold_exchange")
        private String goldExchange;
        /**
         * access_tracking_key : TrackingIO埋点key
         * access_tracking_io : true
         * access_appsflyer_key : APPSFlyer埋点key
         * access_appsflyer_io : true
         * access_adjust_key : Adjust埋点key
         * access_adjust_io : true
         * access_authority_io : true
         * access_medium_io : true
         */

        @SerializedName("access_tracking_key")
        private String accessTrackingKey;
        /**
         * The access_* fields come as key/switch pairs: each String key has a boolean *_io switch.
         * A switch is false when its key is missing, so a tracker stays off unless the server
         * sends true. These are Java booleans, so the JSON needs true/false; flags sent as numbers
         * are declared int elsewhere, such as use_vpn.
         */
        @SerializedName("access_tracking_io")
        private boolean accessTrackingIo;
        @SerializedName("access_appsflyer_key")
        private String accessAppsflyerKey;
        @SerializedName("access_appsflyer_io")
        private boolean accessAppsflyerIo;
        @SerializedName("access_adjust_key")
        private String accessAdjustKey;
        @SerializedName("access_adjust_io")
        private boolean accessAdjustIo ;
        /**
         * Stands alone, with no matching key string, unlike the three pairs above it; it defaults
         * to false when absent.
         */
        @SerializedName("access_authority_io")
        private boolean accessAuthorityIo;
        @SerializedName("access_medium_io")
        private boolean accessMediumIo;

        /**
         * Nullable as stored; getIdCardImg returns "" in its place.
         */
        @SerializedName("idcard_img")
        private String idCardImg;

        /**
         * The Java field is named exactly like the JSON key; its accessors appear near the end of
         * the class (setSend_first_charge_url and getSend_first_charge_url).
         */
        @SerializedName("send_first_charge_url")
        private String send_first_charge_url;

        public String getMiuiDownloadTip() {
            return miuiDownloadTip;
        }

        public void setMiuiDownloadTip(String miuiDownloadTip) {
            this.miuiDownloadTip = miuiDownloadTip;
        }

        public String getPriceInfo() {
            return priceInfo;
        }

        public void setPriceInfo(String priceInfo) {
            this.priceInfo = priceInfo;
        }

        /**
         * Null-to-empty fallback: a missing "gold_exchange" gives "" rather than null, so callers
         * can call isEmpty() or length() directly.
         */
        public String getGoldExchange() {
            return goldExchange == null ? "":goldExchange;
        }

        public void setGoldExchange(String goldExchange) {
            this.goldExchange = goldExchange;
        }

        /**广告页配置*/
        @SerializedName("ad_config")
        private List<JBeanIndexAdConfigExtra.AdConfigBean> adConfig;

        /**
         * No fallback here; returns null when "ad_config" is absent. The element type is the
         * nested AdConfigBean of JBeanIndexAdConfigExtra, so that class decides how each entry is
         * read.
         */
        public List<JBeanIndexAdConfigExtra.AdConfigBean> getAdConfig() {
            return adConfig;
        }

        public void setAdConfig(List<JBeanIndexAdConfigExtra.AdConfigBean> adConfig) {
            this.adConfig = adConfig;
        }

        /**
         * Writes the countdown field declared further down. Java allows members in any order, so
         * the position has no effect.
         */
        public void setCountdown(CountDownBean countdown) {
            this.countdown = countdown;
        }

        @SerializedName("notice")
        private BeanNotice notice;
        /**
         * An int flag, unlike the boolean switches above, so the server can send 0/1 numbers here.
         * It reads 0 when the key is missing.
         */
        @SerializedName("use_vpn")
        private int use_vpn;
        /**
         * Has only a getter (getUpload_log) and no setter, so its value comes only from parsing.
         */
        @SerializedName("upload_log")
        private int upload_log;//加速日志上传开关，1 为开
        @SerializedName("gold_levitated_sphere")
        private String gold_levitated_sphere;//金币中浮标链接
        /**
         * Like the other link strings in this class, these have no null fallback in their getters.
         */
        @SerializedName("sqk_desc")
        private String sqk_desc;//省钱卡说明链接
        @SerializedName("svip_desc")
        private String svip_desc;//svip说明链接
        /**
         * An object, unlike the String gold_levitated_sphere just above. The same key name inside
         * IndexIconBean belongs to a deeper JSON level, so the two do not clash.
         */
        @SerializedName("levitated_sphere")
        private IndexIconBean levitated_sphere;//首页悬浮标
        @SerializedName("svip_img")
        private String svipImg;//svip弹窗

        /**登录动态类型*/
        @SerializedName("login_type")
        private LoginTypeBean loginType;

        /**
         * Read through getQqMiniGamePlatformId, which returns "" for null.
         */
        @SerializedName("qq_mini_game_platform_id")
        private String qqMiniGamePlatformId;

        /**推送广告*/
        @SerializedName("index_ad")
        private BeanPushAd indexAd;
        /**
         * Returns null when "index_ad" is absent; there is no default object.
         */
        public BeanPushAd getIndexAd() {
            return indexAd;
        }

        public void setIndexAd(BeanPushAd indexAd) {
            this.indexAd = indexAd;
        }

        /**
         * Boolean accessor pair for "is_hw". It follows the JavaBeans pattern of dropping "is"
         * from the setter name, and its field is declared just below. The value is false when the
         * key is missing.
         */
        public boolean isHw() {
            return isHw;
        }

        public void setHw(boolean hw) {
            isHw = hw;
        }

        @SerializedName("is_hw")
        private boolean isHw;

        /**
         * Returns the list as parsed, or null when "nav_angle" is absent. Unlike getQuestionList,
         * no empty list is substituted.
         */
        public List<NavAngleBean> getNavAngleList() {
            return navAngleList;
        }

        public void setNavAngleList(List<NavAngleBean> navAngleList) {
            this.navAngleList = navAngleList;
        }

        /**
         * Each entry maps to a NavAngleBean defined near the end of this file.
         */
        @SerializedName("nav_angle")
        private List<NavAngleBean> navAngleList;

        public String getCaptchaUrl() {
            return captchaUrl;
        }

        public void setCaptchaUrl(String captchaUrl) {
            this.captchaUrl = captchaUrl;
        }

        @SerializedName("captcha_url")
        private String captchaUrl;//人机验证地址


        /**
         * The Java name isCaptchaOpen differs from the JSON key "captcha_is_open"; only the
         * annotation ties them. It is false when absent, so captcha stays off by default.
         */
        @SerializedName("captcha_is_open")
        private boolean isCaptchaOpen;//人机验证是否开启

        /**
         * Defaults to 0 when the key is missing, so any code that uses it as a duration sees zero
         * unless the server supplies a value.
         */
        @SerializedName("timeout_second")
        private int timeoutSecond;

        /**
         * Kept as an int, not a boolean; it is 0 when absent.
         */
        @SerializedName("sms_login")
        private int smsLogin;

        @SerializedName("underage_privacy_url")
        private String underagePrivacyUrl;

        /**
         * Kept as an int code; it reads 0 when "click_event" is missing.
         */
        @SerializedName("click_event")
        private int clickEvent;//点击事件

        /**
         * A plain string with no fallback; getSpareDomain returns null when the key is absent.
         */
        @SerializedName("spare_domain")
        private String spareDomain;

        public int getClickEvent() {
            return clickEvent;
        }

        public void setClickEvent(int clickEvent) {
            this.clickEvent = clickEvent;
        }


        @SerializedName("qq_mini_game_ams_app_id")
        private String qqMiniGameAmsAppId;

        public String getQqMiniGameAmsAppId() {
            // Same null-to-"" rule as getGoldExchange. A null from JSON or from
            // setQqMiniGameAmsAppId reads back as "".
            return qqMiniGameAmsAppId!=null?qqMiniGameAmsAppId:"";
        }

        public void setQqMiniGameAmsAppId(String qqMiniGameAmsAppId) {
            this.qqMiniGameAmsAppId = qqMiniGameAmsAppId;
        }

        public String getAccelerateText() {
            return accelerateText;
        }

        public void setAccelerateText(String accelerateText) {
            this.accelerateText = accelerateText;
        }

        @SerializedName("accelerate_text")
        private String accelerateText;

        /**
         * Reads the DataBean-level "is_show_video". This is separate from ConfigsBean.showVideo,
         * which comes from "show_video" under "configs".
         */
        public boolean isShowVideo() {
            return isShowVideo;
        }

        public void setShowVideo(boolean showVideo) {
            isShowVideo = showVideo;
        }

        @SerializedName("is_show_video")
        private boolean isShowVideo;//是否显示新人插屏

        /**
         * The getter and setter keep the underscored JSON-style name instead of the camelCase used
         * by most accessors here.
         */
        public int getUse_vpn() {
            return use_vpn;
        }

        /**
         * Read-only accessor; no setter exists for upload_log.
         */
        public int getUpload_log() {
            return upload_log;
        }

        public void setUse_vpn(int use_vpn) {
            this.use_vpn = use_vpn;
        }

        /**
         * Nested settings block; it is null when "configs" is absent, so readers must check it
         * before calling any ConfigsBean getter.
         */
        @SerializedName("configs")
        private ConfigsBean configs;


        /**
         * Lazily replaces a missing list with a new empty ArrayList and stores it in the field.
         * Later calls return that same instance, so items a caller adds are kept. For example,
         * when "question_list" is absent, the first call creates the list, and an add() on it
         * shows up on the next call.
         */
        public List<QuestionBean> getQuestionList() {
            if (questionList==null) {
                questionList = new ArrayList<>();
            }
            return questionList;
        }

        /**
         * Accepts null; the next getQuestionList call will then create a fresh empty list again.
         */
        public void setQuestionList(List<QuestionBean> questionList) {
            this.questionList = questionList;
        }

        @SerializedName("question_list")
        private List<QuestionBean> questionList;

        /**
         * Returns the flag parsed from "captcha_is_open", which is false when the key is missing.
         */
        public boolean isCaptchaOpen() {
            return isCaptchaOpen;
        }

        public void setCaptchaOpen(boolean captchaOpen) {
            isCaptchaOpen = captchaOpen;
        }

        public int getSmsLogin() {
            return smsLogin;
        }

        public void setSmsLogin(int smsLogin) {
            this.smsLogin = smsLogin;
        }

        public String getSpareDomain() {
            return spareDomain;
        }

        public void setSpareDomain(String spareDomain) {
            this.spareDomain = spareDomain;
        }

        public int getTimeoutSecond() {
            return timeoutSecond;
        }

        public void setTimeoutSecond(int timeoutSecond) {
            this.timeoutSecond = timeoutSecond;
        }

        public String getUnderagePrivacyUrl() {
            return underagePrivacyUrl;
        }

        public void setUnderagePrivacyUrl(String underagePrivacyUrl) {
            this.underagePrivacyUrl = underagePrivacyUrl;
        }

        public String getSvipImg() {
            // Returns "" when "svip_img" is missing or null, so the value can be checked with
            // isEmpty() instead of a null test.
            return svipImg!=null?svipImg:"";
        }

        public void setSvipImg(String svipImg) {
            this.svipImg = svipImg;
        }

        public String getQqMiniGamePlatformId() {
            // Same null-to-"" fallback as the other QQ mini-game id getter above.
            return qqMiniGamePlatformId!=null?qqMiniGamePlatformId:"";
        }

        public void setQqMiniGamePlatformId(String qqMiniGamePlatformId) {
            this.qqMiniGamePlatformId = qqMiniGamePlatformId;
        }



        public String getSvip_desc() {
            return svip_desc;
        }

        public void setSvip_desc(String svip_desc) {
            this.svip_desc = svip_desc;
        }

        public String getSqk_desc() {
            return sqk_desc;
        }

        public void setSqk_desc(String sqk_desc) {
            this.sqk_desc = sqk_desc;
        }

        /**
         * Returns the nested IndexIconBean or null. Each URL inside it can also be null, since
         * IndexIconBean has no fallbacks.
         */
        public IndexIconBean getLevitated_sphere() {
            return levitated_sphere;
        }

        public void setLevitated_sphere(IndexIconBean levitated_sphere) {
            this.levitated_sphere = levitated_sphere;
        }

        /**
         * Null when "login_type" is absent. LoginTypeBean.getType() is then unreachable, so
         * callers need to check this value first.
         */
        public LoginTypeBean getLoginType() {
            return loginType;
        }

        public void setLoginType(LoginTypeBean loginType) {
            this.loginType = loginType;
        }


        public String getGold_levitated_sphere() {
            return gold_levitated_sphere;
        }

        public void setGold_levitated_sphere(String gold_levitated_sphere) {
            this.gold_levitated_sphere = gold_levitated_sphere;
        }



        public BeanNotice getNotice() {
            return notice;
        }

        public void setNotice(BeanNotice notice) {
            this.notice = notice;
        }



        /**
         * The JSON key "jump_game" maps to a field named jumpGameBean; renaming the field does not
         * change the key while the annotation stays.
         */
        @SerializedName("jump_game")
        private JumpGameBean jumpGameBean;

        public JumpGameBean getJumpGameBean() {
            return jumpGameBean;
        }

        public void setJumpGameBean(JumpGameBean jumpGameBean) {
            this.jumpGameBean = jumpGameBean;
        }

        public ConfigsBean getConfigs() {
            return configs;
        }

        public void setConfigs(ConfigsBean configs) {
            this.configs = configs;
        }

        private CountDownBean countdown;

        public String getIdCardImg() {
            // Null-to-"" fallback: a missing "idcard_img" reads as "".
            return idCardImg !=null?idCardImg:"";
        }

        public void setIdCardImg(String idCardImg) {
            this.idCardImg = idCardImg;
        }

        /**
         * Returns the parsed CountDownBean or null; there is no default object.
         */
        public CountDownBean getCountdown() {
            return countdown;
        }

        /**
         * A plain string with no fallback; getInviteKey returns null when absent.
         */
        @SerializedName("invite_key")
        private String inviteKey;

        public String getInviteKey() {
            return inviteKey;
        }

        public void setInviteKey(String inviteKey) {
            this.inviteKey = inviteKey;
        }

        /**
         * Its getter is named getBangEmail rather than isBangEmail. Code that expects the
         * JavaBeans boolean naming will not find an "is" accessor.
         */
        @SerializedName("bang_email")
        private boolean bangEmail;
        /**
         * False when "can_raffle" is absent.
         */
        @SerializedName("can_raffle")
        private boolean canRaffle;//是否可以抽红包         true false

        public boolean isCanRaffle() {
            return canRaffle;
        }

        public void setCanRaffle(boolean canRaffle) {
            this.canRaffle = canRaffle;
        }




        public boolean getBangEmail() {
            return bangEmail;
        }

        public void setBangEmail(boolean bangEmail) {
            this.bangEmail = bangEmail;
        }

        /**
         * The getters and setters from here on only read and write the tracking fields; no check
         * ties a key to its switch.
         */
        public String getAccessTrackingKey() {
            return accessTrackingKey;
        }

        public void setAccessTrackingKey(String accessTrackingKey) {
            this.accessTrackingKey = accessTrackingKey;
        }

        public boolean isAccessTrackingIo() {
            return accessTrackingIo;
        }

        public void setAccessTrackingIo(boolean accessTrackingIo) {
            this.accessTrackingIo = accessTrackingIo;
        }

        public String getAccessAppsflyerKey() {
            return accessAppsflyerKey;
        }

        public void setAccessAppsflyerKey(String accessAppsflyerKey) {
            this.accessAppsflyerKey = accessAppsflyerKey;
        }

        public boolean isAccessAppsflyerIo() {
            return accessAppsflyerIo;
        }

        public void setAccessAppsflyerIo(boolean accessAppsflyerIo) {
            this.accessAppsflyerIo = accessAppsflyerIo;
        }

        public String getAccessAdjustKey() {
            return accessAdjustKey;
        }

        public void setAccessAdjustKey(String accessAdjustKey) {
            this.accessAdjustKey = accessAdjustKey;
        }

        public boolean isAccessAdjustIo() {
            return accessAdjustIo;
        }

        public void setAccessAdjustIo(boolean accessAdjustIo) {
            this.accessAdjustIo = accessAdjustIo;
        }

        public boolean isAccessAuthorityIo() {
            return accessAuthorityIo;
        }

        public void setAccessAuthorityIo(boolean accessAuthorityIo) {
            this.accessAuthorityIo = accessAuthorityIo;
        }

        public boolean isAccessMediumIo() {
            return accessMediumIo;
        }

        public void setAccessMediumIo(boolean accessMediumIo) {
            this.accessMediumIo = accessMediumIo;
        }

        /**
         * The only DataBean field with an initializer. When "tracking_register_io" is missing, the
         * value stays true. For example, a response without the key reads true, and one with
         * "tracking_register_io": false reads false.
         */
        @SerializedName("tracking_register_io")
        private boolean trackingRegisterIo = true;

        public boolean isTrackingRegisterIo() {
            return trackingRegisterIo;
        }

        public void setTrackingRegisterIo(boolean trackingRegisterIo) {
            this.trackingRegisterIo = trackingRegisterIo;
        }

        /**
         * Writes the underscored field declared near the top; the getter follows.
         */
        public void setSend_first_charge_url(String send_first_charge_url) {
            this.send_first_charge_url = send_first_charge_url;
        }

        public String getSend_first_charge_url() {
            return send_first_charge_url;
        }

        /**
         * The JSON key "share_info" maps to shareList; each element is a ShareBean.
         */
        @SerializedName("share_info")
        private List<ShareBean> shareList;

        /**
         * A plain string; it is null when "wechat_bind_url" is missing.
         */
        @SerializedName("wechat_bind_url")
        private String wechatBindUrl;

        public String getWechatBindUrl() {
            return wechatBindUrl;
        }

        public void setWechatBindUrl(String wechatBindUrl) {
            this.wechatBindUrl = wechatBindUrl;
        }

        /**
         * Same lazy pattern as getQuestionList: a missing list becomes a stored empty ArrayList,
         * so loops over it never see null and additions are kept. There is no setter for this
         * list.
         */
        public List<ShareBean> getShareList() {
            if (shareList == null) {
                shareList = new ArrayList<>();
            }
            return shareList;
        }
    }

    public static class ShareBean {
        /**
         * Each getter returns its field unchanged, so any of these can be null when the entry
         * lacks that key.
         */
        private String redirect_url; // 分享的URL
        private String with_share_ticket;
        private String bypass_approval;
        private String share_by_app_client;
        /**
         * The field name is also the JSON key, so renaming it to correct the spelling would stop
         * it from reading "miniprogram_ype". It holds the mode as text, for example "0", "1" or
         * "2".
         */
        private String miniprogram_ype;  // 0:正常  1：测试  2: 体验版
        /**
         * Compared as text; the values listed in the trailing comment are lower-case strings.
         */
        private String tag_name;  // 分享平台  wechat：微信 weibo：微博 qzone: QQ空间 qq: qq好友
        private String app_secret;
        private String app_key;
        private String package_name;
        private String app_id;
        private String id;
        /**
         * Kept as a String, so code that tests it must compare text (for example against "1")
         * rather than a number.
         */
        private String enable;
        /**
         * Stored as text, so any ordering done on the raw string is lexical. For example, "10"
         * sorts before "9" unless it is parsed to a number first.
         */
        private String sort_id;

        public String getRedirect_url() {
            return redirect_url;
        }

        public void setRedirect_url(String redirect_url) {
            this.redirect_url = redirect_url;
        }

        public String getWith_share_ticket() {
            return with_share_ticket;
        }

        public void setWith_share_ticket(String with_share_ticket) {
            this.with_share_ticket = with_share_ticket;
        }

        public String getBypass_approval() {
            return bypass_approval;
        }

        public void setBypass_approval(String bypass_approval) {
            this.bypass_approval = bypass_approval;
        }

        public String getShare_by_app_client() {
            return share_by_app_client;
        }

        public void setShare_by_app_client(String share_by_app_client) {
            this.share_by_app_client = share_by_app_client;
        }

        public String getMiniprogram_ype() {
            return miniprogram_ype;
        }

        public void setMiniprogram_ype(String miniprogram_ype) {
            this.miniprogram_ype = miniprogram_ype;
        }

        public String getTag_name() {
            return tag_name;
        }

        public void setTag_name(String tag_name) {
            this.tag_name = tag_name;
        }

        public String getApp_secret() {
            return app_secret;
        }

        public void setApp_secret(String app_secret) {
            this.app_secret = app_secret;
        }

        public String getApp_key() {
            return app_key;
        }

        public void setApp_key(String app_key) {
            this.app_key = app_key;
        }

        public String getPackage_name() {
            return package_name;
        }

        public void setPackage_name(String package_name) {
            this.package_name = package_name;
        }

        public String getApp_id() {
            return app_id;
        }

        public void setApp_id(String app_id) {
            this.app_id = app_id;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getEnable() {
            return enable;
        }

        public void setEnable(String enable) {
            this.enable = enable;
        }

        public String getSort_id() {
            return sort_id;
        }

        public void setSort_id(String sort_id) {
            this.sort_id = sort_id;
        }
    }

    /**
     * Maps the "configs" object under "data": page URLs, display switches and styling strings.
     * Boolean flags default to false and int flags to 0 when missing. The exceptions are
     * showTransaction (true) and upShowTop (1), which keep their initializers.
     */
    public static class ConfigsBean {

        /**
         * hide_mine : 隐藏个人中心
         * hide_rebate : 隐藏折扣
         * svip_url : svip链接
         * go_to_box : 默认进开服表
         * show_transaction : 显示小号交易
         * top_bg : 顶部图片
         */

        @SerializedName("channel")
        private String channel;
        /**
         * These three booleans default to false, so hiding or redirecting happens only when the
         * server sends true.
         */
        @SerializedName("hide_mine")
        private boolean hideMine;
        @SerializedName("hide_rebate")
        private boolean hideRebate;
        @SerializedName("svip_url")
        private String svipUrl;
        @SerializedName("go_to_box")
        private boolean goToBox;
        /**
         * Initialized to true, so a response without "show_transaction" still shows it. Only an
         * explicit false turns it off.
         */
        @SerializedName("show_transaction")
        private boolean showTransaction = true;

        /**
         * Nested object with no fallback; it is null when "kefu" is absent.
         */
        @SerializedName("kefu")
        private BeanConfigKefu kefu;
        /**
         * Separate from DataBean.isShowVideo; it reads "show_video" inside "configs" only.
         */
        @SerializedName("show_video")
        private boolean showVideo;

        @SerializedName("sqk_url")   //省钱卡链接
        private String sqkUrl;

        @SerializedName("gold_gamble_url")     //金币赌盒链接
        private String goldGambleUrl;

        @SerializedName("gold_url")   //金币链接
        private String goldUrl;

        @SerializedName("lijin_url")     //礼金
        private String lijinUrl;

        @SerializedName("vip_charge_url")
        private String vipChargeUrl;

        @SerializedName("svip_renew_url")
        private String svipRenewUrl;

        @SerializedName("ptb_charge_url")
        private String ptbChargeUrl;

        @SerializedName("plat_url")
        private String platFormUrl;

        @SerializedName("pay_help_url")
        private String payHelpUrl;

        @SerializedName("exp_help_url")
        private String expHelpUrl;

        /**
         * Like most URL fields here, it is returned as-is, so null means the key was missing.
         */
        @SerializedName("ptb_url")
        private String ptbUrl;
        /**
         * The field aLiRzmy has the accessors getALiRzmy and setALiRzmy, which upper-case the
         * first letter after "get"/"set".
         */
        @SerializedName("ali_rzmy")
        private String aLiRzmy;
        /**
         * Kept as an int code; it is 0 when "auth_status" is missing.
         */
        @SerializedName("auth_status")
        private int authStatus;
        @SerializedName("copy_url")
        private String copyUrl;

        @SerializedName("invite_max_prize")
        private String inviteMaxPrize;

        /**
         * False when the key is absent; the only way to set it is an explicit true from the server
         * or setDisSSL.
         */
        @SerializedName("dis_ssl")
        private boolean disSSL;

        public String getALiRzmy() {
            return aLiRzmy;
        }

        public void setALiRzmy(String aLiRzmy) {
            this.aLiRzmy = aLiRzmy;
        }

        public boolean isDisSSL() {
            return disSSL;
        }

        public void setDisSSL(boolean disSSL) {
            this.disSSL = disSSL;
        }

        public String getSqkUrl() {
            return sqkUrl;
        }

        public void setSqkUrl(String sqkUrl) {
            this.sqkUrl = sqkUrl;
        }

        /**
         * Int setting, 0 when absent; its accessors appear further down.
         */
        @SerializedName("dl_config")
        private int dlConfig;

        /**
         * The accessor pair precedes the field declaration; it returns 0 when "hide_xh_trade" is
         * missing.
         */
        public int getHideXhTrade() {
            return hideXhTrade;
        }

        public void setHideXhTrade(int hideXhTrade) {
            this.hideXhTrade = hideXhTrade;
        }

        @SerializedName("hide_xh_trade")
        private int hideXhTrade;
        public int getAuthStatus() {
            return authStatus;
        }
        public void setAuthStatus(int authStatus) {
            this.authStatus = authStatus;
        }

        public String getGoldGambleUrl() {
            return goldGambleUrl;
        }

        public void setGoldGambleUrl(String goldGambleUrl) {
            this.goldGambleUrl = goldGambleUrl;
        }

        public String getGoldUrl() {
            return goldUrl;
        }

        public void setGoldUrl(String goldUrl) {
            this.goldUrl = goldUrl;
        }

        public String getLijinUrl() {
            return lijinUrl;
        }

        public void setLijinUrl(String lijinUrl) {
            this.lijinUrl = lijinUrl;
        }


        public String getPtbUrl() {
            return ptbUrl;
        }

        public void setPtbUrl(String ptbUrl) {
            this.ptbUrl = ptbUrl;
        }

        public String getPayHelpUrl() {
            // One of the few ConfigsBean getters with a fallback: null becomes "". The sibling
            // getters such as getPtbUrl return null instead.
            return payHelpUrl != null?payHelpUrl:"";
        }

        public void setPayHelpUrl(String payHelpUrl) {
            this.payHelpUrl = payHelpUrl;
        }

        public String getExpHelpUrl() {
            // Same null-to-"" rule as getPayHelpUrl.
            return expHelpUrl != null?expHelpUrl:"";
        }

        public void setExpHelpUrl(String expHelpUrl) {
            this.expHelpUrl = expHelpUrl;
        }

        public String getPtbChargeUrl() {
            return ptbChargeUrl;
        }
        /**
         * Assigns the parameter to ptbChargeUrl; the parameter's spelling does not matter to
         * callers.
         */
        public void setPtbChargeUrl(String ptbCjargeUrl) {
            this.ptbChargeUrl = ptbCjargeUrl;
        }

        public String getPlatFormUrl() {
            return platFormUrl;
        }

        public void setPlatFormUrl(String platFormUrl) {
            this.platFormUrl = platFormUrl;
        }

        public String getSvipRenewUrl() {
            return svipRenewUrl;
        }

        public void setSvipRenewUrl(String svipRenewUrl) {
            this.svipRenewUrl = svipRenewUrl;
        }

        public String getVipChargeUrl() {
            return vipChargeUrl;
        }

        public void setVipChargeUrl(String vipChargeUrl) {
            this.vipChargeUrl = vipChargeUrl;
        }

        /**
         * Boolean flag, false when "show_coupon" is absent.
         */
        @SerializedName("show_coupon")
        private boolean showCoupon;

        public boolean isShowCoupon() {
            return showCoupon;
        }

        public void setShowCoupon(boolean showCoupon) {
            this.showCoupon = showCoupon;
        }

        // 1: a purchase takes at most one coupon (the "my coupons" tip says so).
        @SerializedName("coupon_limit_one")
        private int couponLimitOne;

        /**
         * Read-only accessor; no setter exists, so the value only comes from parsing. It is 0 when
         * the key is absent.
         */
        public int getCouponLimitOne() {
            return couponLimitOne;
        }

        public String getInviteMaxPrize() {
            return inviteMaxPrize;
        }


        public void setInviteMaxPrize(String inviteMaxPrize) {
            this.inviteMaxPrize = inviteMaxPrize;
        }

        public int getDlConfig() {
            return dlConfig;
        }

        public void setDlConfig(int dlConfig) {
            this.dlConfig = dlConfig;
        }

        /**
         * Returns the ChannelAdInfoBean parsed from "channel_ad_info", declared just below, or
         * null.
         */
        public ChannelAdInfoBean getChannelAdInfo() {
            return channelAdInfo;
        }

        public void setChannelAdInfo(ChannelAdInfoBean channelAdInfo) {
            this.channelAdInfo = channelAdInfo;
        }

        @SerializedName("channel_ad_info")
        private ChannelAdInfoBean channelAdInfo;

        /**
         * A raw string with no fallback.
         */
        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public boolean isHideMine() {
            return hideMine;
        }

        public void setHideMine(boolean hideMine) {
            this.hideMine = hideMine;
        }

        public boolean isHideRebate() {
            return hideRebate;
        }

        public void setHideRebate(boolean hideRebate) {
            this.hideRebate = hideRebate;
        }

        public String getSvipUrl() {
            return svipUrl;
        }

        public void setSvipUrl(String svipUrl) {
            this.svipUrl = svipUrl;
        }

        public boolean isGoToBox() {
            return goToBox;
        }

        public void setGoToBox(boolean goToBox) {
            this.goToBox = goToBox;
        }

        public boolean isShowTransaction() {
            return showTransaction;
        }

        public void setShowTransaction(boolean showTransaction) {
            this.showTransaction = showTransaction;
        }

        public BeanConfigKefu getKefu() {
            return kefu;
        }

        public void setKefu(BeanConfigKefu kefu) {
            this.kefu = kefu;
        }

        public String getCopyUrl() {
            return copyUrl;
        }

        public void setCopyUrl(String copyUrl) {
            this.copyUrl = copyUrl;
        }

        public boolean isShowVideo() {
            return showVideo;
        }

        public void setShowVideo(boolean showVideo) {
            this.showVideo = showVideo;
        }


        /**
         * Int flag, 0 when missing.
         */
        @SerializedName("channel_show_ad")
        private int channelShowAd;

        public int getChannelShowAd() {
            return channelShowAd;
        }

        public void setChannelShowAd(int channelShowAd) {
            this.channelShowAd = channelShowAd;
        }

        public String getTopBg() {
            return topBg;
        }

        public void setTopBg(String topBg) {
            this.topBg = topBg;
        }

        /**
         * Int setting, 0 when "flavor" is absent; its accessors appear a few members below.
         */
        @SerializedName("flavor")
        private int flavor;

        @SerializedName("svip_bar_color")
        private String svipBarColor;

        public String getSvipBarColor() {
            return svipBarColor;
        }

        /**
         * Stores into svipBarColor only, despite the parameter's name. svipTopColor has its own
         * setter just below.
         */
        public void setSvipBarColor(String svipTopColor) {
            this.svipBarColor = svipTopColor;
        }

        public String getSvipTopColor() {
            return svipTopColor;
        }

        public void setSvipTopColor(String svipTopColor) {
            this.svipTopColor = svipTopColor;
        }

        /**
         * A colour string as sent; nothing here parses or checks its format.
         */
        @SerializedName("svip_top_color")
        private String svipTopColor;

        public int getFlavor() {
            return flavor;
        }

        public void setFlavor(int flavor) {
            this.flavor = flavor;
        }

        /**
         * The field keeps the JSON key's underscored form, as do its accessors.
         */
        @SerializedName("my_gold_img")
        private String my_gold_img;

        public String getMy_gold_img() {
            return my_gold_img;
        }

        public void setMy_gold_img(String my_gold_img) {
            this.my_gold_img = my_gold_img;
        }
        /**
         * Declared after its accessors getTopBg and setTopBg above; it is null when "top_bg" is
         * missing.
         */
        @SerializedName("top_bg")
        private String topBg;


        /**
         * A raw string with no fallback.
         */
        @SerializedName("center_tab")
        private String centerTab;
        public String getCenterTab() {
            return centerTab;
        }

        public void setCenterTab(String centerTab) {
            this.centerTab = centerTab;
        }



        @SerializedName("tab_text_color")
        private String tabTextColor;

        /**
         * Defaults to 0, unlike upShowTop below, which starts at 1. A missing key therefore turns
         * this one off and leaves the other on.
         */
        @SerializedName("up_show_heji")
        private int upShowHeji;

        // 1: the search screen shows its extended tab set.
        @SerializedName("search_tabs_extended")
        private int searchTabsExtended;

        // 1: the game detail page shows its game info block.
        @SerializedName("show_game_info")
        private int showGameInfo;

        // 1: the vest screens use the white toolbar and status bar.
        @SerializedName("white_style")
        private int whiteStyle;

        /**
         * These three have getters only; their values come from parsing alone. Each is 0 when its
         * key is missing.
         */
        public int getSearchTabsExtended() {
            return searchTabsExtended;
        }

        public int getShowGameInfo() {
            return showGameInfo;
        }

        public int getWhiteStyle() {
            return whiteStyle;
        }

        /**
         * Initialized to 1 so that an absent "up_show_top" keeps the default. For example, a
         * configs object without the key reads 1, and one with "up_show_top": 0 reads 0.
         */
        @SerializedName("up_show_top")
        private int upShowTop = 1;

        public int getUpShowTop() { return upShowTop;
        }

        public void setUpShowTop(int upShowTop) {
            this.upShowTop = upShowTop;
        }


        public int getUpShowHeji() {
            return upShowHeji;
        }
        public void setUpShowHeji(int upShowHeji) {
            this.upShowHeji = upShowHeji;
        }

        /**
         * A plain string; it is null when the key is absent.
         */
        @SerializedName("index_tab_name3")
        private String indexTabName3;
        public String getIndexTabName3() {
            return indexTabName3;
        }

        public void setIndexTabName3(String indexTabName3) {
            this.indexTabName3 = indexTabName3;
        }

        /**
         * Int setting, 0 when "index_style" is missing.
         */
        @SerializedName("index_style")
        private int indexStyle;
        public int getIndexStyle() {
            return indexStyle;
        }

        public void setIndexStyle(int indexStyle) {
            this.indexStyle = indexStyle;
        }

        public String getCwkTopColor() {
            return cwkTopColor;
        }

        public void setCwkTopColor(String cwkTopColor) {
            this.cwkTopColor = cwkTopColor;
        }

        @SerializedName("cwk_top_color")
        private String cwkTopColor;

        /**
         * Has two readers: getHideJfq returns the raw int, and isHideJfq turns it into a boolean
         * further down.
         */
        @SerializedName("hide_jfq")
        private int hideJfq;
        public int getHideJfq() {
            return hideJfq;
        }

        @SerializedName("cwk_bar_color")
        private String cwkBarColor;

        public String getCwkBarColor() {
            return cwkBarColor;
        }

        /**
         * Writes cwkBarColor; the parameter name does not affect which field is set.
         */
        public void setCwkBarColor(String cwkTopColorDe) {
            this.cwkBarColor = cwkTopColorDe;
        }
        @SerializedName("cwk_url")
        private String cwkUrl;

        public String getCwkUrl() {
            return cwkUrl;
        }

        public void setCwkUrl(String cwkUrl) {
            this.cwkUrl = cwkUrl;
        }


        /**
         * True only when the stored value is exactly 1. For example, 0 gives false, 1 gives true,
         * and 2 or -1 also give false.
         */
        public boolean isHideJfq() {
            return hideJfq == 1;
        }

        public void setHideJfq(int hideJfq) {
            this.hideJfq = hideJfq;
        }

        public int getHideXhRecycle() {
            return hideXhRecycle;
        }

        public void setHideXhRecycle(int hideXhRecycle) {
            this.hideXhRecycle = hideXhRecycle;
        }

        /**
         * Int flag with its accessors above it; it is 0 when absent.
         */
        @SerializedName("hide_xh_recycle")
        private int hideXhRecycle;

        public int getShowWeek() {
            return showWeek;
        }

        public void setShowWeek(int showWeek) {
            this.showWeek = showWeek;
        }

        /**
         * Int flag, 0 when "show_week" is missing; weekIcon below is its paired string.
         */
        @SerializedName("show_week")
        private int showWeek;

        @SerializedName("week_icon")
        private String weekIcon;

        public String getWeekIcon() {
            return weekIcon;
        }

        public void setWeekIcon(String weekIcon) {
            this.weekIcon = weekIcon;
        }

        /**
         * Kept as the raw string from "rsa_public_key"; this class does not parse or check it.
         */
        @SerializedName("rsa_public_key")
        private String rsaPublicKey;

        /**
         * These list fields have no empty-list fallback; each getter returns null when its key is
         * absent.
         */
        @SerializedName("ranking_tab")
        private List<BeanConfigRankingTab> rankingTab;
        @SerializedName("tab_icons")
        private List<String> tabIcons;

        @SerializedName("hot_search")
        private List<BeanConfigHotSearch> hotSearch;

        public List<BeanConfigHotSearch> getHotSearch() {
            return hotSearch;
        }

        public void setHotSearch(List<BeanConfigHotSearch> hotSearch) {
            this.hotSearch = hotSearch;
        }


        /**
         * The JSON key "hot_search_game" maps to hotGame, a list of BeanGame items; it is null
         * when missing.
         */
        @SerializedName("hot_search_game")
        private List<BeanGame> hotGame;

        public List<BeanGame> getHotGame() {
            return hotGame;
        }

        public void setHotGame(List<BeanGame> hotGame) {
            this.hotGame = hotGame;
        }

        public String getRsaPublicKey() {
            return rsaPublicKey;
        }

        public void setRsaPublicKey(String rsaPublicKey) {
            this.rsaPublicKey = rsaPublicKey;
        }

        public List<BeanConfigRankingTab> getRankingTab() {
            return rankingTab;
        }

        public void setRankingTab(List<BeanConfigRankingTab> rankingTab) {
            this.rankingTab = rankingTab;
        }


        /**
         * Returns the list of icon strings as parsed, or null.
         */
        public List<String> getTabIcons() {
            return tabIcons;
        }


        public String getTabTextColor() {
            return tabTextColor;
        }

        public void setTabTextColor(String tabTextColor) {
            this.tabTextColor = tabTextColor;
        }
        public void setTabIcons(List<String> tabIcons) {
            this.tabIcons = tabIcons;
        }

        /**
         * A list of BeanConfigCardTab; it is null when "card_tab" is absent.
         */
        @SerializedName("card_tab")
        private List<BeanConfigCardTab> cardTab;

        public List<BeanConfigCardTab> getCardTab() {
            return cardTab;
        }

        public void setCardTab(List<BeanConfigCardTab> cardTab) {
            this.cardTab = cardTab;
        }

        @SerializedName("wa_url")
        private String waUrl;

        public String getWaUrl() {
            return waUrl;
        }

        public void setWaUrl(String waUrl) {
            this.waUrl = waUrl;
        }

        /**
         * Nested ClockInBean, defined below; it is null when the key is missing.
         */
        @SerializedName("clock_in")
        private ClockInBean clockIn;

        public ClockInBean getClockIn() {
            return clockIn;
        }

        public void setClockIn(ClockInBean clockIn) {
            this.clockIn = clockIn;
        }

        /**
         * These two booleans default to false when their keys are absent.
         */
        @SerializedName("show_dynamic")
        private boolean showDynamic;

        public boolean isShowDynamic() {
            return showDynamic;
        }

        public void setShowDynamic(boolean showDynamic) {
            this.showDynamic = showDynamic;
        }

        @SerializedName("show_index")
        private boolean showIndex;

        public boolean isShowIndex() {
            return showIndex;
        }

        public void setShowIndex(boolean showIndex) {
            this.showIndex = showIndex;
        }

        /**
         * Kept as an unparsed string; any structure inside it is read elsewhere.
         */
        @SerializedName("style_data")
        private String styleData;

        public String getStyleData() {
            return styleData;
        }

        public void setStyleData(String styleData) {
            this.styleData = styleData;
        }

        /**
         * A plain string; getWelfareUrl returns null when the key is missing.
         */
        @SerializedName("welfare_url")
        private String welfareUrl;

        public String getWelfareUrl() {
            return welfareUrl;
        }

        public void setWelfareUrl(String welfareUrl) {
            this.welfareUrl = welfareUrl;
        }
    }


    /**
     * One element of DataBean's "nav_angle" list. It pairs an int navigation code with a String
     * angle and a display string, as in the sample in the block comment.
     */
    public static class NavAngleBean {
        /**
         * navigation : 1
         * angle : angle1
         * nav_str : 异常问题
         */

        @SerializedName("navigation")
        private int navigation;
        @SerializedName("angle")
        private String angle;
        @SerializedName("nav_str")
        private String navStr;

        /**
         * Returns 0 when "navigation" is absent, which callers cannot tell apart from a real 0.
         */
        public int getNavigation() {
            return navigation;
        }

        public void setNavigation(int navigation) {
            this.navigation = navigation;
        }

        public String getAngle() {
            return angle;
        }

        public void setAngle(String angle) {
            this.angle = angle;
        }

        public String getNavStr() {
            return navStr;
        }

        public void setNavStr(String navStr) {
            this.navStr = navStr;
        }
    }

    /**
     * Maps "jump_game". isOpen is an int that is 0 when absent, and gameId has no fallback. Only
     * classId gets the null-to-"" treatment.
     */
    public static class JumpGameBean {
        /**
         * is_open : 0
         * game_id :
         */

        @SerializedName("is_open")
        private int isOpen;
        @SerializedName("game_id")
        private String gameId;
        @SerializedName("classid")
        private String classId;

        public String getClassId() {
            // A missing or null "classid" reads as "". gameId, just below, can still be null.
            return classId != null?classId:"";
        }

        public void setClassId(String classId) {
            this.classId = classId;
        }

        public int getIsOpen() {
            return isOpen;
        }

        public void setIsOpen(int isOpen) {
            this.isOpen = isOpen;
        }

        public String getGameId() {
            return gameId;
        }

        public void setGameId(String gameId) {
            this.gameId = gameId;
        }
    }

    /**
     * One entry of DataBean's "question_list"; both fields are strings and can be null.
     */
    public static class QuestionBean{
        @SerializedName("title")
        private String title;
        @SerializedName("id")
        private String id;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * Maps "login_type". The JSON key "copy_text" goes into a field named copeText, whose
     * accessors are getCopeText and setCopeText.
     */
    public static class LoginTypeBean {
        /**
         * type : 1
         * copy_text : Yes,I have admires you for long
         * msg :
         */

        @SerializedName("type")
        private int type;
        @SerializedName("copy_text")
        private String copeText;
        @SerializedName("msg")
        private String msg;

        /**
         * Returns 0 when "type" is absent.
         */
        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getCopeText() {
            return copeText;
        }

        public void setCopeText(String copeText) {
            this.copeText = copeText;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }

    /**
     * The object behind DataBean's "levitated_sphere". Each field is a String that is null when
     * its key is missing, and no getter supplies a default.
     */
    public static class IndexIconBean {
        @SerializedName("send_first_charge")
        private String send_first_charge;//首冲红包

        @SerializedName("return_benefits")
        private String return_benefits;//领取福利

        @SerializedName("svip")
        private String svip;//svip

        @SerializedName("limited_time_benefits")
        private String limited_time_benefits;//限时福利

        /**
         * Same key name as DataBean.gold_levitated_sphere, but read from inside the
         * levitated_sphere object, so the two are filled separately.
         */
        @SerializedName("gold_levitated_sphere")
        private String gold_levitated_sphere;//兑换商城

        @SerializedName("send_first_charge_big")
        private String send_first_charge_big;//大图首冲红包

        public String getSend_first_charge_big() {
            return send_first_charge_big;
        }
        public void setSend_first_charge_big(String send_first_charge_big) {
            this.send_first_charge_big = send_first_charge_big;
        }

        public String getGold_levitated_sphere() {
            return gold_levitated_sphere;
        }

        public void setGold_levitated_sphere(String gold_levitated_sphere) {
            this.gold_levitated_sphere = gold_levitated_sphere;
        }

        public String getSend_first_charge() {
            return send_first_charge;
        }

        public void setSend_first_charge(String send_first_charge) {
            this.send_first_charge = send_first_charge;
        }

        public String getReturn_benefits() {
            return return_benefits;
        }

        public void setReturn_benefits(String return_benefits) {
            this.return_benefits = return_benefits;
        }

        public String getSvip() {
            return svip;
        }

        public void setSvip(String svip) {
            this.svip = svip;
        }

        public String getLimited_time_benefits() {
            return limited_time_benefits;
        }

        public void setLimited_time_benefits(String limited_time_benefits) {
            this.limited_time_benefits = limited_time_benefits;
        }
    }

    /**
     * Holds the "countdown" times as longs, so values past the int range parse without overflow.
     * For the sample in the block comment, endTime minus nowTime is 1583125584 - 1582656605 =
     * 468979.
     */
    public static class CountDownBean {
        /**
         * endTime : 1583125584
         * nowTime : 1582656605
         */

        @SerializedName("endTime")
        private long endTime;
        /**
         * Both times are 0 when their keys are absent. A subtraction on an empty bean then yields
         * 0.
         */
        @SerializedName("nowTime")
        private long nowTime;
        /**
         * A plain string; it is null when "bg_img" is absent.
         */
        @SerializedName("bg_img")
        private String bgImg;

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public long getNowTime() {
            return nowTime;
        }

        public void setNowTime(long nowTime) {
            this.nowTime = nowTime;
        }

        public String getBgImg() {
            return bgImg;
        }

        public void setBgImg(String bgImg) {
            this.bgImg = bgImg;
        }
    }

    /**
     * Maps "clock_in": an image string, an int action that is 0 when absent, and a url string with
     * no fallback.
     */
    public static class ClockInBean {
        /**
         * action : 0
         * url :
         */
        @SerializedName("img")
        private String img;
        @SerializedName("action")
        private int action;
        @SerializedName("url")
        private String url;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        /**
         * Returns 0 when "action" is missing, which matches the sample value in the block comment.
         */
        public int getAction() {
            return action;
        }

        public void setAction(int action) {
            this.action = action;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Maps "channel_ad_info". showType and popType are ints and updateTime is a long, so each is 0
     * when missing. classId alone gets a null-to-"" getter.
     */
    public static class ChannelAdInfoBean {
        /**
         * show_type : 1
         * update_time : 0
         * show_extra :
         * pop_type : 1
         * classid :
         * heji_id :
         */

        @SerializedName("show_type")
        private int showType;
        /**
         * A long, so large values parse without int overflow; it is 0 when "update_time" is
         * absent.
         */
        @SerializedName("update_time")
        private long updateTime;
        @SerializedName("show_extra")
        private String showExtra;
        @SerializedName("pop_type")
        private int popType;
        @SerializedName("classid")
        private String classId;
        @SerializedName("bg_img_url")
        private String bgImgUrl;
        @SerializedName("heji_id")
        private String hejiId;

        public int getShowType() {
            return showType;
        }

        public void setShowType(int showType) {
            this.showType = showType;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public String getShowExtra() {
            return showExtra;
        }

        public void setShowExtra(String showExtra) {
            this.showExtra = showExtra;
        }

        public int getPopType() {
            return popType;
        }

        public void setPopType(int popType) {
            this.popType = popType;
        }

        public String getClassId() {
            // A missing "classid" reads as "", the same rule as JumpGameBean.getClassId.
            return classId != null?classId:"";
        }

        public void setClassId(String classId) {
            this.classId = classId;
        }

        public String getBgImgUrl() {
            return bgImgUrl;
        }

        public void setBgImgUrl(String bgImgUrl) {
            this.bgImgUrl = bgImgUrl;
        }

        /**
         * No fallback, unlike getClassId: a missing "heji_id" returns null.
         */
        public String getHejiId() {
            return hejiId;
        }

        public void setHejiId(String hejiId) {
            this.hejiId = hejiId;
        }
    }
}
