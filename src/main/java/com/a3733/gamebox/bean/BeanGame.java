/*
 * Models a game as Gson parses it from many optional JSON keys, and also serves as a row of index
 * lists. The *AndViewType setters fill one list field and set viewType to the matching constant in
 * a single call. Nested types hold tags, purchase info, VIP prices, pictures, a video and uploader
 * data. Most members are plain getters over what the server sent, with null, 0 or false for
 * missing keys. A few helpers derive display text from raw values, and some setters let callers
 * change state such as favorite or subscribed after parsing.
 */
package com.a3733.gamebox.bean;

import android.text.Spanned;

import app.util2.CountFormatter;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class BeanGame implements Serializable {

    // Row types of the index lists (the codes IndexAdapter.ViewType / IndexSjwAdapter.ViewType
    // share with the row data), set by the *AndViewType setters.
    public static final int VIEW_TYPE_TAB_ACTION = 3;
    /**
     * Codes 3 to 7 are plain ints and share viewType with view_type from JSON. A server row
     * carrying 4 looks exactly like one passed through setGridActionAndViewType, and 0 means no
     * code was set.
     */
    public static final int VIEW_TYPE_GRID_ACTION = 4;
    /**
     * This code is set only when setRecommendGameAndViewType gets true; false leaves any earlier
     * code in place.
     */
    public static final int VIEW_TYPE_RECOMMEND_GAME = 5;
    public static final int VIEW_TYPE_HOT_ACTIVITY = 6;
    public static final int VIEW_TYPE_RECENT_DL = 7;

    /**
     * activity is stored as the raw string; getActivity converts it each time it is called rather
     * than keeping the result.
     */
    @SerializedName("activity")
    private String activity;

    @SerializedName("ad")
    private boolean ad;

    @SerializedName("add_gold")
    private String addGold;

    /**
     * addSandbox, isSandboxOpen, subscribed and the other numeric flags are ints, not booleans, so
     * any value the server sends is kept, not just 0 and 1.
     */
    @SerializedName("add_sandbox")
    private int addSandbox;

    @SerializedName("age_appropriate")
    private String ageAppropriate;

    @SerializedName("app_id")
    private String appId;

    /**
     * appTag and extraTag are lists of AppTagBean, while rankingTag is a single AppTagBean; all
     * three use the same nested type.
     */
    @SerializedName("app_tag")
    private List<BeanGame.AppTagBean> appTag;

    @SerializedName("bean_zhuanti")
    private BeanZhuanti beanZhuanti;

    @SerializedName("buy_info")
    private BuyInfo buy_info;

    @SerializedName("can_rebate")
    private boolean canRebate;

    @SerializedName("can_speedup")
    private boolean canSpeedup;

    @SerializedName("card_content")
    private String cardContent;

    /**
     * cardCount is a separate number from cardList, and nothing here keeps it equal to
     * cardList.size().
     */
    @SerializedName("card_count")
    private int cardCount;

    @SerializedName("card_list")
    private List<BeanCard> cardList;

    @SerializedName("characteristic")
    private String characteristic;

    @SerializedName("classid")
    private String classid;

    @SerializedName("click_id")
    private String click_id;

    @SerializedName("cloud_status")
    private int cloudStatus;

    @SerializedName("cloud_txt")
    private String cloudTxt;

    @SerializedName("coupon_game")
    private BeanCouponGame couponGame;

    @SerializedName("coupon_list")
    private List<BeanCoupon> couponList;

    @SerializedName("coupon_money")
    private String couponMoney;

    /**
     * couponNum and couponTotal are counts sent separately from couponList and are not derived
     * from it.
     */
    @SerializedName("coupon_num")
    private int couponNum;

    @SerializedName("coupon_total")
    private int couponTotal;

    @SerializedName("data")
    private String data;

    @SerializedName("dis_xh_trade")
    private int disXhTrade;

    /**
     * discount, firstDiscount, payRebate, couponMoney and sumWorth are kept as the strings sent,
     * so no rounding or locale formatting happens here.
     */
    @SerializedName("discount")
    private String discount;

    @SerializedName("first_discount")
    private String firstDiscount;

    @SerializedName("cate")
    private String cate;

    @SerializedName("uc_dl")
    private int ucDl;

    @SerializedName("support_cwk")
    private int supportCwk;

    @SerializedName("use_gold_pay")
    private int useGoldPay;

    @SerializedName("game_label")
    private List<BeanGameLabel> game_label;

    @SerializedName("ranking_tag")
    private AppTagBean rankingTag;

    @SerializedName("down_a")
    private String downA;

    @SerializedName("download_from")
    private String downloadFrom;

    @SerializedName("extra_tag")
    private List<BeanGame.AppTagBean> extraTag;

    @SerializedName("favorite")
    private boolean favorite;

    @SerializedName("features")
    private String features;

    @SerializedName("first_play_icon")
    private String firstPlayIcon;

    /**
     * gameList nests further BeanGame objects inside this one, so one parsed game can carry a
     * whole list. setGameList stores the given reference and does not copy it.
     */
    @SerializedName("game_list")
    private List<BeanGame> gameList;

    @SerializedName("game_tag")
    private String gameTag;

    @SerializedName("gm_url")
    private String gmUrl;

    /**
     * Gson fills gridAction directly without touching viewType; only setGridActionAndViewType sets
     * both. The same holds for hotActivity, tabAction and recentDl.
     */
    @SerializedName("grid_action")
    private List<BeanAction> gridAction;

    @SerializedName("h5_url")
    private String h5Url;

    @SerializedName("has_coupon")
    private boolean hasCoupon;

    @SerializedName("header_color")
    private String headerColor;

    @SerializedName("header_title")
    private String headerTitle;

    @SerializedName("hot_activity")
    private List<BeanAction> hotActivity;

    @SerializedName("id")
    private String id;

    @SerializedName("is_accelerate")
    private int isAccelerate;

    @SerializedName("is_sandbox_open")
    private int isSandboxOpen;

    @SerializedName("kefu_qq")
    private String kefuQq;

    @SerializedName("kefu_qq_url")
    private String kefuQqUrl;

    @SerializedName("license_md5")
    private String licenseMd5;

    @SerializedName("main_title")
    private String mainTitle;

    @SerializedName("mod_game_statement")
    private String modGameStatement;

    @SerializedName("mod_up_name")
    private String modUpName;

    @SerializedName("morepic")
    private BeanGame.MorepicBean morepic;

    @SerializedName("need_pay")
    private boolean needPay;

    @SerializedName("networking_text")
    private String networkingText;

    @SerializedName("new_cate_list")
    private List<BeanIdTitle> newCateList;

    /**
     * newsGroups is a list of lists: each inner list is one group of BeanNews, and either level
     * may be null or empty.
     */
    @SerializedName("news_groups")
    private List<List<BeanNews>> newsGroups;

    @SerializedName("news_time_string")
    private String newsTimeString;

    @SerializedName("newstext")
    private String newstext;

    @SerializedName("newstime")
    private String newstime;

    /**
     * newstimeLong, startTime and trueTime are longs; getStartTimeString reads startTime as
     * seconds since the epoch.
     */
    @SerializedName("newstime_long")
    private long newstimeLong;

    @SerializedName("online_time")
    private String onlineTime;

    @SerializedName("package_name")
    private String packageName;

    @SerializedName("pay_rebate")
    private String payRebate;

    @SerializedName("privacy_url")
    private String privacy_url;

    @SerializedName("qq_qun")
    private String qqQun;

    @SerializedName("rating")
    private BeanRating rating;

    @SerializedName("recent_dl")
    private List<BeanRecentDl> recentDl;

    @SerializedName("scale")
    private double scale;

    @SerializedName("screen_orientation")
    private int screenOrientation;

    /**
     * select has a setter, so it can be changed after parsing. As with every setter here, the
     * change is seen by everything that holds this instance.
     */
    @SerializedName("select")
    private boolean select;

    @SerializedName("service_date")
    private String serviceDate;

    @SerializedName("share_title")
    private String shareTitle;

    @SerializedName("share_url")
    private String shareUrl;

    @SerializedName("size_a")
    private String sizeA;

    @SerializedName("smalltext")
    private String smalltext;

    @SerializedName("start_time")
    private long startTime;

    @SerializedName("state")
    private String state;

    @SerializedName("subscribe_num")
    private int subscribeNum;

    @SerializedName("subscribe_welfare")
    private String subscribeWelfare;

    @SerializedName("subscribed")
    private int subscribed;

    @SerializedName("subsidy")
    private boolean subsidy;

    @SerializedName("subtitle")
    private String subtitle;

    @SerializedName("sum_worth")
    private String sumWorth;

    @SerializedName("tab_action")
    private List<BeanAction> tabAction;

    @SerializedName("tag_name")
    private String tagName;

    @SerializedName("text1")
    private String text1;

    @SerializedName("text2")
    private String text2;

    @SerializedName("thumb")
    private String thumb;

    @SerializedName("title")
    private String title;

    @SerializedName("titleimg")
    private String titleimg;

    @SerializedName("titlepic")
    private String titlepic;

    /**
     * totaldown is text, not a number, and can be replaced through setTotaldown.
     */
    @SerializedName("totaldown")
    private String totaldown;

    @SerializedName("toutiao")
    private List<BeanToutiao> toutiao;

    @SerializedName("true_time")
    private long trueTime;

    /**
     * trueTimeFormat is a ready-made string sent next to trueTime; it is not recomputed from
     * trueTime here.
     */
    @SerializedName("true_time_format")
    private String trueTimeFormat;

    @SerializedName("tuijian")
    private boolean tuijian;

    /**
     * type is the list that getTypeStr walks; null or empty names in it are skipped there.
     */
    @SerializedName("type")
    private List<String> type;

    @SerializedName("up_info")
    private UpInfoBean upInfo;

    @SerializedName("version")
    private String version;

    /**
     * versionCode is an int with its own setter, separate from the version string; the two are not
     * kept in sync here.
     */
    @SerializedName("version_code")
    private int versionCode;

    @SerializedName("video")
    private BeanGame.VideoBean video;

    @SerializedName("video_thumb")
    private String videoThumb;

    @SerializedName("video_url")
    private String videoUrl;

    /**
     * viewType starts as view_type from JSON, or 0 when that key is absent. setViewType and the
     * *AndViewType setters overwrite it, and the last write wins.
     */
    @SerializedName("view_type")
    private int viewType;

    @SerializedName("vip_content")
    private String vipContent;

    @SerializedName("vip_price")
    private List<BeanGame.BeanVipPrice> vipPrice;

    @SerializedName("yxftitle")
    private String yxftitle;

    @SerializedName("zhuanti")
    private List<BeanZhuanti.InfoBean> zhuanti;

    public boolean isAd() {
        return ad;
    }

    public String getAddGold() {
        return addGold;
    }

    public int getAddSandbox() {
        return addSandbox;
    }

    public String getFirstDiscount() {
        return firstDiscount;
    }

    public String getCate() {
        return cate;
    }

    public int isUcDl() {
        return ucDl;
    }

    public int getSupportCwk() {
        return supportCwk;
    }

    public int getUseGoldPay() {
        return useGoldPay;
    }

    public List<BeanGameLabel> getGame_label() {
        return game_label;
    }

    public AppTagBean getRankingTag() {
        return rankingTag;
    }

    public void setAddSandbox(int addSandbox) {
        this.addSandbox = addSandbox;
    }

    public void setIsSandboxOpen(int isSandboxOpen) {
        this.isSandboxOpen = isSandboxOpen;
    }

    public String getAgeAppropriate() {
        return ageAppropriate;
    }

    public String getAppId() {
        return appId;
    }

    public List<BeanGame.AppTagBean> getAppTag() {
        return appTag;
    }

    public void setAppTag(List<BeanGame.AppTagBean> appTag) {
        this.appTag = appTag;
    }

    public BeanZhuanti getBeanZhuanti() {
        return beanZhuanti;
    }

    public BuyInfo getBuy_info() {
        return buy_info;
    }

    public boolean isCanRebate() {
        return canRebate;
    }

    public boolean isCanSpeedup() {
        return canSpeedup;
    }

    public String getCardContent() {
        return cardContent;
    }

    public int getCardCount() {
        return cardCount;
    }

    public List<BeanCard> getCardList() {
        return cardList;
    }

    public String getCharacteristic() {
        return characteristic;
    }

    public String getClassid() {
        return classid;
    }

    public void setClassid(String classid) {
        this.classid = classid;
    }

    public String getClick_id() {
        return click_id;
    }

    public int getCloudStatus() {
        return cloudStatus;
    }

    public String getCloudTxt() {
        return cloudTxt;
    }

    public BeanCouponGame getCouponGame() {
        return couponGame;
    }

    public List<BeanCoupon> getCouponList() {
        return couponList;
    }

    public String getCouponMoney() {
        return couponMoney;
    }

    public int getCouponNum() {
        return couponNum;
    }

    public int getCouponTotal() {
        return couponTotal;
    }

    public String getData() {
        return data;
    }

    public int getDisXhTrade() {
        return disXhTrade;
    }

    public String getDiscount() {
        return discount;
    }

    public String getDownA() {
        return downA;
    }

    public void setDownA(String downA) {
        this.downA = downA;
    }

    public String getDownloadFrom() {
        return downloadFrom;
    }

    public void setDownloadFrom(String downloadFrom) {
        this.downloadFrom = downloadFrom;
    }

    public List<BeanGame.AppTagBean> getExtraTag() {
        return extraTag;
    }

    public boolean isFavorite() {
        return favorite;
    }

    /**
     * setFavorite, setSubscribed and setNeedPay change only this object in place; nothing here
     * sends the change anywhere.
     */
    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public String getFeatures() {
        return features;
    }

    public String getFirstPlayIcon() {
        return firstPlayIcon;
    }

    public List<BeanGame> getGameList() {
        return gameList;
    }

    public void setGameList(List<BeanGame> gameList) {
        this.gameList = gameList;
    }

    public String getGameTag() {
        return gameTag;
    }

    public String getGmUrl() {
        return gmUrl;
    }

    public List<BeanAction> getGridAction() {
        return gridAction;
    }

    /** Makes this row the grid-action row of the index: the actions and its view type. */
    public void setGridActionAndViewType(List<BeanAction> gridAction) {
        this.gridAction = gridAction;
        // This overwrites any earlier view type, whether from JSON or another *AndViewType call,
        // so a row has one type at a time even if several list fields are filled.
        this.viewType = VIEW_TYPE_GRID_ACTION;
    }

    public String getH5Url() {
        return h5Url;
    }

    public boolean isHasCoupon() {
        return hasCoupon;
    }

    public String getHeaderColor() {
        return headerColor;
    }

    public String getHeaderTitle() {
        return headerTitle;
    }

    public List<BeanAction> getHotActivity() {
        return hotActivity;
    }

    /** Makes this row the hot-activity row of the index: the activities and its view type. */
    public void setHotActivityAndViewType(List<BeanAction> hotActivity) {
        this.hotActivity = hotActivity;
        // As in setGridActionAndViewType, the earlier code is replaced; a gridAction or tabAction
        // list set before is not cleared.
        this.viewType = VIEW_TYPE_HOT_ACTIVITY;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIsAccelerate() {
        return isAccelerate;
    }

    public int getIsSandboxOpen() {
        return isSandboxOpen;
    }

    public String getKefuQq() {
        return kefuQq;
    }

    public String getKefuQqUrl() {
        return kefuQqUrl;
    }

    public String getLicenseMd5() {
        return licenseMd5;
    }

    public String getMainTitle() {
        return mainTitle;
    }

    public String getModGameStatement() {
        return modGameStatement;
    }

    public String getModUpName() {
        return modUpName;
    }

    public BeanGame.MorepicBean getMorepic() {
        return morepic;
    }

    public boolean isNeedPay() {
        return needPay;
    }

    public void setNeedPay(boolean needPay) {
        this.needPay = needPay;
    }

    public String getNetworkingText() {
        return networkingText;
    }

    public List<BeanIdTitle> getNewCateList() {
        return newCateList;
    }

    public List<List<BeanNews>> getNewsGroups() {
        return newsGroups;
    }

    public String getNewsTimeString() {
        return newsTimeString;
    }

    public String getNewstext() {
        return newstext;
    }

    public String getNewstime() {
        return newstime;
    }

    public long getNewstimeLong() {
        return newstimeLong;
    }

    public String getOnlineTime() {
        return onlineTime;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPayRebate() {
        return payRebate;
    }

    public String getPrivacy_url() {
        return privacy_url;
    }

    public String getQqQun() {
        return qqQun;
    }

    public BeanRating getRating() {
        return rating;
    }

    public void setRating(BeanRating rating) {
        this.rating = rating;
    }

    public List<BeanRecentDl> getRecentDl() {
        return recentDl;
    }

    /** Makes this row the recent-download row of the index: the downloads and its view type. */
    public void setRecentDlAndViewType(List<BeanRecentDl> recentDl) {
        this.recentDl = recentDl;
        // The list is assigned before the code, and the last *AndViewType call decides viewType.
        this.viewType = VIEW_TYPE_RECENT_DL;
    }

    /** Marks this game as the recommended-game row of the index (its view type). */
    public void setRecommendGameAndViewType(boolean recommendGame) {
        // Only true changes the row. Passing false does nothing and does not reset viewType to 0
        // or any other code.
        if (recommendGame) {
            this.viewType = VIEW_TYPE_RECOMMEND_GAME;
        }
    }

    public double getScale() {
        return scale;
    }

    public int getScreenOrientation() {
        return screenOrientation;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getServiceDate() {
        return serviceDate;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getSizeA() {
        return sizeA;
    }

    public void setSizeA(String sizeA) {
        this.sizeA = sizeA;
    }

    public String getSmalltext() {
        return smalltext;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getState() {
        return state;
    }

    public int getSubscribeNum() {
        return subscribeNum;
    }

    public String getSubscribeWelfare() {
        return subscribeWelfare;
    }

    public int getSubscribed() {
        return subscribed;
    }

    public void setSubscribed(int subscribed) {
        this.subscribed = subscribed;
    }

    public boolean isSubsidy() {
        return subsidy;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getSumWorth() {
        return sumWorth;
    }

    public List<BeanAction> getTabAction() {
        return tabAction;
    }

    /** Makes this row the tab-action row of the index: the actions and its view type. */
    public void setTabActionAndViewType(List<BeanAction> tabAction) {
        this.tabAction = tabAction;
        // As with the other *AndViewType setters, whichever is called last decides viewType.
        this.viewType = VIEW_TYPE_TAB_ACTION;
    }

    public String getTagName() {
        return tagName;
    }

    public String getText1() {
        return text1;
    }

    public String getText2() {
        return text2;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleimg() {
        return titleimg;
    }

    public String getTitlepic() {
        return titlepic;
    }

    public void setTitlepic(String titlepic) {
        this.titlepic = titlepic;
    }

    public String getTotaldown() {
        return totaldown;
    }

    public void setTotaldown(String totaldown) {
        this.totaldown = totaldown;
    }

    public List<BeanToutiao> getToutiao() {
        return toutiao;
    }

    public void setToutiao(List<BeanToutiao> toutiao) {
        this.toutiao = toutiao;
    }

    public long getTrueTime() {
        return trueTime;
    }

    public String getTrueTimeFormat() {
        return trueTimeFormat;
    }

    public boolean isTuijian() {
        return tuijian;
    }

    public List<String> getType() {
        return type;
    }

    public UpInfoBean getUpInfo() {
        return upInfo;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public BeanGame.VideoBean getVideo() {
        return video;
    }

    public void setVideo(BeanGame.VideoBean video) {
        this.video = video;
    }

    public String getVideoThumb() {
        return videoThumb;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public String getVipContent() {
        return vipContent;
    }

    public List<BeanGame.BeanVipPrice> getVipPrice() {
        return vipPrice;
    }

    public String getYxftitle() {
        return yxftitle;
    }

    public List<BeanZhuanti.InfoBean> getZhuanti() {
        return zhuanti;
    }

    /**
     * The rebate-activity text, converted from HTML on every call.
     */
    public Spanned getActivity() {
        // Each call passes the stored string to CountFormatter.toSpanned again, so binding the
        // same game repeatedly repeats the conversion.
        return CountFormatter.toSpanned(activity);
    }

    /**
     * The start time (seconds since the epoch) as a local date, with the hour and minute when
     * {@code withTime} is set; "" when the game has no start time.
     */
    public String getStartTimeString(boolean withTime) {
        // Zero and negative values both mean no time, so only positive seconds reach the
        // formatter.
        if (startTime <= 0) {
            return "";
        }
        // A new SimpleDateFormat is made per call because that class is not thread-safe and must
        // not be shared between threads. The output uses the device's default locale and time
        // zone.
        SimpleDateFormat format = new SimpleDateFormat(withTime ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd", Locale.getDefault());
        // startTime is in seconds and Date takes milliseconds. For example, startTime 90 gives new
        // Date(90000), 90 seconds after the epoch, shown in the default time zone.
        return format.format(new Date(startTime * 1000L));
    }

    /**
     * The first {@code count} non-empty type names, separated by a space; "" when there are none.
     */
    public String getTypeStr(int count) {
        StringBuilder sb = new StringBuilder();
        // A missing type list gives an empty string, the same result as a list with no usable
        // names.
        if (type == null) {
            return "";
        }
        // added counts only the names actually appended, so skipped entries do not use up count.
        int added = 0;
        for (String name : type) {
            // The loop stops once count names are in; with count 0 or less it exits at once and
            // returns an empty string.
            if (added >= count) {
                break;
            }
            if (name == null || name.isEmpty()) {
                continue;
            }
            // The space goes before every name but the first, so there is never a leading or
            // trailing space. Example: type ["RPG", "", null, "Card", "Idle"] with count 2 gives
            // "RPG Card".
            if (added > 0) {
                sb.append(' ');
            }
            sb.append(name);
            added++;
        }
        return sb.toString();
    }

    /**
     * BuyInfo wraps a single buy_amount string, kept as sent.
     */
    public static class BuyInfo implements Serializable {

        @SerializedName("buy_amount")
        private String buy_amount;

        public String getBuy_amount() {
            return buy_amount;
        }
    }

    /**
     * AppTagBean serves appTag, extraTag and rankingTag. name and ranking have setters, so a tag
     * can be renamed or flagged after parsing, while color, icon and rankingType stay as sent.
     */
    public static class AppTagBean implements Serializable {

        @SerializedName("color")
        private String color;

        @SerializedName("icon")
        private String icon;

        @SerializedName("name")
        private String name;

        @SerializedName("ranking")
        private boolean ranking;

        @SerializedName("ranking_type")
        private String rankingType;

        public String getColor() {
            return color;
        }

        public String getIcon() {
            return icon;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRanking(boolean ranking) {
            this.ranking = ranking;
        }

        public boolean isRanking() {
            return ranking;
        }

        public String getRankingType() {
            return rankingType;
        }
    }

    /**
     * One title and price pair of the vipPrice list; price stays a string as sent.
     */
    public static class BeanVipPrice implements Serializable {
        @SerializedName("title")
        private String title;
        @SerializedName("price")
        private String price;

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }
    }

    /**
     * MorepicBean wraps only the string list under the key big, and that list is null when the key
     * is absent.
     */
    public static class MorepicBean implements Serializable {

        @SerializedName("big")
        private List<String> big;

        public List<String> getBig() {
            return big;
        }
    }

    /**
     * VideoBean keeps thumb, title and url. title and url have setters and can be replaced after
     * parsing; thumb cannot.
     */
    public static class VideoBean implements Serializable {

        @SerializedName("thumb")
        private String thumb;

        @SerializedName("title")
        private String title;

        @SerializedName("url")
        private String url;

        public String getThumb() {
            return thumb;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * setLicenseMd5 only replaces the stored string; nothing here computes or compares it.
     */
    public void setLicenseMd5(String licenseMd5) {
        this.licenseMd5 = licenseMd5;
    }

    /** The uploader of an UP resource: the list row shows the avatar and nickname and opens their page. */
    public static class UpInfoBean implements Serializable {
        @SerializedName("avatar")
        private String avatar;
        @SerializedName("nickname")
        private String nickname;
        /**
         * userId is a long, so ids beyond the int range survive parsing.
         */
        @SerializedName("user_id")
        private long userId;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public long getUserId() {
            return userId;
        }
    }

}
