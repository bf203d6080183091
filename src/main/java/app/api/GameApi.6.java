package app.api;

import android.app.Activity;
import android.text.TextUtils;
import com.a3733.cwbgamebox.bean.BeanCloudEquipment;
import com.a3733.cwbgamebox.bean.BeanEmailSuffix;
import com.a3733.cwbgamebox.bean.OpenAccountPayResult;
import com.a3733.gamebox.bean.BeanMedium;
import com.a3733.gamebox.bean.BeanSquareDetailHeads;
import com.a3733.gamebox.bean.BeanUrlCheck;
import com.a3733.gamebox.bean.JBeanBase;
import com.a3733.gamebox.bean.JBeanBaseBoolean;
import com.a3733.gamebox.bean.JBeanClockIn;
import com.a3733.gamebox.bean.JBeanDayPay;
import com.a3733.gamebox.bean.JBeanDynamicSupport;
import com.a3733.gamebox.bean.JBeanFanli;
import com.a3733.gamebox.bean.JBeanGameList;
import com.a3733.gamebox.bean.JBeanGameStars;
import com.a3733.gamebox.bean.JBeanGetCardNumber;
import com.a3733.gamebox.bean.JBeanPlayerRecommendInfo;
import com.a3733.gamebox.bean.JBeanPlayerRecommendList;
import com.a3733.gamebox.bean.JBeanReceiveWelfare;
import com.a3733.gamebox.bean.JBeanSearchIndex;
import com.a3733.gamebox.bean.JBeanServerList;
import com.a3733.gamebox.bean.JBeanServerRemind;
import com.a3733.gamebox.bean.JBeanUpCate;
import com.a3733.gamebox.bean.JBeanUpMyResource;
import com.a3733.gamebox.bean.JBeanUserFollow;
import com.a3733.gamebox.bean.JBeanVideoRecommend;
import com.a3733.gamebox.bean.cy.JBeanCommentList;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.user.AppPrefs;
import app.user.ClickIdCache;
import app.user.HomeConfig;
import app.user.ReyunTracking;
import app.core.AdjustTracker;
import request.UniversalSubscribe;
import app.api.HelpPages;

/**
 * Singleton API facade. Every request method starts from buildCommonParams(), so the shared fields
 * are present before any endpoint-specific key is added. LinkedHashMap keeps the insertion order,
 * so the order of the put calls below is the order the parameters reach the request builder.
 */
public class GameApi extends ApiBase {
    /**
     * Eagerly created single instance. Callers use GameApi.INSTANCE and never construct their own.
     */
    public static final GameApi INSTANCE = new GameApi();

    // ---- 请求方法 ----

    public void loginQq(Activity activity, AdjustTracker tracker) {
        LinkedHashMap<String, String> params = buildCommonParams();
        // Takes a full absolute URL instead of a path passed through buildRequest, so this call
        // does not go through the host selection that the other methods get from buildRequest.
        UniversalSubscribe task = new UniversalSubscribe(activity, "http://api2.service.example/api/user/qqLogin", params, tracker);
        task.execute();
    }

    public void getRecommendInfo(Activity context, String gameId, String recommendId, ApiCallback<JBeanPlayerRecommendInfo> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("gameId", gameId);
        params.put("id", recommendId);
        // Both ids are put as given. A null gameId or recommendId is stored in the map as a null
        // value, not left out.
        executeRequest(context, callback, JBeanPlayerRecommendInfo.class,
                buildRequest("api/game/getRecommendInfo", params));
    }

    public void recommendThumb(Activity context, String reId, int type, ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("reId", reId);
        // The int type is sent as its decimal text, for example 2 becomes "2".
        params.put("type", String.valueOf(type));
        executeRequest(context, callback, JBeanBase.class,
                buildRequest("api/game/recommendThumb", params));
    }

    public void submitRebate(Activity context, String gameId, String appId, String xhId, String rebateDate, String serverName, String roleName, String roleId, String contact, String remark, ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        // The game is identified either by gameId or by appId, never by both. appId is sent only
        // when gameId is null or empty, and then it is put even if it is empty too.
        if (!android.text.TextUtils.isEmpty(gameId)) {
            params.put("gameId", gameId);
        } else {
            params.put("appId", appId);
        }
        params.put("xhId", xhId);
        params.put("date", rebateDate);
        params.put("gameArea", serverName);
        params.put("gameRoleName", roleName);
        params.put("gameRoleId", roleId);
        params.put("contact", contact);
        params.put("remark", remark);
        executeRequest(context, callback, JBeanBase.class,
                buildRequest("api/rebate/submit", params));
    }

    public void getRebateGameList(Activity context, int page, String keyword, ApiCallback<JBeanGameList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(page));
        // The page size is fixed at 20 rows. Callers only move the page number.
        params.put("listRows", String.valueOf(20));
        params.put("keyword", keyword);
        executeRequest(context, callback, JBeanGameList.class,
                buildRequest("api/rebate/gameList", params));
    }

    public void setCloudEquipmentOffline(Activity context, String equip_id, String app_id, String game_package_name, ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("equip_id", equip_id);
        params.put("app_id", app_id);
        params.put("game_package_name", game_package_name);
        executeRequest(context, callback, JBeanBase.class,
                buildRequest("api/cloud_mounted/outLine", params));
    }

    public void getMyRebates(Activity context, int page, ApiCallback<JBeanFanli> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        // status is always "-1" here. Callers cannot filter the rebate list by status through this
        // method.
        params.put("status", String.valueOf(-1));
        params.put("page", String.valueOf(page));
        executeRequest(context, callback, JBeanFanli.class,
                buildRequest("api/rebate/mine", params));
    }

    public void getMyDayPay(Activity context, String gameId, String appId, String xhId, String rebateDate, ApiCallback<JBeanDayPay> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        // Same either-or rule as submitRebate: gameId wins when it is non-empty, otherwise appId
        // is sent.
        if (!android.text.TextUtils.isEmpty(gameId)) {
            params.put("gameId", gameId);
        } else {
            params.put("appId", appId);
        }
        params.put("xhId", xhId);
        params.put("date", rebateDate);
        executeRequest(context, callback, JBeanDayPay.class,
                buildRequest("api/rebate/myDayPay", params));
    }

    public void checkRepeatUrl(Activity context, String oldDownUrl, ApiCallback<BeanUrlCheck> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("old_down_url", oldDownUrl);
        // Uses subscribeRequest with a trailing false instead of executeRequest, unlike most
        // methods. The same pair appears only for submitMediumActivity and submitTrackingDevice.
        subscribeRequest(context, callback, BeanUrlCheck.class,
                buildRequest("api/update/repeatCheck", params), false);
    }

    public void repairSign(Activity context, String date, ApiCallback<JBeanClockIn> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("signDate", date);
        executeRequest(context, callback, JBeanClockIn.class,
                buildRequest("api/user/repairSign", params));
    }

    public void replaceEmail(Activity context, String email, String code, int step, String oldEmail, ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("email", email);
        params.put("code", code);
        // step is sent as its decimal text. oldEmail is always put, even when null.
        params.put("step", String.valueOf(step));
        params.put("oldEmail", oldEmail);
        executeRequest(context, callback, JBeanBase.class,
                buildRequest("api/user/replaceEmail", params));
    }

    public void getEmailSuffixes(Activity context, ApiCallback<BeanEmailSuffix> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        executeRequest(context, callback, BeanEmailSuffix.class,
                buildRequest("api/user/regByEmailInfo", params));
    }

    public void addWatchLog(Activity context, String type, ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("type", type);
        executeRequest(context, callback, JBeanBase.class,
                buildRequest("api/watch_log/addWatchLog", params));
    }

    public void collectResource(String toType, String toId, boolean isCollect, Activity context, ApiCallback<JBeanGameStars> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("classId", toType);
        params.put("sourceId", toId);
        // A collect is sent as "1" and an un-collect as "-1". The value is never "0", unlike
        // collectUpGame, which uses "1" and "0".
        params.put("status", isCollect ? "1" : "-1");
        executeRequest(context, callback, JBeanGameStars.class,
                buildRequest("api/resource/collect", params));
    }

    public void resetPassword(Activity context, String email, String code, String newPassword, ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("email", email);
        // Only the new password passes through rsaEncrypt2. The email and the code are sent as
        // given.
        params.put("password", rsaEncrypt2(newPassword));
        params.put("code", code);
        executeRequest(context, callback, JBeanBase.class,
                buildRequest("api/user/resetPassword", params));
    }

    public void getHotComments(String sourceId, int page, int hotlimit, Activity context, ApiCallback<JBeanCommentList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("sourceId", sourceId);
        params.put("page", String.valueOf(page));
        // Here the page size is taken from the caller (hotlimit) instead of the fixed 20 used by
        // the other list calls.
        params.put("listRows", String.valueOf(hotlimit));
        executeRequest(context, callback, JBeanCommentList.class,
                buildRequest("api/comment/hots", params));
    }

    public void saveCommentDraft(Activity context, int classId, String sourceId, String content, String imgs, ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        // The keys use snake_case (class_id, source_id), while submitComment uses camelCase
        // (classId, sourceId). Each endpoint expects its own spelling.
        params.put("class_id", String.valueOf(classId));
        params.put("source_id", sourceId);
        params.put("content", content);
        params.put("imgs", imgs);
        executeRequest(context, callback, JBeanBase.class,
                buildRequest("api/comment/saveDraft", params));
    }

    public void resetPasswordBySecurity(Activity context, String username, String question, String answer, String newPwd, ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("username", username);
        // The new password is RSA-encrypted through rsaEncrypt2. The security answer is sent as
        // given.
        params.put("password", rsaEncrypt2(newPwd));
        // Only the first question and answer slot (_1) is ever filled by this method.
        params.put("question_1", question);
        params.put("answer_1", answer);
        executeRequest(context, callback, JBeanBase.class,
                buildRequest("api/user/restPasswordBySecurity", params));
    }

    public void searchIndex(String type, String keyword, String action, int page, Activity context, ApiCallback<JBeanSearchIndex> callback) {
        // Shares the endpoint with searchIndexWithSize. This variant simply omits orderType and
        // sizeId.
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("type", type);
        params.put("keyword", keyword);
        params.put("fromAction", action);
        params.put("page", String.valueOf(page));
        params.put("listRows", String.valueOf(20));
        executeRequest(context, callback, JBeanSearchIndex.class,
                buildRequest("api/search/index", params));
    }

    public void searchIndexWithSize(String type, String keyword, String action, int order, String size, int page, Activity context, ApiCallback<JBeanSearchIndex> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("type", type);
        params.put("keyword", keyword);
        params.put("fromAction", action);
        params.put("page", String.valueOf(page));
        params.put("listRows", String.valueOf(20));
        // order is sent as its decimal text. sizeId is put as given, so a null size is stored as a
        // null value.
        params.put("orderType", String.valueOf(order));
        params.put("sizeId", size);
        executeRequest(context, callback, JBeanSearchIndex.class,
                buildRequest("api/search/index", params));
    }

    public void getServerList(List<String> ids, String gameId, String type, int page, Activity context, ApiCallback<JBeanServerList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        // The id list is serialized to a single JSON string through JsonUtil.toJson, not sent as
        // repeated keys.
        params.put("ids", JsonUtil.toJson(ids));
        params.put("gameId", gameId);
        params.put("type", type);
        params.put("page", String.valueOf(page));
        params.put("listRows", String.valueOf(20));
        executeRequest(context, callback, JBeanServerList.class,
                buildRequest("api/server/index", params));
    }

    public void getMyServerList(int page, Activity context, ApiCallback<JBeanServerList> callback) {
        // Uses the fixed page size of 20, like the other list calls.
        LinkedHashMap<String, String> params2 = buildCommonParams();
        params2.put("page", String.valueOf(page));
        params2.put("listRows", String.valueOf(20));
        executeRequest(context, callback, JBeanServerList.class,
                buildRequest("api/server/myList", params2));
    }

    public void remindServer(String serverId, int status, Activity context, ApiCallback<JBeanServerRemind> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("serverId", serverId);
        params.put("status", String.valueOf(status));
        executeRequest(context, callback, JBeanServerRemind.class,
                buildRequest("api/server/remind", params));
    }

    public void reportActivity(Activity context, String activity) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("activity", activity);
        // The callback is null, so the result is ignored. This request is built with
        // buildRequestWithEncryption against the URL from HelpPages.shareActivityUrl(), with the
        // trailing flag false, instead of the plain buildRequest path.
        executeRequest(context, null, JBeanBase.class, buildRequestWithEncryption(HelpPages.shareActivityUrl(), params, false));
    }

    public void setSecurityQuestion(Activity context, String question, String answer, ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("question_1", question);
        params.put("answer_1", answer);
        executeRequest(context, callback, JBeanBase.class,
                buildRequest("api/user/setSecurity", params));
    }

    public void sendSms(String phone, String type, String areaCode, boolean voice, Activity context, ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("phone", phone);
        params.put("type", type);
        params.put("countryCode", areaCode);
        // The voice flag is sent as "1" or "0".
        params.put("voice", voice ? "1" : "0");
        executeRequest(context, callback, JBeanBase.class,
                buildRequest("api/sms/send", params));
    }

    /**
     * Same endpoint and fields as sendSms, plus ticket and randStr taken from the caller.
     */
    public void sendSmsWithTicket(String phone, String type, String areaCode, boolean voice, String ticket, String random, Activity context, ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("phone", phone);
        params.put("type", type);
        params.put("countryCode", areaCode);
        params.put("voice", voice ? "1" : "0");
        params.put("ticket", ticket);
        params.put("randStr", random);
        executeRequest(context, callback, JBeanBase.class,
                buildRequest("api/sms/send", params));
    }

    public void raffleGoldExchange(Activity context, String eid, ApiCallback<JBeanReceiveWelfare> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("ex_info_id", eid);
        executeRequest(context, callback, JBeanReceiveWelfare.class,
                buildRequest("api/gold_exchange/raffle", params));
    }

    public void submitUserInfo(Activity context, ApiCallback<JBeanBase> callback) {
        // Does nothing, and never invokes the callback, unless HomeConfig reports true.
        if (!HomeConfig.getInstance().instance()) return;
        LinkedHashMap<String, String> params = buildCommonParams();
        String deviceid = ReyunTracking.getInstance().getDeviceId();
        String imei = AppPrefs.getInstance().getImei();
        String androidid = AppPrefs.getInstance().getAndroidId();
        // Null identifiers are replaced with "" so each key is always sent with a non-null value.
        if (deviceid == null) deviceid = "";
        if (imei == null) imei = "";
        if (androidid == null) androidid = "";
        params.put("deviceid", deviceid);
        params.put("imei", imei);
        params.put("androidid", androidid);
        executeRequest(context, callback, JBeanBase.class,
                buildRequest("api/user/submitUserInfo", params));
    }

    public void submitComment(String classId, String sourceId, String content, String replyOuterId, String replyCommentId, int rating, List<String> images, Activity context, ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        // classId is already a String, so String.valueOf leaves its value unchanged, except that a
        // null becomes "null".
        params.put("classId", String.valueOf(classId));
        params.put("sourceId", sourceId);
        params.put("content", content);
        params.put("rating", String.valueOf(rating));
        params.put("replyOuterId", replyOuterId);
        params.put("replyCommentId", replyCommentId);
        // The images key is sent only for a non-null, non-empty list, as one JSON string. With no
        // images the key is left out entirely.
        if (images != null && !images.isEmpty()) {
            params.put("images", JsonUtil.toJson(images));
        }
        executeRequest(context, callback, JBeanBase.class,
                buildRequest("api/comment/submit", params));
    }

    public void getSquareDetail(int sourceId, int page, int listRows, Activity context, ApiCallback<BeanSquareDetailHeads> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("sourceId", String.valueOf(sourceId));
        params.put("page", String.valueOf(page));
        // The page size comes from the caller.
        params.put("listRows", String.valueOf(listRows));
        executeRequest(context, callback, BeanSquareDetailHeads.class,
                buildRequest("api/dynamic/detail", params));
    }

    public void followUser(int status, int userId, int userFrom, Activity context, ApiCallback<JBeanUserFollow> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("status", String.valueOf(status));
        params.put("userId", String.valueOf(userId));
        params.put("userFrom", String.valueOf(userFrom));
        executeRequest(context, callback, JBeanUserFollow.class,
                buildRequest("api/user/follow", params));
    }

    public void supportResource(int classId, int sourceId, Activity context, ApiCallback<JBeanDynamicSupport> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("classId", String.valueOf(classId));
        params.put("sourceId", String.valueOf(sourceId));
        executeRequest(context, callback, JBeanDynamicSupport.class,
                buildRequest("api/resource/support", params));
    }

    public void getCloudEquipment(Activity context, String equip_id, String app_id, String game_package_name, int times, int sun_times, ApiCallback<BeanCloudEquipment> callback) {
        // times and sun_times are sent as decimal text. The same three id fields are used by
        // setCloudEquipmentOffline.
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("equip_id", equip_id);
        params.put("app_id", app_id);
        params.put("game_package_name", game_package_name);
        params.put("times", String.valueOf(times));
        params.put("sun_times", String.valueOf(sun_times));
        executeRequest(context, callback, BeanCloudEquipment.class,
                buildRequest("api/cloud_mounted/loadPage", params));
    }

    public void submitBargain(Activity context, String id, String money, ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("tradeId", id);
        // money is forwarded as the caller's string, without any parsing or formatting.
        params.put("amount", money);
        executeRequest(context, callback, JBeanBase.class,
                buildRequest("api/xiaohao/submitBargain", params));
    }

    public void submitDynamic(ArrayList<String> multiFiles, String content, int privacy, Activity context, ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("content", content);
        // The privacy value is sent under the key "build".
        params.put("build", String.valueOf(privacy));
        // Same rule as submitComment: images are sent as JSON only when at least one file path is
        // present.
        if (multiFiles != null && !multiFiles.isEmpty()) {
            params.put("images", JsonUtil.toJson(multiFiles));
        }
        executeRequest(context, callback, JBeanBase.class,
                buildRequest("api/dynamic/submit", params));
    }

    public void submitMediumActivity(Activity context, ApiCallback<BeanMedium> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        // The click id comes from ClickIdCache and is put as returned, even if that is null.
        String clickId = ClickIdCache.getInstance().fetchClickId(context);
        params.put("medium_click_id", clickId);
        subscribeRequest(context, callback, BeanMedium.class,
                buildRequest("api/medium/submitMediumActivity", params), false);
    }

    public void submitTrackingDevice(Activity context) {
        LinkedHashMap<String, String> params = buildCommonParams();
        // No callback and no parameters beyond the common set. The result is discarded.
        subscribeRequest(context, null, JBeanBase.class,
                buildRequest("api/user/submitTrackingDevice", params), false);
    }

    public void takeRegression(Activity context, String id, ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("take_id", id);
        executeRequest(context, callback, JBeanBase.class,
                buildRequest("api/user/takeRegressionV1", params));
    }

    public void submitCrackWish(String gameName, String url, String remark, Activity context, ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("gameName", gameName);
        params.put("url", url);
        params.put("remark", remark);
        executeRequest(context, callback, JBeanBase.class,
                buildRequest("api/game/submitCrackWish", params));
    }

    public void getSignInPrize(int id, int type, Activity context, ApiCallback<JBeanGetCardNumber> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("id", String.valueOf(id));
        params.put("type", String.valueOf(type));
        executeRequest(context, callback, JBeanGetCardNumber.class,
                buildRequest("api/game_sign_in/getSignInPrize", params));
    }

    public void takeTrialReward(Activity context, String id, ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("trial_id", id);
        executeRequest(context, callback, JBeanBase.class,
                buildRequest("api/trial_play/takeReward", params));
    }

    public void takeTrial(Activity context, String id, ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("trial_id", id);
        executeRequest(context, callback, JBeanBase.class,
                buildRequest("api/trial_play/take", params));
    }

    public void collectUpGame(String classId, String sourceId, boolean isCollect,
                              Activity context, ApiCallback<JBeanBaseBoolean> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("gameClassId", classId);
        params.put("gameId", sourceId);
        // The type is "1" for collect and "0" for un-collect, which differs from collectResource.
        params.put("type", isCollect ? "1" : "0");
        executeRequest(context, callback, JBeanBaseBoolean.class,
                buildRequest("api/game/collectionUpGame", params));
    }

    public void getUpCategories(Activity context, ApiCallback<JBeanUpCate> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        executeRequest(context, callback, JBeanUpCate.class,
                buildRequest("api/game/getUpCate", params));
    }

    public void evaluateUpGame(Activity context, String gameId, boolean isUp, ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("gameId", gameId);
        // The type is "1" for up and "2" for down. "0" is never sent.
        params.put("type", isUp ? "1" : "2");
        executeRequest(context, callback, JBeanBase.class,
                buildRequest("api/game/upGameEvaluate", params));
    }

    public void getVideoList(int page, Activity context, ApiCallback<JBeanVideoRecommend> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(page));
        // The page size is fixed at 20.
        params.put("listRows", String.valueOf(20));
        executeRequest(context, callback, JBeanVideoRecommend.class,
                buildRequest("api/game/getVideoList", params));
    }

    public void getSelfUpGames(Activity context, ApiCallback<JBeanUpMyResource> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        executeRequest(context, callback, JBeanUpMyResource.class,
                buildRequest("api/user/getSelfUpGame", params));
    }

    public void uploadQqMiniGameAuthKey(Activity context, String qqInfo, String wechatInfo) {
        LinkedHashMap<String, String> params = buildCommonParams();
        // Each auth key is sent only when it is non-empty. If both are empty, the request still
        // goes out with only the common params, and since the callback is null the response is
        // ignored.
        if (!android.text.TextUtils.isEmpty(qqInfo)) {
            params.put("qq_info", qqInfo);
        }
        if (!android.text.TextUtils.isEmpty(wechatInfo)) {
            params.put("wechat_info", wechatInfo);
        }
        executeRequest(context, null, JBeanBase.class,
                buildRequest("api/game/upQQMiniGameAuthKey", params));
    }

    /**
     * Same endpoint as submitCrackWish, but gameName is optional and url is never sent.
     */
    public void submitCrackWishWithRemark(Activity context, String remark, String gameName, ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("remark", remark);
        if (!android.text.TextUtils.isEmpty(gameName)) {
            params.put("gameName", gameName);
        }
        executeRequest(context, callback, JBeanBase.class,
                buildRequest("api/game/submitCrackWish", params));
    }

    public void purchaseOpeningAccount(Activity context, int id, ApiCallback<OpenAccountPayResult> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        // The id is sent as decimal text. The response is parsed as OpenAccountPayResult instead
        // of JBeanBase.
        params.put("id", String.valueOf(id));
        executeRequest(context, callback, OpenAccountPayResult.class,
                buildRequest("api/xiaohao/purchaseOpeningAccount", params));
    }

    public void getRecommendDraft(Activity context, ApiCallback<JBeanPlayerRecommendInfo> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        executeRequest(context, callback, JBeanPlayerRecommendInfo.class,
                buildRequest("api/game/getRecommendDraft", params));
    }

    public void getRecommendList(Activity context, int page, String gameId, ApiCallback<JBeanPlayerRecommendList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(page));
        // The page size here is 10, not the 20 used by the other list calls.
        params.put("listRows", String.valueOf(10));
        params.put("gameId", gameId);
        executeRequest(context, callback, JBeanPlayerRecommendList.class,
                buildRequest("api/game/getRecommendList", params));
    }

}
