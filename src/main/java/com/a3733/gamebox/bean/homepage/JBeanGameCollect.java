/*
 * Gson model for a game collection response. It extends JBeanBase and maps "data" onto DataBean,
 * which carries several strings, two separate BeanGame lists and an embedded BeanHomeCollect.
 * Every field is read-only after parsing, and any missing key leaves its field null.
 */
package com.a3733.gamebox.bean.homepage;

import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.JBeanBase;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class JBeanGameCollect extends JBeanBase implements Serializable {

    @SerializedName("data")
    private JBeanGameCollect.DataBean data;

    public JBeanGameCollect.DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        @SerializedName("color")
        private String color;

        @SerializedName("content")
        private String content;

        @SerializedName("font_color")
        private String fontColor;

        /**
         * "games" and "list" are parsed from two different keys into the same element type.
         * Nothing here merges them, so callers must pick the one the response fills.
         */
        @SerializedName("games")
        private List<BeanGame> games;

        /**
         * Parsed with all of BeanHomeCollect's own mappings, including its field-less ThemeBean
         * entries.
         */
        @SerializedName("home_collect")
        private BeanHomeCollect homeCollect;

        @SerializedName("list")
        private List<BeanGame> list;

        @SerializedName("sub_title")
        private String subTitle;

        @SerializedName("title")
        private String title;

        @SerializedName("title_img")
        private String titleImg;

        public String getColor() {
            return color;
        }

        public String getContent() {
            return content;
        }

        public String getFontColor() {
            return fontColor;
        }

        public List<BeanGame> getGames() {
            return games;
        }

        public BeanHomeCollect getHomeCollect() {
            return homeCollect;
        }

        public List<BeanGame> getList() {
            return list;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getTitle() {
            return title;
        }

        public String getTitleImg() {
            return titleImg;
        }
    }
}
