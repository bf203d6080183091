/*
 * Holds a game-list response as Gson maps it. The "data" object becomes a DataBean carrying
 * several BeanGame lists, recent downloads, a notice string, header colour and image values, and
 * an optional HideCard. Nothing is computed or validated, so any key the server omits stays null.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class JBeanGameList extends JBeanBase implements Serializable {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Each list is filled from its own key, and Gson leaves a list null when its key is missing,
     * so check every list for null before iterating it.
     */
    public static class DataBean implements Serializable {

        @SerializedName("hide_card")
        private HideCard hide_card;

        @SerializedName("list")
        private List<BeanGame> list;

        @SerializedName("notice")
        private String notice;

        @SerializedName("recent_dl")
        private List<BeanRecentDl> recentDl;

        @SerializedName("subscribe_list")
        private List<BeanGame> subscribeList;

        @SerializedName("today_list")
        private List<BeanGame> todayList;

        @SerializedName("top_bg_color")
        private String topBgColor;

        @SerializedName("top_bg_img")
        private String topBgImg;

        @SerializedName("top_list")
        private List<BeanGame> topList;

        @SerializedName("yesterday_list")
        private List<BeanGame> yesterdayList;

        public HideCard getHide_card() {
            return hide_card;
        }

        /**
         * Returns the list instance Gson built, not a copy, so a caller that edits it changes what
         * later calls see.
         */
        public List<BeanGame> getList() {
            return list;
        }

        public String getNotice() {
            return notice;
        }

        public List<BeanRecentDl> getRecentDl() {
            return recentDl;
        }

        public List<BeanGame> getSubscribeList() {
            return subscribeList;
        }

        public List<BeanGame> getTodayList() {
            return todayList;
        }

        public String getTopBgColor() {
            return topBgColor;
        }

        public String getTopBgImg() {
            return topBgImg;
        }

        public List<BeanGame> getTopList() {
            return topList;
        }

        public List<BeanGame> getYesterdayList() {
            return yesterdayList;
        }

        /**
         * HideCard implements Serializable because DataBean holds it in a non-transient field, and
         * Java serialization of DataBean would otherwise throw NotSerializableException.
         */
        public static class HideCard implements Serializable {

            @SerializedName("card_id")
            private String card_id;

            @SerializedName("copywriting")
            private String copywriting;

            @SerializedName("game")
            private BeanGame game;

            @SerializedName("related_card")
            private String related_card;

            @SerializedName("title")
            private String title;

            public String getCard_id() {
                return card_id;
            }

            public String getCopywriting() {
                return copywriting;
            }

            public BeanGame getGame() {
                return game;
            }

            public String getRelated_card() {
                return related_card;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
