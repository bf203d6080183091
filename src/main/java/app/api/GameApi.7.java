package app.api;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import com.a3733.gamebox.bean.BeanCloudApkInfo;
import com.a3733.gamebox.bean.BeanUserEx;
import com.a3733.gamebox.bean.BeanUserIndexInfo;
import com.a3733.gamebox.bean.JBeanBalance;
import com.a3733.gamebox.bean.JBeanBase;
import com.a3733.gamebox.bean.JBeanBaseBoolean;
import com.a3733.gamebox.bean.JBeanClockIn;
import com.a3733.gamebox.bean.JBeanClockInHelpOrGold;
import com.a3733.gamebox.bean.JBeanExpRecord;
import com.a3733.gamebox.bean.JBeanGameList;
import com.a3733.gamebox.bean.JBeanGoldRecord;
import com.a3733.gamebox.bean.JBeanInform;
import com.a3733.gamebox.bean.JBeanInviteCount;
import com.a3733.gamebox.bean.JBeanInvitedUsers;
import com.a3733.gamebox.bean.JBeanMsgList;
import com.a3733.gamebox.bean.JBeanNewsList;
import com.a3733.gamebox.bean.JBeanPolishSaleAccount;
import com.a3733.gamebox.bean.JBeanPtbRecord;
import com.a3733.gamebox.bean.JBeanRating;
import com.a3733.gamebox.bean.JBeanReadPointStatus;
import com.a3733.gamebox.bean.JBeanUpdateCheck;
import com.a3733.gamebox.bean.JBeanUser;
import com.a3733.gamebox.bean.JBeanUserCancelTips;
import com.a3733.gamebox.bean.JBeanUserCertification;
import com.a3733.gamebox.bean.JBeanUserEx;
import com.a3733.gamebox.bean.JBeanUserFollowed;
import com.a3733.gamebox.bean.JBeanUserHomePage;
import com.a3733.gamebox.bean.JBeanUserRegression;
import com.a3733.gamebox.bean.JBeanXiaoHaoTrade;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import app.user.AppPrefs;
import app.user.UserManager;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Singleton client for game and user endpoints. Each method starts from buildCommonParams() and
 * adds its own fields. The map is a LinkedHashMap, so fields reach buildRequest in the order they
 * were put.
 */
public class GameApi extends BaseApiClient {
    /**
     * Shared eagerly created instance. Callers use GameApi.INSTANCE rather than constructing their
     * own.
     */
    public static final GameApi INSTANCE = new GameApi();

    /**
     * Asks the server whether an app update exists. isManual goes as "1" or "0", so the server can
     * tell a user-triggered check from an automatic one.
     */
    public void checkUpdate(boolean isManual, Activity activity, ApiCallback<JBeanUpdateCheck> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("isManual", isManual ? "1" : "0");
        this.subscribeRequest(activity, callback, JBeanUpdateCheck.class, this.buildRequest("api/update/check", params), false);
    }

    /**
     * Submits a user-uploaded game. The image list is sent only when it has entries, so an empty
     * or null list omits "imgs" rather than sending "[]".
     */
    public void upgradeGame(Activity activity, String fileUrl, String fileName, String content, String apkIcon,
                            ArrayList<String> imgs, String cate, String tag, ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("file_url", fileUrl);
        params.put("file_name", fileName);
        params.put("content", content);
        params.put("apk_icon", apkIcon);
        params.put("cate", cate);
        params.put("tag", tag);
        // Guarding here keeps gson from serializing null to "null" and avoids sending an empty
        // JSON array.
        if (imgs != null && !imgs.isEmpty()) {
            params.put("imgs", gson.toJson(imgs));
        }
        this.subscribeRequest(activity, callback, JBeanBase.class, this.buildRequest("api/user/upGame", params), false);
    }

    /**
     * Reports the installed version of a cloud-mounted app. Each apk field is sent only when
     * apkInfo is non-null and the field is set. A version code of 0 counts as unset and is left
     * out.
     */
    public void updateCloudApkVersion(Activity activity, String equipId, String appId, BeanCloudApkInfo apkInfo, ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("equip_id", equipId);
        params.put("app_id", appId);
        // The null check is repeated on every field, so a null apkInfo still sends equip_id and
        // app_id and nothing else.
        if (apkInfo != null && !TextUtils.isEmpty(apkInfo.getPackage_name())) {
            params.put("game_package_name", apkInfo.getPackage_name());
        }
        if (apkInfo != null && !TextUtils.isEmpty(apkInfo.getSignature())) {
            params.put("apk_signature", apkInfo.getSignature());
        }
        if (apkInfo != null && apkInfo.getVersion_code() != 0) {
            params.put("apk_version_code", String.valueOf(apkInfo.getVersion_code()));
        }
        this.subscribeRequest(activity, callback, JBeanBase.class, this.buildRequest("api/cloud_mounted/updateGameVer", params), false);
    }

    /**
     * Fire-and-forget install log: there is no Activity or callback, so the result is ignored. A
     * null dataBean sends nothing.
     */
    public void logUpdateInstall(JBeanUpdateCheck.DataBean dataBean) {
        if (dataBean == null) {
            return;
        }
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("updateId", String.valueOf(dataBean.getUpdateId()));
        // Null activity and callback mean no UI is tied to this request and no one hears of
        // failure.
        this.subscribeRequest(null, null, JBeanBase.class, this.buildRequest("api/update/logInstall", params), false);
    }

    /**
     * Daily active sign-in. It uses executeRequest, unlike the subscribeRequest calls used for
     * update and auth flows.
     */
    public void activeSign(Activity activity, ApiCallback<JBeanClockIn> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        this.executeRequest(activity, callback, JBeanClockIn.class, this.buildRequest("api/user/activeSign", params));
    }

    /**
     * Multipart avatar upload. Unlike the other methods it does not use buildCommonParams, so only
     * the decrypted token and the file are sent. changeAvatar, which takes an already hosted
     * avatar value, is the non-deprecated path.
     */
    @Deprecated
    public void uploadAvatar(File file, Activity activity, ApiCallback<JBeanBase> callback) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("token", UserManager.getInstance().getDecryptedToken());
        // The part name "avatar" and the file's own name form the form-data field. The media type
        // is left as the image wildcard rather than detected from the file.
        builder.addFormDataPart("avatar", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        this.executeUploadRequest(activity, callback, JBeanBase.class, apiService.buildUploadRequest("api/user/uploadAvatar", builder.build()));
    }

    public void getBalance(Activity activity, ApiCallback<JBeanBalance> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        this.executeRequest(activity, callback, JBeanBalance.class, this.buildRequest("api/user/balance", params));
    }

    public void bindPhone(String phone, String code, String countryCode, Activity activity, ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("phone", phone);
        params.put("code", code);
        params.put("countryCode", countryCode);
        this.executeRequest(activity, callback, JBeanBase.class, this.buildRequest("api/user/bindPhone", params));
    }

    public void changeAvatar(String avatar, Activity activity, ApiCallback<JBeanUser> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("avatar", avatar);
        this.executeRequest(activity, callback, JBeanUser.class, this.buildRequest("api/user/changeAvatar", params));
    }

    public void getCancelTips(Activity activity, ApiCallback<JBeanUserCancelTips> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        this.executeRequest(activity, callback, JBeanUserCancelTips.class, this.buildRequest("api/user/cancelTip", params));
    }

    public void submitCertification(String realName, String idCard, Activity activity, ApiCallback<JBeanUserCertification> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("realName", realName);
        params.put("idCard", idCard);
        this.executeRequest(activity, callback, JBeanUserCertification.class, this.buildRequest("api/user/certification", params));
    }

    public void changeExInfo(BeanUserEx userEx, Activity activity, ApiCallback<JBeanUserEx> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("sex", String.valueOf(userEx.getSex()));
        params.put("birthday", userEx.getBirthday());
        params.put("qq", userEx.getQq());
        this.executeRequest(activity, callback, JBeanUserEx.class, this.buildRequest("api/user/changeInfoEx", params));
    }

    public void changeNickname(String nickname, Activity activity, ApiCallback<JBeanUser> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("nickname", nickname);
        this.executeRequest(activity, callback, JBeanUser.class, this.buildRequest("api/user/changeInfo", params));
    }

    /**
     * Both old and new passwords go through rsaEncrypt2 before entering the map, so plaintext
     * never sits in params.
     */
    public void changePassword(String oldPassword, String newPassword, Activity activity, ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("password", rsaEncrypt2(oldPassword));
        params.put("newPassword", rsaEncrypt2(newPassword));
        this.subscribeRequest(activity, callback, JBeanBase.class, this.buildRequest("api/user/changePassword", params), false);
    }

    /**
     * Hits the same endpoint as clockIn, only parsed as JBeanBalance. Pick the method by which
     * response shape the caller needs.
     */
    public void clockInForBalance(Activity activity, ApiCallback<JBeanBalance> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        this.executeRequest(activity, callback, JBeanBalance.class, this.buildRequest("api/user/clockIn", params));
    }

    /**
     * Same "api/user/clockIn" endpoint as clockInForBalance, parsed as JBeanClockIn.
     */
    public void clockIn(Activity activity, ApiCallback<JBeanClockIn> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        this.executeRequest(activity, callback, JBeanClockIn.class, this.buildRequest("api/user/clockIn", params));
    }

    /**
     * showSubTitle is a boxed Boolean and toString() is called on it, so passing null throws
     * NullPointerException. It is sent as "true" or "false", while isH5 is sent as "1" or "0".
     * isDownLoad is left out when null or empty.
     */
    public void getDownloadedGames(int page, Activity activity, boolean isH5, String isDownLoad, int listRows, Boolean showSubTitle, ApiCallback<JBeanGameList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(page));
        params.put("listRows", "" + listRows);
        params.put("isH5", isH5 ? "1" : "0");
        params.put("showSubTitle", showSubTitle.toString());
        if(!TextUtils.isEmpty(isDownLoad)){
            params.put("isDownLoad", isDownLoad);
        }
        this.executeRequest(activity, callback, JBeanGameList.class, this.buildRequest("api/user/downloadedGame", params));
    }

    /**
     * The boolean i maps to isDelete, so true removes the favorite and false adds it.
     */
    public void setFavoriteGame(String game_class_id,String gameId, boolean i, Activity activity, ApiCallback<JBeanBaseBoolean> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("gameClassId", game_class_id);
        params.put("gameId", gameId);
        params.put("isDelete", i?"1":"0");
        this.executeRequest(activity, callback, JBeanBaseBoolean.class, this.buildRequest("api/user/favoriteGame", params));
    }

    /**
     * Delegates to getUserGameList with an empty last argument rather than to getDownloadedGames.
     */
    public void getDownloadedGamesPage(int page, Activity activity, boolean isH5, ApiCallback<JBeanGameList> callback) {
        getUserGameList(page, activity, isH5, "", callback);
    }

    /**
     * showCoupon is sent as the literal "true" or "false", unlike the "1" or "0" flags elsewhere.
     * It uses the same downloadedGame endpoint without any page parameter.
     */
    public void getDownloadedCouponGames(Activity activity, boolean useCoupon, ApiCallback<JBeanGameList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("showCoupon", useCoupon ? "true" : "false");
        this.executeRequest(activity, callback, JBeanGameList.class, this.buildRequest("api/user/downloadedGame", params));
    }

    public void getExpRecord(int page, Activity activity, ApiCallback<JBeanExpRecord> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(page));
        params.put("listRows", "20");
        this.executeRequest(activity, callback, JBeanExpRecord.class, this.buildRequest("api/user/expRecord", params));
    }

    /**
     * classId may be null and is put into the map as null. How buildRequest treats a null value
     * decides whether the field is sent. Pages are fixed at 20 rows.
     */
    public void getCollectionTrades(@Nullable final String classId, int page, Activity activity, ApiCallback<JBeanXiaoHaoTrade> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("classId", classId);
        params.put("page", String.valueOf(page));
        params.put("listRows", "20");
        this.executeRequest(activity, callback, JBeanXiaoHaoTrade.class, this.buildRequest("api/resource/collection", params));
    }

    /**
     * Same collection endpoint as getCollectionTrades and getCollectionGames. Only the response
     * type passed in differs.
     */
    public void getCollectionNews(@Nullable final String classId, int page, Activity activity, ApiCallback<JBeanNewsList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("classId", classId);
        params.put("page", String.valueOf(page));
        params.put("listRows", "20");
        this.executeRequest(activity, callback, JBeanNewsList.class, this.buildRequest("api/resource/collection", params));
    }

    public void getFollowedUsers(String userId, String userFrom, int page, String type, Activity activity, ApiCallback<JBeanUserFollowed> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("userId", userId);
        params.put("userFrom", userFrom);
        params.put("page", String.valueOf(page));
        params.put("listRows", "20");
        params.put("type", type);
        this.executeRequest(activity, callback, JBeanUserFollowed.class, this.buildRequest("api/user/followed", params));
    }

    public void hasPassword(Activity activity, ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        this.executeRequest(activity, callback, JBeanBase.class, this.buildRequest("api/user/hasPwd", params));
    }

    public void getGoldRecord(int page, Activity activity, ApiCallback<JBeanGoldRecord> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(page));
        params.put("listRows", "20");
        this.executeRequest(activity, callback, JBeanGoldRecord.class, this.buildRequest("api/user/goldRecord", params));
    }

    public void getUserHomePage(String userId, String userFrom, int page, Activity activity, ApiCallback<JBeanUserHomePage> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("userId", userId);
        params.put("userFrom", userFrom);
        params.put("page", String.valueOf(page));
        params.put("listRows", "20");
        this.executeRequest(activity, callback, JBeanUserHomePage.class, this.buildRequest("api/user/homepage", params));
    }

    /**
     * An empty or null gameClassId is sent as "0", so the server always receives a value for this
     * field.
     */
    public void getCollectionGames(@Nullable final String classId, String gameClassId, int page, Activity activity, ApiCallback<JBeanGameList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("classId", classId);
        params.put("gameClassId", TextUtils.isEmpty(gameClassId) ? "0" : gameClassId);
        params.put("page", String.valueOf(page));
        params.put("listRows", "20");
        this.executeRequest(activity, callback, JBeanGameList.class, this.buildRequest("api/resource/collection", params));
    }

    public void polishSaleAccount(Activity activity, String tid, String xhid, ApiCallback<JBeanPolishSaleAccount> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("t_id", tid);
        params.put("xh_id", xhid);
        this.executeRequest(activity, callback, JBeanPolishSaleAccount.class, this.buildRequest("api/xiaohao/polish", params));
    }

    public void getCommentReadStatus(Activity activity, ApiCallback<JBeanReadPointStatus> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        this.executeRequest(activity, callback, JBeanReadPointStatus.class, this.buildRequest("api/comment/commentReadStatus", params));
    }

    public void getUserIndexInfo(Activity activity, String memId, ApiCallback<BeanUserIndexInfo> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("memId", memId);
        this.executeRequest(activity, callback, BeanUserIndexInfo.class, this.buildRequest("api/user/indexInfo", params));
    }

    public void imgCertification(Activity activity, String cardImg, String realName, String idCard, ApiCallback<JBeanUserCertification> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("cardImg", cardImg);
        params.put("realName", realName);
        params.put("idCard", idCard);
        this.executeRequest(activity, callback, JBeanUserCertification.class, this.buildRequest("api/user/imgCertification", params));
    }

    /**
     * Puts a caller-supplied token into the params explicitly and builds through
     * buildRequestInternal with the current shouldEncrypt and false. This differs from the plain
     * buildRequest used by getUserInfo. returnErr is forced to "1".
     */
    public void getUserInfoByToken(Activity activity, String token, ApiCallback<JBeanUser> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("token", token);
        params.put("returnErr", "1");
        this.executeRequest(activity, callback, JBeanUser.class, this.buildRequestInternal("api/user/info", params, this.shouldEncrypt, false));
    }

    /**
     * returnErr goes as "1" or "0", and its handling is left to the server.
     */
    public void getUserInfo(boolean returnErr, Activity activity, ApiCallback<JBeanUser> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("returnErr", returnErr ? "1" : "0");
        this.executeRequest(activity, callback, JBeanUser.class, this.buildRequest("api/user/info", params));
    }

    /**
     * Shortcut with hint off.
     */
    public void getUserInfoEx(Activity activity, ApiCallback<JBeanUserEx> callback) {
        getUserInfoExWithHint(false, activity, callback);
    }

    public void getUserInfoExWithHint(boolean hint, Activity activity, ApiCallback<JBeanUserEx> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("hint", hint ? "1" : "0");
        this.executeRequest(activity, callback, JBeanUserEx.class, this.buildRequest("api/user/infoEx", params));
    }

    public void getGoldTaskStatus(Activity activity, ApiCallback<JBeanReadPointStatus> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        this.executeRequest(activity, callback, JBeanReadPointStatus.class, this.buildRequest("api/user/goldTask", params));
    }

    public void getInviteCount(Activity activity, ApiCallback<JBeanInviteCount> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        this.executeRequest(activity, callback, JBeanInviteCount.class, this.buildRequest("api/user/inviteCount", params));
    }

    public void getInform(int page, Activity activity, ApiCallback<JBeanInform> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(page));
        params.put("listRows", "20");
        // This path has a leading slash, unlike most paths here. markPushMsgRead also has one.
        this.executeRequest(activity, callback, JBeanInform.class, this.buildRequest("/api/user/inform", params));
    }

    public void getInvitedUsers(int page, Activity activity, ApiCallback<JBeanInvitedUsers> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(page));
        params.put("listRows", "20");
        this.executeRequest(activity, callback, JBeanInvitedUsers.class, this.buildRequest("api/user/inviteUsers", params));
    }

    public void isRegressionV1(Activity activity, ApiCallback<JBeanUserRegression> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        this.executeRequest(activity, callback, JBeanUserRegression.class, this.buildRequest("api/user/isRegressionV1", params));
    }

    public void getPtbRecord(int page, Activity activity, ApiCallback<JBeanPtbRecord> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(page));
        params.put("listRows", "20");
        this.executeRequest(activity, callback, JBeanPtbRecord.class, this.buildRequest("api/user/ptbRecord", params));
    }

    public void getMessages(int page, Activity activity, ApiCallback<JBeanMsgList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(page));
        params.put("listRows", "20");
        this.executeRequest(activity, callback, JBeanMsgList.class, this.buildRequest("api/user/message", params));
    }

    public void getSubscribedGames2(int page, Activity activity, ApiCallback<JBeanGameList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(page));
        params.put("listRows", "20");
        this.executeRequest(activity, callback, JBeanGameList.class, this.buildRequest("api/user/subscribeGames", params));
    }

    public void getPayRecord(int page, Activity activity, ApiCallback<com.a3733.gamebox.bean.JBeanPayRecord> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(page));
        params.put("listRows", "20");
        this.executeRequest(activity, callback, com.a3733.gamebox.bean.JBeanPayRecord.class, this.buildRequest("api/user/payRecord", params));
    }

    public void rateGame(int rating, String gameId, Activity activity, ApiCallback<JBeanRating> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("gameId", gameId);
        params.put("rating", String.valueOf(rating));
        this.executeRequest(activity, callback, JBeanRating.class, this.buildRequest("api/user/ratingGame", params));
    }

    public void markPushMsgRead(Activity activity, String msgId, ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("pushRecordId", msgId);
        // Leading slash in the path, as in getInform.
        this.executeRequest(activity, callback, JBeanBase.class, this.buildRequest("/api/user/pushMsgRead", params));
    }

    /**
     * Username registration. Phone, code, country code and email are passed as null.
     */
    public void registerByUsername(String username, String pwd, Activity activity, ApiCallback<JBeanUser> callback) {
        this.register(null, null, null, username, null, pwd, activity, callback);
    }

    /**
     * Shared registration body. The password is RSA-encrypted with rsaEncrypt2, and the stored
     * invite command is attached as inviterUserId on every registration.
     */
    public final void register(String phone, String code, String countryCode, String username, String email, String pwd, Activity activity, ApiCallback<JBeanUser> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("phone", phone);
        params.put("code", code);
        params.put("countryCode", countryCode);
        params.put("username", username);
        params.put("email", email);
        params.put("password", rsaEncrypt2(pwd));
        params.put("inviterUserId", AppPrefs.getInstance().getInviteCommand());
        this.subscribeRequest(activity, callback, JBeanUser.class, this.buildRequest("api/user/register", params), false);
    }

    /**
     * Email registration reuses register with phone and username null. The code argument is sent
     * under "code", the same key used for phone codes.
     */
    public void registerByEmail(String email, String code, String pwd, Activity activity, ApiCallback<JBeanUser> callback) {
        this.register(null, code, null, null, email, pwd, activity, callback);
    }

    /**
     * questionKey and value are sent as question_1 and answer_1 alongside the phone code. The
     * password is encrypted as in register.
     */
    public void resetPassword(String phone, String code, String countryCode, String pwd, Activity activity, String questionKey, String value, ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("phone", phone);
        params.put("code", code);
        params.put("countryCode", countryCode);
        params.put("password", rsaEncrypt2(pwd));
        params.put("question_1", questionKey);
        params.put("answer_1", value);
        this.executeRequest(activity, callback, JBeanBase.class, this.buildRequest("api/user/resetPassword", params));
    }

    public void searchGames(Activity activity, int page, ApiCallback<JBeanGameList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(page));
        this.executeRequest(activity, callback, JBeanGameList.class, this.buildRequest("api/game/userSearchLike", params));
    }

    public void unbindPhone(String phone, String code, String countryCode, Activity activity, ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("phone", phone);
        params.put("code", code);
        params.put("countryCode", countryCode);
        this.executeRequest(activity, callback, JBeanBase.class, this.buildRequest("api/user/unbindPhone", params));
    }

    public void setPassword(Activity activity, String password, ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("password", rsaEncrypt2(password));
        this.executeRequest(activity, callback, JBeanBase.class, this.buildRequest("api/user/setPassword", params));
    }

    /**
     * num is sent unchanged as box_num.
     */
    public void getGoldBox(Activity activity, String num, ApiCallback<JBeanClockInHelpOrGold> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("box_num", num);
        this.executeRequest(activity, callback, JBeanClockInHelpOrGold.class, this.buildRequest("api/user/getGoldBox", params));
    }

    /**
     * One login call covers username, phone code, phone token and WeChat flows. Every field is put
     * even when null, and the caller fills only those for its flow. password is always passed
     * through rsaEncrypt2. loginToken is sent under the key "phoneToken".
     */
    public void login(Activity activity, String username, String password, String phone, String code, String loginToken, String countryCode, String wxCode, String wxInfoId, ApiCallback<JBeanUser> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("username", username);
        params.put("password", rsaEncrypt2(password));
        params.put("phone", phone);
        params.put("code", code);
        params.put("phoneToken", loginToken);
        params.put("countryCode", countryCode);
        params.put("wxCode", wxCode);
        params.put("wxInfoId", wxInfoId);
        params.put("inviterUserId", AppPrefs.getInstance().getInviteCommand());
        this.subscribeRequest(activity, callback, JBeanUser.class, this.buildRequest("api/user/login", params), false);
    }

    /**
     * Fire-and-forget download log, shaped like logUpdateInstall. It is skipped on a null
     * dataBean.
     */
    public void logDownload(JBeanUpdateCheck.DataBean dataBean) {
        if (dataBean == null) {
            return;
        }
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("updateId", String.valueOf(dataBean.getUpdateId()));
        this.subscribeRequest(null, null, JBeanBase.class, this.buildRequest("api/update/logDownload", params), false);
    }
}
