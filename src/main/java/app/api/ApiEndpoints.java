/*
 * Holds the relative request paths the client sends to its server as string constants, and builds
 * whole page URLs by joining a fixed path onto a base read from the ServerConfig singleton. The
 * constants carry no host part, so a caller must join each one to a base before use. FloatPages,
 * HostPages and HelpPages each take their base from one ServerConfig getter, read afresh on every
 * call, so a base changed at run time shows up in the next URL built. A few of their methods use
 * the API base or a fixed address instead. ActivityUrls and Urls hold no paths of their own and
 * only forward to HelpPages. No state is kept or cached anywhere in the file.
 */
package app.api;

/**
 * Server endpoint paths and web page URLs.
 */
public interface ApiEndpoints {
    /**
     * Every field of an interface is implicitly public, static and final, and these are
     * compile-time constants, so Java copies each string into every class that reads it; after
     * changing a value here, recompile those callers or they keep sending the old path. Most paths
     * start with api/ followed by an area and an action, and the field name is that area and
     * action in camel case, as gameGetCardGameList for api/game/getCardGameList.
     */
    String gameGetCardGameList = "api/game/getCardGameList";
    String adminDelAvatar = "api/admin/delAvatar";
    String adminDelComment = "api/admin/delComment";
    String cardGet = "api/card/get";
    String cardIndex = "api/card/index";
    String cardRead = "api/card/read";
    String cardMine = "api/card/mine";
    String cardTaohao = "api/card/taohao";
    String cardCardList = "api/card/cardList";
    String gameGetGameCardList = "api/game/getGameCardList";
    String commentAction = "api/comment/action";
    String commentComments = "api/comment/comments";
    String commentMine = "api/comment/mine";
    String commentHots = "api/comment/hots";
    String commentQuickList = "api/comment/quickList";
    String commentReplies = "api/comment/replies";
    String commentCommentRead = "api/comment/commentRead";
    String commentReplyMe = "api/comment/replyMe";
    String commentSomeone = "api/comment/someone";
    String commonAboutUs = "api/common/aboutUs";
    String commentClickComment = "api/comment/clickComment";
    String commentSubmit = "api/comment/submit";
    String commentGetFastCommentList = "api/comment/getFastCommentList";
    String commonExurl = "api/common/exurl";
    String commonReportCate = "api/common/reportCate";
    String commonReport = "api/common/report";
    String commonShareInfo = "api/common/shareInfo";
    String couponCoupon = "api/coupon/coupon";
    String commonPutTaobaoIpInfo = "api/common/putTaobaoIpInfo";
    String couponTake = "api/coupon/take";
    String couponTakeByGameId = "api/coupon/takeByGameId";
    String dynamicFind = "api/dynamic/find";
    String couponCouponList = "api/coupon/couponList";
    String couponMine = "api/coupon/mine";
    String couponPush = "api/coupon/push";
    String couponGetPush = "api/coupon/getPush";
    String couponIsReceiveFirstC = "api/coupon/isReceiveFirstC";
    String couponGameCoupons = "api/coupon/gameCoupons";
    String couponCheckCoupon = "api/coupon/checkCoupon";
    String couponGetSpecialOrderCouponList = "api/coupon/getSpecialOrderCouponList";
    String gameCheckDown = "api/game/checkDown";
    String dynamicDetail = "api/dynamic/detail";
    String gameGetGameClassList = "api/game/getGameClassList";
    String eventDebug = "api/event/debug";
    String dynamicSubmit = "api/dynamic/submit";
    String gameCate = "api/game/cate";
    String gameGetCateTheme = "api/game/getCateTheme";
    String gameDownloadDone = "api/game/downloadDone";
    String gameH5Games = "api/game/h5Games";
    String gameIndex = "api/game/index";
    String gameIndexV1 = "api/game/index_v1";
    String gameRanking = "api/game/ranking";
    String gameGetGameSp = "api/game/getGameSp";
    String gameRecommend = "api/game/recommend";
    String gameNewList = "api/game/newList";
    String gameRead = "api/game/read";
    String gameSpeedUpList = "api/game/speedUpList";
    String gameSubscribe = "api/game/subscribe";
    String gameSubmitCrackWish = "api/game/submitCrackWish";
    String gameSubscribeGames = "api/game/subscribeGames";
    String gameTitleHints = "api/game/titleHints";
    String xiaohaoPurchaseOpeningAccount = "api/xiaohao/purchaseOpeningAccount";
    String userRegister = "api/user/register";
    String gameVideoList = "api/game/videoList";
    String weekWelfareTake = "api/week_welfare/take";
    String indexAdAndCoupon = "api/index/adAndCoupon";
    String indexIndex = "api/index/index";
    String indexRsaKey = "api/index/rsaKey";
    String indexOnlineList = "api/index/onlineList";
    String indexIndexV2 = "api/index/indexV2";
    String indexIndexNew = "api/index/indexNew";
    String indexToutiao = "api/index/toutiao";
    String indexGetDownActivity = "api/index/getDownActivity";
    String indexGetDownActivityInfo = "api/index/getDownActivityInfo";
    String weekWelfareIndex = "api/week_welfare/index";
    String weekWelfareItem = "api/week_welfare/item";
    String newsMessage = "api/news/message";
    String missionReward = "api/mission/reward";
    String indexReceiveRrize = "api/index/receiveRrize";
    String newsHotList = "api/news/hotList";
    String newsGameNewsList = "api/news/gameNewsList";
    String newsRead = "api/news/read";
    String rebateMyDayPay = "api/rebate/myDayPay";
    String rebateGameList = "api/rebate/gameList";
    String rebateSubmit = "api/rebate/submit";
    String rebateMine = "api/rebate/mine";
    String rebateObtainAward = "api/rebate/obtainAward";
    String indexGetAd = "api/index/getAd";
    String rebateSubmitRebate = "api/rebate/submitRebate";
    String rebateGetList = "api/rebate/getList";
    String rebateGetRebateInfo = "api/rebate/getRebateInfo";
    String rebateGetUserPaySum = "api/rebate/getUserPaySum";
    String integralInstalledApps = "api/integral/installedApps";
    /**
     * Starts with uapi/ instead of api/, so it lands under a different top-level segment from its
     * neighbours once joined to a base.
     */
    String h5SdkPayRecordList = "uapi/h5_sdk/payRecordList";
    /**
     * Sits under pay/api/, with the pay segment ahead of api; payGetPayUrl further down uses the
     * same prefix, and the field names start with the area rather than with pay/api.
     */
    String payCancelOrder = "pay/api/cancelOrder";
    String resourceSupport = "api/resource/support";
    String integralApps = "api/integral/apps";
    String searchIndex = "api/search/index";
    String gameGetVideoList = "api/game/getVideoList";
    String userChangeInfoEx = "api/user/changeInfoEx";
    String updateLogDownload = "api/update/logDownload";
    String subjectItems = "api/subject/items";
    String serverIndex = "api/server/index";
    String updateCheck = "api/update/check";
    String mailSend = "api/mail/send";
    String userBindPhone = "api/user/bindPhone";
    String updateLogInstall = "api/update/logInstall";
    String serverMyList = "api/server/myList";
    String userCertification = "api/user/certification";
    String userChangeAvatar = "api/user/changeAvatar";
    String userChangeInfo = "api/user/changeInfo";
    String newsIndex = "api/news/index";
    String userChangePassword = "api/user/changePassword";
    String userBalance = "api/user/balance";
    String userActiveSign = "api/user/activeSign";
    String userCheckBirthday = "api/user/checkBirthday";
    String indexExtra = "api/index/extra";
    String userRepairDeductGold = "api/user/repairDeductGold";
    String userRepairSign = "api/user/repairSign";
    String gameVideoViewRecord = "api/game/videoViewRecord";
    String subjectIndex = "api/subject/index";
    String userDownloadedGame = "api/user/downloadedGame";
    String userExpRecord = "api/user/expRecord";
    /**
     * Retrieve the information of favorite games.
     */
    String userFavoriteGame = "api/user/favoriteGame";
    String serverRemind = "api/server/remind";
    String resourceGameRecordList = "api/resource/gameRecordList";
    String resourceGameRecordDel = "api/resource/gameRecordDel";
    String smsSend = "api/sms/send";
    String resourceCollStatus = "api/resource/collStatus";
    String resourceCollect = "api/resource/collect";
    String userFavoriteGameList = "api/user/favoriteGameList";
    String cardLogToRecovery = "api/card/logToRecovery";
    String resourceCollection = "api/resource/collection";
    String userFollow = "api/user/follow";
    String userFollowed = "api/user/followed";
    String userInfo = "api/user/info";
    String userHomepage = "api/user/homepage";
    String userGetUserDayGoldTotal = "api/user/getUserDayGoldTotal";
    String userSubmitUserInfo = "api/user/submitUserInfo";
    String userMyModularV2 = "api/user/myModularV2";
    String userMyModular = "api/user/myModular";
    String userInfoEx = "api/user/infoEx";
    String userGoldTask = "api/user/goldTask";
    String gameDownloadAdded = "api/game/downloadAdded";
    String commentCommentReadStatus = "api/comment/commentReadStatus";
    String userRegisterNew = "api/user/registerNew";
    String userInviteList = "api/user/inviteList";
    String userInviteCount = "api/user/inviteCount";
    String userInviteUsers = "api/user/inviteUsers";
    /**
     * Sign in
     */
    String userLogin = "api/user/login";
    String userMessage = "api/user/message";
    String userGetUsername = "api/user/getUsername";
    /**
     * Retrieve the payment records.
     */
    String userPayRecord = "api/user/payRecord";
    String userRatingGame = "api/user/ratingGame";
    String userPtbRecord = "api/user/ptbRecord";
    String userGetGoldBox = "api/user/getGoldBox";
    String userSetPassword = "api/user/setPassword";
    String xiaohaoTradeList = "api/xiaohao/tradeList";
    String userHasPwd = "api/user/hasPwd";
    String userUploadAvatar = "api/user/uploadAvatar";
    String userSubscribeGames = "api/user/subscribeGames";
    String userResetPassword = "api/user/resetPassword";
    String userUnbindPhone = "api/user/unbindPhone";
    String userInform = "/api/user/inform";
    String userCancelTip = "api/user/cancelTip";
    String userCancelUser = "api/user/cancelUser";
    String userWxLoginBindMob = "api/user/wxLoginBindMob";
    String userWxLogin = "api/user/wxLogin";
    String userWxBind = "api/user/wxBind";
    String gameUpgrade = "api/game/upgrade";
    String gameUserSearchLike = "api/game/userSearchLike";
    String userImgCertification = "api/user/imgCertification";
    String searchGetHotKey = "api/search/getHotKey";
    String gameIsPlayGame = "api/game/isPlayGame";
    String xiaohaoAllPayerList = "api/xiaohao/allPayerList";
    String xiaohaoCreate = "api/xiaohao/create";
    String xiaohaoChangeRecycleStatus = "api/xiaohao/changeRecycleStatus";
    String xiaohaoChangeTradeStatus = "api/xiaohao/changeTradeStatus";
    String xiaohaoEditTrade = "api/xiaohao/editTrade";
    String xiaohaoCreateOrder = "api/xiaohao/createOrder";
    String xiaohaoEditTradePrice = "api/xiaohao/editTradePrice";
    String xiaohaoGameList = "api/xiaohao/gameList";
    String xiaohaoMyRecycleList = "api/xiaohao/myRecycleList";
    String xiaohaoMyList = "api/xiaohao/myList";
    String xiaohaoGetGameList = "api/xiaohao/getGameList";
    String xiaohaoMyOrderList = "api/xiaohao/myOrderList";
    String xiaohaoPayUrl = "api/xiaohao/payUrl";
    String xiaohaoMyTradeList = "api/xiaohao/myTradeList";
    String xiaohaoChangeOrderStatus = "api/xiaohao/changeOrderStatus";
    String xiaohaoPaySum = "api/xiaohao/paySum";
    String xiaohaoRecycle = "api/xiaohao/recycle";
    String userCheckUserInfo = "api/user/checkUserInfo";
    String xiaohaoRedeem = "api/xiaohao/redeem";
    String xiaohaoAppointUser = "api/xiaohao/appointUser";
    String xiaohaoMyListByGameId = "api/xiaohao/myListByGameId";
    String xiaohaoTradeItem = "api/xiaohao/tradeItem";
    String xiaohaoTradeStatus = "api/xiaohao/tradeStatus";
    String xiaohaoMyListByCard = "api/xiaohao/myListByCard";
    String orderIndex = "api/order/index";
    String xiaohaoGetXiaoHaoVideo = "api/xiaohao/getXiaoHaoVideo";
    String orderClose = "api/order/close";
    String xiaohaoManage = "api/xiaohao/manage";
    String orderDelOrder = "api/order/delOrder";
    String xiaohaoChangeNickName = "api/xiaohao/changeNickName";
    String xiaohaoBargainList = "api/xiaohao/bargainList";
    String xiaohaoJianlouItem = "api/xiaohao/jianlouItem";
    String xiaohaoMyBargain = "api/xiaohao/myBargain";
    String xiaohaoCancelBargain = "api/xiaohao/cancelBargain";
    String xiaohaoCheckBargain = "api/xiaohao/checkBargain";
    String xiaohaoMyOrderListJL = "api/xiaohao/myOrderListJL";
    String xiaohaoCreateOrderJL = "api/xiaohao/createOrderJL";
    String xiaohaoChangeOrderStatusJL = "api/xiaohao/changeOrderStatusJL";
    String zhuanyouGameListNew = "api/zhuanyou/gameListNew";
    String zhuanyouGameList = "api/zhuanyou/gameList";
    String zhuanyouNewGameListNew = "api/zhuanyou/NewGameListNew";
    String zhuanyouRecord = "api/zhuanyou/record";
    String zhuanyouRecordRmb = "api/zhuanyou/recordRmb";
    String zhuanyouRules = "api/zhuanyou/rules";
    String collectGameCollect = "api/collect/gameCollect";
    String gameClickHotWord = "api/game/clickHotWord";
    String zhuanyouZydExchange = "api/zhuanyou/zydExchange";
    String zhuanyouZyCoupon = "api/zhuanyou/zyCoupon";
    String zhuanyouGameCard = "api/zhuanyou/GameCard";
    String watchLogSignWatchAddPoints = "api/watch_log/signWatchAddPoints";
    String watchLogAddWatchLog = "api/watch_log/addWatchLog";
    String goldDialGoldDialList = "api/gold_dial/goldDialList";
    String goldDialMyWonList = "api/gold_dial/myWonList";
    String goldDialRaffle = "api/gold_dial/raffle";
    String goldExchangeExchangeList = "api/gold_exchange/exchangeList";
    String goldExchangeRaffle = "api/gold_exchange/raffle";
    /**
     * Recommendation
     */
    String gameGetRecommendInfo = "api/game/getRecommendInfo";
    String gameGetRecommendList = "api/game/getRecommendList";
    String gameZeroGame = "api/game/zeroGame";
    String gameAddGameRecommend = "api/game/addGameRecommend";
    String gameRecommendThumb = "api/game/recommendThumb";
    String gameGetRecommendDraft = "api/game/getRecommendDraft";
    /**
     * Internal test
     */
    String internalTestGetList = "api/internal_test/getList";
    String internalTestGetTestMemList = "api/internal_test/getTestMemList";
    String internalTestGetTextCoupon = "api/internal_test/getTextCoupon";
    String internalTestParticipateTest = "api/internal_test/participateTest";
    String zhuanyouSubmit = "api/zhuanyou/submit";
    String trialPlayIndex = "api/trial_play/index";
    String gameTweetsGame = "api/game/tweetsGame";
    String trialPlayTake = "api/trial_play/take";
    String trialPlayDetail = "api/trial_play/detail";
    String trialPlayTakeReward = "api/trial_play/takeReward";
    String statisticsBanner = "api/statistics/banner";
    String userNewUser = "api/user/newUser";
    String statisticsToutiao = "api/statistics/toutiao";
    String infoPackageCate = "api/info_package/cate";
    String infoPackageNewsList = "api/info_package/newsList";
    String infoPackageInfoDetail = "api/info_package/infoDetail";
    String infoPackageNewsDetail = "api/info_package/newsDetail";
    String commentSetCommentRead = "api/comment/setCommentRead";
    String userIsRegressionV1 = "api/user/isRegressionV1";
    String mainGameWelfare = "api/main_game/welfare";
    String mainGameGameInfo = "api/main_game/gameInfo";
    String mainGameIndex = "api/main_game/index";
    String mainGameDetail = "api/main_game/detail";
    String mainGameTagSet = "api/main_game/tagSet";
    String mainGameAddGold = "api/main_game/addGold";
    String xiaohaoPolish = "api/xiaohao/polish";
    /**
     * From here through feedbackFeedbackRead the prefix is web/, but the field names leave it out,
     * so couponTakeByFirstCoupon reads like an api/coupon path even though its value is not one;
     * searching the names for an api/ path will not find these.
     */
    String couponTakeByFirstCoupon = "web/coupon/takeByFirstCoupon";
    String couponGetFirstCouponAjax = "web/coupon/getFirstCouponAjax";
    String feedbackInform = "web/feedback/inform";
    String feedbackFeedbackRead = "web/feedback/feedbackRead";
    String gameCateForTrade = "api/game/cateForTrade";
    String userIndexInfo = "api/user/indexInfo";
    String userTakeRegressionV1 = "api/user/takeRegressionV1";
    String userGetUpComment = "api/user/getUpComment";
    String userFocusUser = "api/user/focusUser";
    String userGetUpGameList = "api/user/getUpGameList";
    String userGetFocusUp = "api/user/getFocusUp";
    String userGetFocusUpGame = "api/user/getFocusUpGame";
    /**
     * Holds the same path string as gameSubmitCrackWish; the two are separate constants, so
     * editing one leaves the other unchanged and callers of each keep their own value.
     */
    String gameSubmitCrackWishAlt = "api/game/submitCrackWish";
    String userChangeOpenIndex = "api/user/changeOpenIndex";
    /**
     * Lies under h5/ rather than api/; like every constant here it has no host, whereas the h5/
     * pages in HelpPages come back as whole URLs.
     */
    String h5ApkUpApk = "h5/apk/upAPk";
    String userUpGame = "api/user/upGame";
    String gameUpGameEvaluate = "api/game/upGameEvaluate";
    String gameCollectionUpGame = "api/game/collectionUpGame";
    String userGetSelfUpGame = "api/user/getSelfUpGame";
    String gameGetUpCate = "api/game/getUpCate";
    String collectGetUpCollectList = "api/collect/getUpCollectList";
    String gameUpGameIndex = "api/game/upGameIndex";
    String collectGetUpCollectInfo = "api/collect/getUpCollectInfo";
    String gameUpSpMore = "api/game/upSpMore";
    String gameWebRanking = "api/game/webRanking";
    String gameTabUpRanking = "api/game/tabUpRanking";
    String commentGetUnreadCount = "api/comment/getUnreadCount";
    /**
     * Constants whose names start with cwb use the cwb/ prefix from here on, in areas such as
     * index, bt_game, online_game, up, zxw and speed_game; unlike the web/ group, the name keeps
     * the prefix, so they can be found by it.
     */
    String cwbIndexGetFeaturedCollect = "cwb/index/getFeaturedCollect";
    String cwbIndexGetShowList = "cwb/index/getShowList";
    String cwbIndexIndex = "cwb/index/index";
    String cwbIndexGetItemSp = "cwb/index/getItemSp";
    String gameGameQaList = "api/game/gameQaList";
    String collectCollectionGame = "api/collect/collectionGame";
    /**
     * post questions
     */
    String gameAddGameQA = "api/game/addGameQA";
    String cwbBtGameRankTab = "cwb/bt_game/rankTab";
    String cwbBtGameRankList = "cwb/bt_game/rankList";
    String cwbOnlineGameIndex = "cwb/online_game/index";
    String cwbOnlineGameOnlineNew = "cwb/online_game/onlineNew";
    String xiaohaoGetXhList = "api/xiaohao/getXhList";
    String cwbIndexNewGameList = "cwb/index/newGameList";
    String cwbOnlineGameSubscribeGames = "cwb/online_game/subscribeGames";
    String cwbBtGameIndex = "cwb/bt_game/index";
    String cwbZxwTopList = "cwb/zxw/topList";
    String cwbOnlineGameCard = "cwb/online_game/card";
    String cwbOnlineGameCardList = "cwb/online_game/cardList";
    String collectGetGameList = "api/collect/getGameList";
    String cwbOnlineGameCoupon = "cwb/online_game/coupon";
    String cwbIndexGameLibrary = "cwb/index/gameLibrary";
    String cwbUpTabList = "cwb/up/tabList";
    /**
     * Reset password
     */
    String userRestPasswordBySecurity = "api/user/restPasswordBySecurity";
    String cwbUpUpList = "cwb/up/upList";
    String cardGetPlayedCardList = "api/card/getPlayedCardList";
    String gameGetUpOwnerGame = "api/game/getUpOwnerGame";
    String cwbIndexQqGame = "cwb/index/qqGame";
    String cwbIndexGetFrequentGames = "cwb/index/getFrequentGames";
    String gameGetGameBenefitsList = "api/game/getGameBenefitsList";
    String gameGetSameNameGame = "api/game/getSameNameGame";
    String commentGetDraftList = "api/comment/getDraftList";
    String commentSaveDraft = "api/comment/saveDraft";
    String userBlockUser = "api/user/blockUser";
    String commentDelDraft = "api/comment/delDraft";
    /**
     * The Sandbox segment here and in the other Sandbox constants has a capital S; URL paths are
     * compared case-sensitively under the URL standard, so the case must be kept exactly as
     * written.
     */
    String sandboxInit = "api/Sandbox/init";
    String cwbIndexWelfareCenter = "cwb/index/welfareCenter";
    String sandboxGetLastSdk = "api/Sandbox/getLastSdk";
    String userSubmitTrackingDevice = "api/user/submitTrackingDevice";
    String cwbIndexQqGameRecommend = "cwb/index/qqGameRecommend";
    String gameQqGameFCM = "api/game/qqGameFCM";
    String gameUpQQMiniGameAuthKey = "api/game/upQQMiniGameAuthKey";
    String cwbIndexBoutiqueOnlineGames = "cwb/index/boutiqueOnlineGames";
    String cwbIndexGetCateList = "cwb/index/getCateList";
    String cwbIndexGetCateClass = "cwb/index/getCateClass";
    String cwbIndexGetAllCate = "cwb/index/getAllCate";
    String cwbIndexSearch = "cwb/index/search";
    String cwbIndexGetCateGame = "cwb/index/getCateGame";
    String cwbIndexGetSearchHotData = "cwb/index/getSearchHotData";
    String gameGetCPOtherGame = "api/game/getCPOtherGame";
    String gameNewGameList = "api/game/newGameList";
    String gameGetGameAlbum = "api/game/getGameAlbum";
    String gameGetGameCollect = "api/game/getGameCollect";
    String gameBuyGameInfo = "api/game/buyGameInfo";
    String gameCreateBuyGameOrder = "api/game/createBuyGameOrder";
    /**
     * The neighbouring constants gameCreateBuyGameOrder, payGetPayUrl and webGamePayGetOrderStatus
     * use three different prefixes (api/, pay/api/ and web/), so each must be joined to a base
     * exactly as written, not rebuilt from one shared prefix.
     */
    String payGetPayUrl = "pay/api/getPayUrl";
    String webGamePayGetOrderStatus = "web/game_pay/getOrderStatus";
    String xiaohaoGetOpeningAccountCate = "api/xiaohao/getOpeningAccountCate";
    String bountyTaskGetTask = "api/bounty_task/getTask";
    String xiaohaoGetOpeningAccount = "api/xiaohao/getOpeningAccount";
    String bountyTaskGetTaskReward = "api/bounty_task/getTaskReward";
    String xiaohaoGetOpeningAccountLog = "api/xiaohao/getOpeningAccountLog";
    String cwbIndexGetSpIndexData = "cwb/index/getSpIndexData";
    String cardGet648CardList = "api/card/get648CardList";
    String gameSignInGetSignInList = "api/game_sign_in/getSignInList";
    String gameSignInIndex = "api/game_sign_in/index";
    String cardGetMemGet648CardLog = "api/card/getMemGet648CardLog";
    String cardGetMy648CardList = "api/card/getMy648CardList";
    String gameSignInSupplySign = "api/game_sign_in/supplySign";
    String mediumSubmitHwMedium = "api/medium/submitHwMedium";
    String mediumSubmitMediumActivity = "api/medium/submitMediumActivity";
    String cwbIndexGetMiniGame = "cwb/index/getMiniGame";
    String gameGetGameAct = "api/game/getGameAct";
    String webSvipHideDiscounts = "web/svip/hideDiscounts";
    String userReplaceEmail = "api/user/replaceEmail";
    String updateRepeatCheck = "api/update/repeatCheck";
    String userRegByEmailInfo = "api/user/regByEmailInfo";
    String cloudMountedList = "api/cloud_mounted/list";
    String cloudMountedFaq = "api/cloud_mounted/faq";
    String cloudMountedEquipList = "api/cloud_mounted/equipList";
    String cloudMountedOutLine = "api/cloud_mounted/outLine";
    String infoPackageInfoList = "api/info_package/infoList";
    String cloudMountedEquipDetail = "api/cloud_mounted/equipDetail";
    String cloudMountedChooseGame = "api/cloud_mounted/chooseGame";
    String cloudMountedUpdateName = "api/cloud_mounted/updateName";
    String cloudMountedLoadPage = "api/cloud_mounted/loadPage";
    String indexAdInfo = "api/index/adInfo";
    String cloudMountedAppOperate = "api/cloud_mounted/appOperate";
    String cloudMountedUninstallApp = "api/cloud_mounted/uninstallApp";
    String sandboxGetFloatWindowSdk = "api/Sandbox/getFloatWindowSdk";
    String cloudMountedScreenshot = "api/cloud_mounted/screenshot";
    String userHasMobile = "api/user/hasMobile";
    String gameGetPermissionInfo = "api/game/getPermissionInfo";
    String gameModGameList = "api/game/modGameList";
    String gameBtUpList = "api/game/btUpList";
    String userBindEmail = "api/user/bindEmail";
    String userClockIn = "api/user/clockIn";
    String gameTpList = "api/game/tpList";
    String userSetSecurity = "api/user/setSecurity";
    String gameSignInGetSignInPrize = "api/game_sign_in/getSignInPrize";
    String xiaohaoJianlouList = "api/xiaohao/jianlouList";
    String cloudMountedUpdateGameVer = "api/cloud_mounted/updateGameVer";
    String cloudMountedBuyFree = "api/cloud_mounted/buyFree";
    String userQqLogin = "api/user/qqLogin";
    String cwbSpeedGameIndex = "cwb/speed_game/index";
    String cwbZxwIndex = "cwb/zxw/index";
    String gameGameQaDetail = "api/game/gameQaDetail";
    String gameMyGameQa = "api/game/myGameQa";
    String gameGetCateBySearch = "api/game/getCateBySearch";
    String cwbOnlineGameGetToolCate = "cwb/online_game/getToolCate";
    String userPushMsgRead = "/api/user/pushMsgRead";
    String zhuanyouGetBalance = "api/zhuanyou/getBalance";
    String gameNewGameListV2 = "api/game/newGameListV2";
    String userWxUnbind = "api/user/wxUnbind";
    String mainGameNewsList = "api/main_game/newsList";
    String xiaohaoSubmitBargain = "api/xiaohao/submitBargain";
    String xiaohaoTradeIndex = "api/xiaohao/tradeIndex";
    String indexAd = "api/index/ad";
    String xiaohaoCreateTrade = "api/xiaohao/createTrade";
    String gameTuijian = "api/game/tuijian";
    String userGoldRecord = "api/user/goldRecord";

    /**
     * Every method in this class either returns the user base or joins it to a path under
     * float.php/float/box/, so moving that base through ServerConfig moves all of these pages
     * together.
     */
    public static class FloatPages {
        /**
         * Calls ServerConfig.getInstance() on every use and returns its user URL unchanged;
         * nothing is kept here. The page methods add no separator, so the base must end in '/': a
         * base B ending in '/' gives B followed by float.php/float/box/svip.html, while a base
         * without it runs into the float.php segment.
         */
        public static String baseUrl() {
            return ServerConfig.getInstance().getUserUrl();
        }

        public static String renewUrl() {
            // Traced: the current user base, then float.php/float/box/renew.html, in one
            // concatenation with nothing in between.
            return baseUrl() + "float.php/float/box/renew.html";
        }

        public static String appInviteRegisterUrl() {
            // Unlike its neighbours, this path has no .html suffix; the string is returned exactly
            // as written, with nothing added after it.
            return baseUrl() + "float.php/float/box/app_invite_register";
        }

        public static String rebateGuideUrl() {
            return baseUrl() + "float.php/float/box/rebate_guide.html";
        }

        public static String goldCoinDetailUrl() {
            return baseUrl() + "float.php/float/box/goldcoin_detail.html";
        }

        public static String platCoinDetailUrl() {
            return baseUrl() + "float.php/float/box/platcoin_detail.html";
        }

        public static String platCoinUrl() {
            // The only FloatPages URL that already carries a query string, so a caller adding
            // further parameters must join them with '&' rather than '?', or the URL would hold
            // two query markers.
            return baseUrl() + "float.php/float/box/platcoin.html?isNew=1";
        }

        /**
         * svipUrl and svipPayUrl differ only in the final file name; both read the same user base,
         * so they always point at the same host.
         */
        public static String svipUrl() {
            return baseUrl() + "float.php/float/box/svip.html";
        }

        public static String svipPayUrl() {
            return baseUrl() + "float.php/float/box/svipPay.html";
        }
    }

    /**
     * Builds pages on the game base; each method except baseUrl and captchaUrl appends a route
     * starting with #/. Everything after # is a URL fragment, which browsers keep on the client
     * and do not send in the request, so the server sees only the game base for those pages.
     */
    public static class HostPages {
        /**
         * Reads getGameUrl from the ServerConfig singleton on each call and returns it unchanged,
         * so the fragment pages below follow any change to that setting at once.
         */
        public static String baseUrl() {
            return ServerConfig.getInstance().getGameUrl();
        }

        public static String goldCoinUrl() {
            // With a game base B ending in '/', this yields B followed by #/gold_coin; if B
            // already held a fragment, the result would carry two # marks, so the base is expected
            // to have none.
            return baseUrl() + "#/gold_coin";
        }

        public static String welfareUrl() {
            return baseUrl() + "#/welfare";
        }

        public static String kefuUrl() {
            // Same pattern as goldCoinUrl: the game base plus a #/ route, with no query string and
            // nothing after the route.
            return baseUrl() + "#/kefu";
        }

        public static String myComplaintUrl() {
            return baseUrl() + "#/my_complaint";
        }

        public static String feedbackUrl() {
            // Distinct from HelpPages.feedbackUrl: this one is a #/feedback route on the game
            // base, while that one is an h5/html/feedback path on the help base, so the two can
            // point at different hosts.
            return baseUrl() + "#/feedback";
        }

        /**
         * Skips baseUrl() and joins h5/html/captcha to the API base from ServerConfig, so changing
         * the game base does not move this page, and the result has no fragment.
         */
        public static String captchaUrl() {
            return ServerConfig.getInstance().getApiUrl() + "h5/html/captcha";
        }
    }

    /**
     * Most methods here join a path to the base from getQqssUrl; upAgreementUrl and hjgfUrl use
     * the API base instead, and thirdSdkUrl returns a fixed absolute address that no ServerConfig
     * setting changes.
     */
    public static class HelpPages {
        /**
         * Looked up on every call with nothing cached, and no separator is added by callers, so
         * the base must end in '/' for paths such as h5/html/useGuide to join correctly.
         */
        public static String baseUrl() {
            return ServerConfig.getInstance().getQqssUrl();
        }

        public static String gameCardUrl() {
            // Plain join: the current help base followed by h5/game_card/index; most methods below
            // follow this same pattern with their own path.
            return baseUrl() + "h5/game_card/index";
        }

        public static String tradeExplainUrl() {
            return baseUrl() + "h5/html/tradeexplain";
        }

        public static String zyExplainUrl() {
            // zyExplainUrl, zyDetailUrl and zyShowUrl share the h5/zhuanyou/ path and differ only
            // in the last segment.
            return baseUrl() + "h5/zhuanyou/zyExplain";
        }

        public static String zyDetailUrl() {
            return baseUrl() + "h5/zhuanyou/zyDetail";
        }

        public static String zyShowUrl() {
            return baseUrl() + "h5/zhuanyou/zyShow";
        }

        public static String useGuideUrl() {
            return baseUrl() + "h5/html/useGuide";
        }

        public static String shareActivityUrl() {
            return baseUrl() + "h5/html/shareActivity";
        }

        public static String gameQuestionUrl() {
            return baseUrl() + "h5/html/gameQuestion";
        }

        public static String gameRecommendUrl() {
            // Also reached through ActivityUrls.getPlayerRecommendUrl and
            // Urls.getPlayerRecommendUrl, so changing this path changes what all three return.
            return baseUrl() + "h5/game_recommend/index";
        }

        public static String achievementUrl() {
            return baseUrl() + "h5/mission/achievement";
        }

        public static String dailyMissionUrl() {
            // dailyMissionUrl, newcomerMissionUrl and achievementUrl share the h5/mission/ path;
            // missionIndexUrl below uses the same path with index as its last segment.
            return baseUrl() + "h5/mission/daily";
        }

        public static String newcomerMissionUrl() {
            return baseUrl() + "h5/mission/newcomer";
        }

        public static String feedbackUrl() {
            return baseUrl() + "h5/html/feedback";
        }

        public static String complainFeedbackUrl() {
            return baseUrl() + "h5/html/complainfeedback";
        }

        public static String thirdSdkUrl() {
            // Returns an absolute address written out in the code, ignoring baseUrl() and
            // trailingPath(); no ServerConfig setting changes it, and it is the same on every
            // call.
            return "https://h5.gamebox.example/html/thirdSdk";
        }

        public static String weixinUrl() {
            // First of six methods (weixinUrl, agreementUrl, disclaimerUrl, privacyUrl,
            // licenseUrl, custodyUrl) that add trailingPath() after the page path; each result is
            // base, then page path, then that suffix, and the other HelpPages methods add nothing
            // after their path.
            return baseUrl() + "h5/weixin/index" + trailingPath();
        }

        public static String agreementUrl() {
            // Traced: base B, then html/agreement, then the string from trailingPath(), joined
            // with no separator added between them; the path has no h5/ prefix, unlike most
            // HelpPages paths.
            return baseUrl() + "html/agreement" + trailingPath();
        }

        public static String disclaimerUrl() {
            return baseUrl() + "html/disclaimer" + trailingPath();
        }

        public static String privacyUrl() {
            return baseUrl() + "html/privacy" + trailingPath();
        }

        public static String licenseUrl() {
            // Builds the URL the same way as privacyUrl and custodyUrl: help base, an html/ path,
            // then trailingPath().
            return baseUrl() + "html/license" + trailingPath();
        }

        public static String custodyUrl() {
            return baseUrl() + "html/custody" + trailingPath();
        }

        public static String apkIndexUrl() {
            // Sits on the help base even though upAgreementUrl below shares the h5/apk/ path but
            // uses the API base, so the two can resolve to different hosts.
            return baseUrl() + "h5/apk/index";
        }

        public static String upAgreementUrl() {
            // Reads getApiUrl rather than baseUrl(), so it follows the API setting; apkIndexUrl
            // above follows getQqssUrl.
            return ServerConfig.getInstance().getApiUrl() + "h5/apk/upAgreement";
        }

        public static String firstChargeUrl() {
            return baseUrl() + "h5/firstcharge/index";
        }

        public static String expHelpUrl() {
            // This and the next three methods put an api/html/ path on the help base, not on the
            // API base; api here is only part of the path string.
            return baseUrl() + "api/html/expHelp";
        }

        public static String goldHelpUrl() {
            return baseUrl() + "api/html/gold_help";
        }

        public static String ptbHelpUrl() {
            return baseUrl() + "api/html/ptb_help";
        }

        public static String payHelpUrl() {
            return baseUrl() + "api/html/payHelp";
        }

        public static String couponExplainUrl() {
            // Plain join of the help base and h5/html/couponExplain, with no trailing suffix.
            return baseUrl() + "h5/html/couponExplain";
        }

        public static String reportUrl() {
            // reportUrl and standardUrl share the h5/comment/ path on the help base and differ
            // only in the last segment.
            return baseUrl() + "h5/comment/report";
        }

        public static String hjgfUrl() {
            // Joined to getApiUrl rather than baseUrl(), and unlike the html/ pages that append
            // trailingPath(), it adds nothing after html/hjgf.
            return ServerConfig.getInstance().getApiUrl() + "html/hjgf";
        }

        public static String missionIndexUrl() {
            // ActivityUrls.getMissionUrl forwards here, so changing this path also changes that
            // entry.
            return baseUrl() + "h5/mission/index";
        }

        public static String standardUrl() {
            return baseUrl() + "h5/comment/standard";
        }

        public static String requiteUrl() {
            // Plain join of the help base and h5/requite/index.
            return baseUrl() + "h5/requite/index";
        }

        /**
         * Shared suffix for the six methods listed at weixinUrl; it returns the same fixed string
         * on every call, so changing it alters all six URLs at once. Being a method, not a
         * constant, a new value takes effect in callers without recompiling them.
         */
        public static String trailingPath() {
            return "/c/4zesx";
        }
    }

    /**
     * Pages opened from activity entries (first coupon, missions, player recommendations, Q&A
     * instructions), all on the help base.
     */
    public static class ActivityUrls {
        public static String firstCouponUrl() {
            // Forwards to HelpPages.firstChargeUrl, so the result is the help base plus
            // h5/firstcharge/index, and it follows a change to either one.
            return HelpPages.firstChargeUrl();
        }

        public static String getMissionUrl() {
            // Returns HelpPages.missionIndexUrl, so this entry and the mission pages share one
            // base and one path.
            return HelpPages.missionIndexUrl();
        }

        public static String getPlayerRecommendUrl() {
            // Urls.getPlayerRecommendUrl calls this method, so both entry points resolve through
            // here to HelpPages.gameRecommendUrl and always agree.
            return HelpPages.gameRecommendUrl();
        }

        public static String getQaInstructionsUrl() {
            // Forwards to HelpPages.gameQuestionUrl, giving the help base plus
            // h5/html/gameQuestion.
            return HelpPages.gameQuestionUrl();
        }
    }

    /**
     * The same player recommendation page, under the name the search screens use.
     */
    public static class Urls {
        /**
         * Takes two hops, ActivityUrls.getPlayerRecommendUrl and then HelpPages.gameRecommendUrl,
         * which reads the help base afresh, so the result always equals calling
         * HelpPages.gameRecommendUrl directly.
         */
        public static String getPlayerRecommendUrl() {
            return ActivityUrls.getPlayerRecommendUrl();
        }
    }
}
