/*
 * Gson response for a search page: matching games, cards, collections and news, a game category,
 * and a parallel set of empty_ lists plus an empty_msg string. Every list is a separate key, so
 * any of them can be null on its own. Choosing which group to show is left to the caller.
 */
package com.a3733.gamebox.bean;

import com.a3733.gamebox.bean.homepage.BeanHomeCollect;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class JBeanSearchIndex extends JBeanBase implements Serializable {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        @SerializedName("card_list")
        private List<BeanCard> cardList;

        @SerializedName("collect_list")
        private List<BeanHomeCollect> collectList;

        /**
         * The empty_ fields are keys separate from the main lists and are filled only when the
         * server sends them; this class does not pick between the two sets.
         */
        @SerializedName("empty_card_list")
        private List<BeanCard> emptyCardList;

        @SerializedName("empty_collect_list")
        private List<BeanHomeCollect> emptyCollectList;

        @SerializedName("empty_game_list")
        private List<BeanGame> emptyGameList;

        @SerializedName("empty_msg")
        private String emptyMsg;

        /**
         * A single object, not a list, unlike the other fields.
         */
        @SerializedName("game_cate")
        private BeanGameCate gameCate;

        @SerializedName("game_list")
        private List<BeanGame> gameList;

        @SerializedName("news_list")
        private List<BeanNews> newsList;

        public List<BeanCard> getCardList() {
            return cardList;
        }

        public List<BeanHomeCollect> getCollectList() {
            return collectList;
        }

        public List<BeanCard> getEmptyCardList() {
            return emptyCardList;
        }

        public List<BeanHomeCollect> getEmptyCollectList() {
            return emptyCollectList;
        }

        public List<BeanGame> getEmptyGameList() {
            return emptyGameList;
        }

        public String getEmptyMsg() {
            return emptyMsg;
        }

        public BeanGameCate getGameCate() {
            return gameCate;
        }

        public List<BeanGame> getGameList() {
            return gameList;
        }

        public List<BeanNews> getNewsList() {
            return newsList;
        }
    }
}
