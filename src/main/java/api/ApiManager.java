/*
 * A shared, stateless instance that forwards screen requests to GameApi, so screens depend on this
 * class rather than on GameApi directly. A call fetches GameApi's instance and passes every
 * argument in the same order, and the reply reaches the ApiCallback as GameApi delivers it. The
 * forwarding is not one-to-one only in the renamed methods and in the three comment submissions,
 * whose argument lists lead to different GameApi methods or overloads.
 */
package api;

import android.app.Activity;

import com.a3733.cwbgamebox.bean.BeanCloudEquipment;
import com.a3733.gamebox.bean.BeanUserIndexInfo;
import com.a3733.gamebox.bean.JBeanBase;
import com.a3733.gamebox.bean.JBeanCardList;
import com.a3733.gamebox.bean.JBeanFastComment;
import com.a3733.gamebox.bean.JBeanGameCateSimple;
import com.a3733.gamebox.bean.JBeanGameDetail;
import com.a3733.gamebox.bean.JBeanGameList;
import com.a3733.gamebox.bean.JBeanGameStars;
import com.a3733.gamebox.bean.JBeanMyOrder;
import com.a3733.gamebox.bean.JBeanPermissionList;
import com.a3733.gamebox.bean.JBeanPickUp;
import com.a3733.gamebox.bean.JBeanPickUpDetail;
import com.a3733.gamebox.bean.JBeanPlayerRecommendList;
import com.a3733.gamebox.bean.JBeanQuickCommon;
import com.a3733.gamebox.bean.JBeanShareInfo;
import com.a3733.gamebox.bean.JBeanStrategyAddGold;
import com.a3733.gamebox.bean.JBeanUser;
import com.a3733.gamebox.bean.JBeanXiaoHaoCreateOrder;
import com.a3733.gamebox.bean.question.JBeanGameQuestion;
import com.a3733.gamebox.bean.trial_play.JBeanTrialPlayList;

import java.util.List;

import app.api.ApiCallback;
import app.api.GameApi;

/**
 * The request façade some screens call. Every method hands its arguments unchanged to the
 * GameApi request of the same job, so the request, the common params and the callback handling
 * are GameApi's; only a few names differ from GameApi's (noted on the method).
 */
public class ApiManager {

    /**
     * Built eagerly at class load; the field and getInstance return the same object.
     */
    public static final ApiManager instance = new ApiManager();

    public static ApiManager getInstance() {
        return instance;
    }

    /**
     * Not cached: each request asks GameApi for its instance at the time of the call.
     */
    public GameApi api() {
        return GameApi.getInstance();
    }

    /**
     * The only method here with no Activity or callback, so the caller receives no reply through
     * this class.
     */
    public void reportDebugEvent(int eventType, String content) {
        api().reportDebugEvent(eventType, content);
    }

    /**
     * page is passed as the caller counts it; no offset is added here.
     */
    public void loadRecommendGames(Activity activity, int page, ApiCallback<JBeanPlayerRecommendList> callback) {
        api().loadRecommendGames(activity, page, callback);
    }

    /**
     * type and gameId are forwarded as Strings exactly as given, null included.
     */
    public void loadMyCards(Activity activity, int page, String type, String gameId, ApiCallback<JBeanCardList> callback) {
        api().loadMyCards(activity, page, type, gameId, callback);
    }

    /**
     * GameApi.getFastCommentList.
     */
    public void getFastComments(Activity activity, ApiCallback<JBeanFastComment> callback) {
        api().getFastCommentList(activity, callback);
    }

    /**
     * GameApi.getQuickCommentList.
     */
    public void getQuickComments(Activity activity, ApiCallback<JBeanQuickCommon> callback) {
        api().getQuickCommentList(activity, callback);
    }

    /**
     * A comment without a class id: GameApi.submitCommentNoClass.
     */
    public void submitComment(int rating, String sourceId, String replyOuterId, String replyCommentId,
                              String content, List<String> images, boolean isQuickReply,
                              boolean formEqui, Activity activity, ApiCallback<JBeanBase> callback) {
        // This overload has no classId and starts with the int rating, while the one below starts
        // with a String classId and goes to GameApi.submitComment, so the type of the first
        // argument decides the endpoint.
        api().submitCommentNoClass(rating, sourceId, replyOuterId, replyCommentId, content, images,
                isQuickReply, formEqui, activity, callback);
    }

    public void submitComment(String classId, int rating, String sourceId, String replyOuterId,
                              String replyCommentId, String content, List<String> images,
                              boolean isQuickReply, boolean formEqui, Activity activity, ApiCallback<JBeanBase> callback) {
        // The full form, with isQuickReply and formEqui, in the same order in which GameApi takes
        // them.
        api().submitComment(classId, rating, sourceId, replyOuterId, replyCommentId, content, images,
                isQuickReply, formEqui, activity, callback);
    }

    /**
     * A comment under a class id, content before the reply ids: GameApi.submitComment with that
     * argument order.
     */
    public void submitClassComment(String classId, String sourceId, String content, String replyOuterId,
                                   String replyCommentId, int rating, List<String> images, Activity activity,
                                   ApiCallback<JBeanBase> callback) {
        // This GameApi overload takes neither isQuickReply nor formEqui and has its own order:
        // submitClassComment("5", "88", "nice", "0", "0", 4, images, a, cb) sends class 5, source
        // 88, text nice, both reply ids 0 and rating 4.
        api().submitComment(classId, sourceId, content, replyOuterId, replyCommentId, rating, images, activity, callback);
    }

    public void getOrderList(Activity activity, int page, int status, String keyword, ApiCallback<JBeanMyOrder> callback) {
        // status is an int filter and keyword a String; both are sent as given, with no default
        // put in for an empty keyword.
        api().getOrderList(activity, page, status, keyword, callback);
    }

    public void getTitleHints(String keyword, int page, int type, boolean useAll,
                              Activity activity, ApiCallback<JBeanGameList> callback) {
        // Here the keyword and paging values come first and the Activity and callback last,
        // matching GameApi's own order.
        api().getTitleHints(keyword, page, type, useAll, activity, callback);
    }

    public void logCardRecovery(Activity activity, String id, ApiCallback<JBeanBase> callback) {
        api().logCardRecovery(activity, id, callback);
    }

    /**
     * The pick-up (jianlou) order: GameApi.createXiaohaoOrder.
     */
    public void createPickUpOrder(Activity activity, int recycleId, String rmb, ApiCallback<JBeanXiaoHaoCreateOrder> callback) {
        // rmb stays a String, so no rounding or number formatting happens on this side.
        api().createXiaohaoOrder(activity, recycleId, rmb, callback);
    }

    public void getJianlouItem(Activity activity, int recycleId, ApiCallback<JBeanPickUpDetail> callback) {
        api().getJianlouItem(activity, recycleId, callback);
    }

    public void getJianlouList(Activity activity, int page, String isDone, String order, String deviceFrom, String cateType,
                               String noAbout, String gameId, String priceId, String recycleId,
                               ApiCallback<JBeanPickUp> callback) {
        // All nine filters after page are Strings and pass through in this order; swapping two of
        // them still compiles, so the order must match GameApi's.
        api().getJianlouList(activity, page, isDone, order, deviceFrom, cateType, noAbout, gameId, priceId, recycleId, callback);
    }

    public void loadShareInfo(Activity activity, String type, String id, ApiCallback<JBeanShareInfo> callback) {
        api().loadShareInfo(activity, type, id, callback);
    }

    public void getCollectStatus(String classId, String sourceId, Activity activity, ApiCallback<JBeanGameStars> callback) {
        // The Activity comes after the ids here, matching GameApi, unlike most methods of this
        // class, where it comes first.
        api().getCollectStatus(classId, sourceId, activity, callback);
    }

    public void collectResource(String toType, String toId, boolean isCollect, Activity activity, ApiCallback<JBeanGameStars> callback) {
        // isCollect goes through unchanged, and the reply uses the same JBeanGameStars bean as
        // getCollectStatus.
        api().collectResource(toType, toId, isCollect, activity, callback);
    }

    public void getMyGameQuestions(Activity activity, int type, int page, ApiCallback<JBeanGameQuestion> callback) {
        api().getMyGameQuestions(activity, type, page, callback);
    }

    public void getTrialPlayList(Activity activity, int count, ApiCallback<JBeanTrialPlayList> callback) {
        // count is passed as given; no limit is applied here.
        api().getTrialPlayList(activity, count, callback);
    }

    public void getModGameList(Activity activity, int page, String order, String sizeId, ApiCallback<JBeanGameList> callback) {
        api().getModGameList(activity, page, order, sizeId, callback);
    }

    public void getGameCategorySimple(String classId, Activity activity, ApiCallback<JBeanGameCateSimple> callback) {
        api().getGameCategorySimple(classId, activity, callback);
    }

    public void addGoldByStrategy(Activity activity, String ruleId, ApiCallback<JBeanStrategyAddGold> callback) {
        api().addGoldByStrategy(activity, ruleId, callback);
    }

    public void getUserInfo(boolean returnErr, Activity activity, ApiCallback<JBeanUser> callback) {
        // returnErr comes before the Activity and is handed to GameApi unchanged.
        api().getUserInfo(returnErr, activity, callback);
    }

    public void getUserIndexInfo(Activity activity, String memId, ApiCallback<BeanUserIndexInfo> callback) {
        api().getUserIndexInfo(activity, memId, callback);
    }

    public void getCloudEquipment(Activity activity, String equipId, String appId, String gamePackageName,
                                  int times, int sunTimes, ApiCallback<BeanCloudEquipment> callback) {
        // times and sunTimes are ints forwarded in this order, after the package name.
        api().getCloudEquipment(activity, equipId, appId, gamePackageName, times, sunTimes, callback);
    }

    public void operateCloudApp(Activity activity, String equipId, String gamePackageName, ApiCallback<JBeanBase> callback) {
        api().operateCloudApp(activity, equipId, gamePackageName, callback);
    }

    public void updateCloudName(Activity activity, String name, String equipId, ApiCallback<JBeanBase> callback) {
        // name comes before equipId here, while operateCloudApp above takes equipId first; both
        // are Strings, so each method's own order must be kept.
        api().updateCloudName(activity, name, equipId, callback);
    }

    public void blockUser(Activity activity, String userId, String status, ApiCallback<JBeanBase> callback) {
        // status is a String here and is passed on as given.
        api().blockUser(activity, userId, status, callback);
    }

    public void focusUser(Activity activity, String memId, String type, ApiCallback<JBeanBase> callback) {
        api().focusUser(activity, memId, type, callback);
    }

    public void getPermissionInfo(Activity activity, String id, ApiCallback<JBeanPermissionList> callback) {
        api().getPermissionInfo(activity, id, callback);
    }

    public void getGameDetail(String id, String packageName, Activity activity, ApiCallback<JBeanGameDetail> callback) {
        // The id and package name come first and the Activity and callback last; both Strings are
        // forwarded as given, null included.
        api().getGameDetail(id, packageName, activity, callback);
    }
}
