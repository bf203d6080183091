/*
 * Stores app settings, device identifiers and cached server values in one SharedPreferences file,
 * reached through a single shared AppPrefs object. init must run with a Context before any
 * accessor that uses the preferences field, since those accessors dereference it directly. Writers
 * build an Editor and call apply(), which updates the in-memory map at once and writes to disk in
 * the background. Some values are derived before they are stored: device ids come from
 * SystemUtils, times are formatted with DateUtil, some keys get the current user id appended, and
 * lists go out through ObjectSerializer and SpHelper and come back through Gson. Getters supply
 * defaults, and several URL getters fall back to ApiEndpoints pages when nothing usable is stored.
 */
package app.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.melsavio.libraries.bean.TaobaoInfoBean;

import com.a3733.cwbgamebox.bean.BeanSandboxInit;
import com.a3733.gamebox.app.App;
import com.a3733.gamebox.bean.BeanStrategy;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;

import java.util.ArrayList;
import java.util.List;

import app.cloud.PackageInstallChecker;

import app.api.ApiEndpoints;

import app.crypto.AesCipher;

import app.storage.ObjectSerializer;
import app.storage.RegexUtil;
import app.storage.SpHelper;

import loader.PrivacyChecker;

import calendar.lunar.DateUtil;
import app.util2.GsonHolder;
import app.util2.SystemUtils;
import app.util2.UuidHelper;

public class AppPrefs {

    /**
     * Sentinel for "no coordinate saved": getLastLat and getLastLng return it when the key is
     * missing or unparsable, and hasLastLocation tests for it. Double.MIN_VALUE is the smallest
     * positive double (4.9E-324), not a negative number, so a real saved latitude of 0.0 is still
     * told apart from it.
     */
    public static final double minDouble = Double.MIN_VALUE;
    public static final String TAG = "SharedPreferMagic";

    /**
     * Created eagerly when the class loads; getInstance and init both hand back this object, so
     * all callers share one preferences handle and one pair of key and IV fields.
     */
    public static AppPrefs instance = new AppPrefs();
    /**
     * Null until init assigns it; nearly every getter and setter below reads it without a null
     * check, so calling one before init throws NullPointerException.
     */
    public SharedPreferences preferences;

    /**
     * Read by encrypt and decrypt at call time; both fields are public, so whatever arrays are
     * assigned here are used by the next call.
     */
    public byte[] encryptionKey = {};
    public byte[] encryptionIv = {};

    /**
     * Key strings under which each value is persisted. Changing a string's value leaves data saved
     * under the old key unreadable. Three keys also serve as prefixes for per-user keys:
     * money_save_money_dialog, today_money_save_card_show_time and today_coin_unclaimed_show_time.
     */
    public static class PrefKeys {
        public static final String keyImei = "imei";
        public static final String keyCaptchaIsOpen = "captcha_is_open";
        public static final String keyCaptchaUrl = "captcha_url";
        public static final String keyIsFirstRun = "is_first_run";
        public static final String keyIsFirstGetDevicePermission = "is_first_get_device_permission";
        public static final String keyIsShowCsjSplashAd = "is_show_csj_splash_ad";
        public static final String keyHasShowExitDialog = "has_show_exit_dialog";
        public static final String keyUuid = "uuid";
        public static final String keyUuidB = "uuid_b";
        public static final String keyOaid = "oaid";
        public static final String keyAndroidId = "android_id";
        public static final String keySerial = "serial";
        public static final String keyLastCityId = "last_city_id";
        public static final String keyChannel = "channel";
        public static final String keyLastCityName = "last_city_name";
        public static final String keyLastLat = "last_lat";
        public static final String keyLastLoginName = "last_login_name";
        public static final String keyLastLng = "last_lng";
        public static final String keyLastLoginUid = "last_login_uid";
        public static final String keyLastLoginIntegral = "last_login_integral";
        public static final String keyLastLoginPhone = "last_login_phone";
        public static final String keyLastLoginPassword = "last_login_passwurd";
        public static final String keyLastLoginCookie = "last_login_cookie";
        public static final String keyLastLoginGold = "last_login_gold";
        public static final String keyLastLoginMachineDayGold = "last_login_machine_day_gold";
        public static final String keyLastLoginFlowIntegral = "last_login_flow_integral";
        public static final String keyLastLoginUserDayGold = "last_login_user_day_gold";
        public static final String keyLastNetIpInfo = "last_net_ip_info";
        public static final String keyLastNetIp = "last_net_ip";
        public static final String keyNotificationEnable = "notification_enable";
        public static final String keyNotificationDndEnable = "notification_dnd_enable";
        public static final String keySavePassword = "save_passwurd";
        public static final String keyCustomRecommend = "custom_recommend";
        public static final String keyNotificationDndStart = "notification_dnd_start";
        public static final String keyNotificationDndEnd = "notification_dnd_end";
        public static final String keyOnlyWifiDownload = "only_wifi_download";
        public static final String keySkipDownloadCheck = "skip_download_check";
        public static final String blankKeyA = "";
        public static final String keyShowNewGuide = "show_new_guide";
        public static final String keyAutoInstall = "auto_install";
        public static final String keyShowAssistSpaceNewGuide = "show_assist_space_new_guide";
        public static final String keyAutoPlayVideo = "auto_play_video";
        public static final String keyAutoDelApk = "auto_del_apk";
        public static final String keySvipTopColor = "svip_top_color";
        public static final String keyGoldGambleUrl = "gold_gamble_url";
        public static final String keyPtbChargeUrl = "ptb_charge_url";
        public static final String keyVipChargeUrl = "vip_charge_url";
        public static final String keySvipBarColor = "svip_bar_color";
        public static final String keyWeekMonthCardTopColor = "week_month_card_top_color";
        public static final String keyWeekMonthCardBarColor = "week_month_card_bar_color";
        public static final String keyInviteMaxPrize = "invite_max_prize";
        public static final String keyShowTimeErr = "show_time_err";
        public static final String keyCommentOrder = "comment_order";
        public static final String keyFanliIcon = "fanli_icon";
        public static final String blankKeyB = "";
        public static final String keyGoldUrl = "gold_url";
        public static final String keyWelfareUrl = "welfare_url";
        public static final String blankKeyC = "";
        public static final String keySvipRenewUrl = "svip_renew_url";
        public static final String keyPriceInfo = "price_info";
        public static final String keyShowDynamicFollowedGuide = "show_dynamic_followed_guide";
        public static final String keyShowDynamicPostGuide = "show_dynamic_post_guide";
        public static final String keyWebAppUrl = "web_app_url";
        public static final String keyGameGoldTurnTableShowTips = "game_gold_turn_table_show_tips";
        public static final String keyShowMakeGold = "show_make_gold";
        public static final String keyChannelAdShowTime = "channel_ad_show_time";
        public static final String keyDailyMissionTip = "daily_mission_tip";
        public static final String keyShowPermissionTips = "show_permission_tips";
        public static final String keyCouponDialogShowedData = "coupon_dialog_showed_data";
        public static final String keyShowMakeTask = "show_make_task";
        public static final String keyShowPrivacyAndPermissionTips = "show_privacy_and_permission_tips";
        public static final String keyFirstJumpGameDetail = "first_jump_game_detail";
        public static final String keyShowCouponGuide = "show_coupon_guide";
        public static final String keyShowMainYxkGuide = "show_main_yxk_guide";
        public static final String keyShowTransFormActivityGuide = "show_trans_form_activity_guide";
        public static final String keyUserLoginPhone = "user_login_phone";
        public static final String keyMainHomeData = "main_home_data";
        public static final String blankKeyD = "";
        public static final String keyGetInstalledAppTimes = "get_installed_app_times";
        public static final String keyPickUpTipsExit = "pick_up_tips_exit";
        public static final String keyPickUpTips = "pick_up_tips";
        public static final String keyPickUpTipsContent = "pick_up_tips_content";
        public static final String keyIsVirtualPhone = "is_virtual_phone";
        public static final String keyIsSelectedStrategy = "is_selected_strategy";
        public static final String keySelectedStrategyList = "selected_strategy_list";
        public static final String keyIsTipPolishSaleAccount = "is_tip_polish_sale_account";
        public static final String keyShowTransFormMineGuide = "show_trans_form_mine_guide";
        public static final String keyMySelfFunctionListVersion = "my_self_function_list_version";
        public static final String keyTipPolishSaleAccountLastTime = "tip_polish_sale_account_last_time";
        public static final String keyMySelfFunctionList = "my_self_function_list";
        public static final String keyMySelfFunctionListClear = "my_self_function_list_clear";
        public static final String keyTestMode = "test_mode";
        public static final String keyClockInTips = "clock_in_tips";
        public static final String keyGameUpdateTips = "game_update_tips";
        public static final String keyMoneySaveMoneyDialog = "money_save_money_dialog";
        public static final String keyXiaoHaoCouponTipsExit = "xiao_hao_coupon_tips_exit";
        public static final String keyStatisticsNewUser = "statistics_new_user";
        public static final String keyWebAppIs = "web_app_is";
        public static final String keyTodayCoinUnclaimedShowTime = "today_coin_unclaimed_show_time";
        public static final String keyQqMiniGamePlatformId = "qq_mini_game_platform_id";
        public static final String keySandboxAppSort = "sandbox_app_sort";
        public static final String keyWebAppUrlTest = "web_app_url_test";
        public static final String keySandboxAppRecord = "sandbox_app_record";
        public static final String keyClipboardContent = "clipboard_content";
        public static final String keySandboxExtUninstallNotTipsTime = "sandbox_ext_uninstall_not_tips_time";
        public static final String keyQqMiniGameAppAmsId = "qq_mini_game_app_ams_id";
        public static final String keyTabTipShow4 = "tab_tip_show_4";
        public static final String keyIsSetPasswordNotTipsTime = "is_set_password_not_tips_time";
        public static final String keyMediumDeviceId = "medium_device_id";
        public static final String keyIsFirstEnterSecondClassify = "is_first_enter_second_classify";
        public static final String keyAppManagerGetInstalledApp = "app_manager_get_installed_app";
        public static final String keyIsHwHaveLoggedIn = "is_hw_have_logged_in";
        public static final String keyIsSandboxExtUninstallNotTips = "is_sandbox_ext_uninstall_not_tips";
        public static final String keyDebugIsKefu = "debug_is_kefu";
        public static final String keyAssistSpaceDataMigrateDone = "assist_space_data_migrate_done";
        public static final String keyPopAdShowTime = "pop_ad_show_time";
        public static final String keyGameBoxFirstInstallTime = "game_box_first_install_time";
        public static final String keyMiuiDownloadTipTime = "miui_download_tip_time";
        public static final String keyInviteCommand = "invite_command";
        public static final String keyVpnLogClearTime = "vpn_log_clear_time";
        public static final String keyIsCloudPlayCloseNotTips = "is_cloud_play_close_not_tips";
        public static final String keyLanguage = "language";
        public static final String keySpareDomain = "spare_domain";
        public static final String keyWeekMonthCardUrl = "week_month_card_url";
        public static final String keyRebateRoleId = "rebate_role_id";
        public static final String keyRebateServer = "rebate_server";
        public static final String keyQuickCommonRefreshTime = "quick_common_refresh_time";
        public static final String keyShowMissionGuide = "show_mission_guide";
        public static final String keyIndexTabGuide = "index_tab_guide";
        public static final String keyPostCommentQuickReplay = "post_comment_quick_replay";
        public static final String keyShowMissionTipGuide = "show_mission_tip_guide";
        public static final String keyMacAddress = "mac_address";
        public static final String keyFlavor = "flavor";
        public static final String keyIconOpenGif = "icon_open_gif";
        public static final String keyShowTipsAutoRotateBitmap = "show_tips_auto_rotate_bitmap";
        public static final String keyTodayMoneySaveCardShowTime = "today_money_save_card_show_time";
        public static final String keyLastRebateGame = "last_rebate_game";
        public static final String keyH5KeepScreenOn = "h5_keep_screen_on";
        public static final String keyCheckGameUpdate = "check_game_update";
        public static final String keyForceSchemeLaunch = "force_scheme_launch";
        public static final String keyAutoRotateBitmap = "auto_rotate_bitmap";
        public static final String keyCommentGuide = "comment_guide";
        public static final String keyGameUpgradeMillis = "game_upgrade_millis";
        public static final String keyRebateRoleName = "rebate_role_name";
    }

    /**
     * Static route to an instance's preferences field; fetchOaid's anonymous listener calls it
     * with AppPrefs.this to write the OAID when the callback fires.
     */
    public static SharedPreferences preferencesOf(AppPrefs prefs) {
        return prefs.preferences;
    }

    public static AppPrefs getInstance() {

        return instance;
    }

    /**
     * Opens the app-private file with MODE_PRIVATE and stores the handle in this object's field,
     * then returns the static singleton. That is this same object when the call is
     * getInstance().init(context). Calling it again replaces the handle.
     */
    public AppPrefs init(Context context) {
        preferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
        return instance;
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    /**
     * Null when no id has been stored, because saveAndroidId skips empty ids.
     */
    public String getAndroidId() {
        return preferences.getString(PrefKeys.keyAndroidId, null);
    }

    /**
     * False until setCaptchaIsOpen(true) is saved.
     */
    public boolean isCaptchaOpen() {
        return preferences.getBoolean(PrefKeys.keyCaptchaIsOpen, false);
    }

    public long getGameUpgradeMillis() {
        return preferences.getLong(PrefKeys.keyGameUpgradeMillis, 0);
    }

    public boolean isSandboxExtUninstallNotTips() {
        return preferences.getBoolean(PrefKeys.keyIsSandboxExtUninstallNotTips, false);
    }

    public long getSandboxExtUninstallNotTipsTime() {
        return preferences.getLong(PrefKeys.keySandboxExtUninstallNotTipsTime, 0);
    }

    /**
     * Kept as a string; "0" is both the default and what setDebugIsKefu stores for empty input.
     */
    public String getDebugIsKefu() {
        return preferences.getString(PrefKeys.keyDebugIsKefu, "0");
    }

    public boolean isHwHaveLoggedIn() {
        return preferences.getBoolean(PrefKeys.keyIsHwHaveLoggedIn, false);
    }

    public boolean isAppManagerGetInstalledApp() {
        return preferences.getBoolean(PrefKeys.keyAppManagerGetInstalledApp, false);
    }

    public void setAppManagerGetInstalledApp(boolean getInstalledApp) {
        Editor editor = preferences.edit();
        editor.putBoolean(PrefKeys.keyAppManagerGetInstalledApp, getInstalledApp);
        editor.apply();
    }

    public String getMediumDeviceId() {
        return preferences.getString(PrefKeys.keyMediumDeviceId, "");
    }

    public boolean isStatisticsNewUser() {
        // Defaults to true, so a fresh install counts as a new user until
        // setStatisticsNewUser(false) is written.
        return preferences.getBoolean(PrefKeys.keyStatisticsNewUser, true);
    }

    public String getLastLoginUid() {
        return preferences.getString(PrefKeys.keyLastLoginUid, "");
    }

    /**
     * Defaults to true until setSavePassword(false) is stored.
     */
    public boolean isSavePassword() {
        return preferences.getBoolean(PrefKeys.keySavePassword, true);
    }

    /**
     * Returns the stored colour or an empty string, and TextUtils.isEmpty also covers null, so
     * callers never receive null. setWeekMonthCardTopColor removes the key for empty input, which
     * leads to the same "" result.
     */
    public String getWeekMonthCardTopColor() {
        String weekMonthCardTopColor = preferences.getString(PrefKeys.keyWeekMonthCardTopColor, "");
        return !TextUtils.isEmpty(weekMonthCardTopColor) ? weekMonthCardTopColor : "";
    }

    public String getWeekMonthCardBarColor() {
        String weekMonthCardBarColor = preferences.getString(PrefKeys.keyWeekMonthCardBarColor, "");
        return !TextUtils.isEmpty(weekMonthCardBarColor) ? weekMonthCardBarColor : "";
    }

    public boolean isAutoPlayVideo() {
        return preferences.getBoolean(PrefKeys.keyAutoPlayVideo, false);
    }

    public String getBlankKeyA() {
        return preferences.getString(PrefKeys.blankKeyA, "");
    }

    /**
     * The built-in default text is returned until a non-empty value is saved; setInviteMaxPrize
     * ignores empty input, so the stored text cannot be cleared through it.
     */
    public String getInviteMaxPrize() {
        return preferences.getString(PrefKeys.keyInviteMaxPrize, "最高奖2000金币/人");
    }

    public void setInviteMaxPrize(String inviteMaxPrize) {
        if (TextUtils.isEmpty(inviteMaxPrize)) {
            return;
        }
        Editor editor = preferences.edit();
        editor.putString(PrefKeys.keyInviteMaxPrize, inviteMaxPrize);
        editor.apply();
    }

    public String getGoldGambleUrl() {
        String goldGambleUrl = preferences.getString(PrefKeys.keyGoldGambleUrl, "");
        return !TextUtils.isEmpty(goldGambleUrl) ? goldGambleUrl : "";
    }

    public String getQqMiniGamePlatformId() {
        return preferences.getString(PrefKeys.keyQqMiniGamePlatformId, "");

    }

    public String getQqMiniGameAppAmsId() {
        return preferences.getString(PrefKeys.keyQqMiniGameAppAmsId, "");
    }

    /**
     * Null until saveImei stores a non-empty id.
     */
    public String getImei() {
        return preferences.getString(PrefKeys.keyImei, null);
    }

    public boolean isCheckGameUpdate() {
        return preferences.getBoolean(PrefKeys.keyCheckGameUpdate, false);
    }

    // When set, an external scheme link is handled here even if the app already has a task open.
    public boolean isForceSchemeLaunch() {
        return preferences.getBoolean(PrefKeys.keyForceSchemeLaunch, false);
    }

    public String getTestMode() {
        return preferences.getString(PrefKeys.keyTestMode, "");
    }

    /**
     * Written together with the login name by saveLoginName; "" when nothing was saved or the key
     * was removed.
     */
    public String getLastLoginPassword() {
        return preferences.getString(PrefKeys.keyLastLoginPassword, "");
    }

    public String getRebateRoleId() {
        return preferences.getString(PrefKeys.keyRebateRoleId, "");
    }

    public String getMySelfFunctionList() {
        return preferences.getString(PrefKeys.keyMySelfFunctionList, "");
    }

    /**
     * Putting null through an Editor removes the key, so the next getMySelfFunctionList returns
     * its default "". setMySelfFunctionList ignores empty input, so this method is the way to
     * clear the list.
     */
    public void clearMySelfFunctionList() {
        Editor editor = preferences.edit();
        editor.putString(PrefKeys.keyMySelfFunctionList, null);
        editor.apply();
    }

    /**
     * Returns 0 both when nothing is stored and when version 0 was stored.
     */
    public int getMySelfFunctionListVersion() {
        return preferences.getInt(PrefKeys.keyMySelfFunctionListVersion, 0);
    }

    public String getIsVirtualPhone() {
        return preferences.getString(PrefKeys.keyIsVirtualPhone, "");
    }

    /**
     * Defaults to true: automatic install is on until setAutoInstall(false) is saved.
     */
    public boolean isAutoInstall() {
        return preferences.getBoolean(PrefKeys.keyAutoInstall, true);
    }

    public String getSvipBarColor() {
        String svipBarColor = preferences.getString(PrefKeys.keySvipBarColor, "");
        return !TextUtils.isEmpty(svipBarColor) ? svipBarColor : "";
    }

    public String getSvipTopColor() {
        String svipTopColor = preferences.getString(PrefKeys.keySvipTopColor, "");
        return !TextUtils.isEmpty(svipTopColor) ? svipTopColor : "";
    }

    public String getPriceInfo() {
        return preferences.getString(PrefKeys.keyPriceInfo, "");
    }

    /**
     * Parses a JSON array of strings with the shared Gson from GsonHolder; for example ["a","b"]
     * yields a two-element list. Null or empty input returns a new empty list without calling
     * Gson. Malformed JSON is not caught here, so Gson's parse exception reaches the caller.
     */
    public List<String> getStringList(String json) {
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        Gson gson = GsonHolder.getGson();
        return gson.fromJson(json, new TypeToken<List<String>>() {}.getType());
    }

    public String getWebAppUrlTest() {
        return preferences.getString(PrefKeys.keyWebAppUrlTest, "");
    }

    public String getWebAppUrl() {
        return preferences.getString(PrefKeys.keyWebAppUrl, "");
    }

    /**
     * The coordinate is kept as text because SharedPreferences has no double type;
     * saveLastLocation(31.2, 121.5) stores "31.2", which parses back to 31.2. A missing key yields
     * the text of minDouble, which parses back to minDouble exactly, and text that fails to parse
     * leaves the result at minDouble.
     */
    public double getLastLat() {
        String s = preferences.getString(PrefKeys.keyLastLat, String.valueOf(minDouble));
        double result = minDouble;
        try {
            result = Double.parseDouble(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public String getRebateServer() {
        return preferences.getString(PrefKeys.keyRebateServer, "");
    }

    /**
     * Returned as text rather than a number; "0" when nothing has been stored.
     */
    public String getLastLoginGold() {
        return preferences.getString(PrefKeys.keyLastLoginGold, "0");
    }

    public String getCaptchaUrl() {
        return preferences.getString(PrefKeys.keyCaptchaUrl, "");
    }

    public void setCaptchaUrl(String captchaUrl) {
        Editor editor = preferences.edit();
        editor.putString(PrefKeys.keyCaptchaUrl, captchaUrl);
        editor.apply();
    }

    public String getUserLoginPhone() {
        return preferences.getString(PrefKeys.keyUserLoginPhone, "");
    }

    public String getOaid() {
        return preferences.getString(PrefKeys.keyOaid, null);
    }

    public String getSpareDomain() {
        return preferences.getString(PrefKeys.keySpareDomain, "");
    }

    /**
     * Same parse-and-fallback as getLastLat, for the longitude key.
     */
    public double getLastLng() {
        String s = preferences.getString(PrefKeys.keyLastLng, String.valueOf(minDouble));
        double result = minDouble;
        try {
            result = Double.parseDouble(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Text value with "0" as its default, like the other last-login balance getters.
     */
    public String getLastLoginIntegral() {
        return preferences.getString(PrefKeys.keyLastLoginIntegral, "0");
    }

    /**
     * 0 means "never set": setFlavor drops 0, so the key only ever holds non-zero values.
     */
    public int getFlavor() {
        return preferences.getInt(PrefKeys.keyFlavor, 0);
    }

    /**
     * Holds the formatted text setPopAdShowTime writes, not a millisecond count; "" when never
     * written.
     */
    public String getPopAdShowTime()   {
        return preferences.getString(PrefKeys.keyPopAdShowTime, "");
    }

    public String getLastLoginMachineDayGold() {
        return preferences.getString(PrefKeys.keyLastLoginMachineDayGold, "0");
    }

    public String getLastLoginUserDayGold() {
        return preferences.getString(PrefKeys.keyLastLoginUserDayGold, "0");
    }

    /**
     * Reads through SpHelper instead of the preferences field and parses with a new Gson. A
     * missing or empty string returns a fresh empty list. The data is written by
     * saveSandboxAppRecord through saveObject, so ObjectSerializer's output must be a JSON array
     * of BeanData for this to read it back.
     */
    public List<BeanSandboxInit.BeanData> getSandboxAppRecords() {
        List<BeanSandboxInit.BeanData> records = new ArrayList<>();
        String json = SpHelper.getString(PrefKeys.keySandboxAppRecord);
        if (TextUtils.isEmpty(json)) {
            return records;
        }
        Gson gson = new Gson();
        return gson.fromJson(json, new TypeToken<List<BeanSandboxInit.BeanData>>() {}.getType());
    }

    /**
     * Same pattern for the list saved by saveSelectedStrategyList: an SpHelper string, an empty
     * list when it is absent, and a Gson parse otherwise.
     */
    public List<BeanStrategy> getSelectedStrategyList() {
        List<BeanStrategy> list = new ArrayList<>();
        String json = SpHelper.getString(PrefKeys.keySelectedStrategyList);
        if (TextUtils.isEmpty(json)) {
            return list;
        }
        Gson gson = new Gson();
        return gson.fromJson(json, new TypeToken<List<BeanStrategy>>() {}.getType());
    }

    /**
     * Same pattern for the ordering saved by saveSandboxAppSort, with each element read back as a
     * string.
     */
    public List<String> getSandboxAppSort() {
        List<String> list = new ArrayList<>();
        String json = SpHelper.getString(PrefKeys.keySandboxAppSort);
        if (TextUtils.isEmpty(json)) {
            return list;
        }
        Gson gson = new Gson();
        return gson.fromJson(json, new TypeToken<List<String>>() {}.getType());
    }

    public String getLastNetIp() {
        return preferences.getString(PrefKeys.keyLastNetIp, "");
    }

    /**
     * Holds the "region+city isp" text built by saveNetIpInfo; "" when it was cleared or never
     * set.
     */
    public String getLastNetIpInfo() {
        return preferences.getString(PrefKeys.keyLastNetIpInfo, "");
    }

    // Running as the web app (set at the splash): a scheme launch then answers through its
    // callback address instead of opening MainActivity, which is not the main screen then.
    public boolean isLaunchBySchemeEnabled() {
        return isWebAppIs();
    }

    // The welfare page the login-only entry (action 5000) opens.
    public String getEntryPageUrl() {
        return getWelfareUrl();
    }

    /**
     * The ApiEndpoints welfare page is used only when the key is absent. setWelfareUrl removes the
     * key on empty input, so clearing it brings the default back.
     */
    public String getWelfareUrl() {
        return preferences.getString(PrefKeys.keyWelfareUrl, ApiEndpoints.HostPages.welfareUrl());
    }

    /**
     * Same absent-key fallback as getWelfareUrl; setGoldUrl removes the key on empty input, so the
     * gold-coin page returns.
     */
    public String getGoldUrl() {
        return preferences.getString(PrefKeys.keyGoldUrl, ApiEndpoints.HostPages.goldCoinUrl());
    }

    /**
     * Generic writer for caller-chosen keys. The disk write is asynchronous, but getString on this
     * instance sees the value immediately because the in-memory map is updated first.
     */
    public void putString(String key, String value) {
        Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    /**
     * Falls back to the platform-coin page only when the key is missing. setPtbChargeUrl rejects
     * null but stores an empty string, and a stored "" is returned as is rather than replaced by
     * the default.
     */
    public String getPtbChargeUrl() {
        return preferences.getString(PrefKeys.keyPtbChargeUrl, ApiEndpoints.FloatPages.platCoinUrl());
    }

    /**
     * Unlike getPtbChargeUrl, both a missing key and a stored empty string give the svip page. For
     * example, after clearVipChargeUrl stores "", getString returns "", isEmpty is true, and
     * defaultUrl is returned.
     */
    public String getVipChargeUrl() {
        String defaultUrl = ApiEndpoints.FloatPages.svipUrl();
        String url = preferences.getString(PrefKeys.keyVipChargeUrl, defaultUrl);
        return !TextUtils.isEmpty(url) ? url : defaultUrl;
    }

    /**
     * Empty input becomes null, which removes the key, so getVipChargeUrl returns its default page
     * again.
     */
    public void setVipChargeUrl(String vipChargeUrl) {
        if (TextUtils.isEmpty(vipChargeUrl)) {
            vipChargeUrl = null;
        }
        Editor editor = preferences.edit();
        editor.putString(PrefKeys.keyVipChargeUrl, vipChargeUrl);
        editor.apply();
    }

    /**
     * Stores "" rather than removing the key; getVipChargeUrl maps that to the default page, so
     * the effect matches setVipChargeUrl("").
     */
    public void clearVipChargeUrl() {
        Editor editor = preferences.edit();
        editor.putString(PrefKeys.keyVipChargeUrl, "");
        editor.apply();
    }

    public long getTipPolishSaleAccountLastTime() {
        return preferences.getLong(PrefKeys.keyTipPolishSaleAccountLastTime, 0);
    }

    public boolean isWebAppIs() {
        return preferences.getBoolean(PrefKeys.keyWebAppIs, false);
    }

    public long getSetPasswordNotTipsTime() {
        return preferences.getLong(PrefKeys.keyIsSetPasswordNotTipsTime, 0);
    }

    public void setSetPasswordNotTipsTime(long time) {
        Editor editor = preferences.edit();
        editor.putLong(PrefKeys.keyIsSetPasswordNotTipsTime, time);
        editor.apply();
    }

    /**
     * Generic boolean writer paired with getBoolean. The caller owns the key and must read it with
     * the same type, because SharedPreferences throws ClassCastException when a key holds another
     * type.
     */
    public void putBoolean(String key, boolean value) {
        Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * Defaults to true: the tips show until setShowPrivacyAndPermissionTips(false) is stored.
     */
    public boolean isShowPrivacyAndPermissionTips() {
        return preferences.getBoolean(PrefKeys.keyShowPrivacyAndPermissionTips, true);
    }

    public void setShowPrivacyAndPermissionTips(boolean show) {
        Editor editor = preferences.edit();
        editor.putBoolean(PrefKeys.keyShowPrivacyAndPermissionTips, show);
        editor.apply();
    }

    public String getClipboardContent() {
        return preferences.getString(PrefKeys.keyClipboardContent, "");
    }

    /**
     * Generic boolean reader; defValue is returned only when the key is absent.
     */
    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public long getQuickCommonRefreshTime() {
        return preferences.getLong(PrefKeys.keyQuickCommonRefreshTime, 0);
    }

    public long getPostCommentQuickReplay() {
        return preferences.getLong(PrefKeys.keyPostCommentQuickReplay, 0);
    }

    /**
     * Falls back to the renew page both for a missing key and for a stored empty string.
     * setSvipRenewUrl ignores empty input, so the stored URL can be replaced but not cleared
     * through it.
     */
    public String getSvipRenewUrl() { // 会员续费
        String defaultUrl = ApiEndpoints.FloatPages.renewUrl();
        String url = preferences.getString(PrefKeys.keySvipRenewUrl, defaultUrl);
        return !TextUtils.isEmpty(url) ? url : defaultUrl;
    }

    /**
     * Defaults to true until setMySelfFunctionListClear writes otherwise.
     */
    public boolean isMySelfFunctionListClear() {
        return preferences.getBoolean(PrefKeys.keyMySelfFunctionListClear, true);
    }

    /**
     * Same fallback rule as getVipChargeUrl, using the help-pages game card URL for a missing or
     * empty value; setWeekMonthCardUrl removes the key on empty input.
     */
    public String getWeekMonthCardUrl() {
        String defaultUrl = ApiEndpoints.HelpPages.gameCardUrl();
        String weekMonthCardUrl = preferences.getString(PrefKeys.keyWeekMonthCardUrl, defaultUrl);
        return !TextUtils.isEmpty(weekMonthCardUrl) ? weekMonthCardUrl : defaultUrl;
    }

    public boolean isCustomRecommend() {
        return preferences.getBoolean(PrefKeys.keyCustomRecommend, true);
    }

    /**
     * Reads a key written as a literal instead of a PrefKeys constant, with the platform-coin page
     * as the default.
     */
    public String getOldPtb() {
        return preferences.getString("", ApiEndpoints.FloatPages.platCoinUrl());
    }

    /**
     * Reads the number saveTabTipShowTime writes, which is in seconds (milliseconds divided by
     * 1000), or 0 when none was saved. The tip counts as expired whenever DateUtil.isToday returns
     * false for that number.
     */
    public boolean isTabTipExpired () {
        long tabTipShowTime = preferences.getLong(PrefKeys.keyTabTipShow4, 0);
        return !DateUtil.isToday(tabTipShowTime);
    }

    public String getRebateRoleName() {
        return preferences.getString(PrefKeys.keyRebateRoleName, "");
    }

    public String getChannelAdShowTime () {
        return preferences.getString(PrefKeys.keyChannelAdShowTime, "");
    }

    /**
     * Written only through saveLoginName, together with the password.
     */
    public String getLastLoginName() {
        return preferences.getString(PrefKeys.keyLastLoginName, "");
    }

    // The account of the last login, the name saveLoginName stores.
    public String getLastLoginAccount() {
        return getLastLoginName();
    }

    public boolean isIconOpenGif() {
        return preferences.getBoolean(PrefKeys.keyIconOpenGif, true);
    }

    /**
     * Encrypts with AesCipher using the key and IV fields as they are at call time. Any exception
     * is printed and turned into an empty string, so a caller cannot tell a failure from an empty
     * result.
     */
    public String encrypt(String jsonStr) {
        try {
            return AesCipher.encrypt(jsonStr, encryptionKey, encryptionIv);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Reverse of encrypt with the same key and IV fields; any exception from AesCipher also
     * produces "".
     */
    public String decrypt(String jsonStr) {
        try {
            return AesCipher.decrypt(jsonStr, encryptionKey, encryptionIv);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Stored as text; "2" when nothing was saved.
     */
    public String getCommentOrder() {
        return preferences.getString(PrefKeys.keyCommentOrder, "2");
    }

    /**
     * Skips empty ids so an earlier stored id is not overwritten with nothing; getAndroidId then
     * keeps returning the older value, or null.
     */
    public void saveAndroidId(@NonNull Context context) {
        String androidId = SystemUtils.getAndroidId(context);
        if (TextUtils.isEmpty(androidId)) {
            return;
        }
        Editor editor = preferences.edit();
        editor.putString(PrefKeys.keyAndroidId, androidId);
        editor.apply();
    }

    /**
     * Does its lookup at most once while it succeeds: -1 is the unset value of
     * getGameBoxFirstInstallTime, so any stored time makes later calls return early. For example,
     * the first call stores the package's install time, and a second call sees that value and
     * skips PackageInstallChecker. If the checker itself returns -1, the next call tries again.
     */
    public void saveGameBoxFirstInstallTime(Context context) {
        long testTime = getGameBoxFirstInstallTime();
        if (testTime != -1) {
            return;
        }

        long firstInstallTime = PackageInstallChecker.instance.getFirstInstallTime(context, context.getPackageName());
        preferences.edit().putLong(PrefKeys.keyGameBoxFirstInstallTime, firstInstallTime).apply();
    }

    public boolean isShowAssistSpaceNewGuide() {
        return preferences.getBoolean(PrefKeys.keyShowAssistSpaceNewGuide, true);
    }

    public void setShowAssistSpaceNewGuide(boolean isShow) {
        Editor editor = preferences.edit();
        editor.putBoolean(PrefKeys.keyShowAssistSpaceNewGuide, isShow);
        editor.apply();
    }

    /**
     * -1 when nothing is stored; saveGameBoxFirstInstallTime relies on this to decide whether to
     * record the time.
     */
    public long getGameBoxFirstInstallTime() {
        return preferences.getLong(PrefKeys.keyGameBoxFirstInstallTime, -1);
    }

    public boolean isAssistSpaceDataMigrateDone() {
        return preferences.getBoolean(PrefKeys.keyAssistSpaceDataMigrateDone, false);
    }

    public void setCheckGameUpdate(boolean check) {

        Editor editor = preferences.edit();
        editor.putBoolean(PrefKeys.keyCheckGameUpdate, check);
        editor.apply();
    }

    public void setAssistSpaceDataMigrateDone(boolean assistSpaceDataMigrateDone) {
        Editor editor = preferences.edit();
        editor.putBoolean(PrefKeys.keyAssistSpaceDataMigrateDone, assistSpaceDataMigrateDone);
        editor.apply();
    }

    public void setAutoDelApk(boolean autoDelApk) {
        Editor editor = preferences.edit();
        editor.putBoolean(PrefKeys.keyAutoDelApk, autoDelApk);
        editor.apply();
    }

    public void setAutoInstall(boolean autoInstall) {
        Editor editor = preferences.edit();
        editor.putBoolean(PrefKeys.keyAutoInstall, autoInstall);
        editor.apply();
    }

    public void setAutoRotateBitmap(boolean autoRotateBitmap) {

        Editor editor = preferences.edit();
        editor.putBoolean(PrefKeys.keyAutoRotateBitmap, autoRotateBitmap);
        editor.apply();
    }

    public void setAutoPlayVideo(boolean autoPlayVideo) {
        Editor editor = preferences.edit();
        editor.putBoolean(PrefKeys.keyAutoPlayVideo, autoPlayVideo);
        editor.apply();
    }

    /**
     * Empty input becomes null, which removes the key, and getWeekMonthCardBarColor then returns
     * "".
     */
    public void setWeekMonthCardBarColor(String weekMonthCardBarColor) {
        if (TextUtils.isEmpty(weekMonthCardBarColor)) {
            weekMonthCardBarColor = null;
        }
        Editor editor = preferences.edit();
        editor.putString(PrefKeys.keyWeekMonthCardBarColor, weekMonthCardBarColor);
        editor.apply();
    }

    public void setWeekMonthCardTopColor(String weekMonthCardTopColor) {
        if (TextUtils.isEmpty(weekMonthCardTopColor)) {
            weekMonthCardTopColor = null;
        }
        Editor editor = preferences.edit();
        editor.putString(PrefKeys.keyWeekMonthCardTopColor, weekMonthCardTopColor);
        editor.apply();
    }

    /**
     * Stores the time formatted with DateUtil.datePattern instead of the raw long, so
     * getChannelAdShowTime returns that text.
     */
    public void setChannelAdShowTime (long channelAdShowTime) {
        String formatTime = DateUtil.formatTime(channelAdShowTime, DateUtil.datePattern);
        Editor editor = preferences.edit();
        editor.putString(PrefKeys.keyChannelAdShowTime, formatTime);
        editor.apply();
    }

    /**
     * Ignores empty input and the literal "empty" in any letter case, and skips the write when the
     * stored channel already matches ignoring case. For example, with "abc" stored,
     * setChannel("ABC") writes nothing and the stored spelling stays "abc", while
     * setChannel("xyz") replaces it.
     */
    public void setChannel(String channel) {
        if (TextUtils.isEmpty(channel) || "empty".equalsIgnoreCase(channel)) {
            return;
        }
        String channelSp = getChannel();
        if(channel.equalsIgnoreCase(channelSp)) {
            return;
        }
        Editor editor = preferences.edit();
        editor.putString(PrefKeys.keyChannel, channel);
        editor.apply();
    }

    public void setMySelfFunctionListClear(boolean mySelfFunctionListClear) {
        Editor editor = preferences.edit();
        editor.putBoolean(PrefKeys.keyMySelfFunctionListClear, mySelfFunctionListClear);
        editor.apply();
    }

    /**
     * Stores the text as given; a null value removes the key, and getClipboardContent then returns
     * "".
     */
    public void setClipboardContent(String clipboardContent) {
        Editor editor = preferences.edit();
        editor.putString(PrefKeys.keyClipboardContent, clipboardContent);
        editor.apply();
    }

    public void setCommentOrder(String commentOrder) {
        Editor editor = preferences.edit();
        editor.putString(PrefKeys.keyCommentOrder, commentOrder);
        editor.apply();
    }

    public boolean isCloudPlayCloseNotTips() {
        return preferences.getBoolean(PrefKeys.keyIsCloudPlayCloseNotTips, false);
    }

    public void setCloudPlayCloseNotTips(boolean notTips) {
        Editor editor = preferences.edit();
        editor.putBoolean(PrefKeys.keyIsCloudPlayCloseNotTips, notTips);
        editor.apply();
    }

    public void setCustomRecommend(boolean customRecommend) {
        Editor editor = preferences.edit();
        editor.putBoolean(PrefKeys.keyCustomRecommend, customRecommend);
        editor.apply();
    }

    /**
     * Empty or null input stores "0", the same value getDebugIsKefu returns when the key is
     * absent.
     */
    public void setDebugIsKefu(String isKefu) {
        if (TextUtils.isEmpty(isKefu)) {
            isKefu = "0";
        }
        Editor editor = preferences.edit();
        editor.putString(PrefKeys.keyDebugIsKefu, isKefu);
        editor.apply();
    }

    public void setFirstRun(boolean isFirstRun) {
        Editor editor = preferences.edit();
        editor.putBoolean(PrefKeys.keyIsFirstRun, isFirstRun);
        editor.apply();
    }

    public void setFanliIcon(String fanliIcon) {
        Editor editor = preferences.edit();
        editor.putString(PrefKeys.keyFanliIcon, fanliIcon);
        editor.apply();
    }

    public boolean isFirstJumpGameDetail() {
        return preferences.getBoolean(PrefKeys.keyFirstJumpGameDetail, true);
    }

    public void setFirstJumpGameDetail(boolean firstJumpGameDetail) {
        Editor editor = preferences.edit();
        editor.putBoolean(PrefKeys.keyFirstJumpGameDetail, firstJumpGameDetail);
        editor.apply();
    }

    /**
     * 0 is dropped, so the key only holds non-zero values and getFlavor's default 0 means "never
     * set".
     */
    public void setFlavor(int flavor) {
        if (flavor == 0) {
            return;
        }
        Editor editor = preferences.edit();
        editor.putInt(PrefKeys.keyFlavor, flavor);
        editor.apply();
    }

    public void setGameUpgradeMillis(long gameUpgradeMillis) {
        Editor editor = preferences.edit();
        editor.putLong(PrefKeys.keyGameUpgradeMillis, gameUpgradeMillis);
        editor.apply();
    }

    public void setH5KeepScreenOn(boolean isOn) {
        Editor editor = preferences.edit();
        editor.putBoolean(PrefKeys.keyH5KeepScreenOn, isOn);
        editor.apply();
    }

    /**
     * Empty input removes the key; getGoldGambleUrl then returns "".
     */
    public void setGoldGambleUrl(String goldGambleUrl) {
        if (TextUtils.isEmpty(goldGambleUrl)) {
            goldGambleUrl = null;
        }
        Editor editor = preferences.edit();
        editor.putString(PrefKeys.keyGoldGambleUrl, goldGambleUrl);
        editor.apply();
    }

    /**
     * Empty input removes the key, so getGoldUrl falls back to the gold-coin page.
     */
    public void setGoldUrl(String goldUrl) {
        if (TextUtils.isEmpty(goldUrl)) {
            goldUrl = null;
        }
        Editor editor = preferences.edit();
        editor.putString(PrefKeys.keyGoldUrl, goldUrl);
        editor.apply();
    }

    /**
     * Inverts the stored flag: returns true until setHasShownExitDialog(true) is saved.
     */
    public boolean shouldShowExitDialog() {
        return !preferences.getBoolean(PrefKeys.keyHasShowExitDialog, false);
    }

    public void setHasShownExitDialog(boolean hasShown) {
        Editor editor = preferences.edit();
        editor.putBoolean(PrefKeys.keyHasShowExitDialog, hasShown);
        editor.apply();
    }

    /**
     * The Boolean argument is unboxed for putBoolean, so null throws NullPointerException before
     * apply runs.
     */
    public void setHwHaveLoggedIn(Boolean isHwHaveLoggedIn) {
        Editor editor = preferences.edit();
        editor.putBoolean(PrefKeys.keyIsHwHaveLoggedIn, isHwHaveLoggedIn);
        editor.apply();
    }

    /**
     * Records the current time formatted with DateUtil.datePattern; isDailyMissionTipDue compares
     * the current formatted time against this text.
     */
    public void saveDailyMissionTip() {
        String formatTime = DateUtil.formatTime(System.currentTimeMillis(), DateUtil.datePattern);
        Editor editor = preferences.edit();
        editor.putString(PrefKeys.keyDailyMissionTip, formatTime);
        editor.apply();
    }

    /**
     * Reads the id through SystemUtils.getDeviceId2 and, like saveAndroidId, keeps any earlier
     * value when the new one is empty.
     */
    public void saveImei(@NonNull Context context) {
        String imei = SystemUtils.getDeviceId2(context);
        if (TextUtils.isEmpty(imei)) {
            return;
        }
        Editor editor = preferences.edit();
        editor.putString(PrefKeys.keyImei, imei);
        editor.apply();
    }

    public void setIconOpenGif(boolean iconOpenGif) {
        Editor editor = preferences.edit();
        editor.putBoolean(PrefKeys.keyIconOpenGif, iconOpenGif);
        editor.apply();
    }

    /**
     * Goes through saveObject, so the list is written through SpHelper and read back by
     * getSandboxAppRecords.
     */
    public void saveSandboxAppRecord(List<BeanSandboxInit.BeanData> list) {
        saveObject(list, PrefKeys.keySandboxAppRecord);
    }

    public String getMainHomeData() {
        return preferences.getString(PrefKeys.keyMainHomeData, "");
    }

    public void setMainHomeData(String mainPageOrderData) {
        Editor editor = preferences.edit();
        editor.putString(PrefKeys.keyMainHomeData, mainPageOrderData);
        editor.apply();
    }

    public void setLanguage(boolean language) {
        Editor editor = preferences.edit();
        editor.putBoolean(PrefKeys.keyLanguage, language);
        editor.apply();
    }

    public boolean isLanguage() {
        return preferences.getBoolean(PrefKeys.keyLanguage, false);
    }

    /**
     * Writes the same key and value as markTipPolishSaleAccount; isPolishSaleTipShown and
     * isTipPolishSaleAccount both read it back.
     */
    public void setPolishSaleTipShown() {
        preferences.edit().putBoolean(PrefKeys.keyIsTipPolishSaleAccount, true).apply();
    }

    public void markTipPolishSaleAccount() {
        preferences.edit().putBoolean(PrefKeys.keyIsTipPolishSaleAccount, true).apply();
    }

    public String getInviteCommand() {
        return preferences.getString(PrefKeys.keyInviteCommand, "");
    }

    public void setInviteCommand(String command) {
        Editor editor = preferences.edit();
        editor.putString(PrefKeys.keyInviteCommand, command);
        editor.apply();
    }

    /**
     * Final, so subclasses cannot change how objects are stored. Serializes the object with
     * ObjectSerializer and writes the text through SpHelper rather than the preferences field. The
     * Gson-based list getters read these keys, so the serialized form has to be JSON they can
     * parse.
     */
    public final void saveObject(Object object, String key) {
        String s = ObjectSerializer.serialize(object);
        SpHelper.putString(key, s);
    }

    /**
     * Both keys go through one Editor and one apply, so a reader never sees the new city id next
     * to the old name.
     */
    public void saveLastCity(String lastCityId, String lastCityName) {
        Editor editor = preferences.edit();
        editor.putString(PrefKeys.keyLastCityId, lastCityId);
        editor.putString(PrefKeys.keyLastCityName, lastCityName);
        editor.apply();
    }

    /**
     * Both coordinates are stored as their String.valueOf text in one apply; for example 121.5
     * becomes "121.5", which getLastLng parses back.
     */
    public void saveLastLocation(double lat, double lng) {
        Editor editor = preferences.edit();
        editor.putString(PrefKeys.keyLastLat, String.valueOf(lat));
        editor.putString(PrefKeys.keyLastLng, String.valueOf(lng));
        editor.apply();
    }

    /**
     * Name and password are written in one apply; a null password removes its key, and
     * getLastLoginPassword then returns "".
     */
    public void saveLoginName(String lastLoginName, String lastLoginPassword) {
        Editor editor = preferences.edit();
        editor.putString(PrefKeys.keyLastLoginName, lastLoginName);
        editor.putString(PrefKeys.keyLastLoginPassword, lastLoginPassword);
        editor.apply();
    }

    /**
     * A null bean, or one without data, puts null under both keys, which removes them. Otherwise
     * the info text is the region and city joined directly, then a space and the ISP: region "R",
     * city "C" and ISP "I" give "RC I". A null part appears as the text "null" through string
     * concatenation.
     */
    public void saveNetIpInfo(TaobaoInfoBean bean) {

        Editor editor = preferences.edit();
        String ip = null;
        String nativePlace = null;
        if (bean != null && bean.getData() != null) {
            TaobaoInfoBean.DataBean dataBean = bean.getData();
            ip = dataBean.getIp();
            nativePlace = dataBean.getRegion() + dataBean.getCity() + " " + dataBean.getIsp();
        }
        editor.putString(PrefKeys.keyLastNetIp, ip);
        editor.putString(PrefKeys.keyLastNetIpInfo, nativePlace);
        editor.apply();
    }

    public String getLastLoginPhone() {
        return preferences.getString(PrefKeys.keyLastLoginPhone, "");
    }

    public void setLastLoginPhone(String lastLoginPhone) {
        Editor editor = preferences.edit();
        editor.putString(PrefKeys.keyLastLoginPhone, lastLoginPhone);
        editor.apply();
    }

    public String getLastRebateGame() {
        return preferences.getString(PrefKeys.keyLastRebateGame, "");
    }

    public void setLastRebateGame(String lastRebateGame) {
        Editor editor = preferences.edit();
        editor.putString(PrefKeys.keyLastRebateGame, lastRebateGame);
        editor.apply();
    }

    /**
     * Empty input is ignored, so the stored list survives; clearing goes through
     * clearMySelfFunctionList.
     */
    public void setMySelfFunctionList(String mySelfFunctionList) {
        if (TextUtils.isEmpty(mySelfFunctionList)) {
            return;
        }
        Editor editor = preferences.edit();
        editor.putString(PrefKeys.keyMySelfFunctionList, mySelfFunctionList);
        editor.apply();
    }

    public void setMediumDeviceId(String deviceId) {
        Editor editor = preferences.edit();
        editor.putString(PrefKeys.keyMediumDeviceId, deviceId);
        editor.apply();
    }

    /**
     * Written as given; a later getMySelfFunctionListVersion returns it, with 0 meaning unset.
     */
    public void setMySelfFunctionListVersion(int version) {
        Editor editor = preferences.edit();
        editor.putInt(PrefKeys.keyMySelfFunctionListVersion, version);
        editor.apply();
    }

    public void setShowNewGuide(boolean showNewGuide) {
        Editor editor = preferences.edit();
        editor.putBoolean(PrefKeys.keyShowNewGuide, showNewGuide);
        editor.apply();
    }

    public void setNotificationEnable(boolean notificationEnable) {
        Editor editor = preferences.edit();
        editor.putBoolean(PrefKeys.keyNotificationEnable, notificationEnable);
        editor.apply();
    }

    /**
     * Returned as text; "0:00" and "6:00" are the defaults until saveNotificationDnd stores a
     * pair.
     */
    public String getNotificationDndStart() {
        return preferences.getString(PrefKeys.keyNotificationDndStart, "0:00");
    }

    public String getNotificationDndEnd() {
        return preferences.getString(PrefKeys.keyNotificationDndEnd, "6:00");
    }

    /**
     * Start and end go in one apply, so the stored pair is never half updated.
     */
    public void saveNotificationDnd(String notificationDndStart, String notificationDndEnd) {
        Editor editor = preferences.edit();
        editor.putString(PrefKeys.keyNotificationDndStart, notificationDndStart);
        editor.putString(PrefKeys.keyNotificationDndEnd, notificationDndEnd);
        editor.apply();
    }

    public void setNotificationDndEnable(boolean enable) {
        Editor editor = preferences.edit();
        editor.putBoolean(PrefKeys.keyNotificationDndEnable, enable);
        editor.apply();
    }

    public boolean isH5KeepScreenOn() {
        return preferences.getBoolean(PrefKeys.keyH5KeepScreenOn, true);
    }

    public boolean isAutoRotateBitmap() {
        return preferences.getBoolean(PrefKeys.keyAutoRotateBitmap, false);
    }

    /**
     * Asks UMConfigure for the OAID; the listener writes whatever string it receives under the
     * oaid key. Until the callback runs, getOaid returns null, and a null value passed to the
     * callback removes the key. The anonymous listener reaches this object's preferences through
     * preferencesOf(AppPrefs.this).
     */
    public void fetchOaid(@NonNull Context context) {
        UMConfigure.getOaid(context, new OnGetOaidListener() {
            @Override
            public void onGetOaid(String oaid) {
                SharedPreferences pf = preferencesOf(AppPrefs.this);
                Editor editor = pf.edit();
                editor.putString(PrefKeys.keyOaid, oaid);
                editor.apply();
            }
        });
    }

    public void setOnlyWifiDownload(boolean wifiOrMobileDownload) {
        Editor editor = preferences.edit();
        editor.putBoolean(PrefKeys.keyOnlyWifiDownload, wifiOrMobileDownload);
        editor.apply();
    }

    public String getPickUpTipsContent() {
        return preferences.getString(PrefKeys.keyPickUpTipsContent, "");
    }

    public void setPickUpTipsContent(String pickUpTipsContent) {
        preferences.edit().putString(PrefKeys.keyPickUpTipsContent, pickUpTipsContent).apply();
    }

    /**
     * Defaults to true until setNotificationDndEnable(false) is stored.
     */
    public boolean isNotificationDndEnable() {
        return preferences.getBoolean(PrefKeys.keyNotificationDndEnable, true);
    }

    public boolean isNotificationEnable() {
        return preferences.getBoolean(PrefKeys.keyNotificationEnable, true);
    }

    // When set, a download starts without asking the server's checkDownload first.
    public boolean isSkipDownloadCheck() {
        // Stored only through setSkipDownloadCheck; false when never set.
        return preferences.getBoolean(PrefKeys.keySkipDownloadCheck, false);
    }

    public void setSkipDownloadCheck(boolean skip) {
        preferences.edit().putBoolean(PrefKeys.keySkipDownloadCheck, skip).apply();
    }

    public boolean isOnlyWifiDownload() {
        return preferences.getBoolean(PrefKeys.keyOnlyWifiDownload, false);
    }

    /**
     * The Boolean argument is unboxed, so null throws NullPointerException before apply runs.
     */
    public void setCaptchaIsOpen(Boolean captchaIsOpen) {
        Editor editor = preferences.edit();
        editor.putBoolean(PrefKeys.keyCaptchaIsOpen, captchaIsOpen);
        editor.apply();
    }

    public boolean isShowNewGuide() {
        return preferences.getBoolean(PrefKeys.keyShowNewGuide, true);
    }

    public boolean isAutoDelApk() {
        return preferences.getBoolean(PrefKeys.keyAutoDelApk, false);
    }

    /**
     * Stores the formatted time, as setChannelAdShowTime does, so getPopAdShowTime returns text.
     */
    public void setPopAdShowTime(long popAdShowTime) {
        String formatTime = DateUtil.formatTime(popAdShowTime, DateUtil.datePattern);
        Editor editor = preferences.edit();
        editor.putString(PrefKeys.keyPopAdShowTime, formatTime);
        editor.apply();
    }

    /**
     * Empty input is ignored, so the last non-empty price info stays stored.
     */
    public void setPriceInfo(String priceInfo) {
        if (TextUtils.isEmpty(priceInfo)) {
            return;
        }
        Editor editor = preferences.edit();
        editor.putString(PrefKeys.keyPriceInfo, priceInfo);
        editor.apply();
    }

    public void setPostCommentQuickReplay(long postCommentQuickReplay) {
        Editor editor = preferences.edit();
        editor.putLong(PrefKeys.keyPostCommentQuickReplay, postCommentQuickReplay);
        editor.apply();
    }

    public void setQqMiniGameAppAmsId(String qqMiniGameAppAmsId) {
        Editor editor = preferences.edit();
        editor.putString(PrefKeys.keyQqMiniGameAppAmsId, qqMiniGameAppAmsId);
        editor.apply();
    }

    /**
     * Only null is rejected; an empty string is stored, and getPtbChargeUrl then returns ""
     * instead of the default page.
     */
    public void setPtbChargeUrl(String url) {
        if (url == null) {
            return;
        }
        Editor editor = preferences.edit();
        editor.putString(PrefKeys.keyPtbChargeUrl, url);
        editor.apply();
    }

    public void setQqMiniGamePlatformId(String qqMiniGamePlatformId) {
        Editor editor = preferences.edit();
        editor.putString(PrefKeys.keyQqMiniGamePlatformId, qqMiniGamePlatformId);
        editor.apply();
    }

    public void setQuickCommonRefreshTime(long quickCommonRefreshTime) {
        Editor editor = preferences.edit();
        editor.putLong(PrefKeys.keyQuickCommonRefreshTime, quickCommonRefreshTime);
        editor.apply();
    }

    public void setRebateRoleId(String rebateRoleId) {
        Editor editor = preferences.edit();
        editor.putString(PrefKeys.keyRebateRoleId, rebateRoleId);
        editor.apply();
    }

    public void setRebateRoleName(String rebateRoleName) {
        Editor editor = preferences.edit();
        editor.putString(PrefKeys.keyRebateRoleName, rebateRoleName);
        editor.apply();
    }

    public void setGetInstalledAppTimes(int times) {
        Editor editor = preferences.edit();
        editor.putInt(PrefKeys.keyGetInstalledAppTimes, times);
        editor.apply();
    }

    public void setRebateServer(String rebateServer) {
        Editor editor = preferences.edit();
        editor.putString(PrefKeys.keyRebateServer, rebateServer);
        editor.apply();
    }

    /**
     * Empty input is ignored, so the last non-empty renew URL stays stored.
     */
    public void setSvipRenewUrl(String svipRenewUrl) {
        if (TextUtils.isEmpty(svipRenewUrl)) {
            return;
        }
        Editor editor = preferences.edit();
        editor.putString(PrefKeys.keySvipRenewUrl, svipRenewUrl);
        editor.apply();
    }

    public void setIndexTabGuide(boolean indexTabGuideShow) {
        Editor editor = preferences.edit();
        editor.putBoolean(PrefKeys.keyIndexTabGuide, indexTabGuideShow);
        editor.apply();
    }

    public void setSavePassword(boolean isSavePassword) {
        Editor editor = preferences.edit();
        editor.putBoolean(PrefKeys.keySavePassword, isSavePassword);
        editor.apply();
    }

    /**
     * Goes through saveObject into SpHelper storage; getSandboxAppSort reads it back.
     */
    public void saveSandboxAppSort(List<String> list) {
        saveObject(list, PrefKeys.keySandboxAppSort);
    }

    public void setSandboxExtUninstallNotTips(boolean notTips) {
        Editor editor = preferences.edit();
        editor.putBoolean(PrefKeys.keyIsSandboxExtUninstallNotTips, notTips);
        editor.apply();
    }

    public void setSandboxExtUninstallNotTipsTime(long sandboxExtUninstallNotTipsTime) {
        Editor editor = preferences.edit();
        editor.putLong(PrefKeys.keySandboxExtUninstallNotTipsTime, sandboxExtUninstallNotTipsTime);
        editor.apply();
    }

    /**
     * Takes the serial from SystemUtils.getSerialNumber; an empty value keeps the one stored
     * earlier, and getSerial returns null if none was ever stored.
     */
    public void saveSerial() {
        String serial = SystemUtils.getSerialNumber();
        if (TextUtils.isEmpty(serial)) {
            return;
        }
        Editor editor = preferences.edit();
        editor.putString(PrefKeys.keySerial, serial);
        editor.apply();
    }

    /**
     * Goes through saveObject; getSelectedStrategyList reads it back. The separate
     * isStrategySelected flag is not changed here.
     */
    public void saveSelectedStrategyList(List<BeanStrategy> list) {
        saveObject(list, PrefKeys.keySelectedStrategyList);
    }

    public void setClockInTips(boolean clockInTips) {
        Editor editor = preferences.edit();
        editor.putBoolean(PrefKeys.keyClockInTips, clockInTips);
        editor.apply();
    }

    /**
     * Stores the formatted time; getCouponDialogShowedData returns that text.
     */
    public void saveCouponDialogShowedData(long couponDialogShowedData) {
        String formatTime = DateUtil.formatTime(couponDialogShowedData, DateUtil.datePattern);
        Editor editor = preferences.edit();
        editor.putString(PrefKeys.keyCouponDialogShowedData, formatTime);
        editor.apply();
    }

    public void setCommentGuide(boolean guide) {
        Editor editor = preferences.edit();
        editor.putBoolean(PrefKeys.keyCommentGuide, guide);
        editor.apply();
    }

    /**
     * Read back by isShowCouponGuide, which defaults to true.
     */
    public void setGuide(boolean show) { // show_coupon_guide
        Editor editor = preferences.edit();
        editor.putBoolean(PrefKeys.keyShowCouponGuide, show);
        editor.apply();
    }

    public void setGameGoldTurnTableShowTips(boolean show) {
        Editor editor = preferences.edit();
        editor.putBoolean(PrefKeys.keyGameGoldTurnTableShowTips, show);
        editor.apply();
    }

    /**
     * The key is the base key with the current user id appended directly, with no separator: user
     * "1001" reads money_save_money_dialog1001, while a null or empty id reads the bare base key.
     * Each user therefore has a separate flag, defaulting to true.
     */
    public boolean isMoneySaveMoneyDialog() {
        String userId = TextUtils.isEmpty(UserManager.getInstance().getUserId()) ? "" : UserManager.getInstance().getUserId();
        return preferences.getBoolean(PrefKeys.keyMoneySaveMoneyDialog + userId, true);
    }

    /**
     * Builds the key exactly as isMoneySaveMoneyDialog does, so the value lands under whichever
     * user is current at call time.
     */
    public void setMoneySaveMoneyDialog(boolean login) {
        String userId = TextUtils.isEmpty(UserManager.getInstance().getUserId()) ? "" : UserManager.getInstance().getUserId();
        Editor editor = preferences.edit();
        editor.putBoolean(PrefKeys.keyMoneySaveMoneyDialog + userId, login);
        editor.apply();
    }

    public void setShowMakeTask(boolean show) {
        Editor editor = preferences.edit();
        editor.putBoolean(PrefKeys.keyShowMakeTask, show);
        editor.apply();
    }

    public void setShowMakeGold(boolean show) {
        Editor editor = preferences.edit();
        editor.putBoolean(PrefKeys.keyShowMakeGold, show);
        editor.apply();
    }

    public void setShowMissionGuide(boolean showMissionGuide) {
        Editor editor = preferences.edit();
        editor.putBoolean(PrefKeys.keyShowMissionGuide, showMissionGuide);
        editor.apply();
    }

    public void setShowMissionTipGuide(boolean showMissionTipGuide) {
        Editor editor = preferences.edit();
        editor.putBoolean(PrefKeys.keyShowMissionTipGuide, showMissionTipGuide);
        editor.apply();
    }

    public void setPickUpTips(boolean pickUpTips) {
        Editor editor = preferences.edit();
        editor.putBoolean(PrefKeys.keyPickUpTips, pickUpTips);
        editor.apply();
    }

    public void setShowPermissionTips(boolean permissionTips) {
        Editor editor = preferences.edit();
        editor.putBoolean(PrefKeys.keyShowPermissionTips, permissionTips);
        editor.apply();
    }

    public void setPickUpTipsExit(boolean pickTipsExt) {
        Editor editor = preferences.edit();
        editor.putBoolean(PrefKeys.keyPickUpTipsExit, pickTipsExt);
        editor.apply();
    }

    public void setShowTimeErr(long showTimeErr) {
        Editor editor = preferences.edit();
        editor.putLong(PrefKeys.keyShowTimeErr, showTimeErr);
        editor.apply();
    }

    /**
     * Stores seconds since the epoch, not milliseconds: 1,700,000,000,123 ms is stored as
     * 1,700,000,000.
     */
    public void saveTabTipShowTime() {
        Editor editor = preferences.edit();
        editor.putLong(PrefKeys.keyTabTipShow4, System.currentTimeMillis() / 1000);
        editor.apply();
    }

    public void setShowTipsAutoRotateBitmap(boolean show) {
        Editor editor = preferences.edit();
        editor.putBoolean(PrefKeys.keyShowTipsAutoRotateBitmap, show);
        editor.apply();
    }

    public void setShowTransFormActivityGuide(boolean show) {
        Editor editor = preferences.edit();
        editor.putBoolean(PrefKeys.keyShowTransFormActivityGuide, show);
        editor.apply();
    }

    public void setShowTransFormMineGuide(boolean show) {
        Editor editor = preferences.edit();
        editor.putBoolean(PrefKeys.keyShowTransFormMineGuide, show);
        editor.apply();
    }

    public void setShowMainYxkGuide(boolean show) {
        Editor editor = preferences.edit();
        editor.putBoolean(PrefKeys.keyShowMainYxkGuide, show);
        editor.apply();
    }

    /**
     * Writes a boolean under PrefKeys.blankKeyA, the key setDefaultFlagB and setVpnUsed also write
     * and isDefaultEnabled and isVpnUsed read.
     */
    public void setDefaultFlag(boolean value) {
        Editor editor = preferences.edit();
        editor.putBoolean(PrefKeys.blankKeyA, value);
        editor.apply();
    }

    public void setSvipTopColor(String svipTopColor) {
        if (TextUtils.isEmpty(svipTopColor)) {
            svipTopColor = null;
        }
        Editor editor = preferences.edit();
        editor.putString(PrefKeys.keySvipTopColor, svipTopColor);
        editor.apply();
    }

    public void setSvipBarColor(String svipBarColor) {
        if (TextUtils.isEmpty(svipBarColor)) {
            svipBarColor = null;
        }
        Editor editor = preferences.edit();
        editor.putString(PrefKeys.keySvipBarColor, svipBarColor);
        editor.apply();
    }

    public int getGetInstalledAppTimes() {
        return preferences.getInt(PrefKeys.keyGetInstalledAppTimes, 0);
    }

    // Reads back what setCardPageUrl stores (the card page address from the config).
    public String getCardPageUrl() {
        return preferences.getString(PrefKeys.blankKeyB, "");
    }

    /**
     * Empty input removes the key, so getCardPageUrl returns "" again.
     */
    public void setCardPageUrl(String value) {
        if (TextUtils.isEmpty(value)) {
            value = null;
        }
        Editor editor = preferences.edit();
        editor.putString(PrefKeys.blankKeyB, value);
        editor.apply();
    }

    // The platform-coin page address from the config (ptb_url), stored by storePlatformCoinPageUrl.
    public String getPlatformCoinPageUrl() {
        return preferences.getString(PrefKeys.blankKeyC, "");
    }

    /**
     * Delegates to storePlatformCoinPageUrl, so both names write the same key.
     */
    public void setPlatformCoinPageUrl(String value) {
        storePlatformCoinPageUrl(value);
    }

    /**
     * Empty input removes the key, so getPlatformCoinPageUrl returns "".
     */
    public void storePlatformCoinPageUrl(String value) {
        if (TextUtils.isEmpty(value)) {
            value = null;
        }
        Editor editor = preferences.edit();
        editor.putString(PrefKeys.blankKeyC, value);
        editor.apply();
    }

    /**
     * Empty input is ignored, so the last non-empty domain stays stored.
     */
    public void setSpareDomain(String spareDomain) {
        if (TextUtils.isEmpty(spareDomain)) {
            return;
        }
        Editor editor = preferences.edit();
        editor.putString(PrefKeys.keySpareDomain, spareDomain);
        editor.apply();
    }

    public void setStatisticsNewUser(boolean newUser) {
        Editor editor = preferences.edit();
        editor.putBoolean(PrefKeys.keyStatisticsNewUser, newUser);
        editor.apply();
    }

    public void setTipPolishSaleAccountLastTime(long time) {
        preferences.edit().putLong(PrefKeys.keyTipPolishSaleAccountLastTime, time).apply();
    }

    public void setTestMode(String testMode) {
        preferences.edit().putString(PrefKeys.keyTestMode, testMode).apply();
    }

    /**
     * The key is the base key, "_", then the given id: id "1001" writes
     * today_coin_unclaimed_show_time_1001, and a null id gives a key ending in "_null". The value
     * is the current time in DateUtil.datePattern format, which isTodayCoinUnclaimed compares
     * later.
     */
    public void saveTodayCoinUnclaimedShowTime(String userId) {
        preferences.edit().putString(PrefKeys.keyTodayCoinUnclaimedShowTime + "_" + userId,
                DateUtil.formatNow(DateUtil.datePattern)).apply();
    }

    /**
     * Keeps a stored UUID only if it is non-empty and exactly 36 characters long; any other stored
     * value, such as a 10-character string, is replaced. The new id comes from
     * SystemUtils.getUniqueId with the current OAID, which is null if fetchOaid's callback has not
     * stored one yet. An empty generated id leaves the old value in place.
     */
    public void ensureUuid(@NonNull Context context) {
        String uuid = getUuid();
        if (!TextUtils.isEmpty(uuid)) { // uuid 12345678-90ab-cdef-0123-456789abcdef 固定长度36
            if (uuid.length() == 36) {
                return; // already exists
            }
        }
        String generatedUuid = SystemUtils.getUniqueId(context, getOaid());
        if (TextUtils.isEmpty(generatedUuid)) {
            return;
        }
        Editor editor = preferences.edit();
        editor.putString(PrefKeys.keyUuid, generatedUuid);
        editor.apply();
    }

    /**
     * Null until ensureUuid stores an id.
     */
    public String getUuid() {
        return preferences.getString(PrefKeys.keyUuid, null);
    }

    // Generated and stored on first access
    public String getUuidB() {
        // Uses App.Companion.getInstance() as the context rather than taking one as an argument,
        // so the application object must exist before the first call; later calls return the saved
        // text.
        String uuidB = preferences.getString(PrefKeys.keyUuidB, null);
        if (TextUtils.isEmpty(uuidB)) {
            uuidB = UuidHelper.getDeviceUuid(App.Companion.getInstance()).toString();
            Editor editor = preferences.edit();
            editor.putString(PrefKeys.keyUuidB, uuidB);
            editor.apply();
        }
        return uuidB;
    }

    /**
     * Per-user key with an "_" separator: user "1001" gets today_money_save_card_show_time_1001,
     * and a null or empty id leaves a trailing "_". isWeekMonthCardDue builds and reads the same
     * key.
     */
    public void saveTodayMoneySaveCardShowTime() {
        String atUser = TextUtils.isEmpty(UserManager.getInstance().getUserId()) ? "" : UserManager.getInstance().getUserId();
        preferences.edit().putString(PrefKeys.keyTodayMoneySaveCardShowTime + "_" + atUser,
                DateUtil.formatNow(DateUtil.datePattern)).apply();
    }

    /**
     * Values that fail the RegexUtil check are stored as "" rather than ignored, so a rejected
     * input also erases the previously stored phone.
     */
    public void setUserLoginPhone(String value) {
        Editor editor = preferences.edit();
        if (!RegexUtil.matches("", value)) {
            editor.putString(PrefKeys.keyUserLoginPhone, "");
            editor.apply();
            return;
        }
        editor.putString(PrefKeys.keyUserLoginPhone, value);
        editor.apply();
    }

    public void setXiaoHaoCouponTipsExit(boolean couponTipsExt) {
        Editor editor = preferences.edit();
        editor.putBoolean(PrefKeys.keyXiaoHaoCouponTipsExit, couponTipsExt);
        editor.apply();
    }

    public void setWebAppIs(boolean webAppIs) {
        Editor editor = preferences.edit();
        editor.putBoolean(PrefKeys.keyWebAppIs, webAppIs);
        editor.apply();
    }

    /**
     * Empty input removes the key; getWebAppUrlTest then returns "".
     */
    public void setWebAppUrlTest(String webAppUrlTest) {
        if (TextUtils.isEmpty(webAppUrlTest)) {
            webAppUrlTest = null;
        }
        Editor editor = preferences.edit();
        editor.putString(PrefKeys.keyWebAppUrlTest, webAppUrlTest);
        editor.apply();
    }

    /**
     * Empty input removes the key; getWebAppUrl then returns "".
     */
    public void setWebAppUrl(String webAppUrl) {
        if (TextUtils.isEmpty(webAppUrl)) {
            webAppUrl = null;
        }
        Editor editor = preferences.edit();
        editor.putString(PrefKeys.keyWebAppUrl, webAppUrl);
        editor.apply();
    }

    /**
     * Empty input removes the key, so getWeekMonthCardUrl falls back to the game card page.
     */
    public void setWeekMonthCardUrl(String weekMonthCardUrl) {
        if (TextUtils.isEmpty(weekMonthCardUrl)) {
            weekMonthCardUrl = null;
        }
        Editor editor = preferences.edit();
        editor.putString(PrefKeys.keyWeekMonthCardUrl, weekMonthCardUrl);
        editor.apply();
    }

    /**
     * Empty input removes the key, so getWelfareUrl and getEntryPageUrl fall back to the welfare
     * page.
     */
    public void setWelfareUrl(String welfareUrl) {
        if (TextUtils.isEmpty(welfareUrl)) {
            welfareUrl = null;
        }
        Editor editor = preferences.edit();
        editor.putString(PrefKeys.keyWelfareUrl, welfareUrl);
        editor.apply();
    }

    public void setLastLoginCookie(String lastLoginCookie) {
        Editor editor = preferences.edit();
        editor.putString(PrefKeys.keyLastLoginCookie, lastLoginCookie);
        editor.apply();
    }

    public long getMiuiDownloadTipTime() {
        return preferences.getLong(PrefKeys.keyMiuiDownloadTipTime, 0);
    }

    public void setMiuiDownloadTipTime(long time) {
        preferences.edit().putLong(PrefKeys.keyMiuiDownloadTipTime, time).apply();
    }

    public void setGameUpdateTips(boolean show) {
        Editor editor = preferences.edit();
        editor.putBoolean(PrefKeys.keyGameUpdateTips, show);
        editor.apply();
    }

    /**
     * Due when saveDailyMissionTip has never run, or when the current time formatted with
     * DateUtil.datePattern differs from the text it stored. How often the tip becomes due again
     * depends on the precision of that pattern.
     */
    public boolean isDailyMissionTipDue() {
        String tab = preferences.getString(PrefKeys.keyDailyMissionTip, null);
        if (tab == null) {
            return true;
        }
        String now =  DateUtil.formatTime(System.currentTimeMillis(), DateUtil.datePattern);
        return !now.equals(tab);
    }

    public boolean isShowDynamicPostGuide() {
        return preferences.getBoolean(PrefKeys.keyShowDynamicPostGuide, true);
    }

    public boolean isShowDynamicFollowedGuide() {
        return preferences.getBoolean(PrefKeys.keyShowDynamicFollowedGuide, true);
    }

    public boolean isShowMainYxkGuide() {
        return preferences.getBoolean(PrefKeys.keyShowMainYxkGuide, true);
    }

    public boolean isIndexTabGuide() {
        return preferences.getBoolean(PrefKeys.keyIndexTabGuide, true);
    }

    public boolean isShowMissionGuide() {
        return preferences.getBoolean(PrefKeys.keyShowMissionGuide, true);
    }

    public boolean isShowMissionTipGuide() {
        return preferences.getBoolean(PrefKeys.keyShowMissionTipGuide, true);
    }

    public boolean isPickUpTipsExit() {
        return preferences.getBoolean(PrefKeys.keyPickUpTipsExit, true);
    }

    public boolean isPickUpTips() {
        return preferences.getBoolean(PrefKeys.keyPickUpTips, true);
    }

    public boolean isShowTransFormMineGuide() {
        return preferences.getBoolean(PrefKeys.keyShowTransFormMineGuide, true);
    }

    public boolean isShowPermissionTips() {
        return preferences.getBoolean(PrefKeys.keyShowPermissionTips, true);
    }

    public boolean isShowTransFormActivityGuide() {
        return preferences.getBoolean(PrefKeys.keyShowTransFormActivityGuide, true);
    }
    public boolean isShowCouponGuide() {
        return preferences.getBoolean(PrefKeys.keyShowCouponGuide, true);
    }
    public boolean isShowTipsAutoRotateBitmap() {
        return preferences.getBoolean(PrefKeys.keyShowTipsAutoRotateBitmap, true);
    }

    /**
     * Stored through SpHelper rather than the preferences field; false when never set.
     */
    public boolean isStrategySelected() {
        return SpHelper.getBoolean(PrefKeys.keyIsSelectedStrategy, false);
    }

    /**
     * Written through SpHelper, matching isStrategySelected.
     */
    public void setStrategySelected(boolean selected) {
        SpHelper.putBoolean(PrefKeys.keyIsSelectedStrategy, selected);
    }

    public boolean isShowMakeGold() {
        return preferences.getBoolean(PrefKeys.keyShowMakeGold, false);
    }

    public boolean isShowMakeTask() {
        return preferences.getBoolean(PrefKeys.keyShowMakeTask, false);
    }

    public boolean isTipPolishSaleAccount() {
        return preferences.getBoolean(PrefKeys.keyIsTipPolishSaleAccount, false);
    }

    public boolean isXiaoHaoCouponTipsExit() {
        return preferences.getBoolean(PrefKeys.keyXiaoHaoCouponTipsExit, true);
    }

    /**
     * Read-and-clear: the first call returns true and stores false, and every later call returns
     * false. Checking it twice in one flow uses it up on the first check.
     */
    public boolean isFirstGetDevicePermission() {
        var firstGetDevicePermission = preferences.getBoolean(PrefKeys.keyIsFirstGetDevicePermission, true);
        if (firstGetDevicePermission) {
            Editor editor = preferences.edit();
            editor.putBoolean(PrefKeys.keyIsFirstGetDevicePermission, false);
            editor.apply();
        }
        return firstGetDevicePermission;
    }

    /**
     * Reads the same key as isTipPolishSaleAccount with the same default, so the two always agree.
     */
    public boolean isPolishSaleTipShown() {
        return preferences.getBoolean(PrefKeys.keyIsTipPolishSaleAccount, false);
    }

    public boolean isGameGoldTurnTableShowTips() {
        return preferences.getBoolean(PrefKeys.keyGameGoldTurnTableShowTips, true);
    }

    public boolean isGameUpdateTips() {
        return preferences.getBoolean(PrefKeys.keyGameUpdateTips, true);
    }

    public boolean isClockInTips() {
        return preferences.getBoolean(PrefKeys.keyClockInTips, false);
    }

    public boolean isCommentGuide() {
        return preferences.getBoolean(PrefKeys.keyCommentGuide, true);
    }

    /**
     * Same key as isVpnUsed but with default true, so the two return opposite values while nothing
     * is stored and agree after any write.
     */
    public boolean isDefaultEnabled() {
        return preferences.getBoolean(PrefKeys.blankKeyA, true);
    }

    /**
     * Reads the boolean that setVpnUsed, setDefaultFlag and setDefaultFlagB write; false when
     * never set.
     */
    public boolean isVpnUsed() {
        return preferences.getBoolean(PrefKeys.blankKeyA, false);
    }

    public String getSerial() {
        return preferences.getString(PrefKeys.keySerial, null);
    }

    public String getCouponDialogShowedData() {
        return preferences.getString(PrefKeys.keyCouponDialogShowedData, "");
    }

    /**
     * A third writer of the boolean key that setDefaultFlag and setVpnUsed write.
     */
    public void setDefaultFlagB(boolean value) {
        Editor editor = preferences.edit();
        editor.putBoolean(PrefKeys.blankKeyA, value);
        editor.apply();
    }

    // Written after an accelerated start succeeds; same flag as setDefaultFlag and setDefaultFlagB.
    public void setVpnUsed(boolean value) {
        Editor editor = preferences.edit();
        editor.putBoolean(PrefKeys.blankKeyA, value);
        editor.apply();
    }

    public String getLastLoginFlowIntegral() {
        return preferences.getString(PrefKeys.keyLastLoginFlowIntegral, "0");
    }

    public String getLastLoginCookie() {
        return preferences.getString(PrefKeys.keyLastLoginCookie, "");
    }

    public long getShowTimeErr() {
        return preferences.getLong(PrefKeys.keyShowTimeErr, 0);
    }

    public long getVpnLogClearTime() {
        return preferences.getLong(PrefKeys.keyVpnLogClearTime, 0);
    }

    public void setVpnLogClearTime(long vpnLogClearTime) {
        preferences.edit().putLong(PrefKeys.keyVpnLogClearTime, vpnLogClearTime).apply();
    }

    public String getLastCityId() {
        return preferences.getString(PrefKeys.keyLastCityId, "");
    }

    public String getChannel() {
        return preferences.getString(PrefKeys.keyChannel, "");
    }

    public String getLastCityName() {
        return preferences.getString(PrefKeys.keyLastCityName, "");
    }

    /**
     * True only when both parsed coordinates differ from the minDouble sentinel; a missing or
     * unparsable value in either key gives false.
     */
    public boolean hasLastLocation() {
        double lastLat = getLastLat();
        double lastLng = getLastLng();
        return lastLat != minDouble && lastLng != minDouble;
    }

    /**
     * Stores "1" when PrivacyChecker reports a virtual phone and "" otherwise, so
     * getIsVirtualPhone returns "" both for a real device and when no check has run.
     */
    public void saveIsVirtualPhone(Context context) {
        String val = PrivacyChecker.isVirtualPhone(context, null) ? "1" : "";
        Editor editor = preferences.edit();
        editor.putString(PrefKeys.keyIsVirtualPhone, val);
        editor.apply();
    }

    /**
     * Returns the stored flag and writes its negation, so successive calls return true, false,
     * true and so on, starting from the default true.
     */
    public boolean toggleShowCsjSplashAd() {
        var f = preferences.getBoolean(PrefKeys.keyIsShowCsjSplashAd, true);
        var editor = preferences.edit();
        editor.putBoolean(PrefKeys.keyIsShowCsjSplashAd, !f);
        editor.apply();
        return f;
    }

    /**
     * Defaults to true until setFirstRun(false) is saved.
     */
    public boolean isFirstRun() {
        return preferences.getBoolean(PrefKeys.keyIsFirstRun, true);
    }

    /**
     * Due unless the text saveTodayMoneySaveCardShowTime stored for the current user equals the
     * current time formatted with DateUtil.datePattern. A missing key reads "" and counts as due.
     */
    public boolean isWeekMonthCardDue() {
        String userId = TextUtils.isEmpty(UserManager.getInstance().getUserId()) ? "" : UserManager.getInstance().getUserId();
        String show = preferences.getString(PrefKeys.keyTodayMoneySaveCardShowTime + "_" + userId, "");
        String now = DateUtil.formatNow(DateUtil.datePattern);
        return !now.equals(show);
    }

    /**
     * Same comparison for the coin reminder, but with a caller-supplied id, which must be the one
     * passed to saveTodayCoinUnclaimedShowTime. A null id builds the key ending in "_null" on both
     * sides.
     */
    public boolean isTodayCoinUnclaimed(String userId) {
        String showTime = preferences.getString(PrefKeys.keyTodayCoinUnclaimedShowTime + "_" + userId, "");
        String now = DateUtil.formatNow(DateUtil.datePattern);
        return !now.equals(showTime);
    }

}
