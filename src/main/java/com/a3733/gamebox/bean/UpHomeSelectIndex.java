package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class UpHomeSelectIndex implements Serializable {

    @SerializedName("data")
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        @SerializedName("action_code")
        private int actionCode;

        @SerializedName("banner_list")
        private List<JBeanIndexIndex.BannerBean> bannerList;

        @SerializedName("card_list")
        private List<BeanGame> cardList;

        @SerializedName("cate_id")
        private String cateId;

        @SerializedName("extract_id")
        private String extractId;

        @SerializedName("game_list")
        private List<BeanGame> gameList;

        @SerializedName("gold_card_list")
        private List<PropExchangeData> goldCardList;

        @SerializedName("header_title")
        private String headerTitle;

        @SerializedName("id")
        private String id;

        @SerializedName("tab_action_list")
        private List<BeanAction> tabActionList;

        @SerializedName("view_type")
        private int viewType;

        @SerializedName("web_url")
        private String webUrl;

        public DataBean() {
        }

        public DataBean(int viewType, List<BeanGame> gameList) {
            this.viewType = viewType;
            this.gameList = gameList;
        }

        public int getActionCode() {
            return actionCode;
        }

        public List<JBeanIndexIndex.BannerBean> getBannerList() {
            return bannerList;
        }

        public List<BeanGame> getCardList() {
            return cardList;
        }

        public String getCateId() {
            return cateId;
        }

        public String getExtractId() {
            return extractId;
        }

        public List<BeanGame> getGameList() {
            return gameList;
        }

        public List<PropExchangeData> getGoldCardList() {
            return goldCardList;
        }

        public String getHeaderTitle() {
            return headerTitle;
        }

        public String getId() {
            return id;
        }

        public List<BeanAction> getTabActionList() {
            return tabActionList;
        }

        public int getViewType() {
            return viewType;
        }

        public String getWebUrl() {
            return webUrl;
        }
    }
}
