package app.api;

import android.app.Activity;
import android.text.TextUtils;
import com.a3733.cwbgamebox.bean.BeanCloudScreenshot;
import com.a3733.cwbgamebox.bean.BeanQQMiniGameFCM;
import com.a3733.cwbgamebox.bean.BeanSandboxInit;
import com.a3733.cwbgamebox.bean.CreateBuyGameOrder;
import com.a3733.gamebox.bean.BeanGameList;
import com.a3733.gamebox.bean.JBeanAccountInfo;
import com.a3733.gamebox.bean.JBeanAllCoupon;
import com.a3733.gamebox.bean.JBeanAttention;
import com.a3733.gamebox.bean.JBeanBase;
import com.a3733.gamebox.bean.JBeanCardDetail;
import com.a3733.gamebox.bean.JBeanCardList;
import com.a3733.gamebox.bean.JBeanCardTaoList;
import com.a3733.gamebox.bean.JBeanCheckBirthday;
import com.a3733.gamebox.bean.JBeanCoupon;
import com.a3733.gamebox.bean.JBeanCouponFisrtReceive;
import com.a3733.gamebox.bean.JBeanFeedBackList;
import com.a3733.gamebox.bean.JBeanGameList;
import com.a3733.gamebox.bean.JBeanGetCardNumber;
import com.a3733.gamebox.bean.JBeanPlayerRecommendList;
import com.a3733.gamebox.bean.JBeanReportCate;
import com.a3733.gamebox.bean.JBeanShareInfo;
import com.a3733.gamebox.bean.JBeanTradeCate;
import com.a3733.gamebox.bean.JBeanXiaoHaoChooseAccount;
import com.a3733.gamebox.bean.JBeandDynamic;
import com.a3733.gamebox.bean.RBeanReportExtra;
import com.a3733.gamebox.bean.cy.JBeanCommentList;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class GameApi extends BaseApiClient {

    /**
     * Page sizes are kept as strings because every request parameter value is a String. For
     * example, listRows "20" asks for twenty rows per page.
     */
    public static final String DEFAULT_LIST_ROWS = "20";
    public static final String SMALL_LIST_ROWS = "10";

    /**
     * A shared instance for callers. The constructor stays public, so other instances can still be
     * created, and each of them sets useEncryption the same way.
     */
    public static final GameApi INSTANCE = new GameApi();

    public static GameApi getInstance() {
        return INSTANCE;
    }

    public GameApi() {
        // Every instance turns on useEncryption before any request is built. Requests made through
        // this class rely on that flag already being true.
        useEncryption = true;
    }


    @Override
    public Retrofit createRetrofit(OkHttpClient okHttpClient, String baseUrl) {
        // Only the RxJava2 call adapter is registered and no converter factory is added. Responses
        // are therefore turned into the given bean classes by the request helpers, not by
        // Retrofit.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build();
    }


    public void loadRecommendGames(Activity activity, int page, ApiCallback<JBeanPlayerRecommendList> callback) {
        // buildCommonParams returns a LinkedHashMap, so keys keep the order in which they are put.
        // Each method starts from a fresh map and adds its own keys after the common ones.
        LinkedHashMap<String, String> params = buildCommonParams();
        // page is sent as its decimal string and listRows as the default of "20". type is fixed at
        // "1" for every call.
        params.put("page", String.valueOf(page));
        params.put("listRows", DEFAULT_LIST_ROWS);
        params.put("type", "1");
        executeRequest(activity, callback, JBeanPlayerRecommendList.class, buildRequest("api/game/getRecommendList", params));
    }

    public void blockUser(Activity activity, String userId, String status, ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("userId", userId);
        // userFrom is always "1". Only userId and state vary between calls.
        params.put("userFrom", "1");
        params.put("state", status);
        executeRequest(activity, callback, JBeanBase.class, buildRequest("api/user/blockUser", params));
    }

    public void loadXiaoHaoAccounts(Activity activity, String gameId, ApiCallback<JBeanXiaoHaoChooseAccount> callback) {
        // Passes -1 so the request goes out without autoXh.
        loadAccountsByGameId(activity, gameId, -1, callback);
    }

    public void loadFeedbackList(int page, Activity activity, ApiCallback<JBeanFeedBackList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(page));
        executeRequest(activity, callback, JBeanFeedBackList.class, buildRequest("web/feedback/inform", params));
    }

    public void loadAccountsByCard(Activity activity, String cardId, ApiCallback<JBeanXiaoHaoChooseAccount> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("cardId", cardId);
        executeRequest(activity, callback, JBeanXiaoHaoChooseAccount.class, buildRequest("api/xiaohao/myListByCard", params));
    }

    public void loadAccountsByGameId(Activity activity, String gameId, int autoXh, ApiCallback<JBeanXiaoHaoChooseAccount> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("gameId", gameId);
        // -1 means "not given", and autoXh is left out entirely. Any other value, including 0, is
        // sent as its decimal string.
        if (autoXh != -1) {
            params.put("autoXh", String.valueOf(autoXh));
        }
        executeRequest(activity, callback, JBeanXiaoHaoChooseAccount.class, buildRequest("api/xiaohao/myListByGameId", params));
    }

    public void logCardRecovery(Activity activity, String id, ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("id", id);
        executeRequest(activity, callback, JBeanBase.class, buildRequest("api/card/logToRecovery", params));
    }

    public void deleteAvatar(String userId, Activity activity, ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        // String.valueOf on a String returns the same text, except that null becomes the
        // four-character text "null" instead of a null value.
        params.put("userId", String.valueOf(userId));
        executeRequest(activity, callback, JBeanBase.class, buildRequest("api/admin/delAvatar", params));
    }

    public void appointUser(Activity activity, String tradeId, String bargainId, String oldAmount, ApiCallback<JBeanBase> baseApiCallback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("tradeId", tradeId);
        params.put("bargainId", bargainId);
        params.put("oldAmount", oldAmount);
        executeRequest(activity, baseApiCallback, JBeanBase.class, buildRequest("api/xiaohao/appointUser", params));
    }

    public void deleteComment(String commentId, Activity activity, ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        // As in deleteAvatar, a null commentId becomes the text "null" rather than a missing
        // value.
        params.put("commentId", String.valueOf(commentId));
        executeRequest(activity, callback, JBeanBase.class, buildRequest("api/admin/delComment", params));
    }

    public void bindEmail(Activity activity, String email, String code, int step, String question1, String answer1,
                          String password, String newPassword,
                          ApiCallback<JBeanBase> apiCallback) {
        LinkedHashMap<String, String> params = buildCommonParams();

        params.put("email", email);
        params.put("code", code);
        // step is an int and is sent as its decimal string, for example 2 becomes "2".
        params.put("step", String.valueOf(step));
        params.put("question_1", question1);
        params.put("answer_1", answer1);
        params.put("password", password);
        params.put("newPassword", newPassword);
        executeRequest(activity, apiCallback, JBeanBase.class, buildRequest("api/user/bindEmail", params));
    }

    public void bindEmailBasic(Activity activity, String email, String code, int step, String question, String answer,
                               ApiCallback<JBeanBase> apiCallback) {
        // The password and newPassword keys are still sent, as empty strings, so the request
        // always carries the same seven keys that bindEmail puts.
        bindEmail(activity, email, code, step, question, answer, "", "", apiCallback);
    }

    public void getCard(String cardId, String xhId, Activity activity, int autoXh, ApiCallback<JBeanGetCardNumber> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("cardId", cardId);
        params.put("xhId", xhId);
        // autoXh is always sent here, with no sentinel check, so the caller must supply a
        // meaningful value.
        params.put("autoXh", String.valueOf(autoXh));
        executeRequest(activity, callback, JBeanGetCardNumber.class, buildRequest("api/card/get", params));
    }

    public void closeOrder(Activity activity, String orderId, ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("orderId", orderId);
        executeRequest(activity, callback, JBeanBase.class, buildRequest("api/order/close", params));
    }

    public void cancelBargain(Activity activity, String tradeId, String bargainId, ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("tradeId", tradeId);
        params.put("bargainId", bargainId);
        executeRequest(activity, callback, JBeanBase.class, buildRequest("api/xiaohao/cancelBargain", params));
    }

    public void readCardDetail(String cardId, String xhId, Activity activity, ApiCallback<JBeanCardDetail> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("cardId", cardId);
        params.put("xhId", xhId);
        executeRequest(activity, callback, JBeanCardDetail.class, buildRequest("api/card/read", params));
    }

    public void getCardWithoutAuto(String cardId, String account, Activity activity, ApiCallback<JBeanGetCardNumber> callback) {
        // Sends autoXh as 0 explicitly. Unlike -1 in loadAccountsByGameId, 0 is never dropped by
        // getCard.
        getCard(cardId, account, activity, 0, callback);
    }

    public void loadCardList(String cardId, String gameId, int page, Activity activity, ApiCallback<JBeanCardList> callback) {
        loadCardListByClass(cardId, gameId, null, page, activity, callback);
    }

    public void loadCardListByClass(String cardId, String gameId, String firstChargeOrXhId, int page, Activity activity, ApiCallback<JBeanCardList> callback) {
        loadCardIndex(cardId, gameId, firstChargeOrXhId, page, DEFAULT_LIST_ROWS, activity, callback);
    }

    public void loadCardIndex(String cardId, String gameId, String firstChargeOrXhId, int page, String listRows, Activity activity, ApiCallback<JBeanCardList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        // Each argument is stored under the key written here, not under the key that matches its
        // parameter name. Callers go by position, so the order of the arguments matters.
        params.put("gameId", cardId);
        params.put("classId", gameId);
        params.put("xhId", firstChargeOrXhId);
        // isHot is "1" only for the first page. For every later page null is stored under the key,
        // so the key is still present in the insertion-ordered map.
        params.put("isHot", page == 1 ? "1" : null);
        params.put("page", String.valueOf(page));
        params.put("listRows", listRows);
        executeRequest(activity, callback, JBeanCardList.class, buildRequest("api/card/index", params));
    }

    public void loadMyCards(Activity activity, int page, String type, String gameId, ApiCallback<JBeanCardList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(page));
        params.put("listRows", DEFAULT_LIST_ROWS);
        params.put("isDel", type);
        // The name key is sent only when gameId is non-empty. Null and "" both leave it out
        // instead of sending an empty filter.
        if (!TextUtils.isEmpty(gameId)) {
            params.put("name", gameId);
        }
        executeRequest(activity, callback, JBeanCardList.class, buildRequest("api/card/mine", params));
    }

    public void loadTaohaoCards(String uid, int page, Activity activity, ApiCallback<JBeanCardTaoList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("cardId", uid);
        params.put("page", String.valueOf(page));
        params.put("listRows", DEFAULT_LIST_ROWS);
        executeRequest(activity, callback, JBeanCardTaoList.class, buildRequest("api/card/taohao", params));
    }

    public void changeOpenStatus(Activity activity, String status, ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("status", status);
        executeRequest(activity, callback, JBeanBase.class, buildRequest("api/user/changeOpenIndex", params));
    }

    public void checkBargain(Activity activity, String tradeId, ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("tradeId", tradeId);
        executeRequest(activity, callback, JBeanBase.class, buildRequest("api/xiaohao/checkBargain", params));
    }

    public void checkBirthday(boolean isClose, Activity activity, ApiCallback<JBeanCheckBirthday> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("is_close", isClose ? "1" : "0");
        // Uses subscribeRequest with a trailing false instead of executeRequest. is_close goes out
        // as "1" or "0", never as a boolean literal.
        subscribeRequest(activity, callback, JBeanCheckBirthday.class, buildRequest("api/user/checkBirthday", params), false);
    }

    public void clickComment(Activity activity, String sourceId, ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("sourceId", sourceId);
        executeRequest(activity, callback, JBeanBase.class, buildRequest("api/comment/clickComment", params));
    }

    public void loadQqMiniGameFcm(Activity activity, String platform, String link, String type,
                                  ApiCallback<BeanQQMiniGameFCM> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("type", type);
        // app_id and link are each optional and are left out when null or empty. type is always
        // put, even when null.
        if (!TextUtils.isEmpty(platform)) {
            params.put("app_id", platform);
        }
        if (!TextUtils.isEmpty(link)) {
            params.put("link", link);
        }
        executeRequest(activity, callback, BeanQQMiniGameFCM.class, buildRequest("api/game/qqGameFCM", params));
    }

    public void checkUserInfo(Activity activity, String token, ApiCallback<JBeanAccountInfo> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("username", token);
        executeRequest(activity, callback, JBeanAccountInfo.class, buildRequest("api/user/checkUserInfo", params));
    }

    public void initSandbox(Activity activity, String packageName, String gameId, ApiCallback<BeanSandboxInit> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("game_package_name", packageName);
        params.put("game_name", gameId);
        executeRequest(activity, callback, BeanSandboxInit.class, buildRequest("api/Sandbox/init", params));
    }

    public void signWatchAddPoints(Activity activity, int watchType, ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("type", String.valueOf(watchType));
        executeRequest(activity, callback, JBeanBase.class, buildRequest("api/watch_log/signWatchAddPoints", params));
    }

    public void loadCloudScreenshot(Activity activity, String equipId, String taskId,
                                    ApiCallback<BeanCloudScreenshot> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("equip_id", equipId);
        params.put("app_id", taskId);
        executeRequest(activity, callback, BeanCloudScreenshot.class, buildRequest("api/cloud_mounted/screenshot", params));
    }

    public void loadComments(int gameId, int sortBy, int page, int listRows, int sourceId, Activity activity,
                             ApiCallback<JBeanCommentList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        // The int arguments are stored by position, so gameId goes under sourceId and sortBy under
        // classId. Callers must pass them in this order.
        params.put("sourceId", String.valueOf(gameId));
        params.put("classId", String.valueOf(sortBy));
        params.put("page", String.valueOf(page));
        params.put("listRows", String.valueOf(listRows));
        params.put("order", String.valueOf(sourceId));
        // All five values are ints turned into decimal strings, for example listRows 10 becomes
        // "10".
        executeRequest(activity, callback, JBeanCommentList.class, buildRequest("api/comment/comments", params));
    }

    public void loadCpOtherGames(Activity activity, String cardId, int page,
                                 ApiCallback<BeanGameList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(page));
        params.put("id", cardId);
        executeRequest(activity, callback, BeanGameList.class, buildRequest("api/game/getCPOtherGame", params));
    }

    public void loadTradeCategories(Activity activity, ApiCallback<JBeanTradeCate> callback) {
        // Endpoints with no extra arguments still send the common parameters from
        // buildCommonParams.
        executeRequest(activity, callback, JBeanTradeCate.class, buildRequest("api/game/cateForTrade", buildCommonParams()));
    }

    public void loadPushCoupons(Activity activity, ApiCallback<JBeanCoupon> callback) {
        executeRequest(activity, callback, JBeanCoupon.class, buildRequest("api/coupon/push", buildCommonParams()));
    }

    public void loadShareInfo(Activity activity, String url, String name, ApiCallback<JBeanShareInfo> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        // url is sent as type and name as id. Arguments are matched by position, not by their
        // names.
        params.put("type", url);
        params.put("id", name);
        executeRequest(activity, callback, JBeanShareInfo.class, buildRequest("api/common/shareInfo", params));
    }

    public void logExternalUrl(Activity activity, String cardId) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("url", cardId);
        // No callback is passed, so the caller never learns whether the request succeeded. Only
        // the url key is sent, next to the common parameters.
        executeRequest(activity, null, JBeanBase.class, buildRequest("api/common/exurl", params));
    }

    public void submitReport(String gameId, String content, String desc, String extraJson, String reportCate,
                             Activity activity, ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        // These five arguments are mapped by position onto the keys shown, and the keys differ
        // from the parameter names. Check the key, not the name, before changing a call site.
        params.put("gameId", gameId);
        params.put("gameTitle", content);
        params.put("reportCate", desc);
        params.put("content", extraJson);
        params.put("contact", reportCate);
        // extraJson always holds a freshly constructed RBeanReportExtra serialized by gson. The
        // string argument called extraJson goes out under "content" instead.
        RBeanReportExtra rBeanReportExtra = new RBeanReportExtra();
        params.put("extraJson", gson.toJson(rBeanReportExtra));

        executeRequest(activity, callback, JBeanBase.class, buildRequest("api/common/report", params));
    }

    public void loadReportCategories(Activity activity, ApiCallback<JBeanReportCate> callback) {
        executeRequest(activity, callback, JBeanReportCate.class, buildRequest("api/common/reportCate", buildCommonParams()));
    }

    public void takeCouponByGame(Activity activity, String id, String name,
                                 ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("gameId", id);
        params.put("xhId", name);
        executeRequest(activity, callback, JBeanBase.class, buildRequest("api/coupon/takeByGameId", params));
    }

    public void loadCouponList(Activity activity, String orderType, int page,
                               ApiCallback<JBeanAllCoupon> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("orderType", orderType);
        params.put("page", String.valueOf(page));
        executeRequest(activity, callback, JBeanAllCoupon.class, buildRequest("api/coupon/couponList", params));
    }

    public void loadGameCoupons(Activity activity, int gameId,
                                ApiCallback<JBeanGameList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        // A value of 0 leaves the page key out, so the request carries only the common parameters.
        // Any non-zero id is sent as its decimal string under "page".
        if (gameId != 0) {
            params.put("page", String.valueOf(gameId));
        }
        executeRequest(activity, callback, JBeanGameList.class, buildRequest("api/coupon/gameCoupons", params));
    }

    public void takeCoupon(Activity activity, String gameId, String id,
                           ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("couponId", gameId);
        params.put("xhId", id);
        executeRequest(activity, callback, JBeanBase.class, buildRequest("api/coupon/take", params));
    }

    public void loadPendingCoupons(Activity activity, ApiCallback<JBeanCoupon> callback) {
        executeRequest(activity, callback, JBeanCoupon.class, buildRequest("api/coupon/getPush", buildCommonParams()));
    }

    public void loadCouponByGame(Activity activity, String id, String name, ApiCallback<JBeanAllCoupon> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("gameId", id);
        params.put("xhId", name);
        executeRequest(activity, callback, JBeanAllCoupon.class, buildRequest("api/coupon/coupon", params));
    }

    public void loadMyCoupons(Activity activity, String state, int page, ApiCallback<JBeanCoupon> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("state", state);
        params.put("page", String.valueOf(page));
        executeRequest(activity, callback, JBeanCoupon.class, buildRequest("api/coupon/mine", params));
    }

    public void deleteDrafts(Activity activity, int sourceId, String commentIds, ApiCallback<JBeanBase> apiCallback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("class_id", String.valueOf(sourceId));
        params.put("ids", commentIds);
        executeRequest(activity, apiCallback, JBeanBase.class, buildRequest("api/comment/delDraft", params));
    }

    public void createTrade(Activity activity, String xhId, String price, String gameArea, String gameClass, String gameName,
                            String roleName, ArrayList<String> paths, String gameType, String extras, String title,
                            String pingTaiZhanghao, String customTag, ApiCallback<JBeanBase> baseApiCallback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("xhId", xhId);
        params.put("price", price);
        params.put("title", gameArea);
        params.put("gameArea", gameClass);
        params.put("desc", gameName);
        // The fourth text argument is never sent as plain text. It is passed through rsaEncrypt2
        // and put under "secret", so callers must hand over the raw value, not one that is already
        // encrypted.
        params.put("secret", rsaEncrypt2(roleName));
        // The images key appears only when there is at least one path. It is then serialized by
        // gson as a JSON array string, for example ["a.jpg","b.jpg"]. A null or empty list leaves
        // the key out instead of sending "[]".
        if (paths != null && !paths.isEmpty()) {
            String images = gson.toJson(paths);
            params.put("images", images);
        }
        params.put("smsCode", gameType);
        params.put("videoUrl", extras);
        params.put("roleName", pingTaiZhanghao);
        params.put("specifyUser", title);
        // playFrom is added only for a non-empty customTag. Apart from this key, the request
        // matches createTradeBasic field for field, so edits to one usually belong in both.
        if (!TextUtils.isEmpty(customTag)) {
            params.put("playFrom", customTag);
        }
        executeRequest(activity, baseApiCallback, JBeanBase.class, buildRequest("api/xiaohao/createTrade", params));
    }

    public void createBuyGameOrder(Activity activity, String gameId, String payWay,
                                   ApiCallback<CreateBuyGameOrder> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("game_id", gameId);
        params.put("payWay", payWay);
        // This is the only request here built with buildRequestWithEncryption and an explicit
        // false. Every other call goes through buildRequest, so changing the flag changes how this
        // order request is built compared with the rest.
        executeRequest(activity, callback, CreateBuyGameOrder.class, buildRequestWithEncryption("api/game/createBuyGameOrder", params, false));
    }

    /**
     * This is the same createTrade request as above, but it never sends playFrom. The keys are
     * filled in the same order and from the same argument positions.
     */
    public void createTradeBasic(Activity activity, String xhId, String price, String gameArea, String gameClass, String gameName,
                                 String roleName, ArrayList<String> paths, String gameType, String extras, String title,
                                 String pingTaiZhanghao, ApiCallback<JBeanBase> baseApiCallback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("xhId", xhId);
        params.put("price", price);
        params.put("title", gameArea);
        params.put("gameArea", gameClass);
        params.put("desc", gameName);
        params.put("secret", rsaEncrypt2(roleName));
        if (paths != null && !paths.isEmpty()) {
            String images = gson.toJson(paths);
            params.put("images", images);
        }
        params.put("smsCode", gameType);
        params.put("videoUrl", extras);
        params.put("roleName", pingTaiZhanghao);
        params.put("specifyUser", title);
        executeRequest(activity, baseApiCallback, JBeanBase.class, buildRequest("api/xiaohao/createTrade", params));
    }

    public void recordBannerStat(Activity activity, String id, ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("id", id);
        executeRequest(activity, callback, JBeanBase.class, buildRequest("api/statistics/banner", params));
    }

    public void deleteOrder(Activity activity, String roleName, ApiCallback<JBeanBase> baseApiCallback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("orderId", roleName);
        executeRequest(activity, baseApiCallback, JBeanBase.class, buildRequest("api/order/delOrder", params));
    }

    public void checkNewUser(Activity activity, ApiCallback<JBeanBase> callback) {
        executeRequest(activity, callback, JBeanBase.class, buildRequest("api/user/newUser", buildCommonParams()));
    }

    public void recordToutiaoStat(Activity activity, String name, ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("id", name);
        executeRequest(activity, callback, JBeanBase.class, buildRequest("api/statistics/toutiao", params));
    }

    /**
     * loadAttentions and loadDynamics send identical parameters to the same api/dynamic/find
     * endpoint. They differ only in the bean class the response is read into.
     */
    public void loadAttentions(int type, int page, int listRows, Activity activity, ApiCallback<JBeanAttention> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("type", String.valueOf(type));
        params.put("page", String.valueOf(page));
        params.put("listRows", String.valueOf(listRows));
        executeRequest(activity, callback, JBeanAttention.class, buildRequest("api/dynamic/find", params));
    }

    public void loadDynamics(int type, int page, int listRows, Activity activity, ApiCallback<JBeandDynamic> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("type", String.valueOf(type));
        params.put("page", String.valueOf(page));
        params.put("listRows", String.valueOf(listRows));
        executeRequest(activity, callback, JBeandDynamic.class, buildRequest("api/dynamic/find", params));
    }


    public void sendMail(String email, String checkCodeType, String accessToken, String randStr, String checkCode,
                         Activity activity, ApiCallback<JBeanBase> baseApiCallback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        // The values are sent under the keys shown, in order. The second to fifth arguments land
        // under step, type, ticket and randStr, not under keys matching their parameter names.
        params.put("email", email);
        params.put("step", checkCodeType);
        params.put("type", accessToken);
        params.put("ticket", randStr);
        params.put("randStr", checkCode);
        executeRequest(activity, baseApiCallback, JBeanBase.class, buildRequest("api/mail/send", params));
    }

    public void isFirstCouponReceivable(Activity activity, ApiCallback<JBeanCouponFisrtReceive> callback) {
        executeRequest(activity, callback, JBeanCouponFisrtReceive.class, buildRequest("api/coupon/isReceiveFirstC", buildCommonParams()));
    }
}
