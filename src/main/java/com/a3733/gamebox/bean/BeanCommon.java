/*
 * Carries one block of a response whose content varies: banner lists, collections, footers, a
 * single game or a game list, action lists, header text and a view type, all filled by Gson from
 * the keys in the annotations. It has only getters. Every list or object the server did not send
 * stays null, so callers must check before use. viewType is the int the block declares for itself,
 * taken as is.
 */
package com.a3733.gamebox.bean;

import com.a3733.gamebox.bean.homepage.BeanHomeCollect;
import com.a3733.gamebox.bean.homepage.BeanHomeFoot;
import com.a3733.gamebox.bean.homepage.BeanHomeGameCate;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BeanCommon implements Serializable {

    /**
     * activityList, adBannerList and bannerList share one element type,
     * JBeanIndexIndex.BannerBean, but come from different JSON keys.
     */
    @SerializedName("activity_list")
    private List<JBeanIndexIndex.BannerBean> activityList;

    @SerializedName("ad_banner_list")
    private List<JBeanIndexIndex.BannerBean> adBannerList;

    @SerializedName("banner_list")
    private List<JBeanIndexIndex.BannerBean> bannerList;

    /**
     * collect holds a single BeanHomeCollect and collectList holds a list of them; either may be
     * present without the other.
     */
    @SerializedName("collect")
    private BeanHomeCollect collect;

    @SerializedName("collect_list")
    private List<BeanHomeCollect> collectList;

    @SerializedName("foot_list")
    private List<BeanHomeFoot> footList;

    /**
     * Like collect, the single game and the gameList list come from separate keys, and nothing
     * here links them.
     */
    @SerializedName("game")
    private BeanGame game;

    @SerializedName("game_cate")
    private BeanHomeGameCate gameCate;

    @SerializedName("game_list")
    private List<BeanGame> gameList;

    @SerializedName("header_color")
    private String headerColor;

    @SerializedName("header_title")
    private String headerTitle;

    @SerializedName("label_action")
    private List<BeanAction> labelAction;

    @SerializedName("rebate")
    private List<String> rebate;

    /**
     * scale is a double read straight from JSON and is 0.0 when the key is absent, so code that
     * divides or sizes by it has to handle zero.
     */
    @SerializedName("scale")
    private double scale;

    @SerializedName("sub_title")
    private String subTitle;

    @SerializedName("tab_action")
    private List<BeanAction> tabAction;

    @SerializedName("thumb")
    private String thumb;

    @SerializedName("toutiao_list")
    private List<BeanToutiao> toutiaoList;

    @SerializedName("url")
    private String url;

    /**
     * viewType is 0 when view_type is missing, which cannot be told apart from a block that sends
     * 0.
     */
    @SerializedName("view_type")
    private int viewType;

    public List<JBeanIndexIndex.BannerBean> getActivityList() {
        return activityList;
    }

    public List<JBeanIndexIndex.BannerBean> getAdBannerList() {
        return adBannerList;
    }

    public List<JBeanIndexIndex.BannerBean> getBannerList() {
        return bannerList;
    }

    public BeanHomeCollect getCollect() {
        return collect;
    }

    public List<BeanHomeCollect> getCollectList() {
        return collectList;
    }

    public List<BeanHomeFoot> getFootList() {
        return footList;
    }

    public BeanGame getGame() {
        return game;
    }

    public BeanHomeGameCate getGameCate() {
        return gameCate;
    }

    public List<BeanGame> getGameList() {
        return gameList;
    }

    public String getHeaderColor() {
        return headerColor;
    }

    public String getHeaderTitle() {
        return headerTitle;
    }

    public List<BeanAction> getLabelAction() {
        return labelAction;
    }

    public List<String> getRebate() {
        return rebate;
    }

    public double getScale() {
        return scale;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public List<BeanAction> getTabAction() {
        return tabAction;
    }

    public String getThumb() {
        return thumb;
    }

    public List<BeanToutiao> getToutiaoList() {
        return toutiaoList;
    }

    public String getUrl() {
        return url;
    }

    public int getViewType() {
        return viewType;
    }
}
