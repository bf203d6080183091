/*
 * Parses a welfare-center page in one Gson pass into a list of section objects plus a top-level
 * end time. Each DataBean section has a view type and an action code, and it fills only the lists
 * and strings present in its JSON, such as banners, bounty tasks, cards, games, hot activities,
 * sign-in entries or tab actions; the rest stay null. Values are read-only after parsing, except a
 * bounty task's record id, record status and residue time. These have setters, so a task row can
 * be updated in place without parsing the page again.
 */
package com.a3733.gamebox.bean;

import com.a3733.cwbgamebox.bean.BeanSignInList;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BeanWelfareCenter implements Serializable {

    /**
     * Null when the response has no data key. Gson keeps the JSON order, one element per section.
     */
    @SerializedName("data")
    private List<DataBean> data;

    /**
     * A long read straight from end_time. Nothing here converts it, so its unit is whatever the
     * server sends.
     */
    @SerializedName("end_time")
    private long endTime;

    public List<DataBean> getData() {
        return data;
    }

    public long getEndTime() {
        return endTime;
    }

    /**
     * One bounty task row: game ids, titles and picture, gold, difficulty, description, residue,
     * and the per-user record fields. Ids and amounts are strings, while record_status is an int
     * that reads 0 when absent.
     */
    public static class BountyTaskBean implements Serializable {

        @SerializedName("click_id")
        private String click_id;

        @SerializedName("describe")
        private String describe;

        @SerializedName("difficulty")
        private String difficulty;

        @SerializedName("game_classid")
        private String game_classid;

        @SerializedName("game_id")
        private String game_id;

        @SerializedName("game_subtitle")
        private String game_subtitle;

        @SerializedName("game_title")
        private String game_title;

        @SerializedName("game_titlepic")
        private String game_titlepic;

        @SerializedName("gold")
        private String gold;

        @SerializedName("id")
        private String id;

        /**
         * limited_time and residue_time are longs with no conversion here. Only residue_time has a
         * setter, so a caller can store a new remaining value on the same object while
         * limited_time stays as parsed.
         */
        @SerializedName("limited_time")
        private long limited_time;

        /**
         * record_id and record_status can be rewritten after parsing, which lets a caller mark
         * this row after a state change without reloading the page.
         */
        @SerializedName("record_id")
        private String record_id;

        @SerializedName("record_status")
        private int record_status;

        @SerializedName("residue")
        private String residue;

        @SerializedName("residue_time")
        private long residue_time;

        public String getClick_id() {
            return click_id;
        }

        public String getDescribe() {
            return describe;
        }

        public String getDifficulty() {
            return difficulty;
        }

        public String getGame_classid() {
            return game_classid;
        }

        public String getGame_id() {
            return game_id;
        }

        public String getGame_subtitle() {
            return game_subtitle;
        }

        public String getGame_title() {
            return game_title;
        }

        public String getGame_titlepic() {
            return game_titlepic;
        }

        public String getGold() {
            return gold;
        }

        public String getId() {
            return id;
        }

        public long getLimited_time() {
            return limited_time;
        }

        public String getRecord_id() {
            return record_id;
        }

        public void setRecord_id(String record_id) {
            this.record_id = record_id;
        }

        public int getRecord_status() {
            return record_status;
        }

        public void setRecord_status(int record_status) {
            this.record_status = record_status;
        }

        public String getResidue() {
            return residue;
        }

        public long getResidue_time() {
            return residue_time;
        }

        public void setResidue_time(long residue_time) {
            this.residue_time = residue_time;
        }
    }

    public static class CoinBannerBean implements Serializable {

        @SerializedName("img")
        private String img;

        public String getImg() {
            return img;
        }
    }

    /**
     * One page section. Nothing here ties a viewType value to the fields it fills, so any list or
     * string getter may return null, and callers must check before use.
     */
    public static class DataBean implements Serializable {

        @SerializedName("action_code")
        private int actionCode;

        @SerializedName("banner_list")
        private List<JBeanIndexIndex.BannerBean> bannerList;

        @SerializedName("bg_info")
        private BgInfoBean bgInfo;

        @SerializedName("bottom_text")
        private String bottomText;

        @SerializedName("bounty_task_list")
        private List<BountyTaskBean> bountyTaskList;

        @SerializedName("card648_list")
        private List<BeanCard> card648List;

        @SerializedName("click_id")
        private String click_id;

        @SerializedName("extract_id")
        private String extractId;

        @SerializedName("game_list")
        private List<BeanGame> gameList;

        @SerializedName("head_img")
        private String headImg;

        @SerializedName("header_title")
        private String headerTitle;

        @SerializedName("hot_act")
        private List<HoTActBean> hotAct;

        /**
         * Each img_web entry is a CoinBannerBean that wraps a single img string.
         */
        @SerializedName("img_web")
        private List<CoinBannerBean> img_web;

        /**
         * BeanSignInList is imported from com.a3733.cwbgamebox.bean, a different package from the
         * other element types here.
         */
        @SerializedName("sign_in_list")
        private List<BeanSignInList> signInList;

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

        public BgInfoBean getBgInfo() {
            return bgInfo;
        }

        public String getBottomText() {
            return bottomText;
        }

        public List<BountyTaskBean> getBountyTaskList() {
            return bountyTaskList;
        }

        public List<BeanCard> getCard648List() {
            return card648List;
        }

        public String getClick_id() {
            return click_id;
        }

        public String getExtractId() {
            return extractId;
        }

        public List<BeanGame> getGameList() {
            return gameList;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getHeaderTitle() {
            return headerTitle;
        }

        public List<HoTActBean> getHotAct() {
            return hotAct;
        }

        public List<CoinBannerBean> getImg_web() {
            return img_web;
        }

        public List<BeanSignInList> getSignInList() {
            return signInList;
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

        /**
         * Background settings for a section. Because it extends BeanStatistics, Gson also fills
         * the fields declared in that superclass from the same JSON object.
         */
        public static class BgInfoBean extends BeanStatistics implements Serializable {

            @SerializedName("bg_img")
            private String bg_img;

            @SerializedName("is_show_user")
            private boolean isShowUser;

            /**
             * A float read as sent. An absent key leaves 0f, just as an absent is_show_user leaves
             * isShowUser false.
             */
            @SerializedName("proportion")
            private float proportion;

            public String getBg_img() {
                return bg_img;
            }

            public boolean isShowUser() {
                return isShowUser;
            }

            public float getProportion() {
                return proportion;
            }
        }
    }

    /**
     * A hot activity row: its picture (height from the screen width over proportion), date and
     * title, and the action its tap runs.
     */
    public static class HoTActBean implements Serializable {

        @SerializedName("img")
        private String img;

        @SerializedName("proportion")
        private float proportion;

        @SerializedName("date")
        private String date;

        @SerializedName("title")
        private String title;

        /**
         * actionCode is an int code and act_url is a string from a separate key. Nothing here
         * checks that the two agree.
         */
        @SerializedName("action_code")
        private int actionCode;

        @SerializedName("act_url")
        private String act_url;

        @SerializedName("click_id")
        private String click_id;

        public String getImg() {
            return img;
        }

        public float getProportion() {
            return proportion;
        }

        public String getDate() {
            return date;
        }

        public String getTitle() {
            return title;
        }

        public int getActionCode() {
            return actionCode;
        }

        public String getAct_url() {
            return act_url;
        }

        public String getClick_id() {
            return click_id;
        }
    }
}
