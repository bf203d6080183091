package app.api;

import android.app.Activity;
import android.text.TextUtils;

import cn.melsavio.libraries.bean.BeanApkInfo;

import com.a3733.cwbgamebox.bean.BeanBountyTaskGet;
import com.a3733.cwbgamebox.bean.BeanClassifyCateGames;
import com.a3733.cwbgamebox.bean.BuyGameInfo;
import com.a3733.cwbgamebox.bean.CreateBuyGameOrder2;
import com.a3733.gamebox.bean.JBeanAboutUs;
import com.a3733.gamebox.bean.JBeanAccountSaleChooseXiaohaoList;
import com.a3733.gamebox.bean.JBeanActionList;
import com.a3733.gamebox.bean.JBeanBargain;
import com.a3733.gamebox.bean.JBeanBase;
import com.a3733.gamebox.bean.JBeanGameCateNav;
import com.a3733.gamebox.bean.JBeanGameCateSimple;
import com.a3733.gamebox.bean.JBeanGameDetail;
import com.a3733.gamebox.bean.JBeanGameList;
import com.a3733.gamebox.bean.JBeanGameStars;
import com.a3733.gamebox.bean.JBeanGameSubscribe;
import com.a3733.gamebox.bean.JBeanGetCardNumber;
import com.a3733.gamebox.bean.JBeanGitfCenter;
import com.a3733.gamebox.bean.JBeanH5Game;
import com.a3733.gamebox.bean.JBeanXiaoHaoChooseAccount;
import com.a3733.gamebox.bean.JBeanXiaoHaoCreateOrder;
import com.a3733.gamebox.bean.UpHomeSelectIndex;
import com.a3733.gamebox.bean.closed_beta.JBeanClosedBetaMemberList;
import com.a3733.gamebox.bean.homepage.JBeanGameCollect;
import com.a3733.gamebox.bean.homepage.JGameNewGame;
import com.a3733.gamebox.bean.question.JBeanGameQuestion;
import com.a3733.gamebox.bean.question.JBeanGameQuestionDetail;
import java.util.LinkedHashMap;
import java.util.List;

import app.crypto.RsaCipher;

/**
 * Client for game, category, xiaohao, question, gift-card and bounty-task endpoints. Every request
 * starts from buildCommonParams. LinkedHashMap keeps keys in insertion order, so each request
 * lists its fields in the order they are put.
 */
public class GameApi extends BaseApiClient {

    /**
     * Single shared instance that callers use instead of constructing their own.
     */
    public static final GameApi INSTANCE = new GameApi();

    public void focusUser(Activity activity, String memId, String type
            , ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("memId", memId);
        params.put("type", type);
        // type is passed through as given. What it means, for example follow or unfollow, is
        // decided by the server.
        executeRequest(activity, callback, JBeanBase.class, buildRequest("api/user/focusUser", params));
    }

    // Encrypts with the server's RSA public key unless encryption is turned off
    public final String rsaEncrypt2(String str) {
        // Empty or null input returns an empty string before any key is used, so RsaCipher is
        // never called with nothing to encrypt.
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        // With noEncrypt set, the plain text is returned as is, so callers cannot rely on the
        // result being ciphertext.
        if (noEncrypt) {
            return str;
        }
        // The key is Base64 text split into chunks joined with spaces. RsaCipher.encrypt receives
        // it with those spaces in place.
        String pubkey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCmhp7mF5m6COjZZbt7nxAfLcGm " +
                "Tbv4gpa3UyAoUBzZpeKwNzXv3nG8xdHtyS0wSKzec5HzJaRkLo7uwuTV6xbBe5qK " +
                "aC9GjiVioyIfnZdah/K3O8QUfweSC+m+zdQ//SlIvHqKjuTeHmKmMw4trzgKZh8w " +
                "ZoCItar4caX4VvlLQwIDAQAB";
        return RsaCipher.encrypt(str, pubkey);
    }

    public void reportDebugEvent(int eventType, String content) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("typeId", String.valueOf(eventType));
        params.put("detail", content);
        // Fire-and-forget: there is no Activity and no callback, so the caller never sees the
        // result or any error. The final false is passed to subscribeRequest.
        subscribeRequest(null, null, JBeanBase.class, buildRequest("api/event/debug", params), false);
    }

    public void markFeedbackRead(Activity activity, ApiCallback<JBeanBase> callback) {
        executeRequest(activity, callback, JBeanBase.class, buildRequest("web/feedback/feedbackRead", buildCommonParams()));
    }

    public void createXiaohaoOrder(Activity activity, int recycleId, String rmb, ApiCallback<JBeanXiaoHaoCreateOrder> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        // recycleId is sent as decimal text. rmb is passed as the caller's string with no numeric
        // check.
        params.put("recycleId", String.valueOf(recycleId));
        params.put("rmb", rmb);
        executeRequest(activity, callback, JBeanXiaoHaoCreateOrder.class, buildRequest("api/xiaohao/createOrderJL", params));
    }

    public void addGameQuestion(Activity activity, String gameId, String content, String pid,
                                ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("game_id", gameId);
        params.put("content", content);
        // pid is sent even when null. Whether null means a top-level question depends on the
        // server.
        params.put("pid", pid);
        executeRequest(activity, callback, JBeanBase.class, buildRequest("api/game/addGameQA", params));
    }

    /**
     * Uses the same "api/game/cate" path as getGameCategorySimple, but without classId and parsed
     * into JBeanGameCateNav.
     */
    public void getGameCategories(Activity activity, ApiCallback<JBeanGameCateNav> callback) {
        executeRequest(activity, callback, JBeanGameCateNav.class, buildRequest("api/game/cate", buildCommonParams()));
    }

    public void getGameClassList(Activity activity, ApiCallback<JBeanGameCateNav> callback) {
        executeRequest(activity, callback, JBeanGameCateNav.class, buildRequest("api/game/getGameClassList", buildCommonParams()));
    }

    public void getPayUrl(Activity activity, String orderId, String orderType, String payWay
            , ApiCallback<CreateBuyGameOrder2> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("orderId", orderId);
        params.put("orderType", orderType);
        params.put("payWay", payWay);
        // Unlike the other calls, this one goes through buildRequestWithEncryption with false as
        // the third argument.
        executeRequest(activity, callback, CreateBuyGameOrder2.class, buildRequestWithEncryption("pay/api/getPayUrl", params, false));
    }

    public void getCateTheme(String classId, Activity activity, ApiCallback<JBeanGameCateNav> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("classId", classId);
        executeRequest(activity, callback, JBeanGameCateNav.class, buildRequest("api/game/getCateTheme", params));
    }

    public void getGameCategorySimple(String classId, Activity activity, ApiCallback<JBeanGameCateSimple> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("classId", classId);
        // Same path as getGameCategories. Adding classId and parsing into JBeanGameCateSimple
        // gives the narrower response.
        executeRequest(activity, callback, JBeanGameCateSimple.class, buildRequest("api/game/cate", params));
    }

    public void getGameSpList(int viewType, int page, Activity activity, ApiCallback<JBeanGameList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("view_type", String.valueOf(viewType));
        // page is sent as decimal text. Its range and starting value are left to the server.
        params.put("page", String.valueOf(page));
        executeRequest(activity, callback, JBeanGameList.class, buildRequest("api/game/getGameSp", params));
    }

    public void getGameQuestionDetail(Activity activity, String id, int page, ApiCallback<JBeanGameQuestionDetail> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        // The question id is sent as "pid", the same key addGameQuestion uses for its parent id.
        params.put("pid", id);
        params.put("page", String.valueOf(page));
        executeRequest(activity, callback, JBeanGameQuestionDetail.class, buildRequest("api/game/gameQaDetail", params));
    }

    public void reportDownloadAdded(String gameId, String classId, String type) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("gameId", gameId);
        params.put("classId", classId);
        params.put("type", type);
        // Sent fire-and-forget, like the other download reports, with no Activity or callback to
        // receive the outcome.
        subscribeRequest(null, null, JBeanBase.class, buildRequest("api/game/downloadAdded", params), false);
    }

    public void checkDownload(String gameId, Activity activity, ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("gameId", gameId);
        executeRequest(activity, callback, JBeanBase.class, buildRequest("api/game/checkDown", params));
    }

    public void reportDownloadDone(String gameId, String classId) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("gameId", gameId);
        params.put("classId", classId);
        // Fire-and-forget report. Nothing reaches the caller whether it succeeds or fails.
        subscribeRequest(null, null, JBeanBase.class, buildRequest("api/game/downloadDone", params), false);
    }

    /**
     * The int type is sent under the "page" key, not under a type key.
     */
    public void collectGame(Activity activity, String resId, int type, ApiCallback<JBeanGameCollect> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("id", resId);
        params.put("page", String.valueOf(type));
        executeRequest(activity, callback, JBeanGameCollect.class, buildRequest("api/collect/gameCollect", params));
    }

    public void getGameListByTypeDefault(String type, String tag, String sizeId, int page,
                                         Activity activity, ApiCallback<JBeanGameList> callback) {
        // Routes through getGameListByTag with a null classId. So sizeId ends up as "order", and
        // "sizeId" is sent as null.
        getGameListByTag(type, tag, sizeId, null, page, activity, callback);
    }

    public void getGameQuestions(Activity activity, String gameId, int page, ApiCallback<JBeanGameQuestion> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("game_id", gameId);
        params.put("page", String.valueOf(page));
        executeRequest(activity, callback, JBeanGameQuestion.class, buildRequest("api/game/gameQaList", params));
    }

    /**
     * Keys are filled by position, not by name: theme is sent as "type", keyword as "theme", and
     * order as "keyword". Each of the three is left out entirely when empty.
     */
    public void getFilteredGameList(String classId, String theme, String keyword, int page,
                                    String order, Activity activity, ApiCallback<JBeanGameList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("classId", classId);
        if (!TextUtils.isEmpty(theme)) {
            params.put("type", theme);
        }
        if (!TextUtils.isEmpty(keyword)) {
            params.put("theme", keyword);
        }
        if (!TextUtils.isEmpty(order)) {
            params.put("keyword", order);
        }
        params.put("page", String.valueOf(page));
        executeRequest(activity, callback, JBeanGameList.class, buildRequest("api/game/index_v1", params));
    }

    public void getGameListByTag(String type, String keyword, String order, String classId,
                                 int page, Activity activity, ApiCallback<JBeanGameList> callback) {
        // Arguments shift by one place here. This method's keyword becomes getIndexGameList's
        // keyword, order becomes its order, classId becomes its sizeId, and an empty string fills
        // its second slot, which is sent as "theme".
        getIndexGameList(type, "", keyword, order, classId, page, activity, callback);
    }

    /**
     * Parameter names do not match the keys they fill: tag goes to "type", type to "theme",
     * keyword to "order", and order to "classId". Callers must pass values by position, not by
     * name.
     */
    public void getIndexGameList(String tag, String type, String keyword, String order,
                                 String sizeId, int page, Activity activity,
                                 ApiCallback<JBeanGameList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("type", tag);
        params.put("theme", type);
        params.put("order", keyword);
        params.put("classId", order);
        params.put("sizeId", sizeId);
        params.put("page", String.valueOf(page));
        // Page size is fixed at 20 items for this list, as in most paged calls in this class.
        params.put("listRows", "20");
        executeRequest(activity, callback, JBeanGameList.class, buildRequest("api/game/index", params));
    }

    /**
     * The int tag is sent as the page number, and classId is sent as "order".
     */
    public void getModGameList(Activity activity, int tag, String classId,
                               String sizeId, ApiCallback<JBeanGameList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("order", classId);
        params.put("sizeId", sizeId);
        params.put("page", String.valueOf(tag));
        params.put("listRows", "20");
        executeRequest(activity, callback, JBeanGameList.class, buildRequest("api/game/modGameList", params));
    }

    /**
     * Note the crossed fields: packageName is sent as "gameId" and gameName as "nickname".
     */
    public void createXiaohaoAccount(Activity activity, String gameName, String packageName, ApiCallback<JBeanXiaoHaoChooseAccount> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("gameId", packageName);
        params.put("nickname", gameName);
        executeRequest(activity, callback, JBeanXiaoHaoChooseAccount.class, buildRequest("api/xiaohao/create", params));
    }

    public void getMyGameQuestions(Activity activity, int type, int page,
                                   ApiCallback<JBeanGameQuestion> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        // type is sent as decimal text to pick which of the user's questions are listed.
        params.put("type", String.valueOf(type));
        params.put("page", String.valueOf(page));
        executeRequest(activity, callback, JBeanGameQuestion.class, buildRequest("api/game/myGameQa", params));
    }

    public void getH5Games(int page, Activity activity, ApiCallback<JBeanH5Game> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(page));
        params.put("listRows", "20");
        executeRequest(activity, callback, JBeanH5Game.class, buildRequest("api/game/h5Games", params));
    }

    public void getNewGames(Activity activity, int type, int page, ApiCallback<JGameNewGame> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("type", String.valueOf(type));
        params.put("page", String.valueOf(page));
        executeRequest(activity, callback, JGameNewGame.class, buildRequest("api/game/newGameListV2", params));
    }

    public void getNewGameList(int page, Activity activity, ApiCallback<JBeanGameList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(page));
        params.put("listRows", "20");
        executeRequest(activity, callback, JBeanGameList.class, buildRequest("api/game/newList", params));
    }

    public void getAboutUs(Activity activity, ApiCallback<JBeanAboutUs> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        // The activity must be non-null, since its package name is read here before the request is
        // built.
        params.put("packageName", activity.getPackageName());
        executeRequest(activity, callback, JBeanAboutUs.class, buildRequest("api/common/aboutUs", params));
    }

    public void getGameRanking(String order, int page, Activity activity, ApiCallback<JBeanGameList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("type", order);
        params.put("page", String.valueOf(page));
        params.put("listRows", "20");
        executeRequest(activity, callback, JBeanGameList.class, buildRequest("api/game/ranking", params));
    }

    public void getRecommendGames(int page, String gameId, Activity activity,
                                  ApiCallback<JBeanGameList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(page));
        // The gameId argument is sent under "classId".
        params.put("classId", gameId);
        executeRequest(activity, callback, JBeanGameList.class, buildRequest("api/game/recommend", params));
    }

    public void subscribeGame(String gameId, int status, Activity activity,
                              ApiCallback<JBeanGameSubscribe> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("gameId", gameId);
        // status is sent as decimal text, so the values the server accepts decide whether this
        // subscribes or unsubscribes.
        params.put("status", String.valueOf(status));
        executeRequest(activity, callback, JBeanGameSubscribe.class, buildRequest("api/game/subscribe", params));
    }

    public void getGameDetail(String id, String packageName, Activity activity,
                              ApiCallback<JBeanGameDetail> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        // A non-empty id takes priority, and packageName is then ignored. Only when id is empty or
        // null is the game looked up by packageName. Both branches add this app's own package name
        // as "boxPackageName".
        if (!TextUtils.isEmpty(id)) {
            params.put("id", id);
            params.put("boxPackageName", activity.getPackageName());
        } else {
            params.put("packageName", packageName);
            params.put("boxPackageName", activity.getPackageName());
        }
        executeRequest(activity, callback, JBeanGameDetail.class, buildRequest("api/game/read", params));
    }

    public void deleteGameRecords(String ids, Activity activity,
                                  ApiCallback<JBeanGameStars> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        // ids is a single pre-joined string. Any separator between ids must already be in it.
        params.put("gameIds", ids);
        executeRequest(activity, callback, JBeanGameStars.class, buildRequest("api/resource/gameRecordDel", params));
    }

    public void getGameRecords(int page, Activity activity, ApiCallback<JBeanGameList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(page));
        params.put("listRows", "20");
        executeRequest(activity, callback, JBeanGameList.class, buildRequest("api/resource/gameRecordList", params));
    }

    public void getSpeedUpGames(int page, String sizeId, String order, Activity activity,
                                ApiCallback<JBeanGameList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(page));
        params.put("listRows", "20");
        // sizeId is sent under "order" and order under "sizeId". Callers must pass the values in
        // that crossed order.
        params.put("order", sizeId);
        params.put("sizeId", order);
        executeRequest(activity, callback, JBeanGameList.class, buildRequest("api/game/speedUpList", params));
    }

    public void getGameListByCategory(String category, String theme, String keyword, int page,
                                      Activity activity, ApiCallback<JBeanGameList> callback) {
        // Passes an empty order, so getFilteredGameList never adds the "keyword" key on this path.
        getFilteredGameList(category, theme, keyword, page, "", activity, callback);
    }

    public void getSubscribedGames(int page, Activity activity, ApiCallback<JBeanGameList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(page));
        params.put("listRows", "20");
        executeRequest(activity, callback, JBeanGameList.class, buildRequest("api/game/subscribeGames", params));
    }

    public void supplySign(String gameId, String dateKey, Activity activity,
                           ApiCallback<JBeanGetCardNumber> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("game_id", gameId);
        // dateKey is passed through as "date" with no formatting, so the caller must supply the
        // format the server expects.
        params.put("date", dateKey);
        executeRequest(activity, callback, JBeanGetCardNumber.class, buildRequest("api/game_sign_in/supplySign", params));
    }

    public void clickHotWord(String keyword, Activity activity,
                             ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("keyword", keyword);
        executeRequest(activity, callback, JBeanBase.class, buildRequest("api/game/clickHotWord", params));
    }

    public void getTitleHints(String keyword, int page, int type, boolean useAll,
                               Activity activity, ApiCallback<JBeanGameList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("keyword", keyword);
        params.put("page", String.valueOf(page));
        // The int type sets the page size "listRows". useAll is sent as the text "true" or
        // "false", unlike getTitleHintList, which sends "1".
        params.put("listRows", String.valueOf(type));
        params.put("all", String.valueOf(useAll));
        executeRequest(activity, callback, JBeanGameList.class, buildRequest("api/game/titleHints", params));
    }

    /**
     * Parameter order differs from getTitleHints: the Activity comes before the page here.
     */
    public void getTitleHintList(String keyword, Activity activity, int page,
                                 ApiCallback<JBeanGameList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("keyword", keyword);
        params.put("page", String.valueOf(page));
        // "all" is always "1" here, and no listRows is sent, so the server picks the page size.
        params.put("all", "1");
        executeRequest(activity, callback, JBeanGameList.class, buildRequest("api/game/titleHints", params));
    }

    public void getTpGames(int page, Activity activity, ApiCallback<JBeanGameList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(page));
        params.put("listRows", "20");
        executeRequest(activity, callback, JBeanGameList.class, buildRequest("api/game/tpList", params));
    }

    public void tweetGame(Activity activity, String gameId, ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("gameId", gameId);
        executeRequest(activity, callback, JBeanBase.class, buildRequest("api/game/tweetsGame", params));
    }

    public void getRecommendList(int page, Activity activity, ApiCallback<JBeanGameList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(page));
        params.put("listRows", "20");
        executeRequest(activity, callback, JBeanGameList.class, buildRequest("api/game/tuijian", params));
    }

    public void upgradeGames(List<BeanApkInfo> apks, Activity activity,
                             ApiCallback<JBeanGameList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        // If serialising the apk list throws, the error is only printed and "gameJson" is left
        // out. The request is still sent without it.
        try {
            params.put("gameJson", gson.toJson(apks));
        } catch (Exception e) {
            e.printStackTrace();
        }
        executeRequest(activity, callback, JBeanGameList.class, buildRequest("api/game/upgrade", params));
    }

    public void getZeroGames(Activity activity, int page, ApiCallback<JBeanGameCollect> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(page));
        params.put("listRows", "20");
        executeRequest(activity, callback, JBeanGameCollect.class, buildRequest("api/game/zeroGame", params));
    }

    public void getMyModules(Activity activity, ApiCallback<JBeanActionList> callback) {
        executeRequest(activity, callback, JBeanActionList.class, buildRequest("api/user/myModular", buildCommonParams()));
    }

    /**
     * The keyword argument is sent as "appId".
     */
    public void getXiaohaoList(Activity activity, String keyword, int page, ApiCallback<JBeanAccountSaleChooseXiaohaoList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(page));
        params.put("appId", keyword);
        executeRequest(activity, callback, JBeanAccountSaleChooseXiaohaoList.class, buildRequest("api/xiaohao/getXhList", params));
    }

    public void getBargainList(Activity activity, String id, ApiCallback<JBeanBargain> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        // The id is sent as "tradeId".
        params.put("tradeId", id);
        executeRequest(activity, callback, JBeanBargain.class, buildRequest("api/xiaohao/bargainList", params));
    }

    public void getBountyTask(Activity activity, String id, ApiCallback<BeanBountyTaskGet> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("id", id);
        executeRequest(activity, callback, BeanBountyTaskGet.class, buildRequest("api/bounty_task/getTask", params));
    }

    public void getBoutiqueGames(Activity activity, int page, ApiCallback<UpHomeSelectIndex> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(page));
        // This call and getCateGames use the "cwb/" path prefix instead of "api/".
        executeRequest(activity, callback, UpHomeSelectIndex.class, buildRequest("cwb/index/boutiqueOnlineGames", params));
    }

    public void getBountyTaskReward(Activity activity, String id, ApiCallback<BeanBountyTaskGet> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("id", id);
        executeRequest(activity, callback, BeanBountyTaskGet.class, buildRequest("api/bounty_task/getTaskReward", params));
    }

    public void getBtUpGames(Activity activity, int page, String order, String sizeId, ApiCallback<JBeanGameList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("order", order);
        params.put("sizeId", sizeId);
        params.put("page", String.valueOf(page));
        params.put("listRows", "20");
        executeRequest(activity, callback, JBeanGameList.class, buildRequest("api/game/btUpList", params));
    }

    public void getBuyGameInfo(Activity activity, String id, ApiCallback<BuyGameInfo> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        // The id is sent as "game_id", in snake case, as the question and sign-in calls also do.
        params.put("game_id", id);
        executeRequest(activity, callback, BuyGameInfo.class, buildRequest("api/game/buyGameInfo", params));
    }

    /**
     * Values are sent under other names: classId as "keyword", gameId as "type", and type as the
     * page number.
     */
    public void getGiftCardList(int gameId, String classId, int type, Activity activity, ApiCallback<JBeanGitfCenter> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("keyword", classId);
        params.put("type", String.valueOf(gameId));
        params.put("page", String.valueOf(type));
        params.put("listRows", "20");
        executeRequest(activity, callback, JBeanGitfCenter.class, buildRequest("api/card/cardList", params));
    }

    /**
     * The type argument is sent as the page number. A null or empty gameId becomes an empty
     * keyword rather than a missing key.
     */
    public void getCardGames(Activity activity, String gameId, int type, ApiCallback<JBeanGameCollect> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("keyword", TextUtils.isEmpty(gameId) ? "" : gameId);
        params.put("page", String.valueOf(type));
        params.put("listRows", "20");
        executeRequest(activity, callback, JBeanGameCollect.class, buildRequest("api/game/getCardGameList", params));
    }

    public void getTestMembers(Activity activity, ApiCallback<JBeanClosedBetaMemberList> callback) {
        executeRequest(activity, callback, JBeanClosedBetaMemberList.class, buildRequest("api/internal_test/getTestMemList", buildCommonParams()));
    }

    public void getCateGames(Activity activity, String sort, String ids, int page, ApiCallback<BeanClassifyCateGames> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        // sort and ids are passed through unchanged, and null values are put into the map as they
        // are.
        params.put("sort", sort);
        params.put("ids", ids);
        params.put("page", String.valueOf(page));
        executeRequest(activity, callback, BeanClassifyCateGames.class
                , buildRequest("cwb/index/getCateGame", params));
    }
}
