package app.api;

import android.app.Activity;
import android.text.TextUtils;
import com.a3733.cwbgamebox.bean.BeanClassifyCate;
import com.a3733.cwbgamebox.bean.BeanClassifyCateGames;
import com.a3733.cwbgamebox.bean.BeanCloudEquipment;
import com.a3733.cwbgamebox.bean.BeanCloudFeedback;
import com.a3733.cwbgamebox.bean.BeanCloudOnHook;
import com.a3733.cwbgamebox.bean.BeanGift648Log;
import com.a3733.cwbgamebox.bean.BeanHotSearch;
import com.a3733.cwbgamebox.bean.BeanNewMiniGameInfo;
import com.a3733.cwbgamebox.bean.BeanQuickRegister;
import com.a3733.cwbgamebox.bean.BeanSandboxSdkInfo;
import com.a3733.cwbgamebox.bean.BeanSignIn;
import com.a3733.cwbgamebox.bean.BeanToolbox;
import com.a3733.cwbgamebox.bean.CreateBuyGameOrder2;
import com.a3733.cwbgamebox.bean.GameSignInHomeData;
import com.a3733.cwbgamebox.bean.OpenAccountClassicInfo;
import com.a3733.cwbgamebox.bean.OpenAccountTransRecord;
import com.a3733.cwbgamebox.bean.RebateInfo;
import com.a3733.cwbgamebox.bean.SVIPCloseDialogData;
import com.a3733.cwbgamebox.bean.SearchBottomTabData;
import com.a3733.gamebox.bean.BeanGameLibraryIndex;
import com.a3733.gamebox.bean.BeanGameLibraryMore;
import com.a3733.gamebox.bean.BeanGameList;
import com.a3733.gamebox.bean.BeanHomeCollectIndex;
import com.a3733.gamebox.bean.BeanPics;
import com.a3733.cwbgamebox.bean.BeanUpDrafts;
import com.a3733.gamebox.bean.BeanUpLoader;
import com.a3733.gamebox.bean.BeanUpRes;
import com.a3733.gamebox.bean.CouponCenterData;
import com.a3733.gamebox.bean.JBeanActionList;
import com.a3733.gamebox.bean.JBeanAllCoupon;
import com.a3733.gamebox.bean.JBeanBase;
import com.a3733.gamebox.bean.JBeanCardList;
import com.a3733.gamebox.bean.JBeanClockIn;
import com.a3733.gamebox.bean.JBeanGameCateNav;
import com.a3733.gamebox.bean.JBeanGameList;
import com.a3733.gamebox.bean.JBeanMyBargain;
import com.a3733.gamebox.bean.JBeanMyFanli;
import com.a3733.gamebox.bean.JBeanMyOrder;
import com.a3733.gamebox.bean.JBeanNewsList;
import com.a3733.gamebox.bean.JBeanPermissionList;
import com.a3733.gamebox.bean.JBeanPickUp;
import com.a3733.gamebox.bean.JBeanPickUpDetail;
import com.a3733.gamebox.bean.JBeanSelectStrategy;
import com.a3733.gamebox.bean.JBeanStrategyCate;
import com.a3733.gamebox.bean.JBeanStrategyCpsDetail;
import com.a3733.gamebox.bean.JBeanXiaoHaoOrder;
import com.a3733.gamebox.bean.UpHomeSelectIndex;
import com.a3733.gamebox.bean.closed_beta.JBeanClosedBetaList;
import com.a3733.gamebox.bean.cy.JBeanCommentList;
import com.a3733.gamebox.bean.JBeanPayRecord;
import java.util.HashMap;
import java.util.LinkedHashMap;

// Game box API requests: game categories, cloud equipment, coupons, sign-in,
// orders, strategies and related lists.
public class GameApi extends BaseApiClient {
    /**
     * Shared instance; callers use this rather than constructing their own client.
     */
    public static final GameApi INSTANCE = new GameApi();

    /**
     * Sends only the common parameters, so the hot-search result depends on nothing but what
     * buildCommonParams supplies.
     */
    public void searchHot(Activity activity, ApiCallback<BeanHotSearch> callback) {
        executeRequest(activity, callback, BeanHotSearch.class, buildRequest("cwb/index/search", buildCommonParams()));
    }

    /**
     * Page number is sent as a decimal string; every request value in this class is a String
     * because the parameter map is String to String.
     */
    public void getQqGame(Activity activity, int page, ApiCallback<UpHomeSelectIndex> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(page));
        executeRequest(activity, callback, UpHomeSelectIndex.class, buildRequest("cwb/index/qqGame", params));
    }

    public void getQqGameRecommend(Activity activity, String appId, ApiCallback<BeanGameList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("app_id", appId);
        executeRequest(activity, callback, BeanGameList.class, buildRequest("cwb/index/qqGameRecommend", params));
    }

    public void getSpIndexData(Activity activity, String id, int page, ApiCallback<UpHomeSelectIndex> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("id", id);
        params.put("page", String.valueOf(page));
        executeRequest(activity, callback, UpHomeSelectIndex.class, buildRequest("cwb/index/getSpIndexData", params));
    }

    public void getGameBenefitsList(Activity activity, ApiCallback<BeanGameList> callback) {
        executeRequest(activity, callback, BeanGameList.class, buildRequest("api/game/getGameBenefitsList", buildCommonParams()));
    }

    /**
     * Theme is optional: a null or empty theme is left out of the request entirely rather than
     * sent as an empty value, so the server sees no theme key at all.
     */
    public void getGameCollect(Activity activity, int page, String theme, ApiCallback<BeanHomeCollectIndex> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        // TextUtils.isEmpty treats both null and "" as empty, so either skips the key.
        if (!TextUtils.isEmpty(theme)) params.put("theme", theme);
        params.put("page", String.valueOf(page));
        executeRequest(activity, callback, BeanHomeCollectIndex.class, buildRequest("api/game/getGameCollect", params));
    }

    public void getFocusUp(Activity activity, int page, ApiCallback<BeanUpLoader> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(page));
        executeRequest(activity, callback, BeanUpLoader.class, buildRequest("api/user/getFocusUp", params));
    }

    public void getFocusUpGame(Activity activity, int page, ApiCallback<BeanUpRes> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(page));
        executeRequest(activity, callback, BeanUpRes.class, buildRequest("api/user/getFocusUpGame", params));
    }

    public void getFloatWindowSdk(Activity activity, String packageName, ApiCallback<BeanSandboxSdkInfo> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("package_name", packageName);
        executeRequest(activity, callback, BeanSandboxSdkInfo.class, buildRequest("api/Sandbox/getFloatWindowSdk", params));
    }

    public void getGameAlbum(Activity activity, String id, int page, ApiCallback<BeanPics> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("id", id);
        params.put("page", String.valueOf(page));
        executeRequest(activity, callback, BeanPics.class, buildRequest("api/game/getGameAlbum", params));
    }

    public void getGameLibraryIndex(Activity activity, ApiCallback<BeanGameLibraryIndex> callback) {
        executeRequest(activity, callback, BeanGameLibraryIndex.class, buildRequest("api/game/upGameIndex", buildCommonParams()));
    }

    public void getSpMore(Activity activity, String id, ApiCallback<BeanGameLibraryMore> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("id", id);
        executeRequest(activity, callback, BeanGameLibraryMore.class, buildRequest("api/game/upSpMore", params));
    }

    public void getGameSignInHome(Activity activity, String gameId, ApiCallback<GameSignInHomeData> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("game_id", gameId);
        executeRequest(activity, callback, GameSignInHomeData.class, buildRequest("api/game_sign_in/index", params));
    }

    public void getSignInList(Activity activity, int page, ApiCallback<BeanSignIn> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(page));
        executeRequest(activity, callback, BeanSignIn.class, buildRequest("api/game_sign_in/getSignInList", params));
    }

    public void getGameAct(Activity activity, String id, ApiCallback<JBeanNewsList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("id", id);
        executeRequest(activity, callback, JBeanNewsList.class, buildRequest("api/game/getGameAct", params));
    }

    /**
     * classId is an int and is converted to its decimal text; sourceId is passed through as given,
     * including null.
     */
    public void getDraftList(Activity activity, int classId, String sourceId, ApiCallback<BeanUpDrafts> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("class_id", String.valueOf(classId));
        params.put("source_id", sourceId);
        executeRequest(activity, callback, BeanUpDrafts.class, buildRequest("api/comment/getDraftList", params));
    }

    /**
     * Delegates with a null first argument, so the comment list is fetched with no parent set; the
     * argument order here puts sourceId first and activity late, unlike most methods in this
     * class.
     */
    public void getCommentListWithoutParent(String sourceId, String type, int page, int listRows, Activity activity,
                                            ApiCallback<JBeanCommentList> callback) {
        getCommentList(null, sourceId, type, page, listRows, activity, callback);
    }

    public void getUpCollectList(Activity activity, int page, String orderType, ApiCallback<BeanHomeCollectIndex> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("order_type", orderType);
        params.put("page", String.valueOf(page));
        executeRequest(activity, callback, BeanHomeCollectIndex.class, buildRequest("api/collect/getUpCollectList", params));
    }

    public void getUpCollectInfo(Activity activity, String id, ApiCallback<BeanHomeCollectIndex> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("id", id);
        executeRequest(activity, callback, BeanHomeCollectIndex.class, buildRequest("api/collect/getUpCollectInfo", params));
    }

    /**
     * The date string is sent under the camel-case key signDate exactly as the caller formats it;
     * no parsing or validation happens here.
     */
    public void repairDeductGold(Activity activity, String signDate, ApiCallback<JBeanClockIn> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("signDate", signDate);
        executeRequest(activity, callback, JBeanClockIn.class, buildRequest("api/user/repairDeductGold", params));
    }

    public void getGift648CardLog(Activity activity, ApiCallback<BeanGift648Log> callback) {
        executeRequest(activity, callback, BeanGift648Log.class, buildRequest("api/card/getMemGet648CardLog", buildCommonParams()));
    }

    public void getUsername(Activity activity, ApiCallback<BeanQuickRegister> callback) {
        executeRequest(activity, callback, BeanQuickRegister.class, buildRequest("api/user/getUsername", buildCommonParams()));
    }

    public void getTextCoupon(Activity activity, String id, String xhId, ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("id", id);
        params.put("xh_id", xhId);
        executeRequest(activity, callback, JBeanBase.class, buildRequest("api/internal_test/getTextCoupon", params));
    }

    /**
     * equipId is optional and only added when non-empty, while keyword is always put, even when
     * null or empty.
     */
    public void getChooseGameList(Activity activity, String equipId, int isSelf, String keyword, int page,
                                  int listRows, ApiCallback<JBeanGameList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(page));
        // Skipping an empty equipId means the request carries no equip_id key at all.
        if (!TextUtils.isEmpty(equipId)) params.put("equip_id", equipId);
        params.put("keyword", keyword);
        // isSelf and listRows are ints sent as their decimal text, for example 1 becomes "1".
        params.put("is_self", String.valueOf(isSelf));
        params.put("listRows", String.valueOf(listRows));
        executeRequest(activity, callback, JBeanGameList.class, buildRequest("api/cloud_mounted/chooseGame", params));
    }

    public void getCloudFaq(Activity activity, ApiCallback<BeanCloudFeedback> callback) {
        executeRequest(activity, callback, BeanCloudFeedback.class, buildRequest("api/cloud_mounted/faq", buildCommonParams()));
    }

    public void getCloudOnHookList(Activity activity, ApiCallback<BeanCloudOnHook> callback) {
        executeRequest(activity, callback, BeanCloudOnHook.class, buildRequest("api/cloud_mounted/list", buildCommonParams()));
    }

    public void getEquipList(Activity activity, ApiCallback<BeanCloudOnHook> callback) {
        executeRequest(activity, callback, BeanCloudOnHook.class, buildRequest("api/cloud_mounted/equipList", buildCommonParams()));
    }

    public void buyFree(Activity activity, ApiCallback<JBeanBase> callback) {
        executeRequest(activity, callback, JBeanBase.class, buildRequest("api/cloud_mounted/buyFree", buildCommonParams()));
    }

    public void getEquipDetail(Activity activity, String equipId, ApiCallback<BeanCloudEquipment> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("equip_id", equipId);
        executeRequest(activity, callback, BeanCloudEquipment.class, buildRequest("api/cloud_mounted/equipDetail", params));
    }

    public void getClosedBetaList(Activity activity, ApiCallback<JBeanClosedBetaList> callback) {
        executeRequest(activity, callback, JBeanClosedBetaList.class, buildRequest("api/internal_test/getList", buildCommonParams()));
    }

    public void getToolCate(Activity activity, ApiCallback<BeanToolbox> callback) {
        executeRequest(activity, callback, BeanToolbox.class, buildRequest("cwb/online_game/getToolCate", buildCommonParams()));
    }

    public void getStrategyCate(Activity activity, ApiCallback<JBeanStrategyCate> callback) {
        executeRequest(activity, callback, JBeanStrategyCate.class, buildRequest("api/info_package/cate", buildCommonParams()));
    }

    public void getMiniGameInfo(Activity activity, ApiCallback<BeanNewMiniGameInfo> callback) {
        executeRequest(activity, callback, BeanNewMiniGameInfo.class, buildRequest("cwb/index/getMiniGame", buildCommonParams()));
    }

    public void getLastSdk(Activity activity, String packageName, ApiCallback<BeanSandboxSdkInfo> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("package_name", packageName);
        executeRequest(activity, callback, BeanSandboxSdkInfo.class, buildRequest("api/Sandbox/getLastSdk", params));
    }

    /**
     * The caller's map is merged after the common parameters, so any key in pMap with the same
     * name as a common parameter replaces it.
     */
    public void getCateGames(Activity activity, HashMap<String, String> pMap, int page, ApiCallback<BeanClassifyCateGames> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        // putAll runs before "page" is set, so a "page" entry in pMap is always overwritten by the
        // page argument.
        params.putAll(pMap);
        // Page is written last, after the merge, which is what makes the explicit argument win.
        params.put("page", String.valueOf(page));
        executeRequest(activity, callback, BeanClassifyCateGames.class, buildRequest("cwb/index/getCateGame", params));
    }

    /**
     * Page size is fixed at 20 for this list; callers cannot change it.
     */
    public void getCateList(Activity activity, String id, int page, ApiCallback<BeanClassifyCate> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(page));
        params.put("listRows", "20");
        params.put("id", id);
        executeRequest(activity, callback, BeanClassifyCate.class, buildRequest("cwb/index/getCateList", params));
    }

    public void getOpeningAccountLog(Activity activity, int page, String id, ApiCallback<OpenAccountTransRecord> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(page));
        params.put("id", id);
        executeRequest(activity, callback, OpenAccountTransRecord.class, buildRequest("api/xiaohao/getOpeningAccountLog", params));
    }

    public void getOpeningAccountCate(Activity activity, String gameId, ApiCallback<OpenAccountClassicInfo> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("game_id", gameId);
        executeRequest(activity, callback, OpenAccountClassicInfo.class, buildRequest("api/xiaohao/getOpeningAccountCate", params));
    }

    /**
     * Unlike the other requests here, this one goes through buildRequestWithEncryption, with false
     * as its third argument.
     */
    public void getOrderStatus(Activity activity, String orderId, String orderType, ApiCallback<CreateBuyGameOrder2> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("order_id", orderId);
        params.put("order_type", orderType);
        // The order_id and order_type keys must match what the payment endpoint expects; both are
        // passed through unchanged.
        executeRequest(activity, callback, CreateBuyGameOrder2.class, buildRequestWithEncryption("web/game_pay/getOrderStatus", params, false));
    }

    public void getPermissionInfo(Activity activity, String id, ApiCallback<JBeanPermissionList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("id", id);
        executeRequest(activity, callback, JBeanPermissionList.class, buildRequest("api/game/getPermissionInfo", params));
    }

    public void getJianlouItem(Activity activity, int recycleId, ApiCallback<JBeanPickUpDetail> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("recycleId", String.valueOf(recycleId));
        executeRequest(activity, callback, JBeanPickUpDetail.class, buildRequest("api/xiaohao/jianlouItem", params));
    }

    /**
     * All filter values are strings put unconditionally, so null or empty filters are still placed
     * in the map under their keys; callers pass whatever the server should receive for "no
     * filter".
     */
    public void getJianlouList(Activity activity, int page, String isDone, String order, String deviceFrom, String cateType,
                               String noAbout, String gameId, String priceId, String recycleId,
                               ApiCallback<JBeanPickUp> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        // Keys in this request are camel case (isDone, deviceFrom, gameId), unlike the snake-case
        // keys used by most other endpoints.
        params.put("page", String.valueOf(page));
        params.put("isDone", isDone);
        params.put("order", order);
        params.put("deviceFrom", deviceFrom);
        params.put("cateType", cateType);
        params.put("noAbout", noAbout);
        params.put("gameId", gameId);
        params.put("priceId", priceId);
        params.put("recycleId", recycleId);
        executeRequest(activity, callback, JBeanPickUp.class, buildRequest("api/xiaohao/jianlouList", params));
    }

    public void changeOrderStatus(Activity activity, String orderId, String status, ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("orderId", orderId);
        params.put("status", status);
        executeRequest(activity, callback, JBeanBase.class, buildRequest("api/xiaohao/changeOrderStatusJL", params));
    }

    /**
     * Page size is fixed at 20; isList and type are ints sent as decimal text.
     */
    public void getSpecialOrderCouponList(Activity activity, int page, int isList, int type,
                                          ApiCallback<CouponCenterData> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(page));
        params.put("listRows", "20");
        params.put("is_list", String.valueOf(isList));
        params.put("type", String.valueOf(type));
        executeRequest(activity, callback, CouponCenterData.class, buildRequest("api/coupon/getSpecialOrderCouponList", params));
    }

    public void getRebateInfo(Activity activity, String actId, String gameId, ApiCallback<RebateInfo> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("act_id", actId);
        params.put("game_id", gameId);
        executeRequest(activity, callback, RebateInfo.class, buildRequest("api/rebate/getRebateInfo", params));
    }

    public void hideDiscounts(Activity activity, ApiCallback<SVIPCloseDialogData> callback) {
        executeRequest(activity, callback, SVIPCloseDialogData.class, buildRequest("web/svip/hideDiscounts", buildCommonParams()));
    }

    /**
     * status + "" and String.valueOf(status) give the same decimal text, for example 2 becomes
     * "2".
     */
    public void getPayRecordList(Activity activity, int status, int page, ApiCallback<JBeanPayRecord> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("status", status + "");
        params.put("page", String.valueOf(page));
        executeRequest(activity, callback, JBeanPayRecord.class, buildRequest("uapi/h5_sdk/payRecordList", params));
    }

    public void getMyFanli(Activity activity, int status, int page, ApiCallback<JBeanMyFanli> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("status", status + "");
        params.put("page", String.valueOf(page));
        executeRequest(activity, callback, JBeanMyFanli.class, buildRequest("api/rebate/getList", params));
    }

    /**
     * Page size fixed at 20; keyword is always put, even when null or empty.
     */
    public void getOrderList(Activity activity, int page, int status, String keyword, ApiCallback<JBeanMyOrder> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(page));
        params.put("status", String.valueOf(status));
        params.put("keyword", keyword);
        params.put("listRows", "20");
        executeRequest(activity, callback, JBeanMyOrder.class, buildRequest("api/order/index", params));
    }

    public void getMyOrderList(Activity activity, int page, String status, ApiCallback<JBeanXiaoHaoOrder> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(page));
        params.put("status", status);
        executeRequest(activity, callback, JBeanXiaoHaoOrder.class, buildRequest("api/xiaohao/myOrderListJL", params));
    }

    public void getMyBargain(Activity activity, int page, int type, ApiCallback<JBeanMyBargain> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(page));
        params.put("type", String.valueOf(type));
        executeRequest(activity, callback, JBeanMyBargain.class, buildRequest("api/xiaohao/myBargain", params));
    }

    public void getPlayedCardList(Activity activity, int isH5, int page, ApiCallback<JBeanCardList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("is_h5", String.valueOf(isH5));
        params.put("page", String.valueOf(page));
        executeRequest(activity, callback, JBeanCardList.class, buildRequest("api/card/getPlayedCardList", params));
    }

    public void getMyModular(Activity activity, ApiCallback<JBeanActionList> callback) {
        executeRequest(activity, callback, JBeanActionList.class, buildRequest("api/user/myModularV2", buildCommonParams()));
    }

    public void getStrategyCpsDetail(Activity activity, String newsId, ApiCallback<JBeanStrategyCpsDetail> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("newsId", newsId);
        executeRequest(activity, callback, JBeanStrategyCpsDetail.class, buildRequest("api/main_game/detail", params));
    }

    /**
     * Page size is fixed at 30 here, larger than the 20 used by the other paged lists.
     */
    public void getSelectStrategy(Activity activity, int page, String gameIds, boolean isAdd, ApiCallback<JBeanSelectStrategy> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(page));
        params.put("listRows", "30");
        // gameIds is optional; it is sent only when non-empty.
        if (!TextUtils.isEmpty(gameIds)) params.put("gameIds", gameIds);
        // The boolean is encoded as "1" for true and "0" for false.
        params.put("isAdd", isAdd ? "1" : "0");
        executeRequest(activity, callback, JBeanSelectStrategy.class, buildRequest("api/main_game/index", params));
    }

    /**
     * Page size fixed at 20.
     */
    public void getCouponList(Activity activity, int page, String keyword, ApiCallback<JBeanAllCoupon> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(page));
        params.put("listRows", "20");
        // A null keyword is turned into an empty string, so the keyword key is always present with
        // a non-null value.
        params.put("keyword", TextUtils.isEmpty(keyword) ? "" : keyword);
        executeRequest(activity, callback, JBeanAllCoupon.class, buildRequest("api/coupon/couponList", params));
    }

    public void getHotKey(Activity activity, ApiCallback<JBeanGameCateNav> callback) {
        executeRequest(activity, callback, JBeanGameCateNav.class, buildRequest("api/search/getHotKey", buildCommonParams()));
    }

    public void getSearchHotData(Activity activity, ApiCallback<SearchBottomTabData> callback) {
        executeRequest(activity, callback, SearchBottomTabData.class, buildRequest("cwb/index/getSearchHotData", buildCommonParams()));
    }
}
