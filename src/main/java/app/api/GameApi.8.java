package app.api;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import com.a3733.cwbgamebox.bean.BeanClassifyCateAll;
import com.a3733.gamebox.bean.BeanMedium;
import com.a3733.gamebox.bean.JBeanAccountSaleChooseGameList;
import com.a3733.gamebox.bean.JBeanBase;
import com.a3733.gamebox.bean.JBeanBaseBoolean;
import com.a3733.gamebox.bean.JBeanCardList;
import com.a3733.gamebox.bean.JBeanFastComment;
import com.a3733.gamebox.bean.JBeanGameList;
import com.a3733.gamebox.bean.JBeanInt;
import com.a3733.gamebox.bean.JBeanLimitWelfare;
import com.a3733.gamebox.bean.JBeanOnline;
import com.a3733.gamebox.bean.JBeanPickUp;
import com.a3733.gamebox.bean.JBeanRsaKey;
import com.a3733.gamebox.bean.JBeanStrategyDetail;
import com.a3733.gamebox.bean.JBeanStrategyTagSet;
import com.a3733.gamebox.bean.JBeanTransForm;
import com.a3733.gamebox.bean.JBeanTransFormDetail;
import com.a3733.gamebox.bean.JBeanTransFormExChange;
import com.a3733.gamebox.bean.JBeanUser;
import com.a3733.gamebox.bean.JBeanUserInvite;
import com.a3733.gamebox.bean.JBeanWelfare;
import com.a3733.gamebox.bean.JBeanWxBind;
import com.a3733.gamebox.bean.JBeanXiaoHaoTradeIndex;
import com.a3733.gamebox.bean.JBeanZhuantiContent;
import com.a3733.gamebox.bean.JBeanZhuantiIndex;
import com.a3733.gamebox.bean.JBeanZhuanyouMyBalance;
import com.a3733.gamebox.bean.JBeanZhuanyouRecord;
import com.a3733.gamebox.bean.JBeanZhuanyouRecordSum;
import com.a3733.gamebox.bean.JBeanZhuanyouRule;
import com.a3733.gamebox.bean.UpHomeSelectIndex;
import com.a3733.gamebox.bean.cy.BeanComment;
import com.a3733.gamebox.bean.cy.JBeanComment;
import com.a3733.gamebox.bean.cy.JBeanCommentList;
import com.a3733.gamebox.bean.homepage.JGameNewGame;
import java.util.LinkedHashMap;
import java.util.List;
import app.core.AdjustTracker;

import app.user.AttributionTracker;

/**
 * Singleton client for game, comment, transfer, account and cloud endpoints. Every method follows
 * one shape: start from buildCommonParams(), add endpoint fields, then hand the built request to
 * executeRequest with the bean class the response is parsed into.
 */
public class GameApi extends BaseApiClient {
    public static final GameApi INSTANCE = new GameApi();

    public void getMainWelfare(Activity activity, final ApiCallback<JBeanWelfare> callback) {
        String url = "api/main_game/welfare";
        LinkedHashMap<String, String> map = buildCommonParams();
        executeRequest(activity, callback, JBeanWelfare.class, buildRequest(url, map));
    }

    public void getLimitWelfareExchangeList(Activity activity, final ApiCallback<JBeanLimitWelfare> callback) {
        String url = "api/gold_exchange/exchangeList";
        LinkedHashMap<String, String> map = buildCommonParams();
        executeRequest(activity, callback, JBeanLimitWelfare.class, buildRequest(url, map));
    }

    public void getZhuanyouRecord(Activity activity, int page, final ApiCallback<JBeanZhuanyouRecord> callback) {
        String url = "api/zhuanyou/record";
        LinkedHashMap<String, String> map = buildCommonParams();
        map.put("page", String.valueOf(page));
        executeRequest(activity, callback, JBeanZhuanyouRecord.class, buildRequest(url, map));
    }

    public void getZhuanyouBalance(Activity mActivity, boolean isRefresh, final ApiCallback<JBeanZhuanyouMyBalance> callback) {
        String url = "api/zhuanyou/getBalance";
        LinkedHashMap<String, String> map = buildCommonParams();
        // true is sent as "1", false as "0".
        map.put("refresh", isRefresh ? "1" : "0");
        executeRequest(mActivity, callback, JBeanZhuanyouMyBalance.class, buildRequest(url, map));
    }

    public void getZhuanyouRules(Activity mActivity, String gameId, final ApiCallback<JBeanZhuanyouRule> callback) {
        String url = "api/zhuanyou/rules";
        LinkedHashMap<String, String> map = buildCommonParams();
        map.put("gameId", gameId);
        executeRequest(mActivity, callback, JBeanZhuanyouRule.class, buildRequest(url, map));
    }

    public void getZhuanyouGameCard(Activity mActivity, String gameId, final ApiCallback<JBeanTransFormDetail> callback) {
        String url = "api/zhuanyou/GameCard";
        LinkedHashMap<String, String> map = buildCommonParams();
        map.put("gameId", gameId);
        executeRequest(mActivity, callback, JBeanTransFormDetail.class, buildRequest(url, map));
    }

    public void submitZhuanyou(Activity activity, String gameId, String gameArea, String gameRolename, String gameRoleId, String ruleId, String contact, final ApiCallback<JBeanBase> callback) {
        String url = "api/zhuanyou/submit";
        LinkedHashMap<String, String> map = buildCommonParams();
        map.put("gameId", gameId);
        map.put("gameArea", gameArea);
        map.put("gameRoleName", gameRolename);
        map.put("gameRoleId", gameRoleId);
        map.put("ruleId", ruleId);
        map.put("contact", contact);
        executeRequest(activity, callback, JBeanBase.class, buildRequest(url, map));
    }

    public void getZhuanyouGameList(Activity activity, int page, String keyword, final ApiCallback<JBeanGameList> callback) {
        String url = "api/zhuanyou/gameList";
        LinkedHashMap<String, String> map = buildCommonParams();
        // keyword is put even when null or empty, unlike getXiaohaoGameList, which drops it.
        map.put("keyword", keyword);
        map.put("page", String.valueOf(page));
        executeRequest(activity, callback, JBeanGameList.class, buildRequest(url, map));
    }


    public void getZydExchange(Activity activity, String id, final ApiCallback<JBeanTransFormExChange> callback) {
        String url = "api/zhuanyou/zydExchange";
        LinkedHashMap<String, String> map = buildCommonParams();
        map.put("id", id);
        executeRequest(activity, callback, JBeanTransFormExChange.class, buildRequest(url, map));
    }

    public void getZhuanyouRecordRmb(Activity activity, String recordId, final ApiCallback<JBeanZhuanyouRecordSum> callback) {
        String url = "api/zhuanyou/recordRmb";
        LinkedHashMap<String, String> map = buildCommonParams();
        map.put("recordId", recordId);
        executeRequest(activity, callback, JBeanZhuanyouRecordSum.class, buildRequest(url, map));
    }

    public void getZhuanyouCoupon(Activity activity, String id, final ApiCallback<JBeanTransFormDetail> callback) {
        String url = "api/zhuanyou/zyCoupon";
        LinkedHashMap<String, String> map = buildCommonParams();
        // The id argument goes out under the key "gameId", not "id".
        map.put("gameId", id);
        executeRequest(activity, callback, JBeanTransFormDetail.class, buildRequest(url, map));
    }


    public void getMyComments(int page, Activity activity, final ApiCallback<JBeanCommentList> callback) {
        String url = "api/comment/mine";
        LinkedHashMap<String, String> map = buildCommonParams();
        map.put("page", String.valueOf(page));
        executeRequest(activity, callback, JBeanCommentList.class, buildRequest(url, map));
    }

    public void getSomeoneComments(String userId, int page, Activity activity, final ApiCallback<JBeanCommentList> callback) {
        String url = "api/comment/someone";
        LinkedHashMap<String, String> map = buildCommonParams();
        map.put("userId", userId);
        map.put("page", String.valueOf(page));
        executeRequest(activity, callback, JBeanCommentList.class, buildRequest(url, map));
    }

    public void getReplyMe(int page, Activity activity, final ApiCallback<JBeanCommentList> callback) {
        String url = "api/comment/replyMe";
        LinkedHashMap<String, String> map = buildCommonParams();
        map.put("page", String.valueOf(page));
        executeRequest(activity, callback, JBeanCommentList.class, buildRequest(url, map));
    }


    public void getReplies(String classId, String sourceId, String commentId, int page, String order, Activity activity, final ApiCallback<JBeanComment> callback) {
        // Default page size of "20" rows, the same size the other paged endpoints here send.
        getRepliesPaged(classId, sourceId, commentId, page, "20", order, activity, callback);
    }

    public void getRepliesPaged(String classId, String sourceId, String commentId, int page, String listRows, String order, Activity activity, final ApiCallback<JBeanComment> callback) {
        String url = "api/comment/replies";
        LinkedHashMap<String, String> map = buildCommonParams();
        map.put("classId", classId);
        map.put("sourceId", sourceId);
        map.put("commentId", commentId);
        map.put("order", order);
        map.put("page", String.valueOf(page));
        // listRows is passed through as a string without checking; the caller decides the page
        // size.
        map.put("listRows", listRows);
        executeRequest(activity, callback, JBeanComment.class, buildRequest(url, map));
    }

    public void getFastCommentList(Activity activity, final ApiCallback<JBeanFastComment> callback) {
        String url = "api/comment/getFastCommentList";
        LinkedHashMap<String, String> map = buildCommonParams();
        executeRequest(activity, callback, JBeanFastComment.class, buildRequest(url, map));
    }

    public void submitComment(String classId, int rating, String sourceId, String replyOuterId,
                              String replyCommentId, String content, List<String> images,
                              boolean isQuickReply, boolean formEqui, Activity activity, final ApiCallback<JBeanBase> callback) {
        String url = "api/comment/submit";
        LinkedHashMap<String, String> map = buildCommonParams();
        map.put("classId", classId);
        map.put("rating", String.valueOf(rating));
        map.put("sourceId", sourceId);
        map.put("replyOuterId", replyOuterId);
        map.put("replyCommentId", replyCommentId);
        map.put("content", content);
        // Booleans go out as the literal strings "true"/"false" here, unlike the "1"/"0" used for
        // refresh and isH5 elsewhere in this class.
        map.put("isQuick", String.valueOf(isQuickReply));
        // The formEqui argument is sent under the key "installed".
        map.put("installed", String.valueOf(formEqui));
        // Images are JSON-encoded into one string field. A null or empty list omits "images"
        // rather than sending an empty array.
        if (images != null && !images.isEmpty()) {
            map.put("images", JsonUtil.toJson(images));
        }
        executeRequest(activity, callback, JBeanBase.class, buildRequest(url, map));
    }

    public void submitCommentNoClass(int rating, String sourceId, String replyOuterId, String replyCommentId,
                                     String content, List<String> images, boolean isQuickReply,
                                     boolean formEqui, Activity activity, final ApiCallback<JBeanBase> callback) {
        // Passes null as classId, so the "classId" key is still put into the map with a null
        // value.
        submitComment(null, rating, sourceId, replyOuterId, replyCommentId, content, images, isQuickReply, formEqui, activity, callback);
    }

    public void submitRatedComment(String sourceId, String replyOuterId, String replyCommentId, String content, List<String> images, Activity activity, final ApiCallback<JBeanBase> callback) {
        // Fixed rating 0, not a quick reply and formEqui false; only the content, reply targets
        // and images vary.
        submitCommentNoClass(0, sourceId, replyOuterId, replyCommentId, content, images, false, false, activity, callback);
    }

    public void commentAction(BeanComment bean, String action, Activity activity, final ApiCallback<JBeanInt> callback) {
        String url = "api/comment/action";
        LinkedHashMap<String, String> map = buildCommonParams();
        // bean must be non-null; its source and comment ids decide which comment the action
        // applies to.
        map.put("sourceId", bean.getSourceId());
        map.put("commentId", bean.getCommentId());
        map.put("action", action);
        executeRequest(activity, callback, JBeanInt.class, buildRequest(url, map));
    }

    public void getStrategyDetail(Activity activity, long id, boolean isInfo, final ApiCallback<JBeanStrategyDetail> callback) {
        // isInfo picks between two endpoints that share one parameter set and one response bean.
        String url = isInfo ? "api/info_package/infoDetail" : "api/info_package/newsDetail";
        LinkedHashMap<String, String> map = buildCommonParams();
        // The long id becomes its decimal string, e.g. 42 -> "42".
        map.put("id", id + "");
        executeRequest(activity, callback, JBeanStrategyDetail.class, buildRequest(url, map));
    }

    public void getGameCardList(Activity mActivity, String id, final ApiCallback<JBeanCardList> callback) {
        String url = "api/game/getGameCardList";
        LinkedHashMap<String, String> map = buildCommonParams();
        map.put("id", id);
        executeRequest(mActivity, callback, JBeanCardList.class, buildRequest(url, map));
    }

    public void get648CardList(Activity mActivity, final ApiCallback<JBeanCardList> callback) {
        String url = "api/card/get648CardList";
        LinkedHashMap<String, String> map = buildCommonParams();
        executeRequest(mActivity, callback, JBeanCardList.class, buildRequest(url, map));
    }

    public void getMy648CardList(Activity mActivity, final ApiCallback<JBeanCardList> callback) {
        String url = "api/card/getMy648CardList";
        LinkedHashMap<String, String> map = buildCommonParams();
        executeRequest(mActivity, callback, JBeanCardList.class, buildRequest(url, map));
    }

    public void loginWxWithCode(String accessToken, String openid, String wxCode, String wxOpenId, Activity mActivity, final ApiCallback<JBeanUser> callback) {
        // Delegates to register with two null arguments; only the access token, openid, WeChat
        // code and WeChat openid are forwarded.
        register(accessToken, openid, wxCode, null, null, wxOpenId, mActivity, callback);
    }

    public void bindWxMobile(Activity mActivity, String accessToken, String openid, String mobile, String code, String countryCode, String nickname, final ApiCallback<JBeanUser> callback) {
        // Delegates to login with the last two arguments null.
        login(mActivity, accessToken, openid, mobile, code, countryCode, nickname, null, null, callback);
    }

    public void getPickUpCollection(@Nullable String tag, int page, Activity activity, final ApiCallback<JBeanPickUp> callback) {
        String url = "api/resource/collection";
        LinkedHashMap<String, String> map = buildCommonParams();
        // tag may be null; it is still put under "classId".
        map.put("classId", tag);
        map.put("page", String.valueOf(page));
        // Page size is fixed at 20 for this listing.
        map.put("listRows", "20");
        executeRequest(activity, callback, JBeanPickUp.class, buildRequest(url, map));
    }

    public void getTagSet(Activity activity, String mgId, final ApiCallback<JBeanStrategyTagSet> callback) {
        String url = "api/main_game/tagSet";
        LinkedHashMap<String, String> map = buildCommonParams();
        map.put("mgId", mgId);
        executeRequest(activity, callback, JBeanStrategyTagSet.class, buildRequest(url, map));
    }

    public void getOnlineList(Activity activity, int page, final ApiCallback<JBeanOnline> callback) {
        String url = "api/index/onlineList";
        LinkedHashMap<String, String> map = buildCommonParams();
        map.put("page", String.valueOf(page));
        executeRequest(activity, callback, JBeanOnline.class, buildRequest(url, map));
    }

    public void getOnlineNew(Activity activity, int page, final ApiCallback<UpHomeSelectIndex> callback) {
        String url = "cwb/online_game/onlineNew";
        LinkedHashMap<String, String> map = buildCommonParams();
        map.put("page", String.valueOf(page));
        executeRequest(activity, callback, UpHomeSelectIndex.class, buildRequest(url, map));
    }

    public void collectGame2(Activity activity, String id, int type, final ApiCallback<JBeanBase> callback) {
        String url = "api/collect/collectionGame";
        LinkedHashMap<String, String> map = buildCommonParams();
        map.put("id", id);
        map.put("type", String.valueOf(type));
        executeRequest(activity, callback, JBeanBase.class, buildRequest(url, map));
    }

    public void takeFirstCoupon(Activity activity, final ApiCallback<JBeanBase> callback) {
        String url = "web/coupon/takeByFirstCoupon";
        LinkedHashMap<String, String> map = buildCommonParams();
        executeRequest(activity, callback, JBeanBase.class, buildRequest(url, map));
    }

    public void getNewGameList(Activity activity, int type, int page, final ApiCallback<JGameNewGame> callback) {
        String url = "api/game/newGameList";
        LinkedHashMap<String, String> map = buildCommonParams();
        map.put("type", String.valueOf(type));
        map.put("page", String.valueOf(page));
        executeRequest(activity, callback, JGameNewGame.class, buildRequest(url, map));
    }

    public void getDownloadedGames(int page, Activity activity, boolean isH5, String isDownLoad, final ApiCallback<JBeanGameList> callback) {
        String url = "api/user/downloadedGame";
        LinkedHashMap<String, String> map = buildCommonParams();
        map.put("page", String.valueOf(page));
        map.put("listRows", "20");
        // The boolean goes out as "1" or "0".
        map.put("isH5", isH5 ? "1" : "0");
        // isDownLoad is added only when non-empty. Null or "" leaves the key out.
        if (!TextUtils.isEmpty(isDownLoad))
            map.put("isDownLoad", isDownLoad);
        executeRequest(activity, callback, JBeanGameList.class, buildRequest(url, map));
    }

    public void getInviteList(int page, Activity mActivity, final ApiCallback<JBeanUserInvite> callback) {
        String url = "api/user/inviteList";
        LinkedHashMap<String, String> map = buildCommonParams();
        map.put("page", String.valueOf(page));
        map.put("listRows", "20");
        executeRequest(mActivity, callback, JBeanUserInvite.class, buildRequest(url, map));
    }

    public void cancelUser(Activity activity, String code, ApiCallback<JBeanBase> callback) {
        String url = "api/user/cancelUser";
        LinkedHashMap<String, String> map = buildCommonParams();
        map.put("code", code);
        executeRequest(activity, callback, JBeanBase.class, buildRequest(url, map));
    }

    public void getRsaKey(Activity activity, ApiCallback<JBeanRsaKey> callback) {
        String url = "api/index/rsaKey";
        LinkedHashMap<String, String> map = buildCommonParams();
        executeRequest(activity, callback, JBeanRsaKey.class, buildRequest(url, map));
    }

    public void loginWx(Activity activity, String accessToken, String openid, ApiCallback<JBeanUser> callback) {
        String url = "api/user/wxLogin";
        LinkedHashMap<String, String> map = buildCommonParams();
        map.put("access_token", accessToken);
        map.put("openid", openid);
        executeRequest(activity, callback, JBeanUser.class, buildRequest(url, map));
    }

    public void unbindWx(Activity activity, String password, ApiCallback<JBeanBase> callback) {
        String url = "api/user/wxUnbind";
        LinkedHashMap<String, String> map = buildCommonParams();
        // The password is replaced by its rsaEncrypt2 form before being put into the map, so the
        // plain value is never added to the request parameters.
        password = rsaEncrypt2(password);
        map.put("password", password);
        executeRequest(activity, callback, JBeanBase.class, buildRequest(url, map));
    }

    /**
     * 微信绑定
     */
    public void bindWx(Activity activity, String code, ApiCallback<JBeanWxBind> callback) {
        String url = "api/user/wxBind";
        LinkedHashMap<String, String> map = buildCommonParams();
        map.put("wxCode", code);
        executeRequest(activity, callback, JBeanWxBind.class, buildRequest(url, map));
    }

    public void loginWxBindMobile(Activity activity, String accessToken, String openid, String mobile, String code, String countryCode, ApiCallback<JBeanUser> callback) {
        String url = "api/user/wxLoginBindMob";
        LinkedHashMap<String, String> map = buildCommonParams();
        map.put("access_token", accessToken);
        map.put("openid", openid);
        map.put("mobile", mobile);
        map.put("code", code);
        map.put("countryCode", countryCode);
        executeRequest(activity, callback, JBeanUser.class, buildRequest(url, map));
    }

    public void recordVideoView(String gameId, Activity activity) {
        String url = "api/game/videoViewRecord";
        LinkedHashMap<String, String> map = buildCommonParams();
        map.put("gameId", gameId);
        // The callback is null, so the response is fire-and-forget. The caller learns nothing of
        // success or failure.
        executeRequest(activity, null, JBeanBaseBoolean.class, buildRequest(url, map));
    }

    public void submitRebate(Activity activity, LinkedHashMap<String, String> map1, List<String> images, final ApiCallback<JBeanBase> callback) {
        String url = "api/rebate/submitRebate";
        LinkedHashMap<String, String> map = buildCommonParams();
        // The images key is sent only when the list is non-empty. A null or empty list leaves
        // "imgs" out entirely, not sent as "[]".
        if (images != null && !images.isEmpty()) {
            map.put("imgs", JsonUtil.toJson(images));
        }
        // map1 is copied in after "imgs", so a caller entry with the key "imgs" replaces the JSON
        // list built from images. Caller keys also override any common parameter of the same name.
        map.putAll(map1);
        executeRequest(activity, callback, JBeanBase.class, buildRequest(url, map));
    }

    public void getAllCate(Activity activity, String from, String id, final ApiCallback<BeanClassifyCateAll> callback) {
        String url = "cwb/index/getAllCate";
        LinkedHashMap<String, String> map = buildCommonParams();
        // from and id are each added only when non-null; an empty string is still sent.
        if (from != null)
            map.put("from", from);
        if (id != null)
            map.put("id", id);
        executeRequest(activity, callback, BeanClassifyCateAll.class, buildRequest(url, map));
    }

    /**
     * 专题内容
     */
    public void getZhuantiContent(String id, int page, Activity activity, final ApiCallback<JBeanZhuantiContent> callback) {
        String url = "api/subject/items";
        LinkedHashMap<String, String> map = buildCommonParams();
        map.put("id", id);
        map.put("page", String.valueOf(page));
        map.put("listRows", "20");
        executeRequest(activity, callback, JBeanZhuantiContent.class, buildRequest(url, map));
    }

    /**
     * 专题页
     */
    public void getZhuantiIndex(int page, Activity activity, final ApiCallback<JBeanZhuantiIndex> callback) {
        String url = "api/subject/index";
        LinkedHashMap<String, String> map = buildCommonParams();
        map.put("page", String.valueOf(page));
        map.put("listRows", "20");
        executeRequest(activity, callback, JBeanZhuantiIndex.class, buildRequest(url, map));
    }

    public void operateCloudApp(Activity activity, String equipId, String gamePackageName, final ApiCallback<JBeanBase> callback) {
        String url = "api/cloud_mounted/appOperate";
        LinkedHashMap<String, String> map = buildCommonParams();
        map.put("equip_id", equipId);
        map.put("game_package_name", gamePackageName);
        executeRequest(activity, callback, JBeanBase.class, buildRequest(url, map));
    }

    public void updateCloudName(Activity activity, String name, String equipId, final ApiCallback<JBeanBase> callback) {
        String url = "api/cloud_mounted/updateName";
        LinkedHashMap<String, String> map = buildCommonParams();
        // The display name is sent under the key "title".
        map.put("title", name);
        map.put("equip_id", equipId);
        executeRequest(activity, callback, JBeanBase.class, buildRequest(url, map));
    }

    public void uninstallCloudApp(Activity activity, String equipId, String gamePackageName, final ApiCallback<JBeanBase> callback) {
        String url = "api/cloud_mounted/uninstallApp";
        LinkedHashMap<String, String> map = buildCommonParams();
        map.put("equip_id", equipId);
        // The package name is sent under "app_id", while operateCloudApp sends it as
        // "game_package_name".
        map.put("app_id", gamePackageName);
        executeRequest(activity, callback, JBeanBase.class, buildRequest(url, map));
    }

    public void getXiaohaoGameList(Activity activity, int page, String keyword, ApiCallback<JBeanAccountSaleChooseGameList> callback) {
        String url = "api/xiaohao/getGameList";
        LinkedHashMap<String, String> map = buildCommonParams();
        map.put("page", String.valueOf(page));
        // An empty or null keyword is omitted, so the server sees no keyword filter at all.
        if (!TextUtils.isEmpty(keyword))
            map.put("keyword", keyword);
        executeRequest(activity, callback, JBeanAccountSaleChooseGameList.class, buildRequest(url, map));
    }

    public void getXiaohaoTradeIndex(Activity activity, ApiCallback<JBeanXiaoHaoTradeIndex> callback) {
        String url = "api/xiaohao/tradeIndex";
        LinkedHashMap<String, String> map = buildCommonParams();
        executeRequest(activity, callback, JBeanXiaoHaoTradeIndex.class, buildRequest(url, map));
    }

    public void changeTradeStatus(Activity activity, String tradeId, String status, ApiCallback<JBeanBase> callback) {
        String url = "api/xiaohao/changeTradeStatus";
        LinkedHashMap<String, String> map = buildCommonParams();
        map.put("tradeId", tradeId);
        map.put("status", status);
        executeRequest(activity, callback, JBeanBase.class, buildRequest(url, map));
    }

    public void changeXiaohaoNickname(Activity activity, String id, String nickName, ApiCallback<JBeanBase> callback) {
        String url = "api/xiaohao/changeNickName";
        LinkedHashMap<String, String> map = buildCommonParams();
        // The xiaohao id is sent under "xhId".
        map.put("xhId", id);
        map.put("nickname", nickName);
        executeRequest(activity, callback, JBeanBase.class, buildRequest(url, map));
    }

    public void submitMedium(Activity mActivity, ApiCallback<BeanMedium> callback) {
        String url = "api/medium/submitHwMedium";
        LinkedHashMap<String, String> map = buildCommonParams();
        // Both attribution ids are read at call time, so whatever each tracker holds at that
        // moment is what gets sent.
        map.put("adjust_adid", AdjustTracker.getInstance().getAdidValue());
        map.put("appsflyer_id", AttributionTracker.getInstance().getAppsFlyerUid());
        // Unlike the other methods this uses subscribeRequest with a trailing false; the other
        // calls in this class do not pass that flag.
        subscribeRequest(mActivity, callback, BeanMedium.class, buildRequest(url, map), false);
    }

    public void getTransFormNewGameList(Activity activity, int page, String keyword, final ApiCallback<JBeanTransForm> callback) {
        // The same parameters as getTransFormGameList; only the endpoint path differs.
        String url = "api/zhuanyou/NewGameListNew";
        LinkedHashMap<String, String> map = buildCommonParams();
        map.put("keyword", keyword);
        map.put("page", String.valueOf(page));
        executeRequest(activity, callback, JBeanTransForm.class, buildRequest(url, map));
    }

    public void getTransFormGameList(Activity activity, int page, String keyword, final ApiCallback<JBeanTransForm> callback) {
        String url = "api/zhuanyou/gameListNew";
        LinkedHashMap<String, String> map = buildCommonParams();
        map.put("keyword", keyword);
        map.put("page", String.valueOf(page));
        executeRequest(activity, callback, JBeanTransForm.class, buildRequest(url, map));
    }
}
