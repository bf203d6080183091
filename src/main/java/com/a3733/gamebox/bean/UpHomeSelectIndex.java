/*
 * Gson maps a home page response into a list of DataBean sections, with one class carrying the
 * fields of every kind of section. These include banners, game and card lists, categories, news,
 * collections, search words and update info, plus view_type and the action fields. Each section's
 * JSON fills only its own keys and every other field stays null or 0, so callers must null-check
 * lists before use. Local code can also build a section directly with the two-argument
 * constructor.
 */
package com.a3733.gamebox.bean;

import com.a3733.cwbgamebox.bean.BeanClassifyCate;
import com.a3733.cwbgamebox.bean.BeanSandboxSdkInfo;
import com.a3733.gamebox.bean.homepage.BeanHomeCollect;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class UpHomeSelectIndex implements Serializable {

    /**
     * Null when the response lacks a data key. The getter returns this same list.
     */
    @SerializedName("data")
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        @SerializedName("action_code")
        private int actionCode;

        @SerializedName("action_param")
        private String actionParam;

        /**
         * The element type is nested in JBeanIndexIndex. This is null when the section has no
         * banner_list.
         */
        @SerializedName("banner_list")
        private List<JBeanIndexIndex.BannerBean> bannerList;

        @SerializedName("big_update_list")
        private List<BeanUpBigUpdate> bigUpdateList;

        @SerializedName("bottom_text")
        private String bottomText;

        @SerializedName("card_list")
        private List<BeanGame> cardList;

        @SerializedName("cate_id")
        private String cateId;

        @SerializedName("cate_list")
        private List<BeanClassifyCate.Item> cateList;

        /**
         * Keeps the snake_case name both in Java and in its getter getClick_id, unlike the other
         * fields.
         */
        @SerializedName("click_id")
        private String click_id;

        @SerializedName("collect_list")
        private List<BeanHomeCollect> collectList;

        @SerializedName("extract_id")
        private String extractId;

        @SerializedName("game_list")
        private List<BeanGame> gameList;

        @SerializedName("gold_card_list")
        private List<PropExchangeData> goldCardList;

        @SerializedName("guide_img")
        private String guideImg;

        @SerializedName("header_title")
        private String headerTitle;

        @SerializedName("id")
        private String id;

        /**
         * Both list and news are BeanNews lists but come from different JSON keys, so a section
         * may fill either, both or neither.
         */
        @SerializedName("list")
        private List<BeanNews> list;

        @SerializedName("news")
        private List<BeanNews> news;

        @SerializedName("note")
        private String note;

        @SerializedName("qq_mini_game_bgs")
        private List<String> qqMiniGameBgs;

        /**
         * A single nested object rather than a list, null unless this section's JSON has
         * sandbox_sdk_info.
         */
        @SerializedName("sandbox_sdk_info")
        private BeanSandboxSdkInfo.BeanInfo sandboxSdkInfo;

        @SerializedName("search_list")
        private List<String> searchList;

        @SerializedName("tab_action_list")
        private List<BeanAction> tabActionList;

        @SerializedName("thumb_url")
        private String thumbUrl;

        @SerializedName("txzq_list")
        private List<BeanGameSpecialZone> txzqList;

        @SerializedName("update_info")
        private JBeanUpdateCheck.DataBean updateInfo;

        /**
         * Besides gameList, the only field the two-argument constructor sets. Parsed sections fill
         * it from view_type, defaulting to 0.
         */
        @SerializedName("view_type")
        private int viewType;

        @SerializedName("web_url")
        private String webUrl;

        /**
         * Declared explicitly because adding the two-argument constructor removes Java's implicit
         * no-argument one. Gson uses a no-argument constructor when one exists.
         */
        public DataBean() {
        }

        /**
         * Builds a section without JSON. Only viewType and gameList are set and every other field
         * stays null or 0. The list is stored as passed, not copied.
         */
        public DataBean(int viewType, List<BeanGame> gameList) {
            this.viewType = viewType;
            this.gameList = gameList;
        }

        public int getActionCode() {
            return actionCode;
        }

        public String getActionParam() {
            return actionParam;
        }

        public List<JBeanIndexIndex.BannerBean> getBannerList() {
            return bannerList;
        }

        public List<BeanUpBigUpdate> getBigUpdateList() {
            return bigUpdateList;
        }

        public String getBottomText() {
            return bottomText;
        }

        public List<BeanGame> getCardList() {
            return cardList;
        }

        public String getCateId() {
            return cateId;
        }

        public List<BeanClassifyCate.Item> getCateList() {
            return cateList;
        }

        public String getClick_id() {
            return click_id;
        }

        public List<BeanHomeCollect> getCollectList() {
            return collectList;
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

        public String getGuideImg() {
            return guideImg;
        }

        public String getHeaderTitle() {
            return headerTitle;
        }

        public String getId() {
            return id;
        }

        public List<BeanNews> getList() {
            return list;
        }

        public List<BeanNews> getNews() {
            return news;
        }

        public String getNote() {
            return note;
        }

        public List<String> getQqMiniGameBgs() {
            return qqMiniGameBgs;
        }

        public BeanSandboxSdkInfo.BeanInfo getSandboxSdkInfo() {
            return sandboxSdkInfo;
        }

        public List<String> getSearchList() {
            return searchList;
        }

        public List<BeanAction> getTabActionList() {
            return tabActionList;
        }

        public String getThumbUrl() {
            return thumbUrl;
        }

        public List<BeanGameSpecialZone> getTxzqList() {
            return txzqList;
        }

        public JBeanUpdateCheck.DataBean getUpdateInfo() {
            return updateInfo;
        }

        public int getViewType() {
            return viewType;
        }

        public String getWebUrl() {
            return webUrl;
        }
    }
}
