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
        private String cardList;

        @SerializedName("cate_id")
        private String cateId;

        @SerializedName("extract_id")
        private String extractId;

        @SerializedName("gold_card_list")
        private String goldCardList;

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

        public int getActionCode() {
            return actionCode;
        }

        public List<JBeanIndexIndex.BannerBean> getBannerList() {
            return bannerList;
        }

        public String getCardList() {
            return cardList;
        }

        public String getCateId() {
            return cateId;
        }

        public String getExtractId() {
            return extractId;
        }

        public String getGoldCardList() {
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
