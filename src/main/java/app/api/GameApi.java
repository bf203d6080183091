/*
 * Singleton request facade over the inherited client. Most methods take a fresh LinkedHashMap from
 * buildCommonParams, add their own fields in a fixed order, and turn that map plus a relative path
 * into request data with buildRequest; a few use buildRequestWithEncryption or
 * buildRequestInternal instead. The result goes to executeRequest or subscribeRequest along with
 * the bean class the reply is parsed into and the caller's callback. Shorter overloads fill in
 * defaults and delegate to a fuller method instead of building their own map. Several password
 * fields pass through rsaEncrypt2, which reads the inherited noEncrypt flag. Shared state is the
 * INSTANCE object and inherited fields such as gson, encrypted, noEncrypt and apiService.
 */
package app.api;

import android.app.Activity;
import android.text.TextUtils;
import androidx.annotation.Nullable;
import com.a3733.cwbgamebox.bean.BeanBountyTaskGet;
import com.a3733.cwbgamebox.bean.BeanClassify;
import com.a3733.cwbgamebox.bean.BeanClassifyCate;
import com.a3733.cwbgamebox.bean.BeanClassifyCateAll;
import com.a3733.cwbgamebox.bean.BeanClassifyCateGames;
import com.a3733.cwbgamebox.bean.BeanCloudEquipment;
import com.a3733.cwbgamebox.bean.BeanCloudFeedback;
import com.a3733.cwbgamebox.bean.BeanCloudOnHook;
import com.a3733.cwbgamebox.bean.BeanCloudScreenshot;
import com.a3733.cwbgamebox.bean.BeanEmailSuffix;
import com.a3733.cwbgamebox.bean.BeanGift648Log;
import com.a3733.cwbgamebox.bean.BeanHotSearch;
import com.a3733.cwbgamebox.bean.BeanNewMiniGameInfo;
import com.a3733.cwbgamebox.bean.BeanQQMiniGameFCM;
import com.a3733.cwbgamebox.bean.BeanQuickRegister;
import com.a3733.cwbgamebox.bean.BeanSandboxInit;
import com.a3733.cwbgamebox.bean.BeanSandboxSdkInfo;
import com.a3733.cwbgamebox.bean.BeanSignIn;
import com.a3733.cwbgamebox.bean.BeanToolbox;
import com.a3733.cwbgamebox.bean.BeanUpDrafts;
import com.a3733.cwbgamebox.bean.BuyGameInfo;
import com.a3733.cwbgamebox.bean.CreateBuyGameOrder2;
import com.a3733.cwbgamebox.bean.CreateBuyGameOrder;
import com.a3733.cwbgamebox.bean.GameSignInHomeData;
import com.a3733.cwbgamebox.bean.OpenAccountClassicInfo;
import com.a3733.cwbgamebox.bean.OpenAccountInfo;
import com.a3733.cwbgamebox.bean.OpenAccountPayResult;
import com.a3733.cwbgamebox.bean.OpenAccountTransRecord;
import com.a3733.cwbgamebox.bean.RebateInfo;
import com.a3733.cwbgamebox.bean.SVIPCloseDialogData;
import com.a3733.cwbgamebox.bean.SearchBottomTabData;
import com.a3733.cwbgamebox.bean.UserPaySumData;
import com.a3733.gamebox.bean.BeanCheckAccount;
import com.a3733.gamebox.bean.BeanCloudApkInfo;
import com.a3733.gamebox.bean.BeanGameLibraryIndex;
import com.a3733.gamebox.bean.BeanGameLibraryMore;
import com.a3733.gamebox.bean.BeanGameList;
import com.a3733.gamebox.bean.BeanHomeCollectIndex;
import com.a3733.gamebox.bean.BeanMakeGold;
import com.a3733.gamebox.bean.BeanMedium;
import com.a3733.gamebox.bean.BeanPics;
import com.a3733.gamebox.bean.BeanSquareDetailHeads;
import com.a3733.gamebox.bean.BeanUpDynamic;
import com.a3733.gamebox.bean.BeanUpHomeTab;
import com.a3733.gamebox.bean.BeanUpLoader;
import com.a3733.gamebox.bean.BeanUpRankingTab;
import com.a3733.gamebox.bean.BeanUpRes;
import com.a3733.gamebox.bean.BeanUpTab;
import com.a3733.gamebox.bean.BeanUrlCheck;
import com.a3733.gamebox.bean.BeanUserEx;
import com.a3733.gamebox.bean.BeanUserIndexInfo;
import com.a3733.gamebox.bean.BeanWelfareCenter;
import com.a3733.gamebox.bean.CouponCenterData;
import com.a3733.gamebox.bean.JBeanAboutUs;
import com.a3733.gamebox.bean.JBeanAccountInfo;
import com.a3733.gamebox.bean.JBeanAccountSaleChooseGameList;
import com.a3733.gamebox.bean.JBeanAccountSaleChooseXiaohaoList;
import com.a3733.gamebox.bean.JBeanActionList;
import com.a3733.gamebox.bean.JBeanAdAndCoupon;
import com.a3733.gamebox.bean.JBeanAllCoupon;
import com.a3733.gamebox.bean.JBeanAttention;
import com.a3733.gamebox.bean.JBeanBalance;
import com.a3733.gamebox.bean.JBeanBargain;
import com.a3733.gamebox.bean.JBeanBase;
import com.a3733.gamebox.bean.JBeanBaseBoolean;
import com.a3733.gamebox.bean.JBeanCardDetail;
import com.a3733.gamebox.bean.JBeanCardList;
import com.a3733.gamebox.bean.JBeanCardTaoList;
import com.a3733.gamebox.bean.JBeanCheckBirthday;
import com.a3733.gamebox.bean.JBeanClockIn;
import com.a3733.gamebox.bean.JBeanClockInHelpOrGold;
import com.a3733.gamebox.bean.JBeanCoupon;
import com.a3733.gamebox.bean.JBeanCouponFisrtReceive;
import com.a3733.gamebox.bean.JBeanCouponStatus;
import com.a3733.gamebox.bean.JBeanDayPay;
import com.a3733.gamebox.bean.JBeanDynamicSupport;
import com.a3733.gamebox.bean.JBeanExpRecord;
import com.a3733.gamebox.bean.JBeanFanli;
import com.a3733.gamebox.bean.JBeanFastComment;
import com.a3733.gamebox.bean.JBeanFeedBackList;
import com.a3733.gamebox.bean.JBeanFirstCoupon;
import com.a3733.gamebox.bean.JBeanGameCateNav;
import com.a3733.gamebox.bean.JBeanGameCateSimple;
import com.a3733.gamebox.bean.JBeanGameDetail;
import com.a3733.gamebox.bean.JBeanGameList;
import com.a3733.gamebox.bean.JBeanGameStars;
import com.a3733.gamebox.bean.JBeanGameSubscribe;
import com.a3733.gamebox.bean.JBeanGetCardNumber;
import com.a3733.gamebox.bean.JBeanGitfCenter;
import com.a3733.gamebox.bean.JBeanGoldDial;
import com.a3733.gamebox.bean.JBeanGoldRaffle;
import com.a3733.gamebox.bean.JBeanGoldRecord;
import com.a3733.gamebox.bean.JBeanGoldWon;
import com.a3733.gamebox.bean.JBeanH5Game;
import com.a3733.gamebox.bean.JBeanIndexAdConfigExtra;
import com.a3733.gamebox.bean.JBeanIndexExtra;
import com.a3733.gamebox.bean.JBeanIndexIndex;
import com.a3733.gamebox.bean.JBeanInform;
import com.a3733.gamebox.bean.JBeanInt;
import com.a3733.gamebox.bean.JBeanInviteCount;
import com.a3733.gamebox.bean.JBeanInvitedUsers;
import com.a3733.gamebox.bean.JBeanLimitWelfare;
import com.a3733.gamebox.bean.JBeanMsgList;
import com.a3733.gamebox.bean.JBeanMyBargain;
import com.a3733.gamebox.bean.JBeanMyFanli;
import com.a3733.gamebox.bean.JBeanMyOrder;
import com.a3733.gamebox.bean.JBeanNewsDetail;
import com.a3733.gamebox.bean.JBeanNewsList;
import com.a3733.gamebox.bean.JBeanNewsMessage;
import com.a3733.gamebox.bean.JBeanOnline;
import com.a3733.gamebox.bean.JBeanPayRecord;
import com.a3733.gamebox.bean.JBeanPermissionList;
import com.a3733.gamebox.bean.JBeanPickUp;
import com.a3733.gamebox.bean.JBeanPickUpDetail;
import com.a3733.gamebox.bean.JBeanPlayerRecommendInfo;
import com.a3733.gamebox.bean.JBeanPlayerRecommendList;
import com.a3733.gamebox.bean.JBeanPolishSaleAccount;
import com.a3733.gamebox.bean.JBeanPtbRecord;
import com.a3733.gamebox.bean.JBeanPushAd;
import com.a3733.gamebox.bean.JBeanQuickCommon;
import com.a3733.gamebox.bean.JBeanRating;
import com.a3733.gamebox.bean.JBeanReadPointStatus;
import com.a3733.gamebox.bean.JBeanReceiveWelfare;
import com.a3733.gamebox.bean.JBeanReportCate;
import com.a3733.gamebox.bean.JBeanRsaKey;
import com.a3733.gamebox.bean.JBeanSearchIndex;
import com.a3733.gamebox.bean.JBeanSelectStrategy;
import com.a3733.gamebox.bean.JBeanServerList;
import com.a3733.gamebox.bean.JBeanServerRemind;
import com.a3733.gamebox.bean.JBeanShareInfo;
import com.a3733.gamebox.bean.JBeanStrategyAddGold;
import com.a3733.gamebox.bean.JBeanStrategyCate;
import com.a3733.gamebox.bean.JBeanStrategyCpsDetail;
import com.a3733.gamebox.bean.JBeanStrategyDetail;
import com.a3733.gamebox.bean.JBeanStrategyGame;
import com.a3733.gamebox.bean.JBeanStrategyList;
import com.a3733.gamebox.bean.JBeanStrategyNewsList;
import com.a3733.gamebox.bean.JBeanStrategyTagSet;
import com.a3733.gamebox.bean.JBeanTouTiao;
import com.a3733.gamebox.bean.JBeanTradeCate;
import com.a3733.gamebox.bean.JBeanTransForm;
import com.a3733.gamebox.bean.JBeanTransFormDetail;
import com.a3733.gamebox.bean.JBeanTransFormExChange;
import com.a3733.gamebox.bean.JBeanUpCate;
import com.a3733.gamebox.bean.JBeanUpMyResource;
import com.a3733.gamebox.bean.JBeanUpdateCheck;
import com.a3733.gamebox.bean.JBeanUser;
import com.a3733.gamebox.bean.JBeanUserCancelTips;
import com.a3733.gamebox.bean.JBeanUserCertification;
import com.a3733.gamebox.bean.JBeanUserEx;
import com.a3733.gamebox.bean.JBeanUserFollow;
import com.a3733.gamebox.bean.JBeanUserFollowed;
import com.a3733.gamebox.bean.JBeanUserHomePage;
import com.a3733.gamebox.bean.JBeanUserInvite;
import com.a3733.gamebox.bean.JBeanUserRegression;
import com.a3733.gamebox.bean.JBeanVideoRecommend;
import com.a3733.gamebox.bean.JBeanVideoRecommendById;
import com.a3733.gamebox.bean.JBeanWelfare;
import com.a3733.gamebox.bean.JBeanWxBind;
import com.a3733.gamebox.bean.JBeanXiaoHaoAllPlayer;
import com.a3733.gamebox.bean.JBeanXiaoHaoChooseAccount;
import com.a3733.gamebox.bean.JBeanXiaoHaoChooseGame;
import com.a3733.gamebox.bean.JBeanXiaoHaoCreateOrder;
import com.a3733.gamebox.bean.JBeanXiaoHaoManage;
import com.a3733.gamebox.bean.JBeanXiaoHaoMyRecycle;
import com.a3733.gamebox.bean.JBeanXiaoHaoOrder;
import com.a3733.gamebox.bean.JBeanXiaoHaoPaySum;
import com.a3733.gamebox.bean.JBeanXiaoHaoPayUrl;
import com.a3733.gamebox.bean.JBeanXiaoHaoStatus;
import com.a3733.gamebox.bean.JBeanXiaoHaoTrade;
import com.a3733.gamebox.bean.JBeanXiaoHaoTradeDetail;
import com.a3733.gamebox.bean.JBeanXiaoHaoTradeIndex;
import com.a3733.gamebox.bean.JBeanXiaoHaoVideo;
import com.a3733.gamebox.bean.JBeanZhuantiContent;
import com.a3733.gamebox.bean.JBeanZhuantiIndex;
import com.a3733.gamebox.bean.JBeanZhuanyouMyBalance;
import com.a3733.gamebox.bean.JBeanZhuanyouRecord;
import com.a3733.gamebox.bean.JBeanZhuanyouRecordSum;
import com.a3733.gamebox.bean.JBeanZhuanyouRule;
import com.a3733.gamebox.bean.JBeandDynamic;
import com.a3733.gamebox.bean.RBeanReportExtra;
import com.a3733.gamebox.bean.UpHomeSelectIndex;
import com.a3733.gamebox.bean.closed_beta.JBeanClosedBetaList;
import com.a3733.gamebox.bean.closed_beta.JBeanClosedBetaMemberList;
import com.a3733.gamebox.bean.cy.BeanComment;
import com.a3733.gamebox.bean.cy.JBeanComment;
import com.a3733.gamebox.bean.cy.JBeanCommentList;
import com.a3733.gamebox.bean.homepage.BeanUnReadCount;
import com.a3733.gamebox.bean.homepage.JBeanGameCollect;
import com.a3733.gamebox.bean.homepage.JBeanHomeDownAct2Info;
import com.a3733.gamebox.bean.homepage.JBeanHomeDownAct;
import com.a3733.gamebox.bean.homepage.JBeanHomeDownActInfo;
import com.a3733.gamebox.bean.homepage.JBeanHomePage;
import com.a3733.gamebox.bean.homepage.JBeanHomeWeekWealIndex;
import com.a3733.gamebox.bean.homepage.JBeanHomeWeekWealItem;
import com.a3733.gamebox.bean.homepage.JGameNewGame;
import com.a3733.gamebox.bean.question.JBeanGameQuestion;
import com.a3733.gamebox.bean.question.JBeanGameQuestionDetail;
import com.a3733.gamebox.bean.trial_play.JBeanTrialPlayDetail;
import com.a3733.gamebox.bean.trial_play.JBeanTrialPlayList;
import com.a3733.gamebox.bean.uc.JBeantTotalDayGold;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import app.api.ApiEndpoints.HelpPages;
import app.core.AdjustTracker;
import app.crypto.RsaCipher;
import app.user.AppPrefs;
import app.user.AttributionTracker;
import app.user.ClickIdCache;
import app.user.HomeConfig;
import app.user.ReyunTracking;
import app.user.UserManager;
import cn.melsavio.libraries.bean.BeanApkInfo;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import request.PageTextRequest;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

// Game box API requests: game categories, cloud equipment, coupons, sign-in,
// orders, strategies and related lists.
/**
 * Client for game, category, xiaohao, question, gift-card and bounty-task endpoints. Every request
 * starts from buildCommonParams. LinkedHashMap keeps keys in insertion order, so each request
 * lists its fields in the order they are put.
 * <p>
 * Singleton client for these endpoints. Each method builds the common parameters, adds its own in
 * insertion order (a LinkedHashMap keeps that order for buildRequest), builds the URL for a
 * relative path and hands it to the base class with the bean type the response is parsed into.
 * <p>
 * Singleton API facade. Every request method starts from buildCommonParams(), so the shared fields
 * are present before any endpoint-specific key is added. LinkedHashMap keeps the insertion order,
 * so the order of the put calls below is the order the parameters reach the request builder.
 * <p>
 * Singleton client for game and user endpoints. Each method starts from buildCommonParams() and
 * adds its own fields. The map is a LinkedHashMap, so fields reach buildRequest in the order they
 * were put.
 * <p>
 * Singleton client for game, comment, transfer, account and cloud endpoints. Every method follows
 * one shape: start from buildCommonParams(), add endpoint fields, then hand the built request to
 * executeRequest with the bean class the response is parsed into.
 *
 * @Description 接口
 */
public class GameApi extends BaseApiClient {

    /**
     * Page size as the string that listRows expects. loadRecommendGames, loadCardListByClass,
     * loadMyCards and loadTaohaoCards read it. Many other list methods write the literal "20"
     * themselves, so changing this constant does not change their page size.
     */
    public static final String DEFAULT_LIST_ROWS = "20";
    /**
     * A page size of ten, kept in the same string form as the listRows values put into the
     * parameter maps.
     */
    public static final String SMALL_LIST_ROWS = "10";

    /**
     * Created eagerly when the class is first loaded, and getInstance returns this same object
     * each time. The constructor is public, so calling new GameApi() elsewhere makes a separate
     * object with its own copy of the inherited state.
     */
    public static final GameApi INSTANCE = new GameApi();

    public static GameApi getInstance() {
        return INSTANCE;
    }

    /**
     * Sets the inherited encrypted flag to true, so every instance starts with it on.
     * getUserInfoByToken later hands this same field to buildRequestInternal as an explicit
     * argument.
     */
    public GameApi() {
        encrypted = true;
    }


    /**
     * Builds the Retrofit instance from the OkHttp client and base URL the base class supplies.
     * The RxJava 2 call adapter factory is registered so that service methods can return RxJava 2
     * types. The other builder settings keep Retrofit's defaults.
     */
    @Override
    public Retrofit createRetrofit(OkHttpClient okHttpClient, String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build();
    }


    /**
     * One page of player recommendations. type is fixed at "1" and the page size at
     * DEFAULT_LIST_ROWS, so only page changes between calls. getRecommendList(Activity, int,
     * String, ...) uses the same path but sends gameId and ten rows instead of type.
     */
    public void loadRecommendGames(Activity activity, int page, ApiCallback<JBeanPlayerRecommendList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(page));
        params.put("listRows", DEFAULT_LIST_ROWS);
        params.put("type", "1");
        executeRequest(activity, callback, JBeanPlayerRecommendList.class, buildRequest("api/game/getRecommendList", params));
    }

    /**
     * userFrom is always "1" here, while status is passed through unchanged under the key "state".
     * followUser, by contrast, lets the caller choose userFrom.
     */
    public void blockUser(Activity activity, String userId, String status, ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("userId", userId);
        params.put("userFrom", "1");
        params.put("state", status);
        executeRequest(activity, callback, JBeanBase.class, buildRequest("api/user/blockUser", params));
    }

    /**
     * Delegates with autoXh set to -1. loadAccountsByGameId reads -1 as "leave autoXh out", so
     * this request carries only the common fields and gameId.
     */
    public void loadXiaoHaoAccounts(Activity activity, String gameId, ApiCallback<JBeanXiaoHaoChooseAccount> callback) {
        loadAccountsByGameId(activity, gameId, -1, callback);
    }

    /**
     * Uses a web/ path rather than the api/ prefix most methods use. page is the only field added,
     * and it is sent as decimal text.
     */
    public void loadFeedbackList(int page, Activity activity, ApiCallback<JBeanFeedBackList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(page));
        executeRequest(activity, callback, JBeanFeedBackList.class, buildRequest("web/feedback/inform", params));
    }

    /**
     * Lists the user's accounts tied to a card. Only cardId is added, and the reply has the same
     * bean type as the by-game lookups.
     */
    public void loadAccountsByCard(Activity activity, String cardId, ApiCallback<JBeanXiaoHaoChooseAccount> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("cardId", cardId);
        executeRequest(activity, callback, JBeanXiaoHaoChooseAccount.class, buildRequest("api/xiaohao/myListByCard", params));
    }

    /**
     * autoXh works as an optional flag with -1 as its sentinel. For example, autoXh 1 adds
     * "autoXh"="1", autoXh 0 adds "autoXh"="0", and -1 adds nothing, so the key is absent and
     * gameId is the last field.
     */
    public void loadAccountsByGameId(Activity activity, String gameId, int autoXh, ApiCallback<JBeanXiaoHaoChooseAccount> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("gameId", gameId);
        if (autoXh != -1) {
            params.put("autoXh", String.valueOf(autoXh));
        }
        executeRequest(activity, callback, JBeanXiaoHaoChooseAccount.class, buildRequest("api/xiaohao/myListByGameId", params));
    }

    /**
     * Sends a single id field to the card log-to-recovery path. The reply is parsed only as the
     * base bean.
     */
    public void logCardRecovery(Activity activity, String id, ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("id", id);
        executeRequest(activity, callback, JBeanBase.class, buildRequest("api/card/logToRecovery", params));
    }

    /**
     * String.valueOf on a String reference picks the Object overload, so a null userId is sent as
     * the text "null" rather than being left out.
     */
    public void deleteAvatar(String userId, Activity activity, ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("userId", String.valueOf(userId));
        executeRequest(activity, callback, JBeanBase.class, buildRequest("api/admin/delAvatar", params));
    }

    /**
     * Sends three trade fields in the order tradeId, bargainId, oldAmount. The reply is only the
     * base bean, so any result data has to come from its code and message.
     */
    public void appointUser(Activity activity, String tradeId, String bargainId, String oldAmount, ApiCallback<JBeanBase> baseApiCallback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("tradeId", tradeId);
        params.put("bargainId", bargainId);
        params.put("oldAmount", oldAmount);
        executeRequest(activity, baseApiCallback, JBeanBase.class, buildRequest("api/xiaohao/appointUser", params));
    }

    /**
     * As in deleteAvatar, String.valueOf turns a null commentId into the text "null" instead of
     * dropping the key.
     */
    public void deleteComment(String commentId, Activity activity, ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("commentId", String.valueOf(commentId));
        executeRequest(activity, callback, JBeanBase.class, buildRequest("api/admin/delComment", params));
    }

    /**
     * All seven fields are put in every call, in this order, even when a caller passes empty
     * strings for the ones it does not use. step goes out as decimal text.
     */
    public void bindEmail(Activity activity, String email, String code, int step, String question1, String answer1,
                          String password, String newPassword,
                          ApiCallback<JBeanBase> apiCallback) {
        LinkedHashMap<String, String> params = buildCommonParams();

        params.put("email", email);
        params.put("code", code);
        params.put("step", String.valueOf(step));
        params.put("question_1", question1);
        params.put("answer_1", answer1);
        params.put("password", password);
        params.put("newPassword", newPassword);
        executeRequest(activity, apiCallback, JBeanBase.class, buildRequest("api/user/bindEmail", params));
    }

    /**
     * Delegates to bindEmail with empty strings for password and newPassword. Both keys are still
     * present in the request, but their values are empty.
     */
    public void bindEmailBasic(Activity activity, String email, String code, int step, String question, String answer,
                               ApiCallback<JBeanBase> apiCallback) {
        bindEmail(activity, email, code, step, question, answer, "", "", apiCallback);
    }

    /**
     * Unlike loadAccountsByGameId, autoXh is always sent here, with no sentinel. xhId is put as
     * given, so a null account id stays null in the map.
     */
    public void getCard(String cardId, String xhId, Activity activity, int autoXh, ApiCallback<JBeanGetCardNumber> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("cardId", cardId);
        params.put("xhId", xhId);
        params.put("autoXh", String.valueOf(autoXh));
        executeRequest(activity, callback, JBeanGetCardNumber.class, buildRequest("api/card/get", params));
    }

    /**
     * Closes an order by its id. Compare deleteOrder, which sends the same orderId key to a
     * different path.
     */
    public void closeOrder(Activity activity, String orderId, ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("orderId", orderId);
        executeRequest(activity, callback, JBeanBase.class, buildRequest("api/order/close", params));
    }

    /**
     * Withdraws a bargain. It needs both tradeId and bargainId, in that order.
     */
    public void cancelBargain(Activity activity, String tradeId, String bargainId, ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("tradeId", tradeId);
        params.put("bargainId", bargainId);
        executeRequest(activity, callback, JBeanBase.class, buildRequest("api/xiaohao/cancelBargain", params));
    }

    /**
     * Reads one card's details for a given account. It carries the same cardId and xhId pair as
     * getCard but takes no autoXh.
     */
    public void readCardDetail(String cardId, String xhId, Activity activity, ApiCallback<JBeanCardDetail> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("cardId", cardId);
        params.put("xhId", xhId);
        executeRequest(activity, callback, JBeanCardDetail.class, buildRequest("api/card/read", params));
    }

    /**
     * Wrapper that always passes autoXh 0 to getCard, so the request still contains "autoXh"="0".
     */
    public void getCardWithoutAuto(String cardId, String account, Activity activity, ApiCallback<JBeanGetCardNumber> callback) {
        getCard(cardId, account, activity, 0, callback);
    }

    /**
     * Passes null as the third value to loadCardListByClass. That null ends up as the value of the
     * xhId entry, since loadCardIndex puts it without a check.
     */
    public void loadCardList(String cardId, String gameId, int page, Activity activity, ApiCallback<JBeanCardList> callback) {
        loadCardListByClass(cardId, gameId, null, page, activity, callback);
    }

    /**
     * Fixes the page size at DEFAULT_LIST_ROWS and forwards everything else unchanged to
     * loadCardIndex.
     */
    public void loadCardListByClass(String cardId, String gameId, String firstChargeOrXhId, int page, Activity activity, ApiCallback<JBeanCardList> callback) {
        loadCardIndex(cardId, gameId, firstChargeOrXhId, page, DEFAULT_LIST_ROWS, activity, callback);
    }

    public void loadCardIndex(String cardId, String gameId, String firstChargeOrXhId, int page, String listRows, Activity activity, ApiCallback<JBeanCardList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("gameId", cardId);
        params.put("classId", gameId);
        params.put("xhId", firstChargeOrXhId);
        // isHot is "1" only when page is 1. For any other page the entry is present with a null
        // value, so only the first page is marked.
        params.put("isHot", page == 1 ? "1" : null);
        params.put("page", String.valueOf(page));
        params.put("listRows", listRows);
        executeRequest(activity, callback, JBeanCardList.class, buildRequest("api/card/index", params));
    }

    /**
     * The type argument goes out as isDel. The last string is put under "name" only when it is
     * non-empty; null or "" leaves that key out.
     */
    public void loadMyCards(Activity activity, int page, String type, String gameId, ApiCallback<JBeanCardList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(page));
        params.put("listRows", DEFAULT_LIST_ROWS);
        params.put("isDel", type);
        if (!TextUtils.isEmpty(gameId)) {
            params.put("name", gameId);
        }
        executeRequest(activity, callback, JBeanCardList.class, buildRequest("api/card/mine", params));
    }

    /**
     * The first argument is sent under cardId. Paging uses the default page size.
     */
    public void loadTaohaoCards(String uid, int page, Activity activity, ApiCallback<JBeanCardTaoList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("cardId", uid);
        params.put("page", String.valueOf(page));
        params.put("listRows", DEFAULT_LIST_ROWS);
        executeRequest(activity, callback, JBeanCardTaoList.class, buildRequest("api/card/taohao", params));
    }

    /**
     * Sends the status string unchanged to the changeOpenIndex path.
     */
    public void changeOpenStatus(Activity activity, String status, ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("status", status);
        executeRequest(activity, callback, JBeanBase.class, buildRequest("api/user/changeOpenIndex", params));
    }

    /**
     * Checks whether a bargain can be made on a trade. Only tradeId is sent.
     */
    public void checkBargain(Activity activity, String tradeId, ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("tradeId", tradeId);
        executeRequest(activity, callback, JBeanBase.class, buildRequest("api/xiaohao/checkBargain", params));
    }

    /**
     * isClose becomes "1" or "0". This method goes through subscribeRequest with a trailing false,
     * not executeRequest like most of its neighbours.
     */
    public void checkBirthday(boolean isClose, Activity activity, ApiCallback<JBeanCheckBirthday> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("is_close", isClose ? "1" : "0");
        subscribeRequest(activity, callback, JBeanCheckBirthday.class, buildRequest("api/user/checkBirthday", params), false);
    }

    /**
     * Also reached through checkCommentPermission. Both send the id under sourceId to the same
     * path.
     */
    public void clickComment(Activity activity, String sourceId, ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("sourceId", sourceId);
        executeRequest(activity, callback, JBeanBase.class, buildRequest("api/comment/clickComment", params));
    }

    /**
     * type is always sent. platform, under app_id, and link are each added only when non-empty, so
     * a call with both empty sends type alone after the common fields.
     */
    public void loadQqMiniGameFcm(Activity activity, String platform, String link, String type,
                                  ApiCallback<BeanQQMiniGameFCM> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("type", type);
        if (!TextUtils.isEmpty(platform)) {
            params.put("app_id", platform);
        }
        if (!TextUtils.isEmpty(link)) {
            params.put("link", link);
        }
        executeRequest(activity, callback, BeanQQMiniGameFCM.class, buildRequest("api/game/qqGameFCM", params));
    }

    /**
     * Sends one value under the username key to the checkUserInfo path. The reply is parsed as
     * account info.
     */
    public void checkUserInfo(Activity activity, String token, ApiCallback<JBeanAccountInfo> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("username", token);
        executeRequest(activity, callback, JBeanAccountInfo.class, buildRequest("api/user/checkUserInfo", params));
    }

    /**
     * Sends the package name under game_package_name and the second argument under game_name.
     */
    public void initSandbox(Activity activity, String packageName, String gameId, ApiCallback<BeanSandboxInit> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("game_package_name", packageName);
        params.put("game_name", gameId);
        executeRequest(activity, callback, BeanSandboxInit.class, buildRequest("api/Sandbox/init", params));
    }

    /**
     * watchType is sent as decimal text under "type". Compare addWatchLog, which sends a string
     * type to a different watch_log path.
     */
    public void signWatchAddPoints(Activity activity, int watchType, ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("type", String.valueOf(watchType));
        executeRequest(activity, callback, JBeanBase.class, buildRequest("api/watch_log/signWatchAddPoints", params));
    }

    /**
     * Sends equip_id and, under app_id, the second identifier. The reply is parsed as screenshot
     * data.
     */
    public void loadCloudScreenshot(Activity activity, String equipId, String taskId,
                                    ApiCallback<BeanCloudScreenshot> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("equip_id", equipId);
        params.put("app_id", taskId);
        executeRequest(activity, callback, BeanCloudScreenshot.class, buildRequest("api/cloud_mounted/screenshot", params));
    }

    /**
     * All five ints are sent as decimal text to api/comment/comments. getCommentsByText,
     * getFilteredComments and getCommentListWithJustSum use the same path with other key sets.
     */
    public void loadComments(int gameId, int sortBy, int page, int listRows, int sourceId, Activity activity,
                             ApiCallback<JBeanCommentList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("sourceId", String.valueOf(gameId));
        params.put("classId", String.valueOf(sortBy));
        params.put("page", String.valueOf(page));
        params.put("listRows", String.valueOf(listRows));
        params.put("order", String.valueOf(sourceId));
        executeRequest(activity, callback, JBeanCommentList.class, buildRequest("api/comment/comments", params));
    }

    /**
     * page is put before id here. The reply is parsed as BeanGameList, not the JBean list type.
     */
    public void loadCpOtherGames(Activity activity, String cardId, int page,
                                 ApiCallback<BeanGameList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(page));
        params.put("id", cardId);
        executeRequest(activity, callback, BeanGameList.class, buildRequest("api/game/getCPOtherGame", params));
    }

    /**
     * Sends only the common fields. The reply is the category set used for trades.
     */
    public void loadTradeCategories(Activity activity, ApiCallback<JBeanTradeCate> callback) {
        executeRequest(activity, callback, JBeanTradeCate.class, buildRequest("api/game/cateForTrade", buildCommonParams()));
    }

    /**
     * No extra fields. Compare loadPendingCoupons, which uses a different coupon path with the
     * same bean type.
     */
    public void loadPushCoupons(Activity activity, ApiCallback<JBeanCoupon> callback) {
        executeRequest(activity, callback, JBeanCoupon.class, buildRequest("api/coupon/push", buildCommonParams()));
    }

    /**
     * Sends the two strings under type and id, in that order.
     */
    public void loadShareInfo(Activity activity, String url, String name, ApiCallback<JBeanShareInfo> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("type", url);
        params.put("id", name);
        executeRequest(activity, callback, JBeanShareInfo.class, buildRequest("api/common/shareInfo", params));
    }

    /**
     * Passes a null callback, so the request is sent but no result or error reaches the caller.
     */
    public void logExternalUrl(Activity activity, String cardId) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("url", cardId);
        executeRequest(activity, null, JBeanBase.class, buildRequest("api/common/exurl", params));
    }

    /**
     * Five caller values go out first, then extraJson. extraJson is always Gson's serialization of
     * a newly built RBeanReportExtra, so what it contains comes from that class's constructor, not
     * from the arguments.
     */
    public void submitReport(String gameId, String content, String desc, String extraJson, String reportCate,
                             Activity activity, ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("gameId", gameId);
        params.put("gameTitle", content);
        params.put("reportCate", desc);
        params.put("content", extraJson);
        params.put("contact", reportCate);
        RBeanReportExtra rBeanReportExtra = new RBeanReportExtra();
        params.put("extraJson", gson.toJson(rBeanReportExtra));

        executeRequest(activity, callback, JBeanBase.class, buildRequest("api/common/report", params));
    }

    /**
     * Only the common fields are sent. The reply lists the report categories.
     */
    public void loadReportCategories(Activity activity, ApiCallback<JBeanReportCate> callback) {
        executeRequest(activity, callback, JBeanReportCate.class, buildRequest("api/common/reportCate", buildCommonParams()));
    }

    /**
     * Sends a game id and an account id as gameId and xhId. Compare takeCoupon, which uses
     * couponId.
     */
    public void takeCouponByGame(Activity activity, String id, String name,
                                 ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("gameId", id);
        params.put("xhId", name);
        executeRequest(activity, callback, JBeanBase.class, buildRequest("api/coupon/takeByGameId", params));
    }

    /**
     * orderType comes first, then page. Also note getCouponList, which calls the same path with
     * keyword and listRows instead of orderType.
     */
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
        // A zero argument leaves the key out entirely; any other value is sent as decimal text
        // under "page".
        if (gameId != 0) {
            params.put("page", String.valueOf(gameId));
        }
        executeRequest(activity, callback, JBeanGameList.class, buildRequest("api/coupon/gameCoupons", params));
    }

    /**
     * Sends two strings under couponId and xhId.
     */
    public void takeCoupon(Activity activity, String gameId, String id,
                           ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("couponId", gameId);
        params.put("xhId", id);
        executeRequest(activity, callback, JBeanBase.class, buildRequest("api/coupon/take", params));
    }

    /**
     * Uses the getPush path, not push, and adds no fields.
     */
    public void loadPendingCoupons(Activity activity, ApiCallback<JBeanCoupon> callback) {
        executeRequest(activity, callback, JBeanCoupon.class, buildRequest("api/coupon/getPush", buildCommonParams()));
    }

    /**
     * Same keys as takeCouponByGame, sent to the read-side coupon path, with the reply parsed as
     * JBeanAllCoupon.
     */
    public void loadCouponByGame(Activity activity, String id, String name, ApiCallback<JBeanAllCoupon> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("gameId", id);
        params.put("xhId", name);
        executeRequest(activity, callback, JBeanAllCoupon.class, buildRequest("api/coupon/coupon", params));
    }

    /**
     * state is put before page. Both are sent even if state is null.
     */
    public void loadMyCoupons(Activity activity, String state, int page, ApiCallback<JBeanCoupon> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("state", state);
        params.put("page", String.valueOf(page));
        executeRequest(activity, callback, JBeanCoupon.class, buildRequest("api/coupon/mine", params));
    }

    /**
     * sourceId is sent as decimal text under class_id. commentIds is passed through as one string;
     * it is not split or checked here.
     */
    public void deleteDrafts(Activity activity, int sourceId, String commentIds, ApiCallback<JBeanBase> apiCallback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("class_id", String.valueOf(sourceId));
        params.put("ids", commentIds);
        executeRequest(activity, apiCallback, JBeanBase.class, buildRequest("api/comment/delDraft", params));
    }

    /**
     * Builds a trade listing. The sixth argument goes through rsaEncrypt2 into "secret", so null
     * or empty becomes "". images is added as a Gson JSON array only when the list is non-empty,
     * and playFrom only when customTag is non-empty.
     */
    public void createTrade(Activity activity, String xhId, String price, String gameArea, String gameClass, String gameName,
                            String roleName, ArrayList<String> paths, String gameType, String extras, String title,
                            String pingTaiZhanghao, String customTag, ApiCallback<JBeanBase> baseApiCallback) {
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
        if (!TextUtils.isEmpty(customTag)) {
            params.put("playFrom", customTag);
        }
        executeRequest(activity, baseApiCallback, JBeanBase.class, buildRequest("api/xiaohao/createTrade", params));
    }

    /**
     * Uses buildRequestWithEncryption with a trailing false instead of buildRequest.
     * getPayUrl(Activity, String, String, String, ...) and getOrderStatus build their requests the
     * same way.
     */
    public void createBuyGameOrder(Activity activity, String gameId, String payWay,
                                   ApiCallback<CreateBuyGameOrder> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("game_id", gameId);
        params.put("payWay", payWay);
        executeRequest(activity, callback, CreateBuyGameOrder.class, buildRequestWithEncryption("api/game/createBuyGameOrder", params, false));
    }

    /**
     * Same field order as createTrade, sent to the same path, but with no customTag parameter, so
     * playFrom is never sent.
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

    /**
     * Records a banner statistic by id. The caller gets back only the base bean.
     */
    public void recordBannerStat(Activity activity, String id, ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("id", id);
        executeRequest(activity, callback, JBeanBase.class, buildRequest("api/statistics/banner", params));
    }

    /**
     * The single argument is sent under orderId to the delOrder path.
     */
    public void deleteOrder(Activity activity, String roleName, ApiCallback<JBeanBase> baseApiCallback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("orderId", roleName);
        executeRequest(activity, baseApiCallback, JBeanBase.class, buildRequest("api/order/delOrder", params));
    }

    /**
     * No extra fields. The reply is the base bean, so the answer is carried in its code or
     * message.
     */
    public void checkNewUser(Activity activity, ApiCallback<JBeanBase> callback) {
        executeRequest(activity, callback, JBeanBase.class, buildRequest("api/user/newUser", buildCommonParams()));
    }

    /**
     * Sends the argument under "id" to the toutiao statistics path.
     */
    public void recordToutiaoStat(Activity activity, String name, ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("id", name);
        executeRequest(activity, callback, JBeanBase.class, buildRequest("api/statistics/toutiao", params));
    }

    /**
     * Uses the same path and the same three fields as loadDynamics. The two differ only in the
     * bean class the reply is parsed into.
     */
    public void loadAttentions(int type, int page, int listRows, Activity activity, ApiCallback<JBeanAttention> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("type", String.valueOf(type));
        params.put("page", String.valueOf(page));
        params.put("listRows", String.valueOf(listRows));
        executeRequest(activity, callback, JBeanAttention.class, buildRequest("api/dynamic/find", params));
    }

    /**
     * Identical request to loadAttentions. Only the response type JBeandDynamic differs, so a
     * change to the path or its keys should usually be made in both.
     */
    public void loadDynamics(int type, int page, int listRows, Activity activity, ApiCallback<JBeandDynamic> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("type", String.valueOf(type));
        params.put("page", String.valueOf(page));
        params.put("listRows", String.valueOf(listRows));
        executeRequest(activity, callback, JBeandDynamic.class, buildRequest("api/dynamic/find", params));
    }


    /**
     * Puts five values under email, step, type, ticket and randStr, in that order, for the mail
     * send path.
     */
    public void sendMail(String email, String checkCodeType, String accessToken, String randStr, String checkCode,
                         Activity activity, ApiCallback<JBeanBase> baseApiCallback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("email", email);
        params.put("step", checkCodeType);
        params.put("type", accessToken);
        params.put("ticket", randStr);
        params.put("randStr", checkCode);
        executeRequest(activity, baseApiCallback, JBeanBase.class, buildRequest("api/mail/send", params));
    }

    /**
     * Only the common fields are sent. The reply says whether the first coupon can still be
     * received.
     */
    public void isFirstCouponReceivable(Activity activity, ApiCallback<JBeanCouponFisrtReceive> callback) {
        executeRequest(activity, callback, JBeanCouponFisrtReceive.class, buildRequest("api/coupon/isReceiveFirstC", buildCommonParams()));
    }

    /**
     * Sends memId and type. Compare followUser, which uses a different path and int arguments.
     */
    public void focusUser(Activity activity, String memId, String type
            , ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("memId", memId);
        params.put("type", type);
        executeRequest(activity, callback, JBeanBase.class, buildRequest("api/user/focusUser", params));
    }

    // Encrypts with the server's RSA public key unless encryption is turned off
    public final String rsaEncrypt2(String str) {
        // TextUtils.isEmpty is true for both null and "", and both return "". That is why callers
        // such as register with a null password send an empty value rather than null.
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        // noEncrypt is an inherited flag. When it is set, the value is returned exactly as given
        // and no RSA step runs.
        if (noEncrypt) {
            return str;
        }
        // The public key text is built in code from concatenated literals and handed to
        // RsaCipher.encrypt. Replacing the key means changing this literal.
        String pubkey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCmhp7mF5m6COjZZbt7nxAfLcGm " +
                "Tbv4gpa3UyAoUBzZpeKwNzXv3nG8xdHtyS0wSKzec5HzJaRkLo7uwuTV6xbBe5qK " +
                "aC9GjiVioyIfnZdah/K3O8QUfweSC+m+zdQ//SlIvHqKjuTeHmKmMw4trzgKZh8w " +
                "ZoCItar4caX4VvlLQwIDAQAB";
        // Returns whatever RsaCipher.encrypt produces for this text and key.
        return RsaCipher.encrypt(str, pubkey);
    }

    /**
     * Both Activity and callback are null, so this can be called without a screen, and no result
     * reaches anyone. typeId is sent as decimal text.
     */
    public void reportDebugEvent(int eventType, String content) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("typeId", String.valueOf(eventType));
        params.put("detail", content);
        subscribeRequest(null, null, JBeanBase.class, buildRequest("api/event/debug", params), false);
    }

    /**
     * Marks feedback as read under a web/ path. Only the common fields are sent.
     */
    public void markFeedbackRead(Activity activity, ApiCallback<JBeanBase> callback) {
        executeRequest(activity, callback, JBeanBase.class, buildRequest("web/feedback/feedbackRead", buildCommonParams()));
    }

    /**
     * recycleId is sent as decimal text and rmb as given, to createOrderJL. createXiaoHaoOrder at
     * a later point uses the createOrder path with ssId and price instead.
     */
    public void createXiaohaoOrder(Activity activity, int recycleId, String rmb, ApiCallback<JBeanXiaoHaoCreateOrder> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("recycleId", String.valueOf(recycleId));
        params.put("rmb", rmb);
        executeRequest(activity, callback, JBeanXiaoHaoCreateOrder.class, buildRequest("api/xiaohao/createOrderJL", params));
    }

    /**
     * Sends game_id, content and pid in that order, so the same call serves a new question or a
     * reply tied to pid.
     */
    public void addGameQuestion(Activity activity, String gameId, String content, String pid,
                                ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("game_id", gameId);
        params.put("content", content);
        params.put("pid", pid);
        executeRequest(activity, callback, JBeanBase.class, buildRequest("api/game/addGameQA", params));
    }

    /**
     * Same path as getGameCategorySimple, but with no classId and a different reply bean.
     */
    public void getGameCategories(Activity activity, ApiCallback<JBeanGameCateNav> callback) {
        executeRequest(activity, callback, JBeanGameCateNav.class, buildRequest("api/game/cate", buildCommonParams()));
    }

    /**
     * Only the common fields are sent. The reply uses the same category-nav bean as
     * getGameCategories.
     */
    public void getGameClassList(Activity activity, ApiCallback<JBeanGameCateNav> callback) {
        executeRequest(activity, callback, JBeanGameCateNav.class, buildRequest("api/game/getGameClassList", buildCommonParams()));
    }

    /**
     * Uses buildRequestWithEncryption with false, like createBuyGameOrder. The three-argument
     * getPayUrl overload instead uses api/xiaohao/payUrl through plain buildRequest with a
     * different bean.
     */
    public void getPayUrl(Activity activity, String orderId, String orderType, String payWay
            , ApiCallback<CreateBuyGameOrder2> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("orderId", orderId);
        params.put("orderType", orderType);
        params.put("payWay", payWay);
        executeRequest(activity, callback, CreateBuyGameOrder2.class, buildRequestWithEncryption("pay/api/getPayUrl", params, false));
    }

    /**
     * Adds only classId. The reply shares the category-nav bean type.
     */
    public void getCateTheme(String classId, Activity activity, ApiCallback<JBeanGameCateNav> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("classId", classId);
        executeRequest(activity, callback, JBeanGameCateNav.class, buildRequest("api/game/getCateTheme", params));
    }

    /**
     * Sends to api/game/cate, as getGameCategories does, but with classId added. The reply is
     * parsed as the simpler category bean.
     */
    public void getGameCategorySimple(String classId, Activity activity, ApiCallback<JBeanGameCateSimple> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("classId", classId);
        executeRequest(activity, callback, JBeanGameCateSimple.class, buildRequest("api/game/cate", params));
    }

    /**
     * view_type and page are both sent as decimal text.
     */
    public void getGameSpList(int viewType, int page, Activity activity, ApiCallback<JBeanGameList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("view_type", String.valueOf(viewType));
        params.put("page", String.valueOf(page));
        executeRequest(activity, callback, JBeanGameList.class, buildRequest("api/game/getGameSp", params));
    }

    /**
     * The question id is sent under pid, followed by page.
     */
    public void getGameQuestionDetail(Activity activity, String id, int page, ApiCallback<JBeanGameQuestionDetail> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("pid", id);
        params.put("page", String.valueOf(page));
        executeRequest(activity, callback, JBeanGameQuestionDetail.class, buildRequest("api/game/gameQaDetail", params));
    }

    /**
     * Fire-and-forget with null Activity and null callback. It pairs with reportDownloadDone,
     * which sends the same ids to the downloadDone path.
     */
    public void reportDownloadAdded(String gameId, String classId, String type) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("gameId", gameId);
        params.put("classId", classId);
        params.put("type", type);
        subscribeRequest(null, null, JBeanBase.class, buildRequest("api/game/downloadAdded", params), false);
    }

    /**
     * Only gameId is added. The answer comes back in the base bean.
     */
    public void checkDownload(String gameId, Activity activity, ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("gameId", gameId);
        executeRequest(activity, callback, JBeanBase.class, buildRequest("api/game/checkDown", params));
    }

    // Whether the user may post a comment on the game: the same comment/clickComment check the
    // comment tab makes (code 0: the comment tip first, otherwise the post screen).
    public void checkCommentPermission(Activity activity, String gameId, ApiCallback<JBeanBase> callback) {
        // The game id ends up under sourceId, because clickComment takes no other key.
        clickComment(activity, gameId, callback);
    }

    /**
     * Like reportDownloadAdded, but without a type field. Nothing is returned to the caller.
     */
    public void reportDownloadDone(String gameId, String classId) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("gameId", gameId);
        params.put("classId", classId);
        subscribeRequest(null, null, JBeanBase.class, buildRequest("api/game/downloadDone", params), false);
    }

    /**
     * Sends resId under "id" and the int as decimal text under the next key. The reply is parsed
     * as JBeanGameCollect.
     */
    public void collectGame(Activity activity, String resId, int type, ApiCallback<JBeanGameCollect> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("id", resId);
        params.put("page", String.valueOf(type));
        executeRequest(activity, callback, JBeanGameCollect.class, buildRequest("api/collect/gameCollect", params));
    }

    /**
     * Worked trace: getGameListByTypeDefault("a","b","c",2) reaches getIndexGameList as type=a,
     * theme="", order=b, classId=c, sizeId=null, page=2, listRows=20.
     */
    public void getGameListByTypeDefault(String type, String tag, String sizeId, int page,
                                         Activity activity, ApiCallback<JBeanGameList> callback) {
        getGameListByTag(type, tag, sizeId, null, page, activity, callback);
    }

    /**
     * Sends game_id, then page. The reply is the question list.
     */
    public void getGameQuestions(Activity activity, String gameId, int page, ApiCallback<JBeanGameQuestion> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("game_id", gameId);
        params.put("page", String.valueOf(page));
        executeRequest(activity, callback, JBeanGameQuestion.class, buildRequest("api/game/gameQaList", params));
    }

    /**
     * classId and page are always sent. Each of the other three strings is added only when
     * non-empty. Trace: ("5","t","k",1,"o") sends classId=5, type=t, theme=k, keyword=o, page=1.
     * With all three empty, only classId and page follow the common fields.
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

    /**
     * Inserts "" as the second value and forwards the rest in order to getIndexGameList, whose
     * theme entry is therefore always empty.
     */
    public void getGameListByTag(String type, String keyword, String order, String classId,
                                 int page, Activity activity, ApiCallback<JBeanGameList> callback) {
        getIndexGameList(type, "", keyword, order, classId, page, activity, callback);
    }

    public void getIndexGameList(String tag, String type, String keyword, String order,
                                 String sizeId, int page, Activity activity,
                                 ApiCallback<JBeanGameList> callback) {
        // Unlike getFilteredGameList, every key here is put even when its value is null or empty.
        // listRows is the literal "20", not DEFAULT_LIST_ROWS.
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("type", tag);
        params.put("theme", type);
        params.put("order", keyword);
        params.put("classId", order);
        params.put("sizeId", sizeId);
        params.put("page", String.valueOf(page));
        params.put("listRows", "20");
        executeRequest(activity, callback, JBeanGameList.class, buildRequest("api/game/index", params));
    }

    /**
     * The int argument is sent as decimal text under page. listRows is fixed at "20".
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
     * Sends two strings under gameId and nickname to the create path. The reply is the
     * account-choice bean.
     */
    public void createXiaohaoAccount(Activity activity, String gameName, String packageName, ApiCallback<JBeanXiaoHaoChooseAccount> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("gameId", packageName);
        params.put("nickname", gameName);
        executeRequest(activity, callback, JBeanXiaoHaoChooseAccount.class, buildRequest("api/xiaohao/create", params));
    }

    /**
     * type and page are both sent as decimal text to the user's own question list.
     */
    public void getMyGameQuestions(Activity activity, int type, int page,
                                   ApiCallback<JBeanGameQuestion> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("type", String.valueOf(type));
        params.put("page", String.valueOf(page));
        executeRequest(activity, callback, JBeanGameQuestion.class, buildRequest("api/game/myGameQa", params));
    }

    /**
     * One page of twenty entries from the h5Games path.
     */
    public void getH5Games(int page, Activity activity, ApiCallback<JBeanH5Game> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(page));
        params.put("listRows", "20");
        executeRequest(activity, callback, JBeanH5Game.class, buildRequest("api/game/h5Games", params));
    }

    /**
     * Uses newGameListV2. getNewGameList(Activity, int, int, ...) sends the same keys to
     * newGameList.
     */
    public void getNewGames(Activity activity, int type, int page, ApiCallback<JGameNewGame> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("type", String.valueOf(type));
        params.put("page", String.valueOf(page));
        executeRequest(activity, callback, JGameNewGame.class, buildRequest("api/game/newGameListV2", params));
    }

    /**
     * page plus a fixed twenty rows, sent to the newList path.
     */
    public void getNewGameList(int page, Activity activity, ApiCallback<JBeanGameList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(page));
        params.put("listRows", "20");
        executeRequest(activity, callback, JBeanGameList.class, buildRequest("api/game/newList", params));
    }

    /**
     * Reads the package name from activity, so activity must be non-null here or the call throws
     * before any request is made.
     */
    public void getAboutUs(Activity activity, ApiCallback<JBeanAboutUs> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("packageName", activity.getPackageName());
        executeRequest(activity, callback, JBeanAboutUs.class, buildRequest("api/common/aboutUs", params));
    }

    /**
     * The order argument is sent under type, with page and twenty rows.
     */
    public void getGameRanking(String order, int page, Activity activity, ApiCallback<JBeanGameList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("type", order);
        params.put("page", String.valueOf(page));
        params.put("listRows", "20");
        executeRequest(activity, callback, JBeanGameList.class, buildRequest("api/game/ranking", params));
    }

    /**
     * Sends page, then the second argument under classId.
     */
    public void getRecommendGames(int page, String gameId, Activity activity,
                                  ApiCallback<JBeanGameList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(page));
        params.put("classId", gameId);
        executeRequest(activity, callback, JBeanGameList.class, buildRequest("api/game/recommend", params));
    }

    /**
     * status is sent as decimal text next to gameId.
     */
    public void subscribeGame(String gameId, int status, Activity activity,
                              ApiCallback<JBeanGameSubscribe> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("gameId", gameId);
        params.put("status", String.valueOf(status));
        executeRequest(activity, callback, JBeanGameSubscribe.class, buildRequest("api/game/subscribe", params));
    }

    public void getGameDetail(String id, String packageName, Activity activity,
                              ApiCallback<JBeanGameDetail> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        // A non-empty id wins: id is sent and packageName is ignored. Only when id is null or ""
        // is packageName sent instead. boxPackageName is added in both branches, so activity must
        // be non-null.
        if (!TextUtils.isEmpty(id)) {
            params.put("id", id);
            params.put("boxPackageName", activity.getPackageName());
        } else {
            params.put("packageName", packageName);
            params.put("boxPackageName", activity.getPackageName());
        }
        executeRequest(activity, callback, JBeanGameDetail.class, buildRequest("api/game/read", params));
    }

    /**
     * The ids string is passed through unchanged under gameIds. The reply is parsed as
     * JBeanGameStars.
     */
    public void deleteGameRecords(String ids, Activity activity,
                                  ApiCallback<JBeanGameStars> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("gameIds", ids);
        executeRequest(activity, callback, JBeanGameStars.class, buildRequest("api/resource/gameRecordDel", params));
    }

    /**
     * Browsing records, one page of twenty.
     */
    public void getGameRecords(int page, Activity activity, ApiCallback<JBeanGameList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(page));
        params.put("listRows", "20");
        executeRequest(activity, callback, JBeanGameList.class, buildRequest("api/resource/gameRecordList", params));
    }

    /**
     * Puts page and twenty rows first, then two filter strings under order and sizeId.
     */
    public void getSpeedUpGames(int page, String sizeId, String order, Activity activity,
                                ApiCallback<JBeanGameList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(page));
        params.put("listRows", "20");
        params.put("order", sizeId);
        params.put("sizeId", order);
        executeRequest(activity, callback, JBeanGameList.class, buildRequest("api/game/speedUpList", params));
    }

    public void getGameListByCategory(String category, String theme, String keyword, int page,
                                      Activity activity, ApiCallback<JBeanGameList> callback) {
        // Passes "" as the last filter. getFilteredGameList skips empty values, so no keyword key
        // is sent in this path.
        getFilteredGameList(category, theme, keyword, page, "", activity, callback);
    }

    /**
     * api/game/subscribeGames with twenty rows. getSubscribeGames adds is_h5, and
     * getSubscribedGames2 uses api/user/subscribeGames.
     */
    public void getSubscribedGames(int page, Activity activity, ApiCallback<JBeanGameList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(page));
        params.put("listRows", "20");
        executeRequest(activity, callback, JBeanGameList.class, buildRequest("api/game/subscribeGames", params));
    }

    /**
     * dateKey is sent unchanged under "date". No date format is checked here.
     */
    public void supplySign(String gameId, String dateKey, Activity activity,
                           ApiCallback<JBeanGetCardNumber> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("game_id", gameId);
        params.put("date", dateKey);
        executeRequest(activity, callback, JBeanGetCardNumber.class, buildRequest("api/game_sign_in/supplySign", params));
    }

    /**
     * Records a click on a hot keyword. The reply is only the base bean.
     */
    public void clickHotWord(String keyword, Activity activity,
                             ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("keyword", keyword);
        executeRequest(activity, callback, JBeanBase.class, buildRequest("api/game/clickHotWord", params));
    }

    /**
     * The int type is sent as listRows. useAll goes out through String.valueOf as "true" or
     * "false", whereas getTitleHintList sends "1" for the same key.
     */
    public void getTitleHints(String keyword, int page, int type, boolean useAll,
                               Activity activity, ApiCallback<JBeanGameList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("keyword", keyword);
        params.put("page", String.valueOf(page));
        params.put("listRows", String.valueOf(type));
        params.put("all", String.valueOf(useAll));
        executeRequest(activity, callback, JBeanGameList.class, buildRequest("api/game/titleHints", params));
    }

    /**
     * Same path as getTitleHints, with all fixed at "1" and no listRows key.
     */
    public void getTitleHintList(String keyword, Activity activity, int page,
                                 ApiCallback<JBeanGameList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("keyword", keyword);
        params.put("page", String.valueOf(page));
        params.put("all", "1");
        executeRequest(activity, callback, JBeanGameList.class, buildRequest("api/game/titleHints", params));
    }

    /**
     * Twenty rows per page from tpList.
     */
    public void getTpGames(int page, Activity activity, ApiCallback<JBeanGameList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(page));
        params.put("listRows", "20");
        executeRequest(activity, callback, JBeanGameList.class, buildRequest("api/game/tpList", params));
    }

    /**
     * Sends a single gameId to the tweetsGame path.
     */
    public void tweetGame(Activity activity, String gameId, ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("gameId", gameId);
        executeRequest(activity, callback, JBeanBase.class, buildRequest("api/game/tweetsGame", params));
    }

    /**
     * Uses the tuijian path with twenty rows. It is unrelated to loadRecommendGames despite the
     * similar name.
     */
    public void getRecommendList(int page, Activity activity, ApiCallback<JBeanGameList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(page));
        params.put("listRows", "20");
        executeRequest(activity, callback, JBeanGameList.class, buildRequest("api/game/tuijian", params));
    }

    public void upgradeGames(List<BeanApkInfo> apks, Activity activity,
                             ApiCallback<JBeanGameList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        // If Gson throws while serializing the list, the stack trace is printed and the request is
        // still sent, only without gameJson.
        try {
            params.put("gameJson", gson.toJson(apks));
        } catch (Exception e) {
            e.printStackTrace();
        }
        executeRequest(activity, callback, JBeanGameList.class, buildRequest("api/game/upgrade", params));
    }

    /**
     * page plus twenty rows. The reply is parsed as JBeanGameCollect rather than a game list.
     */
    public void getZeroGames(Activity activity, int page, ApiCallback<JBeanGameCollect> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(page));
        params.put("listRows", "20");
        executeRequest(activity, callback, JBeanGameCollect.class, buildRequest("api/game/zeroGame", params));
    }

    /**
     * Calls myModular. getMyModular calls myModularV2 and returns the same bean type.
     */
    public void getMyModules(Activity activity, ApiCallback<JBeanActionList> callback) {
        executeRequest(activity, callback, JBeanActionList.class, buildRequest("api/user/myModular", buildCommonParams()));
    }

    /**
     * Sends page, then the string argument under appId.
     */
    public void getXiaohaoList(Activity activity, String keyword, int page, ApiCallback<JBeanAccountSaleChooseXiaohaoList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(page));
        params.put("appId", keyword);
        executeRequest(activity, callback, JBeanAccountSaleChooseXiaohaoList.class, buildRequest("api/xiaohao/getXhList", params));
    }

    /**
     * Lists the bargains on one trade. Only tradeId is added.
     */
    public void getBargainList(Activity activity, String id, ApiCallback<JBeanBargain> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("tradeId", id);
        executeRequest(activity, callback, JBeanBargain.class, buildRequest("api/xiaohao/bargainList", params));
    }

    /**
     * Fetches a task by id. getBountyTaskReward sends the same id to getTaskReward and uses the
     * same bean.
     */
    public void getBountyTask(Activity activity, String id, ApiCallback<BeanBountyTaskGet> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("id", id);
        executeRequest(activity, callback, BeanBountyTaskGet.class, buildRequest("api/bounty_task/getTask", params));
    }

    /**
     * page is the only added field. The reply uses the shared UpHomeSelectIndex bean.
     */
    public void getBoutiqueGames(Activity activity, int page, ApiCallback<UpHomeSelectIndex> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(page));
        executeRequest(activity, callback, UpHomeSelectIndex.class, buildRequest("cwb/index/boutiqueOnlineGames", params));
    }

    /**
     * Same request shape as getBountyTask, aimed at the reward path.
     */
    public void getBountyTaskReward(Activity activity, String id, ApiCallback<BeanBountyTaskGet> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("id", id);
        executeRequest(activity, callback, BeanBountyTaskGet.class, buildRequest("api/bounty_task/getTaskReward", params));
    }

    /**
     * order, sizeId, page and a fixed twenty rows, in that order.
     */
    public void getBtUpGames(Activity activity, int page, String order, String sizeId, ApiCallback<JBeanGameList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("order", order);
        params.put("sizeId", sizeId);
        params.put("page", String.valueOf(page));
        params.put("listRows", "20");
        executeRequest(activity, callback, JBeanGameList.class, buildRequest("api/game/btUpList", params));
    }

    /**
     * Sends game_id only. The reply describes what buying the game costs.
     */
    public void getBuyGameInfo(Activity activity, String id, ApiCallback<BuyGameInfo> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("game_id", id);
        executeRequest(activity, callback, BuyGameInfo.class, buildRequest("api/game/buyGameInfo", params));
    }

    /**
     * Sends keyword, type, page and twenty rows. The two ints are turned into decimal text.
     */
    public void getGiftCardList(int gameId, String classId, int type, Activity activity, ApiCallback<JBeanGitfCenter> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("keyword", classId);
        params.put("type", String.valueOf(gameId));
        params.put("page", String.valueOf(type));
        params.put("listRows", "20");
        executeRequest(activity, callback, JBeanGitfCenter.class, buildRequest("api/card/cardList", params));
    }

    public void getCardGames(Activity activity, String gameId, int type, ApiCallback<JBeanGameCollect> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        // A null or empty value becomes "", so keyword is always present in the request.
        params.put("keyword", TextUtils.isEmpty(gameId) ? "" : gameId);
        params.put("page", String.valueOf(type));
        params.put("listRows", "20");
        executeRequest(activity, callback, JBeanGameCollect.class, buildRequest("api/game/getCardGameList", params));
    }

    /**
     * Only the common fields. The reply is the member list.
     */
    public void getTestMembers(Activity activity, ApiCallback<JBeanClosedBetaMemberList> callback) {
        executeRequest(activity, callback, JBeanClosedBetaMemberList.class, buildRequest("api/internal_test/getTestMemList", buildCommonParams()));
    }

    /**
     * The string overload. It puts sort, ids and page in that order. The HashMap overload lets the
     * caller choose the filter keys instead.
     */
    public void getCateGames(Activity activity, String sort, String ids, int page, ApiCallback<BeanClassifyCateGames> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("sort", sort);
        params.put("ids", ids);
        params.put("page", String.valueOf(page));
        executeRequest(activity, callback, BeanClassifyCateGames.class
                , buildRequest("cwb/index/getCateGame", params));
    }

    /**
     * Hot search data with no added fields.
     */
    public void searchHot(Activity activity, ApiCallback<BeanHotSearch> callback) {
        executeRequest(activity, callback, BeanHotSearch.class, buildRequest("cwb/index/search", buildCommonParams()));
    }

    /**
     * page is the only added field, sent to the qqGame index path.
     */
    public void getQqGame(Activity activity, int page, ApiCallback<UpHomeSelectIndex> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(page));
        executeRequest(activity, callback, UpHomeSelectIndex.class, buildRequest("cwb/index/qqGame", params));
    }

    /**
     * Sends app_id only. The reply is a plain game list.
     */
    public void getQqGameRecommend(Activity activity, String appId, ApiCallback<BeanGameList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("app_id", appId);
        executeRequest(activity, callback, BeanGameList.class, buildRequest("cwb/index/qqGameRecommend", params));
    }

    /**
     * Sends id, then page, for one special index section.
     */
    public void getSpIndexData(Activity activity, String id, int page, ApiCallback<UpHomeSelectIndex> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("id", id);
        params.put("page", String.valueOf(page));
        executeRequest(activity, callback, UpHomeSelectIndex.class, buildRequest("cwb/index/getSpIndexData", params));
    }

    /**
     * No extra fields. The reply is a plain game list.
     */
    public void getGameBenefitsList(Activity activity, ApiCallback<BeanGameList> callback) {
        executeRequest(activity, callback, BeanGameList.class, buildRequest("api/game/getGameBenefitsList", buildCommonParams()));
    }

    public void getGameCollect(Activity activity, int page, String theme, ApiCallback<BeanHomeCollectIndex> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        // theme is added only when non-empty, so it comes before page only when present.
        if (!TextUtils.isEmpty(theme)) params.put("theme", theme);
        params.put("page", String.valueOf(page));
        executeRequest(activity, callback, BeanHomeCollectIndex.class, buildRequest("api/game/getGameCollect", params));
    }

    /**
     * The followed uploaders, paged.
     */
    public void getFocusUp(Activity activity, int page, ApiCallback<BeanUpLoader> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(page));
        executeRequest(activity, callback, BeanUpLoader.class, buildRequest("api/user/getFocusUp", params));
    }

    /**
     * The games from followed uploaders, paged. The reply is BeanUpRes.
     */
    public void getFocusUpGame(Activity activity, int page, ApiCallback<BeanUpRes> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(page));
        executeRequest(activity, callback, BeanUpRes.class, buildRequest("api/user/getFocusUpGame", params));
    }

    /**
     * Sends package_name only. getLastSdk sends the same key to a different Sandbox path and
     * returns the same bean.
     */
    public void getFloatWindowSdk(Activity activity, String packageName, ApiCallback<BeanSandboxSdkInfo> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("package_name", packageName);
        executeRequest(activity, callback, BeanSandboxSdkInfo.class, buildRequest("api/Sandbox/getFloatWindowSdk", params));
    }

    /**
     * One game's picture album, paged by id.
     */
    public void getGameAlbum(Activity activity, String id, int page, ApiCallback<BeanPics> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("id", id);
        params.put("page", String.valueOf(page));
        executeRequest(activity, callback, BeanPics.class, buildRequest("api/game/getGameAlbum", params));
    }

    /**
     * Game library index with only the common fields.
     */
    public void getGameLibraryIndex(Activity activity, ApiCallback<BeanGameLibraryIndex> callback) {
        executeRequest(activity, callback, BeanGameLibraryIndex.class, buildRequest("api/game/upGameIndex", buildCommonParams()));
    }

    /**
     * Fetches more entries for a section id from upSpMore.
     */
    public void getSpMore(Activity activity, String id, ApiCallback<BeanGameLibraryMore> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("id", id);
        executeRequest(activity, callback, BeanGameLibraryMore.class, buildRequest("api/game/upSpMore", params));
    }

    /**
     * Sign-in home data for one game, sent under game_id.
     */
    public void getGameSignInHome(Activity activity, String gameId, ApiCallback<GameSignInHomeData> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("game_id", gameId);
        executeRequest(activity, callback, GameSignInHomeData.class, buildRequest("api/game_sign_in/index", params));
    }

    /**
     * The user's sign-in list, paged.
     */
    public void getSignInList(Activity activity, int page, ApiCallback<BeanSignIn> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(page));
        executeRequest(activity, callback, BeanSignIn.class, buildRequest("api/game_sign_in/getSignInList", params));
    }

    /**
     * Activity news for one game, parsed as a news list.
     */
    public void getGameAct(Activity activity, String id, ApiCallback<JBeanNewsList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("id", id);
        executeRequest(activity, callback, JBeanNewsList.class, buildRequest("api/game/getGameAct", params));
    }

    /**
     * classId is sent as decimal text under class_id and sourceId under source_id, the same key
     * style deleteDrafts and saveCommentDraft use.
     */
    public void getDraftList(Activity activity, int classId, String sourceId, ApiCallback<BeanUpDrafts> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("class_id", String.valueOf(classId));
        params.put("source_id", sourceId);
        executeRequest(activity, callback, BeanUpDrafts.class, buildRequest("api/comment/getDraftList", params));
    }

    /**
     * Passes a null classId to getCommentList. That reaches getCommentListWithJustSum with both
     * classId and justSum null.
     */
    public void getCommentListWithoutParent(String sourceId, String type, int page, int listRows, Activity activity,
                                            ApiCallback<JBeanCommentList> callback) {
        getCommentList(null, sourceId, type, page, listRows, activity, callback);
    }

    /**
     * The order_type overload. getUpCollectList(Activity, String, int, ...) sends up_id to the
     * same path instead.
     */
    public void getUpCollectList(Activity activity, int page, String orderType, ApiCallback<BeanHomeCollectIndex> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("order_type", orderType);
        params.put("page", String.valueOf(page));
        executeRequest(activity, callback, BeanHomeCollectIndex.class, buildRequest("api/collect/getUpCollectList", params));
    }

    /**
     * Reads one collection by id. The reply bean is shared with the list calls.
     */
    public void getUpCollectInfo(Activity activity, String id, ApiCallback<BeanHomeCollectIndex> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("id", id);
        executeRequest(activity, callback, BeanHomeCollectIndex.class, buildRequest("api/collect/getUpCollectInfo", params));
    }

    /**
     * Uses repairDeductGold with signDate. repairSign sends the same key to a different path and
     * returns the same bean.
     */
    public void repairDeductGold(Activity activity, String signDate, ApiCallback<JBeanClockIn> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("signDate", signDate);
        executeRequest(activity, callback, JBeanClockIn.class, buildRequest("api/user/repairDeductGold", params));
    }

    /**
     * Only the common fields, parsed as BeanGift648Log.
     */
    public void getGift648CardLog(Activity activity, ApiCallback<BeanGift648Log> callback) {
        executeRequest(activity, callback, BeanGift648Log.class, buildRequest("api/card/getMemGet648CardLog", buildCommonParams()));
    }

    /**
     * Only the common fields. The reply carries a generated username.
     */
    public void getUsername(Activity activity, ApiCallback<BeanQuickRegister> callback) {
        executeRequest(activity, callback, BeanQuickRegister.class, buildRequest("api/user/getUsername", buildCommonParams()));
    }

    /**
     * Sends id and xh_id to the internal test coupon path.
     */
    public void getTextCoupon(Activity activity, String id, String xhId, ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("id", id);
        params.put("xh_id", xhId);
        executeRequest(activity, callback, JBeanBase.class, buildRequest("api/internal_test/getTextCoupon", params));
    }

    public void getChooseGameList(Activity activity, String equipId, int isSelf, String keyword, int page,
                                  int listRows, ApiCallback<JBeanGameList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(page));
        // equip_id is included only when non-empty. keyword, is_self and listRows are always sent,
        // and a null keyword stays null in the map.
        if (!TextUtils.isEmpty(equipId)) params.put("equip_id", equipId);
        params.put("keyword", keyword);
        params.put("is_self", String.valueOf(isSelf));
        params.put("listRows", String.valueOf(listRows));
        executeRequest(activity, callback, JBeanGameList.class, buildRequest("api/cloud_mounted/chooseGame", params));
    }

    /**
     * Cloud FAQ data, with only the common fields.
     */
    public void getCloudFaq(Activity activity, ApiCallback<BeanCloudFeedback> callback) {
        executeRequest(activity, callback, BeanCloudFeedback.class, buildRequest("api/cloud_mounted/faq", buildCommonParams()));
    }

    /**
     * Uses the same reply bean as getEquipList but a different path.
     */
    public void getCloudOnHookList(Activity activity, ApiCallback<BeanCloudOnHook> callback) {
        executeRequest(activity, callback, BeanCloudOnHook.class, buildRequest("api/cloud_mounted/list", buildCommonParams()));
    }

    /**
     * Equipment list, parsed into the same bean type as the on-hook list.
     */
    public void getEquipList(Activity activity, ApiCallback<BeanCloudOnHook> callback) {
        executeRequest(activity, callback, BeanCloudOnHook.class, buildRequest("api/cloud_mounted/equipList", buildCommonParams()));
    }

    /**
     * Sends no fields beyond the common ones. The result is only the base bean.
     */
    public void buyFree(Activity activity, ApiCallback<JBeanBase> callback) {
        executeRequest(activity, callback, JBeanBase.class, buildRequest("api/cloud_mounted/buyFree", buildCommonParams()));
    }

    /**
     * One device's details by equip_id.
     */
    public void getEquipDetail(Activity activity, String equipId, ApiCallback<BeanCloudEquipment> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("equip_id", equipId);
        executeRequest(activity, callback, BeanCloudEquipment.class, buildRequest("api/cloud_mounted/equipDetail", params));
    }

    /**
     * The internal test list, with only the common fields.
     */
    public void getClosedBetaList(Activity activity, ApiCallback<JBeanClosedBetaList> callback) {
        executeRequest(activity, callback, JBeanClosedBetaList.class, buildRequest("api/internal_test/getList", buildCommonParams()));
    }

    /**
     * Tool categories under the cwb/online_game prefix.
     */
    public void getToolCate(Activity activity, ApiCallback<BeanToolbox> callback) {
        executeRequest(activity, callback, BeanToolbox.class, buildRequest("cwb/online_game/getToolCate", buildCommonParams()));
    }

    /**
     * Strategy categories under api/info_package.
     */
    public void getStrategyCate(Activity activity, ApiCallback<JBeanStrategyCate> callback) {
        executeRequest(activity, callback, JBeanStrategyCate.class, buildRequest("api/info_package/cate", buildCommonParams()));
    }

    /**
     * Mini game info with no extra fields.
     */
    public void getMiniGameInfo(Activity activity, ApiCallback<BeanNewMiniGameInfo> callback) {
        executeRequest(activity, callback, BeanNewMiniGameInfo.class, buildRequest("cwb/index/getMiniGame", buildCommonParams()));
    }

    /**
     * Same request shape as getFloatWindowSdk, aimed at getLastSdk.
     */
    public void getLastSdk(Activity activity, String packageName, ApiCallback<BeanSandboxSdkInfo> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("package_name", packageName);
        executeRequest(activity, callback, BeanSandboxSdkInfo.class, buildRequest("api/Sandbox/getLastSdk", params));
    }

    public void getCateGames(Activity activity, HashMap<String, String> pMap, int page, ApiCallback<BeanClassifyCateGames> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        // putAll runs after the common fields. A pMap key that matches a common key replaces its
        // value but keeps its original place, because a LinkedHashMap re-put does not move the
        // key. A "page" key in pMap is then overwritten by the page argument.
        params.putAll(pMap);
        params.put("page", String.valueOf(page));
        executeRequest(activity, callback, BeanClassifyCateGames.class, buildRequest("cwb/index/getCateGame", params));
    }

    /**
     * page and twenty rows are put before id.
     */
    public void getCateList(Activity activity, String id, int page, ApiCallback<BeanClassifyCate> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(page));
        params.put("listRows", "20");
        params.put("id", id);
        executeRequest(activity, callback, BeanClassifyCate.class, buildRequest("cwb/index/getCateList", params));
    }

    /**
     * Paged transaction log for one id.
     */
    public void getOpeningAccountLog(Activity activity, int page, String id, ApiCallback<OpenAccountTransRecord> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(page));
        params.put("id", id);
        executeRequest(activity, callback, OpenAccountTransRecord.class, buildRequest("api/xiaohao/getOpeningAccountLog", params));
    }

    /**
     * Sends game_id only. The reply lists the categories.
     */
    public void getOpeningAccountCate(Activity activity, String gameId, ApiCallback<OpenAccountClassicInfo> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("game_id", gameId);
        executeRequest(activity, callback, OpenAccountClassicInfo.class, buildRequest("api/xiaohao/getOpeningAccountCate", params));
    }

    /**
     * Uses the snake_case keys order_id and order_type, where getPayUrl uses orderId and
     * orderType. Like the other payment calls, it goes through buildRequestWithEncryption with
     * false.
     */
    public void getOrderStatus(Activity activity, String orderId, String orderType, ApiCallback<CreateBuyGameOrder2> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("order_id", orderId);
        params.put("order_type", orderType);
        executeRequest(activity, callback, CreateBuyGameOrder2.class, buildRequestWithEncryption("web/game_pay/getOrderStatus", params, false));
    }

    /**
     * Permission details for one game id.
     */
    public void getPermissionInfo(Activity activity, String id, ApiCallback<JBeanPermissionList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("id", id);
        executeRequest(activity, callback, JBeanPermissionList.class, buildRequest("api/game/getPermissionInfo", params));
    }

    /**
     * recycleId is sent as decimal text. getJianlouList takes it as a string.
     */
    public void getJianlouItem(Activity activity, int recycleId, ApiCallback<JBeanPickUpDetail> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("recycleId", String.valueOf(recycleId));
        executeRequest(activity, callback, JBeanPickUpDetail.class, buildRequest("api/xiaohao/jianlouItem", params));
    }

    public void getJianlouList(Activity activity, int page, String isDone, String order, String deviceFrom, String cateType,
                               String noAbout, String gameId, String priceId, String recycleId,
                               ApiCallback<JBeanPickUp> callback) {
        // All nine filters are put every time, null or not. Only page is converted; the rest go
        // out exactly as given.
        LinkedHashMap<String, String> params = buildCommonParams();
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

    /**
     * Uses changeOrderStatusJL. changeOrderStatus2 sends the same two keys to changeOrderStatus.
     */
    public void changeOrderStatus(Activity activity, String orderId, String status, ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("orderId", orderId);
        params.put("status", status);
        executeRequest(activity, callback, JBeanBase.class, buildRequest("api/xiaohao/changeOrderStatusJL", params));
    }

    /**
     * page, twenty rows, is_list and type. The three ints are sent as decimal text.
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

    /**
     * act_id, then game_id. The reply is RebateInfo.
     */
    public void getRebateInfo(Activity activity, String actId, String gameId, ApiCallback<RebateInfo> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("act_id", actId);
        params.put("game_id", gameId);
        executeRequest(activity, callback, RebateInfo.class, buildRequest("api/rebate/getRebateInfo", params));
    }

    /**
     * A web/svip path with no extra fields.
     */
    public void hideDiscounts(Activity activity, ApiCallback<SVIPCloseDialogData> callback) {
        executeRequest(activity, callback, SVIPCloseDialogData.class, buildRequest("web/svip/hideDiscounts", buildCommonParams()));
    }

    /**
     * status + "" gives the same text as String.valueOf. For example, -1 is sent as "-1".
     */
    public void getPayRecordList(Activity activity, int status, int page, ApiCallback<JBeanPayRecord> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("status", status + "");
        params.put("page", String.valueOf(page));
        executeRequest(activity, callback, JBeanPayRecord.class, buildRequest("uapi/h5_sdk/payRecordList", params));
    }

    /**
     * Same status and page keys as getPayRecordList, sent to api/rebate/getList.
     */
    public void getMyFanli(Activity activity, int status, int page, ApiCallback<JBeanMyFanli> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("status", status + "");
        params.put("page", String.valueOf(page));
        executeRequest(activity, callback, JBeanMyFanli.class, buildRequest("api/rebate/getList", params));
    }

    /**
     * page, status, keyword and twenty rows. A null keyword is put as null.
     */
    public void getOrderList(Activity activity, int page, int status, String keyword, ApiCallback<JBeanMyOrder> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(page));
        params.put("status", String.valueOf(status));
        params.put("keyword", keyword);
        params.put("listRows", "20");
        executeRequest(activity, callback, JBeanMyOrder.class, buildRequest("api/order/index", params));
    }

    /**
     * Uses myOrderListJL. getMyOrderList2 sends the same keys to myOrderList.
     */
    public void getMyOrderList(Activity activity, int page, String status, ApiCallback<JBeanXiaoHaoOrder> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(page));
        params.put("status", status);
        executeRequest(activity, callback, JBeanXiaoHaoOrder.class, buildRequest("api/xiaohao/myOrderListJL", params));
    }

    /**
     * page and type, both as decimal text.
     */
    public void getMyBargain(Activity activity, int page, int type, ApiCallback<JBeanMyBargain> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(page));
        params.put("type", String.valueOf(type));
        executeRequest(activity, callback, JBeanMyBargain.class, buildRequest("api/xiaohao/myBargain", params));
    }

    /**
     * is_h5 is an int sent as decimal text, then page.
     */
    public void getPlayedCardList(Activity activity, int isH5, int page, ApiCallback<JBeanCardList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("is_h5", String.valueOf(isH5));
        params.put("page", String.valueOf(page));
        executeRequest(activity, callback, JBeanCardList.class, buildRequest("api/card/getPlayedCardList", params));
    }

    /**
     * Uses the V2 path. getMyModules calls myModular.
     */
    public void getMyModular(Activity activity, ApiCallback<JBeanActionList> callback) {
        executeRequest(activity, callback, JBeanActionList.class, buildRequest("api/user/myModularV2", buildCommonParams()));
    }

    /**
     * Sends newsId to the main_game detail path.
     */
    public void getStrategyCpsDetail(Activity activity, String newsId, ApiCallback<JBeanStrategyCpsDetail> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("newsId", newsId);
        executeRequest(activity, callback, JBeanStrategyCpsDetail.class, buildRequest("api/main_game/detail", params));
    }

    /**
     * Pages of thirty, not twenty. gameIds is added only when non-empty. isAdd becomes "1" or "0".
     */
    public void getSelectStrategy(Activity activity, int page, String gameIds, boolean isAdd, ApiCallback<JBeanSelectStrategy> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(page));
        params.put("listRows", "30");
        if (!TextUtils.isEmpty(gameIds)) params.put("gameIds", gameIds);
        params.put("isAdd", isAdd ? "1" : "0");
        executeRequest(activity, callback, JBeanSelectStrategy.class, buildRequest("api/main_game/index", params));
    }

    public void getCouponList(Activity activity, int page, String keyword, ApiCallback<JBeanAllCoupon> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(page));
        params.put("listRows", "20");
        // A null keyword becomes "", so the key is always present. It sends to the same couponList
        // path as loadCouponList.
        params.put("keyword", TextUtils.isEmpty(keyword) ? "" : keyword);
        executeRequest(activity, callback, JBeanAllCoupon.class, buildRequest("api/coupon/couponList", params));
    }

    /**
     * Hot keys with no extra fields, parsed as the category-nav bean.
     */
    public void getHotKey(Activity activity, ApiCallback<JBeanGameCateNav> callback) {
        executeRequest(activity, callback, JBeanGameCateNav.class, buildRequest("api/search/getHotKey", buildCommonParams()));
    }

    /**
     * Hot search data for the bottom tab, with only the common fields.
     */
    public void getSearchHotData(Activity activity, ApiCallback<SearchBottomTabData> callback) {
        executeRequest(activity, callback, SearchBottomTabData.class, buildRequest("cwb/index/getSearchHotData", buildCommonParams()));
    }

    public void getStrategyNewsList(Activity activity, int count, String id, String tabId, final ApiCallback<JBeanStrategyNewsList> callback) {
        LinkedHashMap<String, String> params =buildCommonParams();
        // count is the page number, sent under page and joined to "" to make text.
        params.put("page", count + "");
        params.put("mgId", id);
        params.put("tagId", tabId);
        executeRequest(activity,callback,JBeanStrategyNewsList.class,buildRequest("api/main_game/newsList", params));
    }

    /**
     * mgId comes before page here, unlike getStrategyNewsList.
     */
    public void getStrategyGame(Activity activity, int count, String id, final ApiCallback<JBeanStrategyGame> callback) {
        LinkedHashMap<String, String> params =buildCommonParams();
        params.put("mgId", id);
        params.put("page", String.valueOf(count));
        executeRequest(activity,callback,JBeanStrategyGame.class,buildRequest("api/main_game/gameInfo", params));
    }

    /**
     * id and keyword are each added only when non-empty. isInfo chooses between infoList and
     * newsList, and both paths get the same keys.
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

    /**
     * Trial-play list with twenty rows per page.
     */
    public void getTrialPlayList(Activity activity, int count, final ApiCallback<JBeanTrialPlayList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page",String.valueOf(count));
        params.put("listRows", "20");
        executeRequest(activity,callback,JBeanTrialPlayList.class,buildRequest("api/trial_play/index", params));
    }

    /**
     * Sends trial_id only, the same key takeTrial and takeTrialReward use.
     */
    public void getTrialPlayDetail(Activity activity, String id, final ApiCallback<JBeanTrialPlayDetail> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("trial_id",id);
        executeRequest(activity,callback,JBeanTrialPlayDetail.class,buildRequest("api/trial_play/detail", params));
    }

    /**
     * Goes through subscribeRequest with false instead of executeRequest. The request has only the
     * common fields.
     */
    public void getUnreadCommentCount(Activity activity, final ApiCallback<BeanUnReadCount> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        subscribeRequest(activity,callback,BeanUnReadCount.class,buildRequest("api/comment/getUnreadCount", params),false);
    }

    /**
     * The rank id is sent under type, then page.
     */
    public void getRankGameList(Activity activity, String rankId, int count, final ApiCallback<BeanGameList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("type", rankId);
        params.put("page", String.valueOf(count));
        executeRequest(activity,callback,BeanGameList.class,buildRequest("cwb/bt_game/rankList", params));
    }

    /**
     * BT game index, paged.
     */
    public void getBtGameIndex(Activity activity, int count, final ApiCallback<UpHomeSelectIndex> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(count));
        executeRequest(activity,callback,UpHomeSelectIndex.class,buildRequest("cwb/bt_game/index", params));
    }

    /**
     * Category classes, paged under cwb/index.
     */
    public void getCateClassList(Activity activity, int count, final ApiCallback<BeanClassify> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(count));
        executeRequest(activity,callback,BeanClassify.class,buildRequest("cwb/index/getCateClass", params));
    }

    /**
     * Games of one collection, sent as id then page.
     */
    public void getCollectGameList(Activity activity, String id, int count, final ApiCallback<BeanGameList> callback){
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("id", id);
        params.put("page", String.valueOf(count));
        executeRequest(activity,callback,BeanGameList.class,buildRequest("api/collect/getGameList", params));
    }

    /**
     * Featured collections, paged.
     */
    public void getFeaturedCollect(Activity activity, int count, final ApiCallback<UpHomeSelectIndex> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page",String.valueOf(count));
        executeRequest(activity,callback,UpHomeSelectIndex.class,buildRequest("cwb/index/getFeaturedCollect", params));
    }

    /**
     * One uploader's comments, sent as memId then page.
     */
    public void getUpComments(Activity activity, String memId, int page, final ApiCallback<BeanUpDynamic> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("memId", memId);
        params.put("page", String.valueOf(page));
        executeRequest(activity,callback,BeanUpDynamic.class,buildRequest("api/user/getUpComment", params));
    }

    /**
     * Coupon games from cwb/online_game, paged.
     */
    public void getCouponGameList(Activity activity, int page, final ApiCallback<BeanGameList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(page));
        executeRequest(activity,callback,BeanGameList.class,buildRequest("cwb/online_game/coupon", params));
    }

    /** Comments of a game (class id 103, as the game comment list asks). */
    public void getCommentList(String gameId, String order, int countPage, int listRows, Activity activity, final ApiCallback<JBeanCommentList> callback) {
        // gameId becomes sourceId. getCommentList then passes justSum as null.
        getCommentList("103", gameId, order, countPage, listRows, activity, callback);
    }

    public void getCommentList(String classId, String sourceId, String order, int countPage,int listRows,Activity activity, final ApiCallback<JBeanCommentList> callback) {
        // justSum is passed as null, so the comments request carries a justSum entry with no
        // value.
        getCommentListWithJustSum(classId,sourceId,order,null,countPage,listRows,activity,callback);
    }

    /**
     * Uses index_v1 with order_type. It is a different key set from the seven-parameter
     * getIndexGameList, which uses api/game/index.
     */
    public void getIndexGameList(Activity activity, String classId, int gameListRank, int page, final ApiCallback<JBeanGameList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("classId", classId);
        params.put("order_type", String.valueOf(gameListRank));
        params.put("page", String.valueOf(page));
        executeRequest(activity,callback,JBeanGameList.class,buildRequest("api/game/index_v1", params));
    }

    /**
     * classId, sourceId, text and page go to the comments path.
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
     * index_v1 with only classId and page. The reply is parsed as BeanGameList.
     */
    public void getClassGameList(Activity activity, String classId, int page, final ApiCallback<BeanGameList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("classId", classId);
        params.put("page", String.valueOf(page));
        executeRequest(activity,callback,BeanGameList.class,buildRequest("api/game/index_v1", params));
    }

    /**
     * Games of one uploader, paged.
     */
    public void getUpGameList(Activity activity, String memId, int page, final ApiCallback<BeanGameList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("memId", memId);
        params.put("page", String.valueOf(page));
        executeRequest(activity,callback,BeanGameList.class,buildRequest("api/user/getUpGameList", params));
    }

    /**
     * Game library page under cwb/index.
     */
    public void getGameLibrary(Activity activity, int page, final ApiCallback<UpHomeSelectIndex> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(page));
        executeRequest(activity,callback,UpHomeSelectIndex.class,buildRequest("cwb/index/gameLibrary", params));
    }

    /**
     * Both long values are sent as decimal text. The code does not state their units.
     */
    public void getNewGameList(Activity activity, long firstTime, long nowTime, final ApiCallback<BeanGameList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("first_time", String.valueOf(firstTime));
        params.put("now_time", String.valueOf(nowTime));
        executeRequest(activity,callback,BeanGameList.class,buildRequest("cwb/index/newGameList", params));
    }

    /**
     * Tab list with only the common fields.
     */
    public void getShowTabList(Activity activity, final ApiCallback<BeanUpHomeTab> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        executeRequest(activity,callback,BeanUpHomeTab.class,buildRequest("cwb/index/getShowList", params));
    }

    /**
     * Home index, paged.
     */
    public void getHomeIndex(Activity activity, int page, final ApiCallback<UpHomeSelectIndex> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(page));
        executeRequest(activity,callback,UpHomeSelectIndex.class,buildRequest("cwb/index/index", params));
    }

    /**
     * Games of one special item, sent as id then page.
     */
    public void getItemSpGameList(Activity activity, String id, int page, final ApiCallback<BeanGameList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("id", id);
        params.put("page", String.valueOf(page));
        executeRequest(activity,callback,BeanGameList.class,buildRequest("cwb/index/getItemSp", params));
    }

    /**
     * Online game index, paged.
     */
    public void getOnlineGameIndex(Activity activity, int page, final ApiCallback<UpHomeSelectIndex> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(page));
        executeRequest(activity,callback,UpHomeSelectIndex.class,buildRequest("cwb/online_game/index", params));
    }

    /**
     * The same path as getSubscribedGames, plus is_h5 fixed at "1". The reply is parsed as
     * BeanGameList.
     */
    public void getSubscribeGames(Activity activity, int page, final ApiCallback<BeanGameList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(page));
        params.put("is_h5", "1");
        params.put("listRows", "20");
        executeRequest(activity,callback,BeanGameList.class,buildRequest("api/game/subscribeGames", params));
    }

    /**
     * Sends the string under id, then page.
     */
    public void getCardGameList(Activity activity, String classId, int count, final ApiCallback<BeanGameList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("id", classId);
        params.put("page", String.valueOf(count));
        executeRequest(activity,callback,BeanGameList.class,buildRequest("cwb/online_game/cardList", params));
    }

    /**
     * Card index under cwb/online_game.
     */
    public void getCardIndex(Activity activity, int page, final ApiCallback<UpHomeSelectIndex> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(page));
        executeRequest(activity,callback,UpHomeSelectIndex.class,buildRequest("cwb/online_game/card", params));
    }

    /**
     * Index under cwb/zxw, paged.
     */
    public void getZxwIndex(Activity activity, int page, final ApiCallback<UpHomeSelectIndex> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(page));
        executeRequest(activity,callback,UpHomeSelectIndex.class,buildRequest("cwb/zxw/index", params));
    }

    /**
     * page first, then game_id.
     */
    public void getUpOwnerGames(Activity activity, String id, int page, final ApiCallback<BeanGameList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(page));
        params.put("game_id", id);

        executeRequest(activity,callback,BeanGameList.class,buildRequest("api/game/getUpOwnerGame", params));
    }

    /**
     * The top id is sent under type, then page.
     */
    public void getZxwTopList(Activity activity, String topId, int page, final ApiCallback<BeanGameList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("type", topId);
        params.put("page", String.valueOf(page));

        executeRequest(activity,callback,BeanGameList.class,buildRequest("cwb/zxw/topList", params));
    }

    /**
     * Rank tabs under cwb/bt_game. getUpRankingTab uses api/game/tabUpRanking with the same bean.
     */
    public void getRankingTab(Activity activity, final ApiCallback<BeanUpRankingTab> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        executeRequest(activity,callback,BeanUpRankingTab.class,buildRequest("cwb/bt_game/rankTab", params));
    }

    /**
     * The sub id is sent under type, then page.
     */
    public void getWebRankingList(Activity activity, String subId, int page, final ApiCallback<BeanGameList>  callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("type", subId);
        params.put("page", String.valueOf(page));
        executeRequest(activity,callback,BeanGameList.class,buildRequest("api/game/webRanking", params));
    }

    /**
     * Uploader tab list with only the common fields.
     */
    public void getUpTabList(Activity activity, final ApiCallback<BeanUpTab> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        executeRequest(activity,callback,BeanUpTab.class,buildRequest("cwb/up/tabList", params));
    }

    /**
     * page, then tab_id.
     */
    public void getUpList(Activity activity, String id, int page, final ApiCallback<BeanGameList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(page));
        params.put("tab_id", id);
        executeRequest(activity,callback,BeanGameList.class,buildRequest("cwb/up/upList", params));
    }


    public void getFilteredComments(Activity activity, int classId, String sourceId, int order, int sort, String equipment, int countPage, ApiCallback<JBeanCommentList> callback){
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("classId", String.valueOf(classId));
        params.put("sourceId", sourceId);
        params.put("page", String.valueOf(countPage));
        // sort goes out as type and order as order, both as decimal text. equipment is added only
        // when non-empty. justSum is always "0".
        params.put("type", String.valueOf(sort));
        params.put("order", String.valueOf(order));
        if (!TextUtils.isEmpty(equipment)){
            params.put("equipment", equipment);
        }
        params.put("justSum", "0");
        executeRequest(activity,callback,JBeanCommentList.class,buildRequest("api/comment/comments", params));
    }

    /**
     * page, then game_id.
     */
    public void getSameNameGames(Activity activity, String gameId, int page, ApiCallback<BeanGameList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(page));
        params.put("game_id", gameId);
        executeRequest(activity,callback,BeanGameList.class,buildRequest("api/game/getSameNameGame", params));
    }

    public void getCommentListWithJustSum(String classId, String sourceId, String order, String just_sum, int countPage, int listRows, Activity activity, final ApiCallback<JBeanCommentList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        // Every key is put whatever its value. classId and justSum may be null when reached
        // through getCommentList or getCommentListWithoutParent.
        params.put("classId", classId);
        params.put("sourceId", sourceId);
        params.put("page", String.valueOf(countPage));
        params.put("listRows", String.valueOf(listRows));
        params.put("order", order);
        params.put("justSum", just_sum);
        executeRequest(activity,callback,JBeanCommentList.class,buildRequest("api/comment/comments", params));
    }

    /**
     * Online subscribed games, paged.
     */
    public void getOnlineSubscribeGames(Activity activity, int page, final ApiCallback<BeanGameList> callback){
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page",String.valueOf(page));
        executeRequest(activity,callback,BeanGameList.class,buildRequest("cwb/online_game/subscribeGames", params));
    }

    /**
     * Speed game index, paged.
     */
    public void getSpeedGameIndex(Activity activity, int page, final ApiCallback<UpHomeSelectIndex> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(page));
        executeRequest(activity,callback,UpHomeSelectIndex.class,buildRequest("cwb/speed_game/index", params));
    }

    /**
     * Same reply bean as getRankingTab, but a different path.
     */
    public void getUpRankingTab(Activity activity, final ApiCallback<BeanUpRankingTab> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        executeRequest(activity,callback,BeanUpRankingTab.class,buildRequest("api/game/tabUpRanking", params));
    }

    /**
     * The up_id overload. The other getUpCollectList sends order_type to the same path.
     */
    public void getUpCollectList(Activity activity, String id, int page, final ApiCallback<BeanHomeCollectIndex> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("up_id", id);
        params.put("page", String.valueOf(page));
        executeRequest(activity,callback,BeanHomeCollectIndex.class,buildRequest("api/collect/getUpCollectList", params));
    }

    /**
     * Only the common fields. The reply holds the day's gold total.
     */
    public void getDayGoldTotal(Activity activity, final ApiCallback<JBeantTotalDayGold> callback) {
        LinkedHashMap<String,String> params = buildCommonParams();
        executeRequest(activity,callback,JBeantTotalDayGold.class,buildRequest("api/user/getUserDayGoldTotal", params));
    }

    /**
     * page, then user_id.
     */
    public void getFrequentGames(Activity activity, String user_id, int page, final ApiCallback<BeanGameList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(page));
        params.put("user_id", user_id);
        executeRequest(activity,callback,BeanGameList.class,buildRequest("cwb/index/getFrequentGames", params));
    }

    /**
     * Asks for the collect state of a resource. collectResource changes it with the same classId
     * and sourceId keys.
     */
    public void getCollectStatus(String classId, String sourceId, Activity activity, final ApiCallback<JBeanGameStars> callback) {
        LinkedHashMap<String, String> params =buildCommonParams();
        params.put("classId", classId);
        params.put("sourceId", sourceId);
        executeRequest(activity,callback,JBeanGameStars.class,buildRequest("api/resource/collStatus", params));
    }

    /**
     * Five fields in a fixed order. The month argument goes out under "date".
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

    /**
     * page, twenty rows, then gameId. The reply is the by-id video bean.
     */
    public void getVideoList(String gameId, int count, Activity activity, final ApiCallback<JBeanVideoRecommendById> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(count));
        params.put("listRows", "20");
        params.put("gameId", gameId);
        executeRequest(activity,callback,JBeanVideoRecommendById.class,buildRequest("api/game/videoList", params));
    }

    /**
     * Sends type only to the week_welfare take path.
     */
    public void takeWeekWelfare(Activity activity, String type, final ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("type", type);
        executeRequest(activity,callback,JBeanBase.class,buildRequest("api/week_welfare/take", params));
    }

    /**
     * The int id is sent as decimal text. getDownActivityInfo2 calls the same path but parses the
     * reply as a different bean.
     */
    public void getDownActivityInfo(Activity activity, int id, final ApiCallback<JBeanHomeDownAct2Info> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("id", String.valueOf(id));
        executeRequest(activity,callback,JBeanHomeDownAct2Info.class,buildRequest("api/index/getDownActivityInfo", params));
    }

    /**
     * gameId, showRmb, page, then type.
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
     * Uses the createOrder path with ssId and price. createXiaohaoOrder uses createOrderJL with
     * recycleId and rmb.
     */
    public void createXiaoHaoOrder(Activity activity, String id, String amount, final ApiCallback<JBeanXiaoHaoCreateOrder> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("ssId", id);
        params.put("price", amount);
        executeRequest(activity,callback,JBeanXiaoHaoCreateOrder.class,buildRequest("api/xiaohao/createOrder", params));
    }

    /**
     * page, type, then keyword.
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
        // Only the common fields are sent.
        LinkedHashMap<String, String> params =buildCommonParams();
        executeRequest(activity, callback, BeanWelfareCenter.class, buildRequest("cwb/index/welfareCenter", params));
    }

    /**
     * Same keys as changeOrderStatus, sent to changeOrderStatus instead of changeOrderStatusJL.
     */
    public void changeOrderStatus2(Activity activity, String orderId, String status, final ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params =buildCommonParams();
        params.put("orderId", orderId);
        params.put("status", status);
        executeRequest(activity, callback, JBeanBase.class, buildRequest("api/xiaohao/changeOrderStatus", params));
    }

    /**
     * recycleId and status, both as given.
     */
    public void changeRecycleStatus(Activity activity, String recycleId, String status, final ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params =buildCommonParams();
        params.put("recycleId", recycleId);
        params.put("status", status);
        executeRequest(activity, callback, JBeanBase.class, buildRequest("api/xiaohao/changeRecycleStatus", params));
    }

    /**
     * secret goes through rsaEncrypt2. images uses JsonUtil rather than gson and is added only
     * when non-empty. roleName and playFrom are added only when non-empty. An empty secret is
     * still sent as "".
     */
    public void editTrade(Activity activity, String tradeId, String price, String title, String gameArea, String desc, String secret, ArrayList<String> images, String smsCode, String videoUrl, String specifyUser, String roleName, String playFrom, final ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params =buildCommonParams();
        params.put("tradeId", tradeId);
        params.put("price", price);
        params.put("title", title);
        params.put("gameArea", gameArea);
        params.put("desc", desc);
        params.put("secret", rsaEncrypt2(secret));
        if (images != null && !images.isEmpty()) {
            params.put("images", JsonUtil.toJson(images));
        }
        params.put("smsCode", smsCode);
        params.put("videoUrl", videoUrl);
        params.put("specifyUser", specifyUser);
        if (!TextUtils.isEmpty(roleName))
            params.put("roleName", roleName);
        if (!TextUtils.isEmpty(playFrom))
            params.put("playFrom", playFrom);
        executeRequest(activity, callback, JBeanBase.class, buildRequest("api/xiaohao/editTrade", params));
    }

    /**
     * Sends ssId, price and smsCode to the editTradePrice path.
     */
    public void editTradePrice(Activity activity, String ssId, String price, String smsCode, ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params =buildCommonParams();
        params.put("ssId", ssId);
        params.put("price", price);
        params.put("smsCode", smsCode);
        executeRequest(activity, callback, JBeanBase.class, buildRequest("api/xiaohao/editTradePrice", params));
    }

    /**
     * page, twenty rows, keyword and appId are all put as given.
     */
    public void getXiaoHaoManage(Activity activity, int page, String keyword, String appId, final ApiCallback<JBeanXiaoHaoManage> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(page));
        params.put("listRows", "20");
        params.put("keyword", keyword);
        params.put("appId", appId);
        executeRequest(activity,callback,JBeanXiaoHaoManage.class,buildRequest("api/xiaohao/manage", params));
    }

    /**
     * page and keyword. The reply is the game-choice bean.
     */
    public void searchXiaoHaoGames(Activity activity, int page, String keyword, final ApiCallback<JBeanXiaoHaoChooseGame> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(page));
        params.put("keyword", keyword);
        RequestData url = buildRequest("api/xiaohao/gameList", params);
        executeRequest(activity, callback, JBeanXiaoHaoChooseGame.class, url);
    }

    /**
     * Delegates with appId "". The key is still sent because getXiaoHaoManage puts it
     * unconditionally.
     */
    public void getXiaoHaoManageList(Activity activity, int nextPage, String keyword, final ApiCallback<JBeanXiaoHaoManage> callback) {
        getXiaoHaoManage(activity, nextPage, keyword, "", callback);
    }

    /**
     * tfShow is sent as decimal text after twenty rows and keyword.
     */
    public void getXiaoHaoGamesByShow(Activity activity, int nextPage, String keyword, int tfShow, final ApiCallback<JBeanXiaoHaoManage> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(nextPage));
        params.put("listRows", "20");
        params.put("keyword", keyword);
        params.put("tfShow", String.valueOf(tfShow));
        RequestData url = buildRequest("api/xiaohao/getGameList", params);
        executeRequest(activity, callback, JBeanXiaoHaoManage.class, url);
    }

    public void getComments(String gameId, String nextPage, String commentNum, int type, int isOverdue, Activity activity, final ApiCallback<JBeanCommentList> callback){
        // Passes null as classId to getCommentListWithJustSum.
        getCommentListWithJustSum(null, gameId, nextPage, commentNum, type, isOverdue, activity, callback);
    };

    /**
     * Recycle list, paged.
     */
    public void getMyRecycleList(Activity activity, int nextPage, ApiCallback<JBeanXiaoHaoMyRecycle> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(nextPage));
        RequestData url = buildRequest("api/xiaohao/myRecycleList", params);
        executeRequest(activity, callback, JBeanXiaoHaoMyRecycle.class, url);
    }

    /**
     * 用户订单
     */
    public void getMyOrderList2(Activity activity, int nextPage, String status, ApiCallback<JBeanXiaoHaoOrder> callback) {
        // Uses myOrderList. getMyOrderList calls myOrderListJL.
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(nextPage));
        params.put("status", status);
        RequestData url = buildRequest("api/xiaohao/myOrderList", params);
        executeRequest(activity, callback, JBeanXiaoHaoOrder.class, url);
    }

    /**
     * The user's trades, filtered by status.
     */
    public void getMyTradeList(Activity activity, int nextPage, String status, ApiCallback<JBeanXiaoHaoTrade> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(nextPage));
        params.put("status", status);
        RequestData url = buildRequest("api/xiaohao/myTradeList", params);
        executeRequest(activity, callback, JBeanXiaoHaoTrade.class, url);
    }

    /**
     * The plain buildRequest overload. The four-argument getPayUrl sends an extra payWay to
     * pay/api/getPayUrl through buildRequestWithEncryption.
     */
    public void getPayUrl(Activity activity, String orderId, String orderType, ApiCallback<JBeanXiaoHaoPayUrl> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("orderId", orderId);
        params.put("orderType", orderType);
        RequestData url = buildRequest("api/xiaohao/payUrl", params);
        executeRequest(activity, callback, JBeanXiaoHaoPayUrl.class, url);
    }

    /**
     * xhId and type to the paySum path.
     */
    public void getPaySum(Activity activity, String xhId, String type, ApiCallback<JBeanXiaoHaoPaySum> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("xhId", xhId);
        params.put("type", type);
        RequestData url = buildRequest("api/xiaohao/paySum", params);
        executeRequest(activity, callback, JBeanXiaoHaoPaySum.class, url);
    }

    /**
     * Puts smsCode before gameArea, so the key order is not the argument order. rolePwd is sent
     * under "secret".
     */
    public void recycleXiaoHao(Activity activity, String xhId, String recyclePtb, String gameArea, String smsCode, String rolePwd, String roleName, ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("xhId", xhId);
        params.put("recyclePtb", recyclePtb);
        params.put("smsCode", smsCode);
        params.put("gameArea", gameArea);
        params.put("secret", rolePwd);
        params.put("roleName", roleName);
        RequestData url = buildRequest("api/xiaohao/recycle", params);
        executeRequest(activity, callback, JBeanBase.class, url);
    }

    /**
     * recycleId and redeemPrice to the redeem path.
     */
    public void redeemXiaoHao(Activity activity, String recycleId, String redeemPrice, ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("recycleId", recycleId);
        params.put("redeemPrice", redeemPrice);
        RequestData url = buildRequest("api/xiaohao/redeem", params);
        executeRequest(activity, callback, JBeanBase.class, url);
    }

    public void getTradeList(Activity activity, int nextPage,
                             String isDone,
                             String orderBy,
                             String deviceFrom,
                             String cateType,
                             String gameId,
                             String tradeId,
                             ApiCallback<JBeanXiaoHaoTrade> callback) {
        // Seven filters are all put even when null. tradeId comes before gameId even though the
        // parameters are listed the other way round.
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(nextPage));
        params.put("isDone", isDone);
        params.put("order", orderBy);
        params.put("deviceFrom", deviceFrom);
        params.put("cateType", cateType);
        params.put("tradeId", tradeId);
        params.put("gameId", gameId);
        RequestData url = buildRequest("api/xiaohao/tradeList", params);
        executeRequest(activity, callback, JBeanXiaoHaoTrade.class, url);
    }

    /**
     * Sends the trade id under tradeId. getTradeStatus sends the same key to tradeStatus.
     */
    public void getTradeDetail(Activity activity, String id, ApiCallback<JBeanXiaoHaoTradeDetail> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("tradeId", id);
        RequestData url = buildRequest("api/xiaohao/tradeItem", params);
        executeRequest(activity, callback, JBeanXiaoHaoTradeDetail.class, url);
    }

    /**
     * 查询交易状态
     */
    public void getTradeStatus(Activity activity, String id, ApiCallback<JBeanXiaoHaoStatus> callback) {
        // Same key as getTradeDetail. The reply is the status bean.
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("tradeId", id);
        RequestData url = buildRequest("api/xiaohao/tradeStatus", params);
        executeRequest(activity, callback, JBeanXiaoHaoStatus.class, url);
    }

    /**
     * 获取小号视频接口
     */
    public void getXiaoHaoVideo(Activity activity, int page, String xhid, ApiCallback<JBeanXiaoHaoVideo> callback) {
        // page, then xhId.
        LinkedHashMap<String, String> param = buildCommonParams();
        param.put("page", String.valueOf(page));

        param.put("xhId", xhid);//小号ID

        RequestData url = buildRequest("api/xiaohao/getXiaoHaoVideo", param);
        executeRequest(activity, callback, JBeanXiaoHaoVideo.class, url);
    }

    /**
     * The string is sent under keyword to hasMobile. The reply is BeanCheckAccount.
     */
    public void checkMobileBound(Activity activity, String keyword, ApiCallback<BeanCheckAccount> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("keyword", keyword);
        RequestData url = buildRequest("api/user/hasMobile", params);
        executeRequest(activity, callback, BeanCheckAccount.class, url);
    }

    /**
     * 获取转盘
     */
    public void getGoldDialList(Activity activity, ApiCallback<JBeanGoldDial> callback) {
        // Only the common fields.
        LinkedHashMap<String, String> params = buildCommonParams();
        RequestData url = buildRequest("api/gold_dial/goldDialList", params);
        executeRequest(activity, callback, JBeanGoldDial.class, url);
    }

    /**
     * 执行抽奖接口
     */
    public void raffleGoldDial(Activity activity, int type, ApiCallback<JBeanGoldRaffle> callback) {
        // The raffle type is sent as decimal text.
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("type", String.valueOf(type));
        RequestData url = buildRequest("api/gold_dial/raffle", params);
        executeRequest(activity, callback, JBeanGoldRaffle.class, url);
    }

    /**
     * 获取中奖列表
     */
    public void getGoldWonList(Activity activity, ApiCallback<JBeanGoldWon> callback) {
        // Only the common fields.
        LinkedHashMap<String, String> params = buildCommonParams();
        RequestData url = buildRequest("api/gold_dial/myWonList", params);
        executeRequest(activity, callback, JBeanGoldWon.class, url);
    }

    /**
     * Ad and coupon data with no extra fields.
     */
    public void getAdAndCoupon(Activity activity, ApiCallback<JBeanAdAndCoupon> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        RequestData url = buildRequest("api/index/adAndCoupon", params);
        executeRequest(activity, callback, JBeanAdAndCoupon.class, url);
    }

    /**
     * 获取推屏广告
     */
    public void getPushAd(Activity activity, ApiCallback<JBeanPushAd> callback) {
        // Only the common fields.
        LinkedHashMap<String, String> params = buildCommonParams();
        RequestData url = buildRequest("api/index/ad", params);
        executeRequest(activity, callback, JBeanPushAd.class, url);
    }

    public void submitAdInfo(Activity activity, List<Map<String, String>> adInfoList, ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        // adInfo is added only for a non-empty list, as Gson JSON. A null or empty list sends the
        // common fields alone.
        if (adInfoList != null && !adInfoList.isEmpty()) {
            String adInfo = gson.toJson(adInfoList);
            params.put("adInfo", adInfo);
        }
        RequestData url = buildRequest("api/index/adInfo", params);
        executeRequest(activity, callback, JBeanBase.class, url);
    }

    /**
     * 获取首页额外信息
     */
    public void getIndexExtra(Activity activity, String ewmForceOn, ApiCallback<JBeanIndexExtra> callback) {
        // Fixes startup and retry at false. getIndexExtraDetail sends them as the text "false".
        getIndexExtraDetail(activity, false, false, ewmForceOn, callback);
    }

    /**
     * 获取广告配置
     */
    public void getAdConfig(Activity activity, ApiCallback<JBeanIndexAdConfigExtra> callback) {
        // Only the common fields, sent to getAd.
        LinkedHashMap<String, String> params = buildCommonParams();

        RequestData url = buildRequest("api/index/getAd", params);
        executeRequest(activity, callback, JBeanIndexAdConfigExtra.class, url);
    }

    public void getIndexExtraDetail(Activity activity, boolean isStartUp, boolean isRetry, String ewmForceOn, ApiCallback<JBeanIndexExtra> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();

        // The booleans go out through String.valueOf as "true" or "false". fit is the
        // first-install time read from AppPrefs at the moment of the call.
        params.put("startup", String.valueOf(isStartUp));
        params.put("retry", String.valueOf(isRetry));
        params.put("use_ewm", ewmForceOn);
        params.put("fit", String.valueOf(AppPrefs.getInstance().getGameBoxFirstInstallTime()));

        RequestData url = buildRequest("api/index/extra", params);
        executeRequest(activity, callback, JBeanIndexExtra.class, url);
    }

    /**
     * Only the common fields.
     */
    public void getDownActivity(Activity activity, ApiCallback<JBeanHomeDownAct> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        RequestData url = buildRequest("api/index/getDownActivity", params);
        executeRequest(activity, callback, JBeanHomeDownAct.class, url);
    }

    /**
     * 首页
     */
    public void getHomePage(Activity activity, String ewmForceOn, int nextPage, final ApiCallback<JBeanHomePage> callback) {
        // v is fixed at "1". use_ewm is put even when null.
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("v", "1");
        params.put("page", String.valueOf(nextPage));
        params.put("use_ewm", ewmForceOn);
        RequestData url = buildRequest("api/index/indexNew", params);
        executeRequest(activity, callback, JBeanHomePage.class, url);
    }

    /**
     * 答题卡领取奖品，返回奖品信息
     */
    public void receiveCardPrize(Activity activity, int id, String xhId, ApiCallback<JBeanCardDetail> callback) {
        // xh_id is added only when non-empty. id is always sent as decimal text.
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("id", String.valueOf(id));
        if (!TextUtils.isEmpty(xhId)) {
            params.put("xh_id", xhId);
        }
        RequestData url = buildRequest("api/index/receiveRrize", params);
        executeRequest(activity, callback, JBeanCardDetail.class, url);
    }

    /**
     * 首页周福利 - 获取本周可领奖品列表
     */
    public void getHomeWeekWealIndex(Activity activity, ApiCallback<JBeanHomeWeekWealIndex> callback) {
        // Only the common fields.
        LinkedHashMap<String, String> params = buildCommonParams();
        RequestData url = buildRequest("api/week_welfare/index", params);
        executeRequest(activity, callback, JBeanHomeWeekWealIndex.class, url);
    }

    /**
     * 首页周福利 - 按类型获取奖品列表
     */
    public void getHomeWeekWealItem(Activity activity, String type, ApiCallback<JBeanHomeWeekWealItem> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        // type is sent as the server gave it in the week item.
        params.put("type", type);
        RequestData url = buildRequest("api/week_welfare/item", params);
        executeRequest(activity, callback, JBeanHomeWeekWealItem.class, url);
    }

    /**
     * 设置提示消息中的评论消息已读
     */
    public void markCommentRead(int type, Activity activity, final ApiCallback<JBeanBase> callback) {
        // type as decimal text, sent to commentRead.
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("type", String.valueOf(type));
        RequestData url = buildRequest("api/comment/commentRead", params);
        executeRequest(activity, callback, JBeanBase.class, url);
    }

    /**
     * 首页
     */
    public void getHomePageV2(Activity activity, int nextPage, final ApiCallback<JBeanHomePage> callback) {
        // Same as getHomePage but sent to indexV2, and without use_ewm.
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("v", "1");
        params.put("page", String.valueOf(nextPage));
        RequestData url = buildRequest("api/index/indexV2", params);
        executeRequest(activity, callback, JBeanHomePage.class, url);
    }

    /**
     * Only the common fields, sent to quickList.
     */
    public void getQuickCommentList(Activity activity, ApiCallback<JBeanQuickCommon> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();

        RequestData url = buildRequest("api/comment/quickList", params);
        executeRequest(activity, callback, JBeanQuickCommon.class, url);
    }

    /**
     * The int goes out as decimal text under position.
     */
    public void getTouTiao(Activity activity, int positionMode, ApiCallback<JBeanTouTiao> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("position", String.valueOf(positionMode));

        RequestData url = buildRequest("api/index/toutiao", params);
        executeRequest(activity, callback, JBeanTouTiao.class, url);
    }

    /**
     * page plus twenty rows, sent to the integral apps path.
     */
    public void getIntegralApps(Activity activity, int nextPage, ApiCallback<JBeanGameList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(nextPage));
        params.put("listRows", "20");

        RequestData url = buildRequest("api/integral/apps", params);
        executeRequest(activity, callback, JBeanGameList.class, url);
    }

    public void submitInstalledApps(Activity activity, List<BeanMakeGold> beanMakeGolds, ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();

        // The list is serialized with Gson and always put. A null list comes out as the JSON text
        // "null".
        String beanGolds = gson.toJson(beanMakeGolds);
        params.put("apps", beanGolds);
        RequestData url = buildRequest("api/integral/installedApps", params);
        executeRequest(activity, callback, JBeanBase.class, url);
    }

    /**
     * Sends the argument under gameId.
     */
    public void isPlayGame(Activity activity, String gId, ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("gameId", gId);
        RequestData url = buildRequest("api/game/isPlayGame", params);
        executeRequest(activity, callback, JBeanBase.class, url);
    }


    /**
     * page, game_id, cate, sub_cate and area, all always put.
     */
    public void getOpeningAccount(Activity activity, int nextPage, String gameId, String cate, String sub_cate, String area, ApiCallback<OpenAccountInfo> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(nextPage));
        params.put("game_id", gameId);
        params.put("cate", cate);
        params.put("sub_cate", sub_cate);
        params.put("area", area);
        RequestData url = buildRequest("api/xiaohao/getOpeningAccount", params);
        executeRequest(activity, callback, OpenAccountInfo.class, url);
    }

    /**
     * xhId, couponId, gameId, in that order.
     */
    public void checkCoupon(Activity activity, String xhId, String couponId, String gameId, ApiCallback<JBeanCouponStatus> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("xhId", xhId);
        params.put("couponId", couponId);
        params.put("gameId", gameId);
        RequestData url = buildRequest("api/coupon/checkCoupon", params);
        executeRequest(activity, callback, JBeanCouponStatus.class, url);
    }

    /**
     * ruleId only. The reply is the add-gold bean.
     */
    public void addGoldByStrategy(Activity activity, String ruleId, ApiCallback<JBeanStrategyAddGold> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("ruleId", ruleId);
        RequestData url = buildRequest("api/main_game/addGold", params);
        executeRequest(activity, callback, JBeanStrategyAddGold.class, url);
    }

    /**
     * page, then v fixed at "1".
     */
    public void getIndex(int nextPage, Activity activity, final ApiCallback<JBeanIndexIndex> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(nextPage));
        params.put("v", "1");
        RequestData url = buildRequest("api/index/index", params);
        executeRequest(activity, callback, JBeanIndexIndex.class, url);
    }

    /**
     * Passes a null callback, so the caller gets no result. claimMissionRewardWithCallback sends
     * the same request and reports back.
     */
    public void claimMissionReward(Activity activity, String type) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("type", type);
        RequestData url = buildRequest("api/mission/reward", params);
        executeRequest(activity, null, JBeanBase.class, url);
    }

    /**
     * 资讯详情
     */
    public void getNewsDetail(String newsId, Activity activity, final ApiCallback<JBeanNewsDetail> callback) {
        // Sends the news id under "id".
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("id", newsId);
        RequestData url = buildRequest("api/news/read", params);
        executeRequest(activity, callback, JBeanNewsDetail.class, url);
    }

    /**
     * Same as getGameNewsListWithSize, plus isOverdue as decimal text.
     */
    public void getGameNewsListBySize(Activity activity, String productGameId, int newsType, int nextPage, String itemPageSize, int isOverdue, ApiCallback<JBeanNewsList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("gameId", productGameId);
        params.put("type", String.valueOf(newsType));
        params.put("page", String.valueOf(nextPage));
        params.put("listRows", itemPageSize);
        params.put("isOverdue", String.valueOf(isOverdue));
        RequestData url = buildRequest("api/news/gameNewsList", params);
        executeRequest(activity, callback, JBeanNewsList.class, url);
    }

    public void getGameNewsListDefault(Activity activity, String productGameId, int newsType, int nextPage, ApiCallback<JBeanNewsList> callback) {
        // Twenty rows, turned into "20" and passed on. No isOverdue key is sent.
        int itemPageSize = 20;
        getGameNewsListWithSize(activity, productGameId, newsType, nextPage, String.valueOf(itemPageSize), callback);
    }

    /**
     * listRows is taken as a string and put unchanged.
     */
    public void getGameNewsListWithSize(Activity activity, String productGameId, int newsType, int nextPage, String itemPageSize, ApiCallback<JBeanNewsList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("gameId", productGameId);
        params.put("type", String.valueOf(newsType));
        params.put("page", String.valueOf(nextPage));
        params.put("listRows", itemPageSize);
        RequestData url = buildRequest("api/news/gameNewsList", params);
        executeRequest(activity, callback, JBeanNewsList.class, url);
    }

    /**
     * classId, title, page, then twenty rows.
     */
    public void getHotNewsMessages(Activity activity, String gid, String symbol, int nextPage, final ApiCallback<JBeanNewsMessage> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("classId", gid);
        params.put("title", symbol);
        params.put("page", String.valueOf(nextPage));
        params.put("listRows", "20");
        RequestData url = buildRequest("api/news/hotList", params);
        executeRequest(activity, callback, JBeanNewsMessage.class, url);
    }

    /**
     * gameTitle, classId, page, then twenty rows.
     */
    public void getNewsIndex(String gametitle, String classId, int nextPage, Activity activity, ApiCallback<JBeanNewsList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("gameTitle", gametitle);
        params.put("classId", classId);
        params.put("page", String.valueOf(nextPage));
        params.put("listRows", "20");
        RequestData url = buildRequest("api/news/index", params);
        executeRequest(activity, callback, JBeanNewsList.class, url);
    }

    /**
     * A web/coupon path with no extra fields.
     */
    public void getFirstCoupon(Activity activity, ApiCallback<JBeanFirstCoupon> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        RequestData url = buildRequest("web/coupon/getFirstCouponAjax", params);
        executeRequest(activity, callback, JBeanFirstCoupon.class, url);
    }

    /**
     * classId, page and twenty rows, sent to message.
     */
    public void getNewsMessage(Activity activity, String gid, int nextPage, final ApiCallback<JBeanNewsMessage> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("classId", gid);
        params.put("page", String.valueOf(nextPage));
        params.put("listRows", "20");
        RequestData url = buildRequest("api/news/message", params);
        executeRequest(activity, callback, JBeanNewsMessage.class, url);
    }

    /**
     * Same request as claimMissionReward, but the callback receives the result.
     */
    public void claimMissionRewardWithCallback(Activity activity, String type, final ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("type", type);
        RequestData url = buildRequest("api/mission/reward", params);
        executeRequest(activity, callback, JBeanBase.class, url);
    }

    /**
     * The id is sent under activityId.
     */
    public void obtainRebateAward(Activity activity, String id, final ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("activityId", id);
        RequestData url = buildRequest("api/rebate/obtainAward", params);
        executeRequest(activity, callback, JBeanBase.class, url);
    }

    public void registerUser(Activity activity, String username, String question, String answer, String password, ApiCallback<JBeanUser> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("username", username);
        // password is reassigned to its rsaEncrypt2 form before being put. inviterUserId is read
        // from AppPrefs for each call. The request is sent through subscribeRequest with false to
        // registerNew.
        password = rsaEncrypt2(password);
        params.put("password", password);
        params.put("question_1", question);
        params.put("answer_1", answer);
        String userId = AppPrefs.getInstance().getInviteCommand();
        params.put("inviterUserId", userId);
        RequestData url = buildRequest("api/user/registerNew", params);
        subscribeRequest(activity, callback, JBeanUser.class, url, false);
    }

    /**
     * 参与测试api
     */
    public void participateTest(Activity activity, String id, final ApiCallback<JBeanBase> callback) {
        // Sends id to participateTest.
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("id", id);
        RequestData url = buildRequest("api/internal_test/participateTest", params);
        executeRequest(activity, callback, JBeanBase.class, url);
    }

    /**
     * Same path and key as getDownActivityInfo. The reply is parsed as JBeanHomeDownActInfo.
     */
    public void getDownActivityInfo2(Activity activity, int activityId, ApiCallback<JBeanHomeDownActInfo> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("id", String.valueOf(activityId));
        RequestData url = buildRequest("api/index/getDownActivityInfo", params);
        executeRequest(activity, callback, JBeanHomeDownActInfo.class, url);
    }

    /**
     * Only the common fields.
     */
    public void setCommentRead(Activity activity, ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        RequestData url = buildRequest("api/comment/setCommentRead", params);
        executeRequest(activity, callback, JBeanBase.class, url);
    }

    /**
     * The int type is sent under status, with gameId, id and content.
     */
    public void addGameRecommend(Activity activity, String gameId, int type, String id, String content, ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("gameId", gameId);
        params.put("status", String.valueOf(type));
        params.put("id", id);
        params.put("content", content);
        RequestData url = buildRequest("api/game/addGameRecommend", params);
        executeRequest(activity, callback, JBeanBase.class, url);
    }

    /**
     * Sends orderId to the pay/api cancel path.
     */
    public void cancelOrder(Activity activity, String xhOrderId, ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("orderId", xhOrderId);
        RequestData url = buildRequest("pay/api/cancelOrder", params);
        executeRequest(activity, callback, JBeanBase.class, url);
    }

    // ---- 请求方法 ----

    public void loginQq(Activity activity, AdjustTracker tracker) {
        // Skips buildRequest and executeRequest. The common fields go to PageTextRequest with a
        // fixed absolute URL written in the code, together with the tracker, and task.execute
        // starts it. No callback is involved.
        LinkedHashMap<String, String> params = buildCommonParams();
        PageTextRequest task = new PageTextRequest(activity, "http://api2.service.example/api/user/qqLogin", params, tracker);
        task.execute();
    }

    /**
     * gameId, then the recommend id under "id".
     */
    public void getRecommendInfo(Activity context, String gameId, String recommendId, ApiCallback<JBeanPlayerRecommendInfo> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("gameId", gameId);
        params.put("id", recommendId);
        executeRequest(context, callback, JBeanPlayerRecommendInfo.class,
                buildRequest("api/game/getRecommendInfo", params));
    }

    /**
     * reId, then type as decimal text.
     */
    public void recommendThumb(Activity context, String reId, int type, ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("reId", reId);
        params.put("type", String.valueOf(type));
        executeRequest(context, callback, JBeanBase.class,
                buildRequest("api/game/recommendThumb", params));
    }

    public void submitRebate(Activity context, String gameId, String appId, String xhId, String rebateDate, String serverName, String roleName, String roleId, String contact, String remark, ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        // A non-empty gameId is sent and appId is ignored; otherwise appId is sent. The two are
        // never sent together.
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

    /**
     * page, twenty rows and keyword.
     */
    public void getRebateGameList(Activity context, int page, String keyword, ApiCallback<JBeanGameList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(page));
        params.put("listRows", String.valueOf(20));
        params.put("keyword", keyword);
        executeRequest(context, callback, JBeanGameList.class,
                buildRequest("api/rebate/gameList", params));
    }

    /**
     * equip_id, app_id and game_package_name.
     */
    public void setCloudEquipmentOffline(Activity context, String equip_id, String app_id, String game_package_name, ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("equip_id", equip_id);
        params.put("app_id", app_id);
        params.put("game_package_name", game_package_name);
        executeRequest(context, callback, JBeanBase.class,
                buildRequest("api/cloud_mounted/outLine", params));
    }

    /**
     * status is fixed at -1, sent as "-1".
     */
    public void getMyRebates(Activity context, int page, ApiCallback<JBeanFanli> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("status", String.valueOf(-1));
        params.put("page", String.valueOf(page));
        executeRequest(context, callback, JBeanFanli.class,
                buildRequest("api/rebate/mine", params));
    }

    public void getMyDayPay(Activity context, String gameId, String appId, String xhId, String rebateDate, ApiCallback<JBeanDayPay> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        // The same choice as submitRebate: gameId when non-empty, otherwise appId.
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

    /**
     * Goes through subscribeRequest with false, sending the old download url.
     */
    public void checkRepeatUrl(Activity context, String oldDownUrl, ApiCallback<BeanUrlCheck> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("old_down_url", oldDownUrl);
        subscribeRequest(context, callback, BeanUrlCheck.class,
                buildRequest("api/update/repeatCheck", params), false);
    }

    /**
     * Same key and bean as repairDeductGold, aimed at repairSign.
     */
    public void repairSign(Activity context, String date, ApiCallback<JBeanClockIn> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("signDate", date);
        executeRequest(context, callback, JBeanClockIn.class,
                buildRequest("api/user/repairSign", params));
    }

    /**
     * step as decimal text. email, code and oldEmail are sent as given.
     */
    public void replaceEmail(Activity context, String email, String code, int step, String oldEmail, ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("email", email);
        params.put("code", code);
        params.put("step", String.valueOf(step));
        params.put("oldEmail", oldEmail);
        executeRequest(context, callback, JBeanBase.class,
                buildRequest("api/user/replaceEmail", params));
    }

    /**
     * Only the common fields.
     */
    public void getEmailSuffixes(Activity context, ApiCallback<BeanEmailSuffix> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        executeRequest(context, callback, BeanEmailSuffix.class,
                buildRequest("api/user/regByEmailInfo", params));
    }

    /**
     * type as a string. signWatchAddPoints takes an int for a different watch_log path.
     */
    public void addWatchLog(Activity context, String type, ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("type", type);
        executeRequest(context, callback, JBeanBase.class,
                buildRequest("api/watch_log/addWatchLog", params));
    }

    /**
     * isCollect becomes "1" or "-1", not "0". getCollectStatus reads the state back with the same
     * classId and sourceId keys.
     */
    public void collectResource(String toType, String toId, boolean isCollect, Activity context, ApiCallback<JBeanGameStars> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("classId", toType);
        params.put("sourceId", toId);
        params.put("status", isCollect ? "1" : "-1");
        executeRequest(context, callback, JBeanGameStars.class,
                buildRequest("api/resource/collect", params));
    }

    /**
     * The email overload. Only newPassword goes through rsaEncrypt2. The phone overload of
     * resetPassword sends different keys to the same path.
     */
    public void resetPassword(Activity context, String email, String code, String newPassword, ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("email", email);
        params.put("password", rsaEncrypt2(newPassword));
        params.put("code", code);
        executeRequest(context, callback, JBeanBase.class,
                buildRequest("api/user/resetPassword", params));
    }

    /**
     * hotlimit is sent as listRows.
     */
    public void getHotComments(String sourceId, int page, int hotlimit, Activity context, ApiCallback<JBeanCommentList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("sourceId", sourceId);
        params.put("page", String.valueOf(page));
        params.put("listRows", String.valueOf(hotlimit));
        executeRequest(context, callback, JBeanCommentList.class,
                buildRequest("api/comment/hots", params));
    }

    /**
     * classId as decimal text under class_id. imgs is put as a plain string, not serialized here.
     */
    public void saveCommentDraft(Activity context, int classId, String sourceId, String content, String imgs, ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("class_id", String.valueOf(classId));
        params.put("source_id", sourceId);
        params.put("content", content);
        params.put("imgs", imgs);
        executeRequest(context, callback, JBeanBase.class,
                buildRequest("api/comment/saveDraft", params));
    }

    /**
     * Sends to restPasswordBySecurity, and only the new password is encrypted.
     */
    public void resetPasswordBySecurity(Activity context, String username, String question, String answer, String newPwd, ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("username", username);
        params.put("password", rsaEncrypt2(newPwd));
        params.put("question_1", question);
        params.put("answer_1", answer);
        executeRequest(context, callback, JBeanBase.class,
                buildRequest("api/user/restPasswordBySecurity", params));
    }

    /**
     * Twenty rows. No orderType or sizeId keys are sent.
     */
    public void searchIndex(String type, String keyword, String action, int page, Activity context, ApiCallback<JBeanSearchIndex> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("type", type);
        params.put("keyword", keyword);
        params.put("fromAction", action);
        params.put("page", String.valueOf(page));
        params.put("listRows", String.valueOf(20));
        executeRequest(context, callback, JBeanSearchIndex.class,
                buildRequest("api/search/index", params));
    }

    /**
     * Same as searchIndex, plus orderType as decimal text and sizeId.
     */
    public void searchIndexWithSize(String type, String keyword, String action, int order, String size, int page, Activity context, ApiCallback<JBeanSearchIndex> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("type", type);
        params.put("keyword", keyword);
        params.put("fromAction", action);
        params.put("page", String.valueOf(page));
        params.put("listRows", String.valueOf(20));
        params.put("orderType", String.valueOf(order));
        params.put("sizeId", size);
        executeRequest(context, callback, JBeanSearchIndex.class,
                buildRequest("api/search/index", params));
    }

    public void getServerList(List<String> ids, String gameId, String type, int page, Activity context, ApiCallback<JBeanServerList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        // ids is always serialized with JsonUtil, even when the list is empty.
        params.put("ids", JsonUtil.toJson(ids));
        params.put("gameId", gameId);
        params.put("type", type);
        params.put("page", String.valueOf(page));
        params.put("listRows", String.valueOf(20));
        executeRequest(context, callback, JBeanServerList.class,
                buildRequest("api/server/index", params));
    }

    /**
     * page plus twenty rows.
     */
    public void getMyServerList(int page, Activity context, ApiCallback<JBeanServerList> callback) {
        LinkedHashMap<String, String> params2 = buildCommonParams();
        params2.put("page", String.valueOf(page));
        params2.put("listRows", String.valueOf(20));
        executeRequest(context, callback, JBeanServerList.class,
                buildRequest("api/server/myList", params2));
    }

    /**
     * serverId, then status as decimal text.
     */
    public void remindServer(String serverId, int status, Activity context, ApiCallback<JBeanServerRemind> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("serverId", serverId);
        params.put("status", String.valueOf(status));
        executeRequest(context, callback, JBeanServerRemind.class,
                buildRequest("api/server/remind", params));
    }

    /**
     * The path comes from HelpPages.shareActivityUrl() and goes through buildRequestWithEncryption
     * with false. The callback is null, so nothing reports back.
     */
    public void reportActivity(Activity context, String activity) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("activity", activity);
        executeRequest(context, null, JBeanBase.class, buildRequestWithEncryption(HelpPages.shareActivityUrl(), params, false));
    }

    /**
     * Sends the question and answer pair.
     */
    public void setSecurityQuestion(Activity context, String question, String answer, ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("question_1", question);
        params.put("answer_1", answer);
        executeRequest(context, callback, JBeanBase.class,
                buildRequest("api/user/setSecurity", params));
    }

    /**
     * voice becomes "1" or "0". sendSmsWithTicket sends the same fields plus ticket and randStr.
     */
    public void sendSms(String phone, String type, String areaCode, boolean voice, Activity context, ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("phone", phone);
        params.put("type", type);
        params.put("countryCode", areaCode);
        params.put("voice", voice ? "1" : "0");
        executeRequest(context, callback, JBeanBase.class,
                buildRequest("api/sms/send", params));
    }

    /**
     * Same as sendSms with ticket and randStr added at the end.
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

    /**
     * The exchange id is sent under ex_info_id.
     */
    public void raffleGoldExchange(Activity context, String eid, ApiCallback<JBeanReceiveWelfare> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("ex_info_id", eid);
        executeRequest(context, callback, JBeanReceiveWelfare.class,
                buildRequest("api/gold_exchange/raffle", params));
    }

    public void submitUserInfo(Activity context, ApiCallback<JBeanBase> callback) {
        // Returns without sending anything, and without calling the callback, unless
        // HomeConfig.isAccessTrackingIo() is true.
        if (!HomeConfig.getInstance().isAccessTrackingIo()) return;
        LinkedHashMap<String, String> params = buildCommonParams();
        String deviceid = ReyunTracking.getInstance().getDeviceId();
        String imei = AppPrefs.getInstance().getImei();
        String androidid = AppPrefs.getInstance().getAndroidId();
        // Null identifiers are replaced with "", so all three keys are always present in the
        // request.
        if (deviceid == null) deviceid = "";
        if (imei == null) imei = "";
        if (androidid == null) androidid = "";
        params.put("deviceid", deviceid);
        params.put("imei", imei);
        params.put("androidid", androidid);
        executeRequest(context, callback, JBeanBase.class,
                buildRequest("api/user/submitUserInfo", params));
    }

    /**
     * classId is passed through String.valueOf, so a null becomes "null". images is added as
     * JsonUtil JSON only when non-empty.
     */
    public void submitComment(String classId, String sourceId, String content, String replyOuterId, String replyCommentId, int rating, List<String> images, Activity context, ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("classId", String.valueOf(classId));
        params.put("sourceId", sourceId);
        params.put("content", content);
        params.put("rating", String.valueOf(rating));
        params.put("replyOuterId", replyOuterId);
        params.put("replyCommentId", replyCommentId);
        if (images != null && !images.isEmpty()) {
            params.put("images", JsonUtil.toJson(images));
        }
        executeRequest(context, callback, JBeanBase.class,
                buildRequest("api/comment/submit", params));
    }

    /**
     * sourceId, page and listRows, all ints sent as decimal text.
     */
    public void getSquareDetail(int sourceId, int page, int listRows, Activity context, ApiCallback<BeanSquareDetailHeads> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("sourceId", String.valueOf(sourceId));
        params.put("page", String.valueOf(page));
        params.put("listRows", String.valueOf(listRows));
        executeRequest(context, callback, BeanSquareDetailHeads.class,
                buildRequest("api/dynamic/detail", params));
    }

    /**
     * status, userId and userFrom, all sent as decimal text.
     */
    public void followUser(int status, int userId, int userFrom, Activity context, ApiCallback<JBeanUserFollow> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("status", String.valueOf(status));
        params.put("userId", String.valueOf(userId));
        params.put("userFrom", String.valueOf(userFrom));
        executeRequest(context, callback, JBeanUserFollow.class,
                buildRequest("api/user/follow", params));
    }

    /**
     * classId and sourceId as decimal text.
     */
    public void supportResource(int classId, int sourceId, Activity context, ApiCallback<JBeanDynamicSupport> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("classId", String.valueOf(classId));
        params.put("sourceId", String.valueOf(sourceId));
        executeRequest(context, callback, JBeanDynamicSupport.class,
                buildRequest("api/resource/support", params));
    }

    /**
     * times and sun_times go out as decimal text after the three ids.
     */
    public void getCloudEquipment(Activity context, String equip_id, String app_id, String game_package_name, int times, int sun_times, ApiCallback<BeanCloudEquipment> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("equip_id", equip_id);
        params.put("app_id", app_id);
        params.put("game_package_name", game_package_name);
        params.put("times", String.valueOf(times));
        params.put("sun_times", String.valueOf(sun_times));
        executeRequest(context, callback, BeanCloudEquipment.class,
                buildRequest("api/cloud_mounted/loadPage", params));
    }

    /**
     * The id is sent under tradeId and the amount under amount.
     */
    public void submitBargain(Activity context, String id, String money, ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("tradeId", id);
        params.put("amount", money);
        executeRequest(context, callback, JBeanBase.class,
                buildRequest("api/xiaohao/submitBargain", params));
    }

    /**
     * privacy is sent as decimal text under build. images is added as JSON only when non-empty.
     */
    public void submitDynamic(ArrayList<String> multiFiles, String content, int privacy, Activity context, ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("content", content);
        params.put("build", String.valueOf(privacy));
        if (multiFiles != null && !multiFiles.isEmpty()) {
            params.put("images", JsonUtil.toJson(multiFiles));
        }
        executeRequest(context, callback, JBeanBase.class,
                buildRequest("api/dynamic/submit", params));
    }

    public void submitMediumActivity(Activity context, ApiCallback<BeanMedium> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        // The click id is read from ClickIdCache with the given context on each call and put even
        // when null.
        String clickId = ClickIdCache.getInstance().fetchClickId(context);
        params.put("medium_click_id", clickId);
        subscribeRequest(context, callback, BeanMedium.class,
                buildRequest("api/medium/submitMediumActivity", params), false);
    }

    /**
     * Null callback with subscribeRequest, so nothing is returned.
     */
    public void submitTrackingDevice(Activity context) {
        LinkedHashMap<String, String> params = buildCommonParams();
        subscribeRequest(context, null, JBeanBase.class,
                buildRequest("api/user/submitTrackingDevice", params), false);
    }

    /**
     * Sends the id under take_id.
     */
    public void takeRegression(Activity context, String id, ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("take_id", id);
        executeRequest(context, callback, JBeanBase.class,
                buildRequest("api/user/takeRegressionV1", params));
    }

    /**
     * Always sends gameName, url and remark. submitCrackWishWithRemark sends remark and an
     * optional gameName to the same path.
     */
    public void submitCrackWish(String gameName, String url, String remark, Activity context, ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("gameName", gameName);
        params.put("url", url);
        params.put("remark", remark);
        executeRequest(context, callback, JBeanBase.class,
                buildRequest("api/game/submitCrackWish", params));
    }

    /**
     * id and type, both as decimal text.
     */
    public void getSignInPrize(int id, int type, Activity context, ApiCallback<JBeanGetCardNumber> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("id", String.valueOf(id));
        params.put("type", String.valueOf(type));
        executeRequest(context, callback, JBeanGetCardNumber.class,
                buildRequest("api/game_sign_in/getSignInPrize", params));
    }

    /**
     * trial_id to takeReward. takeTrial sends the same key to take.
     */
    public void takeTrialReward(Activity context, String id, ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("trial_id", id);
        executeRequest(context, callback, JBeanBase.class,
                buildRequest("api/trial_play/takeReward", params));
    }

    /**
     * trial_id to take.
     */
    public void takeTrial(Activity context, String id, ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("trial_id", id);
        executeRequest(context, callback, JBeanBase.class,
                buildRequest("api/trial_play/take", params));
    }

    /**
     * isCollect becomes "1" or "0". collectResource, by contrast, uses -1.
     */
    public void collectUpGame(String classId, String sourceId, boolean isCollect,
                              Activity context, ApiCallback<JBeanBaseBoolean> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("gameClassId", classId);
        params.put("gameId", sourceId);
        params.put("type", isCollect ? "1" : "0");
        executeRequest(context, callback, JBeanBaseBoolean.class,
                buildRequest("api/game/collectionUpGame", params));
    }

    /**
     * Only the common fields.
     */
    public void getUpCategories(Activity context, ApiCallback<JBeanUpCate> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        executeRequest(context, callback, JBeanUpCate.class,
                buildRequest("api/game/getUpCate", params));
    }

    /**
     * isUp gives "1". Anything else gives "2", not "0".
     */
    public void evaluateUpGame(Activity context, String gameId, boolean isUp, ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("gameId", gameId);
        params.put("type", isUp ? "1" : "2");
        executeRequest(context, callback, JBeanBase.class,
                buildRequest("api/game/upGameEvaluate", params));
    }

    /**
     * page plus twenty rows, sent to getVideoList.
     */
    public void getVideoList(int page, Activity context, ApiCallback<JBeanVideoRecommend> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(page));
        params.put("listRows", String.valueOf(20));
        executeRequest(context, callback, JBeanVideoRecommend.class,
                buildRequest("api/game/getVideoList", params));
    }

    /**
     * Only the common fields.
     */
    public void getSelfUpGames(Activity context, ApiCallback<JBeanUpMyResource> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        executeRequest(context, callback, JBeanUpMyResource.class,
                buildRequest("api/user/getSelfUpGame", params));
    }

    public void uploadQqMiniGameAuthKey(Activity context, String qqInfo, String wechatInfo) {
        LinkedHashMap<String, String> params = buildCommonParams();
        // Each field is added only when non-empty, and the callback is null. With both empty, only
        // the common fields are sent.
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
     * remark is always sent. gameName is added only when non-empty.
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

    /**
     * The id is sent as decimal text.
     */
    public void purchaseOpeningAccount(Activity context, int id, ApiCallback<OpenAccountPayResult> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("id", String.valueOf(id));
        executeRequest(context, callback, OpenAccountPayResult.class,
                buildRequest("api/xiaohao/purchaseOpeningAccount", params));
    }

    /**
     * Only the common fields.
     */
    public void getRecommendDraft(Activity context, ApiCallback<JBeanPlayerRecommendInfo> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        executeRequest(context, callback, JBeanPlayerRecommendInfo.class,
                buildRequest("api/game/getRecommendDraft", params));
    }

    /**
     * Ten rows per page, plus gameId.
     */
    public void getRecommendList(Activity context, int page, String gameId, ApiCallback<JBeanPlayerRecommendList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(page));
        params.put("listRows", String.valueOf(10));
        params.put("gameId", gameId);
        executeRequest(context, callback, JBeanPlayerRecommendList.class,
                buildRequest("api/game/getRecommendList", params));
    }

    /**
     * isManual becomes "1" or "0", sent through subscribeRequest with false.
     */
    public void checkUpdate(boolean isManual, Activity activity, ApiCallback<JBeanUpdateCheck> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("isManual", isManual ? "1" : "0");
        this.subscribeRequest(activity, callback, JBeanUpdateCheck.class, this.buildRequest("api/update/check", params), false);
    }

    public void upgradeGame(Activity activity, String fileUrl, String fileName, String content, String apkIcon,
                            ArrayList<String> imgs, String cate, String tag, ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("file_url", fileUrl);
        params.put("file_name", fileName);
        params.put("content", content);
        params.put("apk_icon", apkIcon);
        params.put("cate", cate);
        params.put("tag", tag);
        // imgs is added as Gson JSON only when non-empty. All other fields are put as given.
        if (imgs != null && !imgs.isEmpty()) {
            params.put("imgs", gson.toJson(imgs));
        }
        this.subscribeRequest(activity, callback, JBeanBase.class, this.buildRequest("api/user/upGame", params), false);
    }

    public void updateCloudApkVersion(Activity activity, String equipId, String appId, BeanCloudApkInfo apkInfo, ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("equip_id", equipId);
        params.put("app_id", appId);
        // Each apkInfo field is added only when present: a non-empty package name, a non-empty
        // signature, or a non-zero version code. A null apkInfo sends just equip_id and app_id.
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

    public void logUpdateInstall(JBeanUpdateCheck.DataBean dataBean) {
        // A null dataBean sends nothing. Otherwise the update id goes out, fire-and-forget.
        if (dataBean == null) {
            return;
        }
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("updateId", String.valueOf(dataBean.getUpdateId()));
        this.subscribeRequest(null, null, JBeanBase.class, this.buildRequest("api/update/logInstall", params), false);
    }

    /**
     * Only the common fields.
     */
    public void activeSign(Activity activity, ApiCallback<JBeanClockIn> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        this.executeRequest(activity, callback, JBeanClockIn.class, this.buildRequest("api/user/activeSign", params));
    }

    @Deprecated
    public void uploadAvatar(File file, Activity activity, ApiCallback<JBeanBase> callback) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("token", UserManager.getInstance().getDecryptedToken());
        builder.addFormDataPart("avatar", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        this.executeRequest(activity, callback, JBeanBase.class, apiService.postMultipart("api/user/uploadAvatar", builder.build()));
    }

    /**
     * Only the common fields.
     */
    public void getBalance(Activity activity, ApiCallback<JBeanBalance> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        this.executeRequest(activity, callback, JBeanBalance.class, this.buildRequest("api/user/balance", params));
    }

    /**
     * phone, code and countryCode, as given.
     */
    public void bindPhone(String phone, String code, String countryCode, Activity activity, ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("phone", phone);
        params.put("code", code);
        params.put("countryCode", countryCode);
        this.executeRequest(activity, callback, JBeanBase.class, this.buildRequest("api/user/bindPhone", params));
    }

    /**
     * Sends the avatar string. The reply is the user bean.
     */
    public void changeAvatar(String avatar, Activity activity, ApiCallback<JBeanUser> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("avatar", avatar);
        this.executeRequest(activity, callback, JBeanUser.class, this.buildRequest("api/user/changeAvatar", params));
    }

    /**
     * Only the common fields.
     */
    public void getCancelTips(Activity activity, ApiCallback<JBeanUserCancelTips> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        this.executeRequest(activity, callback, JBeanUserCancelTips.class, this.buildRequest("api/user/cancelTip", params));
    }

    /**
     * realName, then idCard.
     */
    public void submitCertification(String realName, String idCard, Activity activity, ApiCallback<JBeanUserCertification> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("realName", realName);
        params.put("idCard", idCard);
        this.executeRequest(activity, callback, JBeanUserCertification.class, this.buildRequest("api/user/certification", params));
    }

    public void changeExInfo(BeanUserEx userEx, Activity activity, ApiCallback<JBeanUserEx> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        // userEx must be non-null. sex goes out as text, while birthday and qq are put as given.
        params.put("sex", String.valueOf(userEx.getSex()));
        params.put("birthday", userEx.getBirthday());
        params.put("qq", userEx.getQq());
        this.executeRequest(activity, callback, JBeanUserEx.class, this.buildRequest("api/user/changeInfoEx", params));
    }

    /**
     * Sends nickname to changeInfo. The reply is the user bean.
     */
    public void changeNickname(String nickname, Activity activity, ApiCallback<JBeanUser> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("nickname", nickname);
        this.executeRequest(activity, callback, JBeanUser.class, this.buildRequest("api/user/changeInfo", params));
    }

    public void changePassword(String oldPassword, String newPassword, Activity activity, ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        // Both passwords go through rsaEncrypt2, and the request uses subscribeRequest with false.
        params.put("password", rsaEncrypt2(oldPassword));
        params.put("newPassword", rsaEncrypt2(newPassword));
        this.subscribeRequest(activity, callback, JBeanBase.class, this.buildRequest("api/user/changePassword", params), false);
    }

    /**
     * Same path as clockIn, but the reply is parsed as JBeanBalance.
     */
    public void clockInForBalance(Activity activity, ApiCallback<JBeanBalance> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        this.executeRequest(activity, callback, JBeanBalance.class, this.buildRequest("api/user/clockIn", params));
    }

    /**
     * Same path as clockInForBalance. The reply is JBeanClockIn.
     */
    public void clockIn(Activity activity, ApiCallback<JBeanClockIn> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        this.executeRequest(activity, callback, JBeanClockIn.class, this.buildRequest("api/user/clockIn", params));
    }

    public void getDownloadedGames(int page, Activity activity, boolean isH5, String isDownLoad, int listRows, Boolean showSubTitle, ApiCallback<JBeanGameList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(page));
        params.put("listRows", "" + listRows);
        params.put("isH5", isH5 ? "1" : "0");
        // showSubTitle is a Boolean and is unboxed through toString, so passing null throws.
        // isDownLoad is added only when non-empty.
        params.put("showSubTitle", showSubTitle.toString());
        if(!TextUtils.isEmpty(isDownLoad)){
            params.put("isDownLoad", isDownLoad);
        }
        this.executeRequest(activity, callback, JBeanGameList.class, this.buildRequest("api/user/downloadedGame", params));
    }

    public void setFavoriteGame(String game_class_id,String gameId, boolean i, Activity activity, ApiCallback<JBeanBaseBoolean> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("gameClassId", game_class_id);
        params.put("gameId", gameId);
        // true becomes "1" and false "0" under isDelete.
        params.put("isDelete", i?"1":"0");
        this.executeRequest(activity, callback, JBeanBaseBoolean.class, this.buildRequest("api/user/favoriteGame", params));
    }

    public void getDownloadedGamesPage(int page, Activity activity, boolean isH5, ApiCallback<JBeanGameList> callback) {
        // Calls the five-argument getDownloadedGames, not the seven-argument one. Its "" means
        // isDownLoad is left out and listRows is twenty.
        getDownloadedGames(page, activity, isH5, "", callback);
    }

    public void getDownloadedCouponGames(Activity activity, boolean useCoupon, ApiCallback<JBeanGameList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        // showCoupon is sent as the text "true" or "false". No paging keys are sent.
        params.put("showCoupon", useCoupon ? "true" : "false");
        this.executeRequest(activity, callback, JBeanGameList.class, this.buildRequest("api/user/downloadedGame", params));
    }

    /**
     * page plus twenty rows.
     */
    public void getExpRecord(int page, Activity activity, ApiCallback<JBeanExpRecord> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(page));
        params.put("listRows", "20");
        this.executeRequest(activity, callback, JBeanExpRecord.class, this.buildRequest("api/user/expRecord", params));
    }

    public void getCollectionTrades(@Nullable final String classId, int page, Activity activity, ApiCallback<JBeanXiaoHaoTrade> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        // classId may be null. getCollectionNews, getCollectionGames and getPickUpCollection call
        // the same path with different reply beans.
        params.put("classId", classId);
        params.put("page", String.valueOf(page));
        params.put("listRows", "20");
        this.executeRequest(activity, callback, JBeanXiaoHaoTrade.class, this.buildRequest("api/resource/collection", params));
    }

    public void getCollectionNews(@Nullable final String classId, int page, Activity activity, ApiCallback<JBeanNewsList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        // Same keys and path as getCollectionTrades. The reply is parsed as news.
        params.put("classId", classId);
        params.put("page", String.valueOf(page));
        params.put("listRows", "20");
        this.executeRequest(activity, callback, JBeanNewsList.class, this.buildRequest("api/resource/collection", params));
    }

    /**
     * userId, userFrom, page, twenty rows, then type.
     */
    public void getFollowedUsers(String userId, String userFrom, int page, String type, Activity activity, ApiCallback<JBeanUserFollowed> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("userId", userId);
        params.put("userFrom", userFrom);
        params.put("page", String.valueOf(page));
        params.put("listRows", "20");
        params.put("type", type);
        this.executeRequest(activity, callback, JBeanUserFollowed.class, this.buildRequest("api/user/followed", params));
    }

    /**
     * Only the common fields.
     */
    public void hasPassword(Activity activity, ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        this.executeRequest(activity, callback, JBeanBase.class, this.buildRequest("api/user/hasPwd", params));
    }

    /**
     * page plus twenty rows.
     */
    public void getGoldRecord(int page, Activity activity, ApiCallback<JBeanGoldRecord> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(page));
        params.put("listRows", "20");
        this.executeRequest(activity, callback, JBeanGoldRecord.class, this.buildRequest("api/user/goldRecord", params));
    }

    /**
     * userId, userFrom, page and twenty rows.
     */
    public void getUserHomePage(String userId, String userFrom, int page, Activity activity, ApiCallback<JBeanUserHomePage> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("userId", userId);
        params.put("userFrom", userFrom);
        params.put("page", String.valueOf(page));
        params.put("listRows", "20");
        this.executeRequest(activity, callback, JBeanUserHomePage.class, this.buildRequest("api/user/homepage", params));
    }

    public void getCollectionGames(@Nullable final String classId, String gameClassId, int page, Activity activity, ApiCallback<JBeanGameList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("classId", classId);
        // A null or empty gameClassId becomes "0", so that key is always present.
        params.put("gameClassId", TextUtils.isEmpty(gameClassId) ? "0" : gameClassId);
        params.put("page", String.valueOf(page));
        params.put("listRows", "20");
        this.executeRequest(activity, callback, JBeanGameList.class, this.buildRequest("api/resource/collection", params));
    }

    /**
     * t_id, then xh_id.
     */
    public void polishSaleAccount(Activity activity, String tid, String xhid, ApiCallback<JBeanPolishSaleAccount> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("t_id", tid);
        params.put("xh_id", xhid);
        this.executeRequest(activity, callback, JBeanPolishSaleAccount.class, this.buildRequest("api/xiaohao/polish", params));
    }

    /**
     * Only the common fields.
     */
    public void getCommentReadStatus(Activity activity, ApiCallback<JBeanReadPointStatus> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        this.executeRequest(activity, callback, JBeanReadPointStatus.class, this.buildRequest("api/comment/commentReadStatus", params));
    }

    /**
     * Sends memId to indexInfo.
     */
    public void getUserIndexInfo(Activity activity, String memId, ApiCallback<BeanUserIndexInfo> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("memId", memId);
        this.executeRequest(activity, callback, BeanUserIndexInfo.class, this.buildRequest("api/user/indexInfo", params));
    }

    /**
     * cardImg, realName and idCard.
     */
    public void imgCertification(Activity activity, String cardImg, String realName, String idCard, ApiCallback<JBeanUserCertification> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("cardImg", cardImg);
        params.put("realName", realName);
        params.put("idCard", idCard);
        this.executeRequest(activity, callback, JBeanUserCertification.class, this.buildRequest("api/user/imgCertification", params));
    }

    public void getUserInfoByToken(Activity activity, String token, ApiCallback<JBeanUser> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("token", token);
        params.put("returnErr", "1");
        // Sends the given token and returnErr "1". It uses buildRequestInternal with the
        // instance's encrypted flag and false rather than buildRequest.
        this.executeRequest(activity, callback, JBeanUser.class, this.buildRequestInternal("api/user/info", params, this.encrypted, false));
    }

    public void getUserInfo(boolean returnErr, Activity activity, ApiCallback<JBeanUser> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        // returnErr becomes "1" or "0".
        params.put("returnErr", returnErr ? "1" : "0");
        this.executeRequest(activity, callback, JBeanUser.class, this.buildRequest("api/user/info", params));
    }

    public void getUserInfoEx(Activity activity, ApiCallback<JBeanUserEx> callback) {
        // Delegates with hint false.
        getUserInfoExWithHint(false, activity, callback);
    }

    public void getUserInfoExWithHint(boolean hint, Activity activity, ApiCallback<JBeanUserEx> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        // hint becomes "1" or "0".
        params.put("hint", hint ? "1" : "0");
        this.executeRequest(activity, callback, JBeanUserEx.class, this.buildRequest("api/user/infoEx", params));
    }

    /**
     * Same reply bean as getCommentReadStatus, but the goldTask path.
     */
    public void getGoldTaskStatus(Activity activity, ApiCallback<JBeanReadPointStatus> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        this.executeRequest(activity, callback, JBeanReadPointStatus.class, this.buildRequest("api/user/goldTask", params));
    }

    /**
     * Only the common fields.
     */
    public void getInviteCount(Activity activity, ApiCallback<JBeanInviteCount> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        this.executeRequest(activity, callback, JBeanInviteCount.class, this.buildRequest("api/user/inviteCount", params));
    }

    public void getInform(int page, Activity activity, ApiCallback<JBeanInform> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(page));
        params.put("listRows", "20");
        // This path starts with a slash, unlike most paths in this class.
        this.executeRequest(activity, callback, JBeanInform.class, this.buildRequest("/api/user/inform", params));
    }

    /**
     * page plus twenty rows.
     */
    public void getInvitedUsers(int page, Activity activity, ApiCallback<JBeanInvitedUsers> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(page));
        params.put("listRows", "20");
        this.executeRequest(activity, callback, JBeanInvitedUsers.class, this.buildRequest("api/user/inviteUsers", params));
    }

    /**
     * Only the common fields.
     */
    public void isRegressionV1(Activity activity, ApiCallback<JBeanUserRegression> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        this.executeRequest(activity, callback, JBeanUserRegression.class, this.buildRequest("api/user/isRegressionV1", params));
    }

    /**
     * page plus twenty rows.
     */
    public void getPtbRecord(int page, Activity activity, ApiCallback<JBeanPtbRecord> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(page));
        params.put("listRows", "20");
        this.executeRequest(activity, callback, JBeanPtbRecord.class, this.buildRequest("api/user/ptbRecord", params));
    }

    /**
     * page plus twenty rows, sent to the message path.
     */
    public void getMessages(int page, Activity activity, ApiCallback<JBeanMsgList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(page));
        params.put("listRows", "20");
        this.executeRequest(activity, callback, JBeanMsgList.class, this.buildRequest("api/user/message", params));
    }

    /**
     * Uses api/user/subscribeGames, unlike getSubscribedGames, which uses api/game.
     */
    public void getSubscribedGames2(int page, Activity activity, ApiCallback<JBeanGameList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(page));
        params.put("listRows", "20");
        this.executeRequest(activity, callback, JBeanGameList.class, this.buildRequest("api/user/subscribeGames", params));
    }

    /**
     * The fully qualified name is the same JBeanPayRecord class that is imported.
     */
    public void getPayRecord(int page, Activity activity, ApiCallback<com.a3733.gamebox.bean.JBeanPayRecord> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(page));
        params.put("listRows", "20");
        this.executeRequest(activity, callback, com.a3733.gamebox.bean.JBeanPayRecord.class, this.buildRequest("api/user/payRecord", params));
    }

    /**
     * gameId, then rating as decimal text.
     */
    public void rateGame(int rating, String gameId, Activity activity, ApiCallback<JBeanRating> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("gameId", gameId);
        params.put("rating", String.valueOf(rating));
        this.executeRequest(activity, callback, JBeanRating.class, this.buildRequest("api/user/ratingGame", params));
    }

    /**
     * A leading-slash path, and the id is sent under pushRecordId.
     */
    public void markPushMsgRead(Activity activity, String msgId, ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("pushRecordId", msgId);
        this.executeRequest(activity, callback, JBeanBase.class, this.buildRequest("/api/user/pushMsgRead", params));
    }

    public void registerByUsername(String username, String pwd, Activity activity, ApiCallback<JBeanUser> callback) {
        // Nulls for phone, code, countryCode and email. Only username and the encrypted password
        // carry values.
        this.register(null, null, null, username, null, pwd, activity, callback);
    }

    /**
     * Every key is put, with nulls kept. pwd passes through rsaEncrypt2, so null becomes "". The
     * inviter id is read from AppPrefs on each call.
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

    public void registerByEmail(String email, String code, String pwd, Activity activity, ApiCallback<JBeanUser> callback) {
        // Passes null phone, countryCode and username, and keeps code, email and the encrypted
        // pwd.
        this.register(null, code, null, null, email, pwd, activity, callback);
    }

    /**
     * The phone overload. Only pwd is encrypted, and the question and answer pair follows.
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

    /**
     * page only.
     */
    public void searchGames(Activity activity, int page, ApiCallback<JBeanGameList> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("page", String.valueOf(page));
        this.executeRequest(activity, callback, JBeanGameList.class, this.buildRequest("api/game/userSearchLike", params));
    }

    /**
     * phone, code and countryCode.
     */
    public void unbindPhone(String phone, String code, String countryCode, Activity activity, ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("phone", phone);
        params.put("code", code);
        params.put("countryCode", countryCode);
        this.executeRequest(activity, callback, JBeanBase.class, this.buildRequest("api/user/unbindPhone", params));
    }

    public void setPassword(Activity activity, String password, ApiCallback<JBeanBase> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        // The password is encrypted before being sent.
        params.put("password", rsaEncrypt2(password));
        this.executeRequest(activity, callback, JBeanBase.class, this.buildRequest("api/user/setPassword", params));
    }

    /**
     * Sends box_num as given.
     */
    public void getGoldBox(Activity activity, String num, ApiCallback<JBeanClockInHelpOrGold> callback) {
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("box_num", num);
        this.executeRequest(activity, callback, JBeanClockInHelpOrGold.class, this.buildRequest("api/user/getGoldBox", params));
    }

    public void login(Activity activity, String username, String password, String phone, String code, String loginToken, String countryCode, String wxCode, String wxInfoId, ApiCallback<JBeanUser> callback) {
        // All nine fields are put in this order, whether or not they are null. The password is
        // encrypted, so null becomes "", and the request goes through subscribeRequest with false.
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

    public void logDownload(JBeanUpdateCheck.DataBean dataBean) {
        // A null dataBean sends nothing. The same shape as logUpdateInstall, aimed at logDownload.
        if (dataBean == null) {
            return;
        }
        LinkedHashMap<String, String> params = buildCommonParams();
        params.put("updateId", String.valueOf(dataBean.getUpdateId()));
        this.subscribeRequest(null, null, JBeanBase.class, this.buildRequest("api/update/logDownload", params), false);
    }

    /**
     * Only the common fields.
     */
    public void getMainWelfare(Activity activity, final ApiCallback<JBeanWelfare> callback) {
        String url = "api/main_game/welfare";
        LinkedHashMap<String, String> map = buildCommonParams();
        executeRequest(activity, callback, JBeanWelfare.class, buildRequest(url, map));
    }

    /**
     * Only the common fields.
     */
    public void getLimitWelfareExchangeList(Activity activity, final ApiCallback<JBeanLimitWelfare> callback) {
        String url = "api/gold_exchange/exchangeList";
        LinkedHashMap<String, String> map = buildCommonParams();
        executeRequest(activity, callback, JBeanLimitWelfare.class, buildRequest(url, map));
    }

    /**
     * page only.
     */
    public void getZhuanyouRecord(Activity activity, int page, final ApiCallback<JBeanZhuanyouRecord> callback) {
        String url = "api/zhuanyou/record";
        LinkedHashMap<String, String> map = buildCommonParams();
        map.put("page", String.valueOf(page));
        executeRequest(activity, callback, JBeanZhuanyouRecord.class, buildRequest(url, map));
    }

    public void getZhuanyouBalance(Activity mActivity, boolean isRefresh, final ApiCallback<JBeanZhuanyouMyBalance> callback) {
        String url = "api/zhuanyou/getBalance";
        LinkedHashMap<String, String> map = buildCommonParams();
        // isRefresh becomes "1" or "0".
        map.put("refresh", isRefresh ? "1" : "0");
        executeRequest(mActivity, callback, JBeanZhuanyouMyBalance.class, buildRequest(url, map));
    }

    /**
     * Sends gameId.
     */
    public void getZhuanyouRules(Activity mActivity, String gameId, final ApiCallback<JBeanZhuanyouRule> callback) {
        String url = "api/zhuanyou/rules";
        LinkedHashMap<String, String> map = buildCommonParams();
        map.put("gameId", gameId);
        executeRequest(mActivity, callback, JBeanZhuanyouRule.class, buildRequest(url, map));
    }

    /**
     * Same bean as getZhuanyouCoupon, but the GameCard path.
     */
    public void getZhuanyouGameCard(Activity mActivity, String gameId, final ApiCallback<JBeanTransFormDetail> callback) {
        String url = "api/zhuanyou/GameCard";
        LinkedHashMap<String, String> map = buildCommonParams();
        map.put("gameId", gameId);
        executeRequest(mActivity, callback, JBeanTransFormDetail.class, buildRequest(url, map));
    }

    /**
     * Six fields in the order gameId, gameArea, gameRoleName, gameRoleId, ruleId, contact.
     */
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

    /**
     * keyword, then page.
     */
    public void getZhuanyouGameList(Activity activity, int page, String keyword, final ApiCallback<JBeanGameList> callback) {
        String url = "api/zhuanyou/gameList";
        LinkedHashMap<String, String> map = buildCommonParams();
        map.put("keyword", keyword);
        map.put("page", String.valueOf(page));
        executeRequest(activity, callback, JBeanGameList.class, buildRequest(url, map));
    }


    /**
     * Sends the id under "id".
     */
    public void getZydExchange(Activity activity, String id, final ApiCallback<JBeanTransFormExChange> callback) {
        String url = "api/zhuanyou/zydExchange";
        LinkedHashMap<String, String> map = buildCommonParams();
        map.put("id", id);
        executeRequest(activity, callback, JBeanTransFormExChange.class, buildRequest(url, map));
    }

    /**
     * recordId only.
     */
    public void getZhuanyouRecordRmb(Activity activity, String recordId, final ApiCallback<JBeanZhuanyouRecordSum> callback) {
        String url = "api/zhuanyou/recordRmb";
        LinkedHashMap<String, String> map = buildCommonParams();
        map.put("recordId", recordId);
        executeRequest(activity, callback, JBeanZhuanyouRecordSum.class, buildRequest(url, map));
    }

    /**
     * The id is sent under gameId to zyCoupon.
     */
    public void getZhuanyouCoupon(Activity activity, String id, final ApiCallback<JBeanTransFormDetail> callback) {
        String url = "api/zhuanyou/zyCoupon";
        LinkedHashMap<String, String> map = buildCommonParams();
        map.put("gameId", id);
        executeRequest(activity, callback, JBeanTransFormDetail.class, buildRequest(url, map));
    }


    /**
     * The user's own comments, paged.
     */
    public void getMyComments(int page, Activity activity, final ApiCallback<JBeanCommentList> callback) {
        String url = "api/comment/mine";
        LinkedHashMap<String, String> map = buildCommonParams();
        map.put("page", String.valueOf(page));
        executeRequest(activity, callback, JBeanCommentList.class, buildRequest(url, map));
    }

    /**
     * userId, then page.
     */
    public void getSomeoneComments(String userId, int page, Activity activity, final ApiCallback<JBeanCommentList> callback) {
        String url = "api/comment/someone";
        LinkedHashMap<String, String> map = buildCommonParams();
        map.put("userId", userId);
        map.put("page", String.valueOf(page));
        executeRequest(activity, callback, JBeanCommentList.class, buildRequest(url, map));
    }

    /**
     * Replies to the user, paged.
     */
    public void getReplyMe(int page, Activity activity, final ApiCallback<JBeanCommentList> callback) {
        String url = "api/comment/replyMe";
        LinkedHashMap<String, String> map = buildCommonParams();
        map.put("page", String.valueOf(page));
        executeRequest(activity, callback, JBeanCommentList.class, buildRequest(url, map));
    }


    public void getReplies(String classId, String sourceId, String commentId, int page, String order, Activity activity, final ApiCallback<JBeanComment> callback) {
        // Fixes listRows at "20".
        getRepliesPaged(classId, sourceId, commentId, page, "20", order, activity, callback);
    }

    /**
     * listRows is a string and is put unchanged. order comes before page.
     */
    public void getRepliesPaged(String classId, String sourceId, String commentId, int page, String listRows, String order, Activity activity, final ApiCallback<JBeanComment> callback) {
        String url = "api/comment/replies";
        LinkedHashMap<String, String> map = buildCommonParams();
        map.put("classId", classId);
        map.put("sourceId", sourceId);
        map.put("commentId", commentId);
        map.put("order", order);
        map.put("page", String.valueOf(page));
        map.put("listRows", listRows);
        executeRequest(activity, callback, JBeanComment.class, buildRequest(url, map));
    }

    /**
     * Only the common fields.
     */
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
        // classId is put directly, so a null stays null here, unlike the other submitComment,
        // which turns it into "null". isQuick and installed are sent as "true" or "false".
        map.put("classId", classId);
        map.put("rating", String.valueOf(rating));
        map.put("sourceId", sourceId);
        map.put("replyOuterId", replyOuterId);
        map.put("replyCommentId", replyCommentId);
        map.put("content", content);
        map.put("isQuick", String.valueOf(isQuickReply));
        map.put("installed", String.valueOf(formEqui));
        if (images != null && !images.isEmpty()) {
            map.put("images", JsonUtil.toJson(images));
        }
        executeRequest(activity, callback, JBeanBase.class, buildRequest(url, map));
    }

    /**
     * Delegates with a null classId.
     */
    public void submitCommentNoClass(int rating, String sourceId, String replyOuterId, String replyCommentId,
                                     String content, List<String> images, boolean isQuickReply,
                                     boolean formEqui, Activity activity, final ApiCallback<JBeanBase> callback) {
        submitComment(null, rating, sourceId, replyOuterId, replyCommentId, content, images, isQuickReply, formEqui, activity, callback);
    }

    /**
     * Fixes rating at 0 and both flags at false.
     */
    public void submitRatedComment(String sourceId, String replyOuterId, String replyCommentId, String content, List<String> images, Activity activity, final ApiCallback<JBeanBase> callback) {
        submitCommentNoClass(0, sourceId, replyOuterId, replyCommentId, content, images, false, false, activity, callback);
    }

    /**
     * bean must be non-null. sourceId and commentId come from it.
     */
    public void commentAction(BeanComment bean, String action, Activity activity, final ApiCallback<JBeanInt> callback) {
        String url = "api/comment/action";
        LinkedHashMap<String, String> map = buildCommonParams();
        map.put("sourceId", bean.getSourceId());
        map.put("commentId", bean.getCommentId());
        map.put("action", action);
        executeRequest(activity, callback, JBeanInt.class, buildRequest(url, map));
    }

    /**
     * isInfo selects infoDetail or newsDetail. The long id is sent as decimal text.
     */
    public void getStrategyDetail(Activity activity, long id, boolean isInfo, final ApiCallback<JBeanStrategyDetail> callback) {
        String url = isInfo ? "api/info_package/infoDetail" : "api/info_package/newsDetail";
        LinkedHashMap<String, String> map = buildCommonParams();
        map.put("id", id + "");
        executeRequest(activity, callback, JBeanStrategyDetail.class, buildRequest(url, map));
    }

    /**
     * Sends id only.
     */
    public void getGameCardList(Activity mActivity, String id, final ApiCallback<JBeanCardList> callback) {
        String url = "api/game/getGameCardList";
        LinkedHashMap<String, String> map = buildCommonParams();
        map.put("id", id);
        executeRequest(mActivity, callback, JBeanCardList.class, buildRequest(url, map));
    }

    /**
     * Only the common fields.
     */
    public void get648CardList(Activity mActivity, final ApiCallback<JBeanCardList> callback) {
        String url = "api/card/get648CardList";
        LinkedHashMap<String, String> map = buildCommonParams();
        executeRequest(mActivity, callback, JBeanCardList.class, buildRequest(url, map));
    }

    /**
     * Only the common fields.
     */
    public void getMy648CardList(Activity mActivity, final ApiCallback<JBeanCardList> callback) {
        String url = "api/card/getMy648CardList";
        LinkedHashMap<String, String> map = buildCommonParams();
        executeRequest(mActivity, callback, JBeanCardList.class, buildRequest(url, map));
    }

    public void loginWxWithCode(String accessToken, String openid, String wxCode, String wxOpenId, Activity mActivity, final ApiCallback<JBeanUser> callback) {
        register(accessToken, openid, wxCode, null, null, wxOpenId, mActivity, callback);
    }

    public void bindWxMobile(Activity mActivity, String accessToken, String openid, String mobile, String code, String countryCode, String nickname, final ApiCallback<JBeanUser> callback) {
        login(mActivity, accessToken, openid, mobile, code, countryCode, nickname, null, null, callback);
    }

    /**
     * classId may be null. Same collection path as the other collection methods.
     */
    public void getPickUpCollection(@Nullable String tag, int page, Activity activity, final ApiCallback<JBeanPickUp> callback) {
        String url = "api/resource/collection";
        LinkedHashMap<String, String> map = buildCommonParams();
        map.put("classId", tag);
        map.put("page", String.valueOf(page));
        map.put("listRows", "20");
        executeRequest(activity, callback, JBeanPickUp.class, buildRequest(url, map));
    }

    /**
     * Sends mgId.
     */
    public void getTagSet(Activity activity, String mgId, final ApiCallback<JBeanStrategyTagSet> callback) {
        String url = "api/main_game/tagSet";
        LinkedHashMap<String, String> map = buildCommonParams();
        map.put("mgId", mgId);
        executeRequest(activity, callback, JBeanStrategyTagSet.class, buildRequest(url, map));
    }

    /**
     * page only.
     */
    public void getOnlineList(Activity activity, int page, final ApiCallback<JBeanOnline> callback) {
        String url = "api/index/onlineList";
        LinkedHashMap<String, String> map = buildCommonParams();
        map.put("page", String.valueOf(page));
        executeRequest(activity, callback, JBeanOnline.class, buildRequest(url, map));
    }

    /**
     * page only.
     */
    public void getOnlineNew(Activity activity, int page, final ApiCallback<UpHomeSelectIndex> callback) {
        String url = "cwb/online_game/onlineNew";
        LinkedHashMap<String, String> map = buildCommonParams();
        map.put("page", String.valueOf(page));
        executeRequest(activity, callback, UpHomeSelectIndex.class, buildRequest(url, map));
    }

    /**
     * Uses collectionGame with type as decimal text, while collectGame uses gameCollect.
     */
    public void collectGame2(Activity activity, String id, int type, final ApiCallback<JBeanBase> callback) {
        String url = "api/collect/collectionGame";
        LinkedHashMap<String, String> map = buildCommonParams();
        map.put("id", id);
        map.put("type", String.valueOf(type));
        executeRequest(activity, callback, JBeanBase.class, buildRequest(url, map));
    }

    /**
     * A web/coupon path with no extra fields.
     */
    public void takeFirstCoupon(Activity activity, final ApiCallback<JBeanBase> callback) {
        String url = "web/coupon/takeByFirstCoupon";
        LinkedHashMap<String, String> map = buildCommonParams();
        executeRequest(activity, callback, JBeanBase.class, buildRequest(url, map));
    }

    /**
     * Uses newGameList. getNewGames uses newGameListV2.
     */
    public void getNewGameList(Activity activity, int type, int page, final ApiCallback<JGameNewGame> callback) {
        String url = "api/game/newGameList";
        LinkedHashMap<String, String> map = buildCommonParams();
        map.put("type", String.valueOf(type));
        map.put("page", String.valueOf(page));
        executeRequest(activity, callback, JGameNewGame.class, buildRequest(url, map));
    }

    /**
     * Twenty rows. isDownLoad is added only when non-empty, and no showSubTitle is sent.
     */
    public void getDownloadedGames(int page, Activity activity, boolean isH5, String isDownLoad, final ApiCallback<JBeanGameList> callback) {
        String url = "api/user/downloadedGame";
        LinkedHashMap<String, String> map = buildCommonParams();
        map.put("page", String.valueOf(page));
        map.put("listRows", "20");
        map.put("isH5", isH5 ? "1" : "0");
        if (!TextUtils.isEmpty(isDownLoad))
            map.put("isDownLoad", isDownLoad);
        executeRequest(activity, callback, JBeanGameList.class, buildRequest(url, map));
    }

    /**
     * page plus twenty rows.
     */
    public void getInviteList(int page, Activity mActivity, final ApiCallback<JBeanUserInvite> callback) {
        String url = "api/user/inviteList";
        LinkedHashMap<String, String> map = buildCommonParams();
        map.put("page", String.valueOf(page));
        map.put("listRows", "20");
        executeRequest(mActivity, callback, JBeanUserInvite.class, buildRequest(url, map));
    }

    /**
     * Sends code only.
     */
    public void cancelUser(Activity activity, String code, ApiCallback<JBeanBase> callback) {
        String url = "api/user/cancelUser";
        LinkedHashMap<String, String> map = buildCommonParams();
        map.put("code", code);
        executeRequest(activity, callback, JBeanBase.class, buildRequest(url, map));
    }

    /**
     * Only the common fields.
     */
    public void getRsaKey(Activity activity, ApiCallback<JBeanRsaKey> callback) {
        String url = "api/index/rsaKey";
        LinkedHashMap<String, String> map = buildCommonParams();
        executeRequest(activity, callback, JBeanRsaKey.class, buildRequest(url, map));
    }

    /**
     * access_token, then openid.
     */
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
        // The password is reassigned to its encrypted form before being put.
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
        // The code is sent under wxCode.
        map.put("wxCode", code);
        executeRequest(activity, callback, JBeanWxBind.class, buildRequest(url, map));
    }

    /**
     * Five fields, sent as given.
     */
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

    /**
     * Null callback, and the reply type is JBeanBaseBoolean.
     */
    public void recordVideoView(String gameId, Activity activity) {
        String url = "api/game/videoViewRecord";
        LinkedHashMap<String, String> map = buildCommonParams();
        map.put("gameId", gameId);
        executeRequest(activity, null, JBeanBaseBoolean.class, buildRequest(url, map));
    }

    public void submitRebate(Activity activity, LinkedHashMap<String, String> map1, List<String> images, final ApiCallback<JBeanBase> callback) {
        String url = "api/rebate/submitRebate";
        LinkedHashMap<String, String> map = buildCommonParams();
        // imgs is added before putAll. Entries in map1 therefore replace any common key or imgs of
        // the same name, and map1 must not be null.
        if (images != null && !images.isEmpty()) {
            map.put("imgs", JsonUtil.toJson(images));
        }
        map.putAll(map1);
        executeRequest(activity, callback, JBeanBase.class, buildRequest(url, map));
    }

    public void getAllCate(Activity activity, String from, String id, final ApiCallback<BeanClassifyCateAll> callback) {
        String url = "cwb/index/getAllCate";
        LinkedHashMap<String, String> map = buildCommonParams();
        // Only null skips from and id, so an empty string is still sent.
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
        // id, page and twenty rows.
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
        // page plus twenty rows.
        String url = "api/subject/index";
        LinkedHashMap<String, String> map = buildCommonParams();
        map.put("page", String.valueOf(page));
        map.put("listRows", "20");
        executeRequest(activity, callback, JBeanZhuantiIndex.class, buildRequest(url, map));
    }

    /**
     * equip_id, then game_package_name.
     */
    public void operateCloudApp(Activity activity, String equipId, String gamePackageName, final ApiCallback<JBeanBase> callback) {
        String url = "api/cloud_mounted/appOperate";
        LinkedHashMap<String, String> map = buildCommonParams();
        map.put("equip_id", equipId);
        map.put("game_package_name", gamePackageName);
        executeRequest(activity, callback, JBeanBase.class, buildRequest(url, map));
    }

    /**
     * The name is sent under title.
     */
    public void updateCloudName(Activity activity, String name, String equipId, final ApiCallback<JBeanBase> callback) {
        String url = "api/cloud_mounted/updateName";
        LinkedHashMap<String, String> map = buildCommonParams();
        map.put("title", name);
        map.put("equip_id", equipId);
        executeRequest(activity, callback, JBeanBase.class, buildRequest(url, map));
    }

    /**
     * Sends equip_id and the second string under app_id.
     */
    public void uninstallCloudApp(Activity activity, String equipId, String gamePackageName, final ApiCallback<JBeanBase> callback) {
        String url = "api/cloud_mounted/uninstallApp";
        LinkedHashMap<String, String> map = buildCommonParams();
        map.put("equip_id", equipId);
        map.put("app_id", gamePackageName);
        executeRequest(activity, callback, JBeanBase.class, buildRequest(url, map));
    }

    /**
     * keyword is added only when non-empty.
     */
    public void getXiaohaoGameList(Activity activity, int page, String keyword, ApiCallback<JBeanAccountSaleChooseGameList> callback) {
        String url = "api/xiaohao/getGameList";
        LinkedHashMap<String, String> map = buildCommonParams();
        map.put("page", String.valueOf(page));
        if (!TextUtils.isEmpty(keyword))
            map.put("keyword", keyword);
        executeRequest(activity, callback, JBeanAccountSaleChooseGameList.class, buildRequest(url, map));
    }

    /**
     * Only the common fields.
     */
    public void getXiaohaoTradeIndex(Activity activity, ApiCallback<JBeanXiaoHaoTradeIndex> callback) {
        String url = "api/xiaohao/tradeIndex";
        LinkedHashMap<String, String> map = buildCommonParams();
        executeRequest(activity, callback, JBeanXiaoHaoTradeIndex.class, buildRequest(url, map));
    }

    /**
     * tradeId, then status.
     */
    public void changeTradeStatus(Activity activity, String tradeId, String status, ApiCallback<JBeanBase> callback) {
        String url = "api/xiaohao/changeTradeStatus";
        LinkedHashMap<String, String> map = buildCommonParams();
        map.put("tradeId", tradeId);
        map.put("status", status);
        executeRequest(activity, callback, JBeanBase.class, buildRequest(url, map));
    }

    /**
     * xhId, then nickname.
     */
    public void changeXiaohaoNickname(Activity activity, String id, String nickName, ApiCallback<JBeanBase> callback) {
        String url = "api/xiaohao/changeNickName";
        LinkedHashMap<String, String> map = buildCommonParams();
        map.put("xhId", id);
        map.put("nickname", nickName);
        executeRequest(activity, callback, JBeanBase.class, buildRequest(url, map));
    }

    public void submitMedium(Activity mActivity, ApiCallback<BeanMedium> callback) {
        String url = "api/medium/submitHwMedium";
        LinkedHashMap<String, String> map = buildCommonParams();
        // Both ids are read from their tracker singletons at call time and put even when null. The
        // request goes through subscribeRequest with false.
        map.put("adjust_adid", AdjustTracker.getInstance().getAdidValue());
        map.put("appsflyer_id", AttributionTracker.getInstance().getAppsFlyerUid());
        subscribeRequest(mActivity, callback, BeanMedium.class, buildRequest(url, map), false);
    }

    /**
     * keyword, then page, sent to NewGameListNew.
     */
    public void getTransFormNewGameList(Activity activity, int page, String keyword, final ApiCallback<JBeanTransForm> callback) {
        String url = "api/zhuanyou/NewGameListNew";
        LinkedHashMap<String, String> map = buildCommonParams();
        map.put("keyword", keyword);
        map.put("page", String.valueOf(page));
        executeRequest(activity, callback, JBeanTransForm.class, buildRequest(url, map));
    }

    /**
     * Same keys as getTransFormNewGameList, sent to gameListNew.
     */
    public void getTransFormGameList(Activity activity, int page, String keyword, final ApiCallback<JBeanTransForm> callback) {
        String url = "api/zhuanyou/gameListNew";
        LinkedHashMap<String, String> map = buildCommonParams();
        map.put("keyword", keyword);
        map.put("page", String.valueOf(page));
        executeRequest(activity, callback, JBeanTransForm.class, buildRequest(url, map));
    }
}
