/*
 * Gson response holding a player's recommendation state: a draft, with an id and a game, and an
 * info block, with text and a thumb flag. Gson builds the nesting from the keys data, draft and
 * info. Any object that is absent stays null, so callers must null-check getData(), getDraft() and
 * getInfo() before reading them.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JBeanPlayerRecommendInfo extends JBeanBase implements Serializable {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        @SerializedName("draft")
        private DraftBean draft;

        @SerializedName("info")
        private JBeanPlayerRecommendInfo.DataBean.InfoBean info;

        public DraftBean getDraft() {
            return draft;
        }

        public JBeanPlayerRecommendInfo.DataBean.InfoBean getInfo() {
            return info;
        }

        // The user's unpublished recommendation: its id and the game it is about.
        public static class DraftBean implements Serializable {

            @SerializedName("id")
            private int id;

            @SerializedName("game")
            private BeanGame game;

            public int getId() {
                return id;
            }

            public BeanGame getGame() {
                return game;
            }
        }

        public static class InfoBean implements Serializable {

            @SerializedName("content")
            private String content;

            /**
             * A missing or null thumb key leaves this false.
             */
            @SerializedName("thumb")
            private boolean thumb;

            public String getContent() {
                return content;
            }

            public boolean isThumb() {
                return thumb;
            }
        }
    }
}
