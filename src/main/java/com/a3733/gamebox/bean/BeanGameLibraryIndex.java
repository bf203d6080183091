/*
 * Parses a game library index response: a msg plus a list of sections, each one a DataBean. A
 * section carries an id, a header title, integer action and view codes, and optional lists of
 * banners, categories, games and heji collections. Which lists a section fills is decided by the
 * response, and Gson leaves every list whose key is absent as null, so readers must null-check
 * each one before use.
 */
package com.a3733.gamebox.bean;

import com.a3733.gamebox.bean.homepage.BeanHomeCollect;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BeanGameLibraryIndex implements Serializable {

    @SerializedName("data")
    private List<BeanGameLibraryIndex.DataBean> data;

    @SerializedName("msg")
    private String msg;

    public List<BeanGameLibraryIndex.DataBean> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Implements Serializable, so serializing a section also serializes its banner, category, game
     * and collection elements, which must themselves be serializable for that to succeed.
     */
    public static class DataBean implements Serializable {

        @SerializedName("action_code")
        private int actionCode;

        @SerializedName("banner_list")
        private List<JBeanIndexIndex.BannerBean> bannerList;

        @SerializedName("cate_list")
        private List<BeanGameCate> cateList;

        @SerializedName("game_list")
        private List<BeanGame> gameList;

        @SerializedName("header_title")
        private String headerTitle;

        @SerializedName("heji_list")
        private List<BeanHomeCollect> hejiList;

        @SerializedName("id")
        private String id;

        /**
         * viewType and actionCode are plain ints, so a missing key reads as 0 rather than null.
         */
        @SerializedName("view_type")
        private int viewType;

        public int getActionCode() {
            return actionCode;
        }

        public List<JBeanIndexIndex.BannerBean> getBannerList() {
            return bannerList;
        }

        public List<BeanGameCate> getCateList() {
            return cateList;
        }

        public List<BeanGame> getGameList() {
            return gameList;
        }

        public String getHeaderTitle() {
            return headerTitle;
        }

        public List<BeanHomeCollect> getHejiList() {
            return hejiList;
        }

        public String getId() {
            return id;
        }

        public int getViewType() {
            return viewType;
        }
    }
}
