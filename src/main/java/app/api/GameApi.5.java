package app.api;

import android.app.Activity;
import android.text.TextUtils;
import app.user.AppPrefs;
import com.a3733.cwbgamebox.bean.OpenAccountInfo;
import com.a3733.gamebox.bean.BeanCheckAccount;
import com.a3733.gamebox.bean.BeanMakeGold;
import com.a3733.gamebox.bean.JBeanAdAndCoupon;
import com.a3733.gamebox.bean.JBeanBase;
import com.a3733.gamebox.bean.JBeanCardDetail;
import com.a3733.gamebox.bean.JBeanCouponStatus;
import com.a3733.gamebox.bean.JBeanFirstCoupon;
import com.a3733.gamebox.bean.JBeanGameList;
import com.a3733.gamebox.bean.JBeanGoldDial;
import com.a3733.gamebox.bean.JBeanGoldRaffle;
import com.a3733.gamebox.bean.JBeanGoldWon;
import com.a3733.gamebox.bean.JBeanIndexAdConfigExtra;
import com.a3733.gamebox.bean.JBeanIndexExtra;
import com.a3733.gamebox.bean.JBeanIndexIndex;
import com.a3733.gamebox.bean.JBeanNewsDetail;
import com.a3733.gamebox.bean.JBeanNewsList;
import com.a3733.gamebox.bean.JBeanNewsMessage;
import com.a3733.gamebox.bean.JBeanPushAd;
import com.a3733.gamebox.bean.JBeanQuickCommon;
import com.a3733.gamebox.bean.JBeanStrategyAddGold;
import com.a3733.gamebox.bean.JBeanTouTiao;
import com.a3733.gamebox.bean.JBeanUser;
import com.a3733.gamebox.bean.JBeanXiaoHaoChooseGame;
import com.a3733.gamebox.bean.JBeanXiaoHaoManage;
import com.a3733.gamebox.bean.JBeanXiaoHaoMyRecycle;
import com.a3733.gamebox.bean.JBeanXiaoHaoOrder;
import com.a3733.gamebox.bean.JBeanXiaoHaoPaySum;
import com.a3733.gamebox.bean.JBeanXiaoHaoPayUrl;
import com.a3733.gamebox.bean.JBeanXiaoHaoStatus;
import com.a3733.gamebox.bean.JBeanXiaoHaoTrade;
import com.a3733.gamebox.bean.JBeanXiaoHaoTradeDetail;
import com.a3733.gamebox.bean.JBeanXiaoHaoVideo;
import com.a3733.gamebox.bean.cy.JBeanCommentList;
import com.a3733.gamebox.bean.homepage.JBeanHomeDownAct;
import com.a3733.gamebox.bean.homepage.JBeanHomeDownActInfo;
import com.a3733.gamebox.bean.homepage.JBeanHomePage;
import com.a3733.gamebox.bean.homepage.JBeanHomeWeekWealIndex;
import com.a3733.gamebox.bean.homepage.JBeanHomeWeekWealItem;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Singleton client for these endpoints. Each method builds the common parameters, adds its own in
 * insertion order (a LinkedHashMap keeps that order for buildRequest), builds the URL for a
 * relative path and hands it to the base class with the bean type the response is parsed into.
 */
public class GameApi extends BaseApiClient {

    /**
     * Shared instance created when the class loads; callers use GameApi.INSTANCE.
     */
    public static final GameApi INSTANCE = new GameApi();

    /**
     * Search results are paged; keyword is sent unchanged.
     */
    public void searchXiaoHaoGames(Activity activity, int page, String keyword, final ApiCallback<JBeanXiaoHaoChooseGame> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(page));
        params.put("keyword", keyword);
        String url = buildRequest("api/xiaohao/gameList", params);
        executeRequest(activity, callback, JBeanXiaoHaoChooseGame.class, url);
    }

    public void getXiaoHaoManageList(Activity activity, int nextPage, String keyword, final ApiCallback<JBeanXiaoHaoManage> callback) {
        // Delegates with an empty fourth argument.
        getXiaoHaoManage(activity, nextPage, keyword, "", callback);
    }

    /**
     * Page size is fixed at 20 rows; tfShow is sent as a decimal string.
     */
    public void getXiaoHaoGamesByShow(Activity activity, int nextPage, String keyword, int tfShow, final ApiCallback<JBeanXiaoHaoManage> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(nextPage));
        params.put("listRows", "20");
        params.put("keyword", keyword);
        params.put("tfShow", String.valueOf(tfShow));
        String url = buildRequest("api/xiaohao/getGameList", params);
        executeRequest(activity, callback, JBeanXiaoHaoManage.class, url);
    }

    public void getComments(String gameId, String nextPage, String commentNum, int type, int isOverdue, Activity activity, final ApiCallback<JBeanCommentList> callback){
        // Delegates to requestCommentList with a null first argument and the other arguments in
        // the same order.
        requestCommentList(null, gameId, nextPage, commentNum, type, isOverdue, activity, callback);
    };

    public void getMyRecycleList(Activity activity, int nextPage, ApiCallback<JBeanXiaoHaoMyRecycle> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(nextPage));
        String url = buildRequest("api/xiaohao/myRecycleList", params);
        executeRequest(activity, callback, JBeanXiaoHaoMyRecycle.class, url);
    }

    /**
     * 用户订单
     */
    public void getMyOrderList2(Activity activity, int nextPage, String status, ApiCallback<JBeanXiaoHaoOrder> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(nextPage));
        params.put("status", status);
        String url = buildRequest("api/xiaohao/myOrderList", params);
        executeRequest(activity, callback, JBeanXiaoHaoOrder.class, url);
    }

    public void getMyTradeList(Activity activity, int nextPage, String status, ApiCallback<JBeanXiaoHaoTrade> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(nextPage));
        params.put("status", status);
        String url = buildRequest("api/xiaohao/myTradeList", params);
        executeRequest(activity, callback, JBeanXiaoHaoTrade.class, url);
    }

    public void getPayUrl(Activity activity, String orderId, String orderType, ApiCallback<JBeanXiaoHaoPayUrl> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("orderId", orderId);
        params.put("orderType", orderType);
        String url = buildRequest("api/xiaohao/payUrl", params);
        executeRequest(activity, callback, JBeanXiaoHaoPayUrl.class, url);
    }

    public void getPaySum(Activity activity, String xhId, String type, ApiCallback<JBeanXiaoHaoPaySum> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("xhId", xhId);
        params.put("type", type);
        String url = buildRequest("api/xiaohao/paySum", params);
        executeRequest(activity, callback, JBeanXiaoHaoPaySum.class, url);
    }

    /**
     * rolePwd is sent under the parameter name secret, not under its own name.
     */
    public void recycleXiaoHao(Activity activity, String xhId, String recyclePtb, String gameArea, String smsCode, String rolePwd, String roleName, ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("xhId", xhId);
        params.put("recyclePtb", recyclePtb);
        params.put("smsCode", smsCode);
        params.put("gameArea", gameArea);
        params.put("secret", rolePwd);
        params.put("roleName", roleName);
        String url = buildRequest("api/xiaohao/recycle", params);
        executeRequest(activity, callback, JBeanBase.class, url);
    }

    public void redeemXiaoHao(Activity activity, String recycleId, String redeemPrice, ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("recycleId", recycleId);
        params.put("redeemPrice", redeemPrice);
        String url = buildRequest("api/xiaohao/redeem", params);
        executeRequest(activity, callback, JBeanBase.class, url);
    }

    /**
     * The parameters are put in a different order from the method arguments (tradeId before
     * gameId), and orderBy is sent as order; the order of the map decides the order in the
     * request.
     */
    public void getTradeList(Activity activity, int nextPage,
                             String isDone,
                             String orderBy,
                             String deviceFrom,
                             String cateType,
                             String gameId,
                             String tradeId,
                             ApiCallback<JBeanXiaoHaoTrade> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(nextPage));
        params.put("isDone", isDone);
        // Sent under the name order.
        params.put("order", orderBy);
        params.put("deviceFrom", deviceFrom);
        params.put("cateType", cateType);
        params.put("tradeId", tradeId);
        params.put("gameId", gameId);
        String url = buildRequest("api/xiaohao/tradeList", params);
        executeRequest(activity, callback, JBeanXiaoHaoTrade.class, url);
    }

    public void getTradeDetail(Activity activity, String id, ApiCallback<JBeanXiaoHaoTradeDetail> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("tradeId", id);
        String url = buildRequest("api/xiaohao/tradeItem", params);
        executeRequest(activity, callback, JBeanXiaoHaoTradeDetail.class, url);
    }

    /**
     * 查询交易状态
     */
    public void getTradeStatus(Activity activity, String id, ApiCallback<JBeanXiaoHaoStatus> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("tradeId", id);
        String url = buildRequest("api/xiaohao/tradeStatus", params);
        executeRequest(activity, callback, JBeanXiaoHaoStatus.class, url);
    }

    /**
     * 获取小号视频接口
     */
    public void getXiaoHaoVideo(Activity activity, int page, String xhid, ApiCallback<JBeanXiaoHaoVideo> callback) {
        LinkedHashMap<String, String> param = buildCommonParams();
        param.put("page", String.valueOf(page));

        param.put("xhId", xhid);//小号ID

        String url = buildRequest("api/xiaohao/getXiaoHaoVideo", param);
        executeRequest(activity, callback, JBeanXiaoHaoVideo.class, url);
    }

    /**
     * keyword is sent unchanged.
     */
    public void checkMobileBound(Activity activity, String keyword, ApiCallback<BeanCheckAccount> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("keyword", keyword);
        String url = buildRequest("api/user/hasMobile", params);
        executeRequest(activity, callback, BeanCheckAccount.class, url);
    }

    /**
     * 获取转盘
     */
    public void getGoldDialList(Activity activity, ApiCallback<JBeanGoldDial> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        String url = buildRequest("api/gold_dial/goldDialList", params);
        executeRequest(activity, callback, JBeanGoldDial.class, url);
    }

    /**
     * 执行抽奖接口
     */
    public void raffleGoldDial(Activity activity, int type, ApiCallback<JBeanGoldRaffle> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("type", String.valueOf(type));
        String url = buildRequest("api/gold_dial/raffle", params);
        executeRequest(activity, callback, JBeanGoldRaffle.class, url);
    }

    /**
     * 获取中奖列表
     */
    public void getGoldWonList(Activity activity, ApiCallback<JBeanGoldWon> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        String url = buildRequest("api/gold_dial/myWonList", params);
        executeRequest(activity, callback, JBeanGoldWon.class, url);
    }

    public void getAdAndCoupon(Activity activity, ApiCallback<JBeanAdAndCoupon> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        String url = buildRequest("api/index/adAndCoupon", params);
        executeRequest(activity, callback, JBeanAdAndCoupon.class, url);
    }

    /**
     * 获取推屏广告
     */
    public void getPushAd(Activity activity, ApiCallback<JBeanPushAd> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        String url = buildRequest("api/index/ad", params);
        executeRequest(activity, callback, JBeanPushAd.class, url);
    }

    public void submitAdInfo(Activity activity, List<Map<String, String>> adInfoList, ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        // When the list is null or empty the adInfo parameter is left out and the request still
        // goes out with only the common parameters.
        if (adInfoList != null && !adInfoList.isEmpty()) {
            // The whole list is sent as one JSON string in a single parameter.
            String adInfo = gson.toJson(adInfoList);
            params.put("adInfo", adInfo);
        }
        String url = buildRequest("api/index/adInfo", params);
        executeRequest(activity, callback, JBeanBase.class, url);
    }

    /**
     * 获取首页额外信息
     */
    public void getIndexExtra(Activity activity, String ewmForceOn, ApiCallback<JBeanIndexExtra> callback) {
        // Shorthand for getIndexExtraDetail with startup and retry both false.
        getIndexExtraDetail(activity, false, false, ewmForceOn, callback);
    }

    /**
     * 获取广告配置
     */
    public void getAdConfig(Activity activity, ApiCallback<JBeanIndexAdConfigExtra> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();

        String url = buildRequest("api/index/getAd", params);
        executeRequest(activity, callback, JBeanIndexAdConfigExtra.class, url);
    }

    /**
     * Full form of the home extra request; use this when the startup or retry flags have to be
     * set.
     */
    public void getIndexExtraDetail(Activity activity, boolean isStartUp, boolean isRetry, String ewmForceOn, ApiCallback<JBeanIndexExtra> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();

        // The two flags go out as the strings "true" or "false".
        params.put("startup", String.valueOf(isStartUp));
        params.put("retry", String.valueOf(isRetry));
        params.put("use_ewm", ewmForceOn);
        // Sends the first install time held in AppPrefs as fit, converted with String.valueOf.
        params.put("fit", String.valueOf(AppPrefs.getInstance().getGameBoxFirstInstallTime()));

        String url = buildRequest("api/index/extra", params);
        executeRequest(activity, callback, JBeanIndexExtra.class, url);
    }

    public void getDownActivity(Activity activity, ApiCallback<JBeanHomeDownAct> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        String url = buildRequest("api/index/getDownActivity", params);
        executeRequest(activity, callback, JBeanHomeDownAct.class, url);
    }

    /**
     * 首页
     */
    public void getHomePage(Activity activity, String ewmForceOn, int nextPage, final ApiCallback<JBeanHomePage> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("v", "1");
        params.put("page", String.valueOf(nextPage));
        params.put("use_ewm", ewmForceOn);
        String url = buildRequest("api/index/indexNew", params);
        executeRequest(activity, callback, JBeanHomePage.class, url);
    }

    /**
     * 答题卡领取奖品，返回奖品信息
     */
    public void receiveCardPrize(Activity activity, int id, String xhId, ApiCallback<JBeanCardDetail> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("id", String.valueOf(id));
        // xh_id is sent only when xhId is neither null nor empty; otherwise the request carries
        // just the id.
        if (!TextUtils.isEmpty(xhId)) {
            params.put("xh_id", xhId);
        }
        String url = buildRequest("api/index/receiveRrize", params);
        executeRequest(activity, callback, JBeanCardDetail.class, url);
    }

    /**
     * 首页周福利 - 获取本周可领奖品列表
     */
    public void getHomeWeekWealIndex(Activity activity, ApiCallback<JBeanHomeWeekWealIndex> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        String url = buildRequest("api/week_welfare/index", params);
        executeRequest(activity, callback, JBeanHomeWeekWealIndex.class, url);
    }

    /**
     * 首页周福利 - 按类型获取奖品列表
     */
    public void getHomeWeekWealItem(Activity activity, int type, ApiCallback<JBeanHomeWeekWealItem> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        // type is sent as a decimal string; "" + type gives the same text as String.valueOf.
        params.put("type", "" + type);
        String url = buildRequest("api/week_welfare/item", params);
        executeRequest(activity, callback, JBeanHomeWeekWealItem.class, url);
    }

    /**
     * 设置提示消息中的评论消息已读
     */
    public void markCommentRead(int type, Activity activity, final ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("type", String.valueOf(type));
        String url = buildRequest("api/comment/commentRead", params);
        executeRequest(activity, callback, JBeanBase.class, url);
    }

    /**
     * 首页
     */
    public void getHomePageV2(Activity activity, int nextPage, final ApiCallback<JBeanHomePage> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("v", "1");
        params.put("page", String.valueOf(nextPage));
        String url = buildRequest("api/index/indexV2", params);
        executeRequest(activity, callback, JBeanHomePage.class, url);
    }

    public void getQuickCommentList(Activity activity, ApiCallback<JBeanQuickCommon> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();

        String url = buildRequest("api/comment/quickList", params);
        executeRequest(activity, callback, JBeanQuickCommon.class, url);
    }

    /**
     * positionMode is sent under the name position.
     */
    public void getTouTiao(Activity activity, int positionMode, ApiCallback<JBeanTouTiao> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("position", String.valueOf(positionMode));

        String url = buildRequest("api/index/toutiao", params);
        executeRequest(activity, callback, JBeanTouTiao.class, url);
    }

    /**
     * Paged list of 20 rows per page.
     */
    public void getIntegralApps(Activity activity, int nextPage, ApiCallback<JBeanGameList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(nextPage));
        params.put("listRows", "20");

        String url = buildRequest("api/integral/apps", params);
        executeRequest(activity, callback, JBeanGameList.class, url);
    }

    public void submitInstalledApps(Activity activity, List<BeanMakeGold> beanMakeGolds, ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();

        // Serialized to JSON without a null or empty check, so the apps parameter is always
        // present in the request.
        String beanGolds = gson.toJson(beanMakeGolds);
        params.put("apps", beanGolds);
        String url = buildRequest("api/integral/installedApps", params);
        executeRequest(activity, callback, JBeanBase.class, url);
    }

    /**
     * gId is sent as gameId.
     */
    public void isPlayGame(Activity activity, String gId, ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("gameId", gId);
        String url = buildRequest("api/game/isPlayGame", params);
        executeRequest(activity, callback, JBeanBase.class, url);
    }


    /**
     * The keys here are snake_case (game_id, sub_cate), unlike the camelCase keys on the other
     * xiaohao paths.
     */
    public void getOpeningAccount(Activity activity, int nextPage, String gameId, String cate, String sub_cate, String area, ApiCallback<OpenAccountInfo> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(nextPage));
        params.put("game_id", gameId);
        params.put("cate", cate);
        params.put("sub_cate", sub_cate);
        params.put("area", area);
        String url = buildRequest("api/xiaohao/getOpeningAccount", params);
        executeRequest(activity, callback, OpenAccountInfo.class, url);
    }

    public void checkCoupon(Activity activity, String xhId, String couponId, String gameId, ApiCallback<JBeanCouponStatus> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("xhId", xhId);
        params.put("couponId", couponId);
        params.put("gameId", gameId);
        String url = buildRequest("api/coupon/checkCoupon", params);
        executeRequest(activity, callback, JBeanCouponStatus.class, url);
    }

    /**
     * ruleId is sent unchanged.
     */
    public void addGoldByStrategy(Activity activity, String ruleId, ApiCallback<JBeanStrategyAddGold> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("ruleId", ruleId);
        String url = buildRequest("api/main_game/addGold", params);
        executeRequest(activity, callback, JBeanStrategyAddGold.class, url);
    }

    /**
     * Sends page before v=1.
     */
    public void getIndex(int nextPage, Activity activity, final ApiCallback<JBeanIndexIndex> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(nextPage));
        params.put("v", "1");
        String url = buildRequest("api/index/index", params);
        executeRequest(activity, callback, JBeanIndexIndex.class, url);
    }

    public void claimMissionReward(Activity activity, String type) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("type", type);
        String url = buildRequest("api/mission/reward", params);
        // The callback is null, so the caller gets no result; use claimMissionRewardWithCallback
        // for the same endpoint when the outcome is needed.
        executeRequest(activity, null, JBeanBase.class, url);
    }

    /**
     * 资讯详情
     */
    public void getNewsDetail(String newsId, Activity activity, final ApiCallback<JBeanNewsDetail> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("id", newsId);
        String url = buildRequest("api/news/read", params);
        executeRequest(activity, callback, JBeanNewsDetail.class, url);
    }

    /**
     * Same endpoint as getGameNewsListWithSize, with an added isOverdue flag; itemPageSize is sent
     * unchanged as listRows.
     */
    public void getGameNewsListBySize(Activity activity, String productGameId, int newsType, int nextPage, String itemPageSize, int isOverdue, ApiCallback<JBeanNewsList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("gameId", productGameId);
        params.put("type", String.valueOf(newsType));
        params.put("page", String.valueOf(nextPage));
        params.put("listRows", itemPageSize);
        params.put("isOverdue", String.valueOf(isOverdue));
        String url = buildRequest("api/news/gameNewsList", params);
        executeRequest(activity, callback, JBeanNewsList.class, url);
    }

    /**
     * Fixed page size of 20, passed on as the string "20".
     */
    public void getGameNewsListDefault(Activity activity, String productGameId, int newsType, int nextPage, ApiCallback<JBeanNewsList> callback) {
        int itemPageSize = 20;
        getGameNewsListWithSize(activity, productGameId, newsType, nextPage, String.valueOf(itemPageSize), callback);
    }

    /**
     * Same endpoint as getGameNewsListBySize, but without the isOverdue parameter.
     */
    public void getGameNewsListWithSize(Activity activity, String productGameId, int newsType, int nextPage, String itemPageSize, ApiCallback<JBeanNewsList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("gameId", productGameId);
        params.put("type", String.valueOf(newsType));
        params.put("page", String.valueOf(nextPage));
        params.put("listRows", itemPageSize);
        String url = buildRequest("api/news/gameNewsList", params);
        executeRequest(activity, callback, JBeanNewsList.class, url);
    }

    /**
     * gid is sent as classId and symbol as title, 20 rows per page.
     */
    public void getHotNewsMessages(Activity activity, String gid, String symbol, int nextPage, final ApiCallback<JBeanNewsMessage> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("classId", gid);
        params.put("title", symbol);
        params.put("page", String.valueOf(nextPage));
        params.put("listRows", "20");
        String url = buildRequest("api/news/hotList", params);
        executeRequest(activity, callback, JBeanNewsMessage.class, url);
    }

    /**
     * Paged news index, 20 rows per page.
     */
    public void getNewsIndex(String gametitle, String classId, int nextPage, Activity activity, ApiCallback<JBeanNewsList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("gameTitle", gametitle);
        params.put("classId", classId);
        params.put("page", String.valueOf(nextPage));
        params.put("listRows", "20");
        String url = buildRequest("api/news/index", params);
        executeRequest(activity, callback, JBeanNewsList.class, url);
    }

    /**
     * This path starts with web/ rather than api/.
     */
    public void getFirstCoupon(Activity activity, ApiCallback<JBeanFirstCoupon> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        String url = buildRequest("web/coupon/getFirstCouponAjax", params);
        executeRequest(activity, callback, JBeanFirstCoupon.class, url);
    }

    /**
     * gid is sent as classId, 20 rows per page.
     */
    public void getNewsMessage(Activity activity, String gid, int nextPage, final ApiCallback<JBeanNewsMessage> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("classId", gid);
        params.put("page", String.valueOf(nextPage));
        params.put("listRows", "20");
        String url = buildRequest("api/news/message", params);
        executeRequest(activity, callback, JBeanNewsMessage.class, url);
    }

    /**
     * Same endpoint and parameters as claimMissionReward, but the result is delivered to the
     * callback.
     */
    public void claimMissionRewardWithCallback(Activity activity, String type, final ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("type", type);
        String url = buildRequest("api/mission/reward", params);
        executeRequest(activity, callback, JBeanBase.class, url);
    }

    /**
     * id is sent as activityId.
     */
    public void obtainRebateAward(Activity activity, String id, final ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("activityId", id);
        String url = buildRequest("api/rebate/obtainAward", params);
        executeRequest(activity, callback, JBeanBase.class, url);
    }

    public void registerUser(Activity activity, String username, String question, String answer, String password, ApiCallback<JBeanUser> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("username", username);
        // The password is replaced by its rsaEncrypt2 output before it goes into the map, so the
        // plain value is never put into the request parameters.
        password = rsaEncrypt2(password);
        params.put("password", password);
        params.put("question_1", question);
        params.put("answer_1", answer);
        // The stored invite command is sent as inviterUserId, so a registration made after an
        // invite carries the inviter without the caller passing it.
        String userId = AppPrefs.getInstance().getInviteCommand();
        params.put("inviterUserId", userId);
        String url = buildRequest("api/user/registerNew", params);
        // Registration uses subscribeRequest with false as its last argument instead of
        // executeRequest like every other method in this class; keep that call if the request is
        // changed.
        subscribeRequest(activity, callback, JBeanUser.class, url, false);
    }

    /**
     * 参与测试api
     */
    public void participateTest(Activity activity, String id, final ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("id", id);
        String url = buildRequest("api/internal_test/participateTest", params);
        executeRequest(activity, callback, JBeanBase.class, url);
    }

    public void getDownActivityInfo2(Activity activity, int activityId, ApiCallback<JBeanHomeDownActInfo> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("id", String.valueOf(activityId));
        String url = buildRequest("api/index/getDownActivityInfo", params);
        executeRequest(activity, callback, JBeanHomeDownActInfo.class, url);
    }

    public void setCommentRead(Activity activity, ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        String url = buildRequest("api/comment/setCommentRead", params);
        executeRequest(activity, callback, JBeanBase.class, url);
    }

    /**
     * type is sent under the name status.
     */
    public void addGameRecommend(Activity activity, String gameId, int type, String id, String content, ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("gameId", gameId);
        params.put("status", String.valueOf(type));
        params.put("id", id);
        params.put("content", content);
        String url = buildRequest("api/game/addGameRecommend", params);
        executeRequest(activity, callback, JBeanBase.class, url);
    }

    /**
     * This path starts with pay/ rather than api/; xhOrderId is sent as orderId.
     */
    public void cancelOrder(Activity activity, String xhOrderId, ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("orderId", xhOrderId);
        String url = buildRequest("pay/api/cancelOrder", params);
        executeRequest(activity, callback, JBeanBase.class, url);
    }

}
