package app.api;

import android.app.Activity;
import android.text.TextUtils;
import com.a3733.cwbgamebox.bean.BeanClassify;
import com.a3733.cwbgamebox.bean.UserPaySumData;
import com.a3733.gamebox.bean.BeanGameList;
import com.a3733.gamebox.bean.BeanHomeCollectIndex;
import com.a3733.gamebox.bean.BeanUpDynamic;
import com.a3733.gamebox.bean.BeanUpHomeTab;
import com.a3733.gamebox.bean.BeanUpRankingTab;
import com.a3733.gamebox.bean.BeanUpTab;
import com.a3733.gamebox.bean.BeanWelfareCenter;
import com.a3733.gamebox.bean.JBeanBase;
import com.a3733.gamebox.bean.JBeanGameList;
import com.a3733.gamebox.bean.JBeanGameStars;
import com.a3733.gamebox.bean.JBeanStrategyGame;
import com.a3733.gamebox.bean.JBeanStrategyList;
import com.a3733.gamebox.bean.JBeanStrategyNewsList;
import com.a3733.gamebox.bean.JBeanVideoRecommendById;
import com.a3733.gamebox.bean.JBeanXiaoHaoAllPlayer;
import com.a3733.gamebox.bean.JBeanXiaoHaoChooseAccount;
import com.a3733.gamebox.bean.JBeanXiaoHaoCreateOrder;
import com.a3733.gamebox.bean.JBeanXiaoHaoManage;
import com.a3733.gamebox.bean.UpHomeSelectIndex;
import com.a3733.gamebox.bean.cy.JBeanCommentList;
import com.a3733.gamebox.bean.homepage.BeanUnReadCount;
import com.a3733.gamebox.bean.homepage.JBeanHomeDownAct2Info;
import com.a3733.gamebox.bean.trial_play.JBeanTrialPlayDetail;
import com.a3733.gamebox.bean.trial_play.JBeanTrialPlayList;
import com.a3733.gamebox.bean.uc.JBeantTotalDayGold;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * @Description 接口
 */
public class GameApi extends ApiBase {
    /**
     * Shared single instance. Each method builds a fresh parameter map, so concurrent calls do not
     * share request state.
     */
    public static final GameApi INSTANCE = new GameApi();

    public void getStrategyNewsList(Activity activity, int count, String id, String tabId, final ApiCallback<JBeanStrategyNewsList> callback) {
        LinkedHashMap<String, String> params =buildCommonParams();
        // count + "" gives the same decimal string as String.valueOf(count), which the other
        // methods use.
        params.put("page", count + "");
        params.put("mgId", id);
        params.put("tagId", tabId);
        // id and tabId are put as given. Null values still create the mgId and tagId keys.
        executeRequest(activity,callback,JBeanStrategyNewsList.class,buildRequest("api/main_game/newsList", params));
    }

    public void getStrategyGame(Activity activity, int count, String id, final ApiCallback<JBeanStrategyGame> callback) {
        LinkedHashMap<String, String> params =buildCommonParams();
        params.put("mgId", id);
        params.put("page", String.valueOf(count));
        executeRequest(activity,callback,JBeanStrategyGame.class,buildRequest("api/main_game/gameInfo", params));
    }

    /**
     * isInfo picks between two endpoints that take the same parameters. classId and keyword are
     * sent only when they are non-empty, so an empty string means no filter rather than a blank
     * one.
     */
    public void getStrategyList(Activity activity, boolean isInfo, String classId, String keyword, int count, int listRows, final ApiCallback<JBeanStrategyList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        if (!TextUtils.isEmpty(classId)) {
            params.put("id", classId);
        }
        if (!TextUtils.isEmpty(keyword)) {
            params.put("keyword", keyword);
        }
        params.put("page", count + "");
        params.put("listRows", listRows + "");
        String api;
        if (isInfo){
            api = "api/info_package/infoList";
        } else {
            api = "api/info_package/newsList";
        }
        executeRequest(activity,callback,JBeanStrategyList.class,buildRequest(api, params));
    }

    public void getTrialPlayList(Activity activity, int count, final ApiCallback<JBeanTrialPlayList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page",String.valueOf(count));
        // Page size is fixed at 20 here. getStrategyList, getCommentListWithJustSum and
        // getCommentList let the caller choose it instead.
        params.put("listRows", "20");
        executeRequest(activity,callback,JBeanTrialPlayList.class,buildRequest("api/trial_play/index", params));
    }

    public void getTrialPlayDetail(Activity activity, String id, final ApiCallback<JBeanTrialPlayDetail> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        // The trial id is sent under "trial_id" with no other parameters beyond the common ones.
        params.put("trial_id",id);
        executeRequest(activity,callback,JBeanTrialPlayDetail.class,buildRequest("api/trial_play/detail", params));
    }

    public void getUnreadCommentCount(Activity activity, final ApiCallback<BeanUnReadCount> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        // This is the only request in this class that goes through subscribeRequest instead of
        // executeRequest. It passes false as the last argument and sends only the common
        // parameters.
        subscribeRequest(activity,callback,BeanUnReadCount.class,buildRequest("api/comment/getUnreadCount", params),false);
    }

    public void getRankGameList(Activity activity, String rankId, int count, final ApiCallback<BeanGameList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("type", rankId);
        params.put("page", String.valueOf(count));
        // rankId is sent under "type", the same key used by getZxwTopList and getWebRankingList on
        // different endpoints.
        executeRequest(activity,callback,BeanGameList.class,buildRequest("cwb/bt_game/rankList", params));
    }

    public void getBtGameIndex(Activity activity, int count, final ApiCallback<UpHomeSelectIndex> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(count));
        executeRequest(activity,callback,UpHomeSelectIndex.class,buildRequest("cwb/bt_game/index", params));
    }

    public void getCateClassList(Activity activity, int count, final ApiCallback<BeanClassify> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(count));
        executeRequest(activity,callback,BeanClassify.class,buildRequest("cwb/index/getCateClass", params));
    }

    public void getCollectGameList(Activity activity, String id, int count, final ApiCallback<BeanGameList> callback){
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("id", id);
        params.put("page", String.valueOf(count));
        executeRequest(activity,callback,BeanGameList.class,buildRequest("api/collect/getGameList", params));
    }

    public void getFeaturedCollect(Activity activity, int count, final ApiCallback<UpHomeSelectIndex> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page",String.valueOf(count));
        executeRequest(activity,callback,UpHomeSelectIndex.class,buildRequest("cwb/index/getFeaturedCollect", params));
    }

    /**
     * The memId identifies whose comments are fetched, and page selects the slice.
     */
    public void getUpComments(Activity activity, String memId, int page, final ApiCallback<BeanUpDynamic> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("memId", memId);
        params.put("page", String.valueOf(page));
        executeRequest(activity,callback,BeanUpDynamic.class,buildRequest("api/user/getUpComment", params));
    }

    public void getCouponGameList(Activity activity, int page, final ApiCallback<BeanGameList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(page));
        executeRequest(activity,callback,BeanGameList.class,buildRequest("cwb/online_game/coupon", params));
    }

    public void getCommentList(String classId, String sourceId, String order, int countPage,int listRows,Activity activity, final ApiCallback<JBeanCommentList> callback) {
        // Same request as getCommentListWithJustSum, with just_sum fixed to null. The justSum key
        // is still put, with a null value.
        getCommentListWithJustSum(classId,sourceId,order,null,countPage,listRows,activity,callback);
    }

    /**
     * gameListRank is sent as its decimal string under "order_type". For example, a rank of 2
     * becomes "2".
     */
    public void getIndexGameList(Activity activity, String classId, int gameListRank, int page, final ApiCallback<JBeanGameList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("classId", classId);
        params.put("order_type", String.valueOf(gameListRank));
        params.put("page", String.valueOf(page));
        executeRequest(activity,callback,JBeanGameList.class,buildRequest("api/game/index_v1", params));
    }

    /**
     * Uses the same comments endpoint as getFilteredComments and getCommentListWithJustSum, but
     * sends the search content under "text". It sends no listRows or justSum.
     */
    public void getCommentsByText(Activity activity, int classId, String sourceId, String content, int page, final ApiCallback<JBeanCommentList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("classId", String.valueOf(classId));
        params.put("sourceId", sourceId);
        params.put("text", content);
        params.put("page", String.valueOf(page));
        executeRequest(activity,callback,JBeanCommentList.class,buildRequest("api/comment/comments", params));
    }

    /**
     * Same endpoint as getIndexGameList, but it sends no order_type and parses the response as
     * BeanGameList instead of JBeanGameList.
     */
    public void getClassGameList(Activity activity, String classId, int page, final ApiCallback<BeanGameList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("classId", classId);
        params.put("page", String.valueOf(page));
        executeRequest(activity,callback,BeanGameList.class,buildRequest("api/game/index_v1", params));
    }

    public void getUpGameList(Activity activity, String memId, int page, final ApiCallback<BeanGameList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("memId", memId);
        params.put("page", String.valueOf(page));
        executeRequest(activity,callback,BeanGameList.class,buildRequest("api/user/getUpGameList", params));
    }

    public void getGameLibrary(Activity activity, int page, final ApiCallback<UpHomeSelectIndex> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(page));
        executeRequest(activity,callback,UpHomeSelectIndex.class,buildRequest("cwb/index/gameLibrary", params));
    }

    /**
     * Both times are sent as plain decimal strings of the long values, with no unit conversion
     * here. Callers must pass them in whatever unit the endpoint expects.
     */
    public void getNewGameList(Activity activity, long firstTime, long nowTime, final ApiCallback<BeanGameList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("first_time", String.valueOf(firstTime));
        params.put("now_time", String.valueOf(nowTime));
        executeRequest(activity,callback,BeanGameList.class,buildRequest("cwb/index/newGameList", params));
    }

    /**
     * Takes no arguments of its own, so it sends only the common parameters.
     */
    public void getShowTabList(Activity activity, final ApiCallback<BeanUpHomeTab> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        executeRequest(activity,callback,BeanUpHomeTab.class,buildRequest("cwb/index/getShowList", params));
    }

    public void getHomeIndex(Activity activity, int page, final ApiCallback<UpHomeSelectIndex> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(page));
        executeRequest(activity,callback,UpHomeSelectIndex.class,buildRequest("cwb/index/index", params));
    }

    public void getItemSpGameList(Activity activity, String id, int page, final ApiCallback<BeanGameList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("id", id);
        params.put("page", String.valueOf(page));
        executeRequest(activity,callback,BeanGameList.class,buildRequest("cwb/index/getItemSp", params));
    }

    public void getOnlineGameIndex(Activity activity, int page, final ApiCallback<UpHomeSelectIndex> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(page));
        executeRequest(activity,callback,UpHomeSelectIndex.class,buildRequest("cwb/online_game/index", params));
    }

    public void getSubscribeGames(Activity activity, int page, final ApiCallback<BeanGameList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(page));
        // The is_h5 flag and a page size of 20 are always sent for this list.
        params.put("is_h5", "1");
        params.put("listRows", "20");
        executeRequest(activity,callback,BeanGameList.class,buildRequest("api/game/subscribeGames", params));
    }

    public void getCardGameList(Activity activity, String classId, int count, final ApiCallback<BeanGameList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        // classId is sent under "id", not "classId" as in the other list methods.
        params.put("id", classId);
        params.put("page", String.valueOf(count));
        executeRequest(activity,callback,BeanGameList.class,buildRequest("cwb/online_game/cardList", params));
    }

    public void getCardIndex(Activity activity, int page, final ApiCallback<UpHomeSelectIndex> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(page));
        executeRequest(activity,callback,UpHomeSelectIndex.class,buildRequest("cwb/online_game/card", params));
    }

    public void getZxwIndex(Activity activity, int page, final ApiCallback<UpHomeSelectIndex> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(page));
        executeRequest(activity,callback,UpHomeSelectIndex.class,buildRequest("cwb/zxw/index", params));
    }

    public void getUpOwnerGames(Activity activity, String id, int page, final ApiCallback<BeanGameList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(page));
        // Page is put before game_id. Because LinkedHashMap keeps insertion order, any code that
        // serialises these params in order will see page first.
        params.put("game_id", id);

        executeRequest(activity,callback,BeanGameList.class,buildRequest("api/game/getUpOwnerGame", params));
    }

    public void getZxwTopList(Activity activity, String topId, int page, final ApiCallback<BeanGameList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("type", topId);
        params.put("page", String.valueOf(page));

        executeRequest(activity,callback,BeanGameList.class,buildRequest("cwb/zxw/topList", params));
    }

    /**
     * Same response type as getUpRankingTab, but a different endpoint.
     */
    public void getRankingTab(Activity activity, final ApiCallback<BeanUpRankingTab> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        executeRequest(activity,callback,BeanUpRankingTab.class,buildRequest("cwb/bt_game/rankTab", params));
    }

    public void getWebRankingList(Activity activity, String subId, int page, final ApiCallback<BeanGameList>  callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("type", subId);
        params.put("page", String.valueOf(page));
        executeRequest(activity,callback,BeanGameList.class,buildRequest("api/game/webRanking", params));
    }

    public void getUpTabList(Activity activity, final ApiCallback<BeanUpTab> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        executeRequest(activity,callback,BeanUpTab.class,buildRequest("cwb/up/tabList", params));
    }

    public void getUpList(Activity activity, String id, int page, final ApiCallback<BeanGameList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(page));
        params.put("tab_id", id);
        executeRequest(activity,callback,BeanGameList.class,buildRequest("cwb/up/upList", params));
    }


    /**
     * Filtered comment query on the same endpoint as getCommentListWithJustSum. Note that sort
     * goes into "type" and order goes into "order", so the two ints are easy to swap by mistake.
     */
    public void getFilteredComments(Activity activity, int classId, String sourceId, int order, int sort, String equipment, int countPage, ApiCallback<JBeanCommentList> callback){
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("classId", String.valueOf(classId));
        params.put("sourceId", sourceId);
        params.put("page", String.valueOf(countPage));
        params.put("type", String.valueOf(sort));
        params.put("order", String.valueOf(order));
        // equipment is optional. An empty or null filter leaves the key out, so the list is not
        // filtered by it.
        if (!TextUtils.isEmpty(equipment)){
            params.put("equipment", equipment);
        }
        // justSum is always "0" for the filtered query, unlike getCommentList, which passes null.
        params.put("justSum", "0");
        executeRequest(activity,callback,JBeanCommentList.class,buildRequest("api/comment/comments", params));
    }

    public void getSameNameGames(Activity activity, String gameId, int page, ApiCallback<BeanGameList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(page));
        params.put("game_id", gameId);
        executeRequest(activity,callback,BeanGameList.class,buildRequest("api/game/getSameNameGame", params));
    }

    /**
     * Shared builder for the comments endpoint. just_sum and order are put as given, so a null
     * argument still creates the key, with a null value. Callers that need the full list pass null
     * here through getCommentList, while getFilteredComments sends "0" explicitly.
     */
    public void getCommentListWithJustSum(String classId, String sourceId, String order, String just_sum, int countPage, int listRows, Activity activity, final ApiCallback<JBeanCommentList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("classId", classId);
        params.put("sourceId", sourceId);
        params.put("page", String.valueOf(countPage));
        params.put("listRows", String.valueOf(listRows));
        params.put("order", order);
        params.put("justSum", just_sum);
        executeRequest(activity,callback,JBeanCommentList.class,buildRequest("api/comment/comments", params));
    }

    public void getOnlineSubscribeGames(Activity activity, int page, final ApiCallback<BeanGameList> callback){
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page",String.valueOf(page));
        executeRequest(activity,callback,BeanGameList.class,buildRequest("cwb/online_game/subscribeGames", params));
    }

    public void getSpeedGameIndex(Activity activity, int page, final ApiCallback<UpHomeSelectIndex> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(page));
        executeRequest(activity,callback,UpHomeSelectIndex.class,buildRequest("cwb/speed_game/index", params));
    }

    /**
     * Same response type as getRankingTab, but a different endpoint.
     */
    public void getUpRankingTab(Activity activity, final ApiCallback<BeanUpRankingTab> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        executeRequest(activity,callback,BeanUpRankingTab.class,buildRequest("api/game/tabUpRanking", params));
    }

    public void getUpCollectList(Activity activity, String id, int page, final ApiCallback<BeanHomeCollectIndex> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("up_id", id);
        params.put("page", String.valueOf(page));
        executeRequest(activity,callback,BeanHomeCollectIndex.class,buildRequest("api/collect/getUpCollectList", params));
    }

    public void getDayGoldTotal(Activity activity, final ApiCallback<JBeantTotalDayGold> callback) {
        LinkedHashMap<String,String> params = buildCommonParams();
        executeRequest(activity,callback,JBeantTotalDayGold.class,buildRequest("api/user/getUserDayGoldTotal", params));
    }

    public void getFrequentGames(Activity activity, String user_id, int page, final ApiCallback<BeanGameList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(page));
        params.put("user_id", user_id);
        executeRequest(activity,callback,BeanGameList.class,buildRequest("cwb/index/getFrequentGames", params));
    }

    /**
     * Both ids are strings and are sent even when they are empty or null.
     */
    public void getCollectStatus(String classId, String sourceId, Activity activity, final ApiCallback<JBeanGameStars> callback) {
        LinkedHashMap<String, String> params =buildCommonParams();
        params.put("classId", classId);
        params.put("sourceId", sourceId);
        executeRequest(activity,callback,JBeanGameStars.class,buildRequest("api/resource/collStatus", params));
    }

    /**
     * The month argument is sent under the key "date", not "month". All five values are put as
     * given, including nulls.
     */
    public void getUserPaySum(Activity activity, String actId, String gameId, String xhId, String month, String role, final ApiCallback<UserPaySumData> callback) {
        LinkedHashMap<String, String> params =buildCommonParams();
        params.put("act_id", actId);
        params.put("game_id", gameId);
        params.put("xh_id", xhId);
        params.put("date", month);
        params.put("role", role);
        executeRequest(activity,callback,UserPaySumData.class,buildRequest("api/rebate/getUserPaySum", params));
    }

    public void getVideoList(String gameId, int count, Activity activity, final ApiCallback<JBeanVideoRecommendById> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(count));
        // Page size is fixed at 20, and page is put before gameId.
        params.put("listRows", "20");
        params.put("gameId", gameId);
        executeRequest(activity,callback,JBeanVideoRecommendById.class,buildRequest("api/game/videoList", params));
    }

    /**
     * The int id is sent under "type", not "id".
     */
    public void takeWeekWelfare(Activity activity, int id, final ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("type", String.valueOf(id));
        executeRequest(activity,callback,JBeanBase.class,buildRequest("api/week_welfare/take", params));
    }

    public void getDownActivityInfo(Activity activity, int id, final ApiCallback<JBeanHomeDownAct2Info> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("id", String.valueOf(id));
        executeRequest(activity,callback,JBeanHomeDownAct2Info.class,buildRequest("api/index/getDownActivityInfo", params));
    }

    /**
     * order is sent under "type" and coin under "showRmb", so argument names and request keys
     * differ here.
     */
    public void getXiaoHaoAccounts(Activity activity, String gameId, String order, String coin, int page, final ApiCallback<JBeanXiaoHaoChooseAccount> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("gameId", gameId);
        params.put("showRmb", coin);
        params.put("page", String.valueOf(page));
        params.put("type", order);
        executeRequest(activity,callback,JBeanXiaoHaoChooseAccount.class,buildRequest("api/xiaohao/myList", params));
    }

    /**
     * The id argument is sent as "ssId" and amount as "price", both as unparsed strings.
     */
    public void createXiaoHaoOrder(Activity activity, String id, String amount, final ApiCallback<JBeanXiaoHaoCreateOrder> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("ssId", id);
        params.put("price", amount);
        executeRequest(activity,callback,JBeanXiaoHaoCreateOrder.class,buildRequest("api/xiaohao/createOrder", params));
    }

    /**
     * order goes to "type" and content to "keyword". Both are always put, even when they are empty
     * or null.
     */
    public void getAllPlayers(Activity activity, int page, String order, String content, final ApiCallback<JBeanXiaoHaoAllPlayer> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(page));
        params.put("type", order);
        params.put("keyword", content);
        executeRequest(activity,callback,JBeanXiaoHaoAllPlayer.class,buildRequest("api/xiaohao/allPayerList", params));
    }

    /**
     * 游戏福利
     */
    public void getWelfareCenter(Activity activity, final ApiCallback<BeanWelfareCenter> callback) {
        LinkedHashMap<String, String> params =buildCommonParams();
        executeRequest(activity, callback, BeanWelfareCenter.class, buildRequest("cwb/index/welfareCenter", params));
    }

    /**
     * Status is passed through as a string. The allowed values are set by the caller and the
     * server, not checked here.
     */
    public void changeOrderStatus2(Activity activity, String orderId, String status, final ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params =buildCommonParams();
        params.put("orderId", orderId);
        params.put("status", status);
        executeRequest(activity, callback, JBeanBase.class, buildRequest("api/xiaohao/changeOrderStatus", params));
    }

    /**
     * Same shape as changeOrderStatus2, but keyed by "recycleId" on a separate endpoint.
     */
    public void changeRecycleStatus(Activity activity, String recycleId, String status, final ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params =buildCommonParams();
        params.put("recycleId", recycleId);
        params.put("status", status);
        executeRequest(activity, callback, JBeanBase.class, buildRequest("api/xiaohao/changeRecycleStatus", params));
    }

    /**
     * Builds the edit request for a trade. Each argument maps to one request key of the same name,
     * except secret, which is encrypted, and images, which is sent as JSON.
     */
    public void editTrade(Activity activity, String tradeId, String price, String title, String gameArea, String desc, String secret, ArrayList<String> images, String smsCode, String videoUrl, String specifyUser, String roleName, String playFrom, final ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params =buildCommonParams();
        params.put("tradeId", tradeId);
        params.put("price", price);
        params.put("title", title);
        params.put("gameArea", gameArea);
        params.put("desc", desc);
        // The secret goes through rsaEncrypt2 before it is stored, so the plain value never enters
        // the parameter map. Every other field in this request is sent as given. Any new sensitive
        // field should go through the same call rather than being put directly.
        params.put("secret", rsaEncrypt2(secret));
        // The images key is added only when the list is non-null and has at least one entry. It is
        // then serialised as a single JSON array string, because the map holds only strings. A
        // null or empty list leaves the key out entirely, rather than sending an empty array.
        if (images != null && !images.isEmpty()) {
            params.put("images", JsonUtil.toJson(images));
        }
        params.put("smsCode", smsCode);
        params.put("videoUrl", videoUrl);
        params.put("specifyUser", specifyUser);
        // roleName and playFrom are optional. An empty or null value leaves the key out, while
        // smsCode, videoUrl and specifyUser above are always put, even when they are null.
        if (!TextUtils.isEmpty(roleName))
            params.put("roleName", roleName);
        if (!TextUtils.isEmpty(playFrom))
            params.put("playFrom", playFrom);
        executeRequest(activity, callback, JBeanBase.class, buildRequest("api/xiaohao/editTrade", params));
    }

    /**
     * Sends ssId, price and smsCode exactly as given, with no checks on format or emptiness.
     */
    public void editTradePrice(Activity activity, String ssId, String price, String smsCode, ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params =buildCommonParams();
        params.put("ssId", ssId);
        params.put("price", price);
        params.put("smsCode", smsCode);
        executeRequest(activity, callback, JBeanBase.class, buildRequest("api/xiaohao/editTradePrice", params));
    }

    public void getXiaoHaoManage(Activity activity, int page, String keyword, String appId, final ApiCallback<JBeanXiaoHaoManage> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(page));
        // keyword and appId are always put, even when they are null or empty, unlike the optional
        // keys in getStrategyList.
        params.put("listRows", "20");
        params.put("keyword", keyword);
        params.put("appId", appId);
        executeRequest(activity,callback,JBeanXiaoHaoManage.class,buildRequest("api/xiaohao/manage", params));
    }
}
