/*
 * Maps the index response: a data object of banners, game lists, several action lists, recent
 * downloads, toutiao items and one recommended game, plus a top-level long time value beside data.
 * A BannerBean may embed a BeanGame and a HejiBean. All types are plain Gson holders whose getters
 * return the parsed objects directly. Missing keys leave object fields null and numeric fields 0.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class JBeanIndexIndex extends JBeanBase implements Serializable {

    @SerializedName("data")
    private JBeanIndexIndex.DataBean data;

    /**
     * time sits beside data at the top level, so it is read even when data is absent; a missing
     * key leaves 0.
     */
    @SerializedName("time")
    private long time;

    public JBeanIndexIndex.DataBean getData() {
        return data;
    }

    public long getTime() {
        return time;
    }

    public static class BannerBean implements Serializable {

        // The page's background colour, e.g. "#ffffff"; the full-screen banner fades to it.
        @SerializedName("color_value")
        private String colorValue;

        public String getColorValue() {
            return colorValue;
        }

        @SerializedName("banner_subtitle")
        private String bannerSubtitle;

        @SerializedName("banner_title")
        private String bannerTitle;

        @SerializedName("classid")
        private String classid;

        /**
         * Keeps snake_case field and getter names, unlike its neighbours; the JSON key is click_id
         * either way.
         */
        @SerializedName("click_id")
        private String click_id;

        @SerializedName("collect_id")
        private String collectId;

        @SerializedName("extra")
        private String extra;

        @SerializedName("game")
        private BeanGame game;

        /**
         * Holds a HejiBean, which is declared at the outer level, not inside BannerBean.
         */
        @SerializedName("heji")
        private JBeanIndexIndex.HejiBean heji;

        @SerializedName("icon")
        private String icon;

        @SerializedName("id")
        private String id;

        /**
         * scale is a double that defaults to 0.0 when the key is missing, so a caller that divides
         * by it must check for zero.
         */
        @SerializedName("scale")
        private double scale;

        @SerializedName("title")
        private String title;

        @SerializedName("titleimg")
        private String titleimg;

        @SerializedName("type")
        private String type;

        public String getBannerSubtitle() {
            return bannerSubtitle;
        }

        public String getBannerTitle() {
            return bannerTitle;
        }

        public String getClassid() {
            return classid;
        }

        public String getClick_id() {
            return click_id;
        }

        public String getCollectId() {
            return collectId;
        }

        public String getExtra() {
            return extra;
        }

        public BeanGame getGame() {
            return game;
        }

        public JBeanIndexIndex.HejiBean getHeji() {
            return heji;
        }

        public String getIcon() {
            return icon;
        }

        public String getId() {
            return id;
        }

        public double getScale() {
            return scale;
        }

        public String getTitle() {
            return title;
        }

        public String getTitleimg() {
            return titleimg;
        }

        public String getType() {
            return type;
        }
    }

    /**
     * Several lists share the BeanAction element type but come from different keys: grid_action,
     * hot_activity, tab_action and user_center_action. Each is null when its key is missing.
     */
    public static class DataBean implements Serializable {

        @SerializedName("banner")
        private List<JBeanIndexIndex.BannerBean> banner;

        @SerializedName("game_list")
        private List<BeanGame> gameList;

        @SerializedName("grid_action")
        private List<BeanAction> gridAction;

        @SerializedName("hot_activity")
        private List<BeanAction> hotActivity;

        @SerializedName("recent_dl")
        private List<BeanRecentDl> recentDl;

        /**
         * recommend_game is a single object, not a list, so getRecommendGame returns one BeanGame
         * or null.
         */
        @SerializedName("recommend_game")
        private BeanGame recommendGame;

        @SerializedName("tab_action")
        private List<BeanAction> tabAction;

        @SerializedName("toutiao")
        private List<BeanToutiao> toutiao;

        @SerializedName("user_center_action")
        private List<BeanAction> userCenterAction;

        public List<JBeanIndexIndex.BannerBean> getBanner() {
            return banner;
        }

        public List<BeanGame> getGameList() {
            return gameList;
        }

        public List<BeanAction> getGridAction() {
            return gridAction;
        }

        public List<BeanAction> getHotActivity() {
            return hotActivity;
        }

        public List<BeanRecentDl> getRecentDl() {
            return recentDl;
        }

        public BeanGame getRecommendGame() {
            return recommendGame;
        }

        public List<BeanAction> getTabAction() {
            return tabAction;
        }

        public List<BeanToutiao> getToutiao() {
            return toutiao;
        }

        public List<BeanAction> getUserCenterAction() {
            return userCenterAction;
        }
    }

    /**
     * count is kept as a string, so numeric use needs parsing, and parsing can fail on non-numeric
     * text.
     */
    public static class HejiBean implements Serializable {

        @SerializedName("count")
        private String count;

        @SerializedName("desc")
        private String desc;

        @SerializedName("title")
        private String title;

        public String getCount() {
            return count;
        }

        public String getDesc() {
            return desc;
        }

        public String getTitle() {
            return title;
        }
    }
}
