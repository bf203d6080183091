/*
 * Maps a response whose data holds a list of XiaoHaoManageBean entries. Each entry is a flat
 * record: game identity fields, several title strings, a nickname, a creation time, a pay sum, a
 * count and three separate int status values. The entry class is read-only except for the
 * nickname, which can be replaced in memory after parsing. The unqualified DataBean type resolves
 * to this class's own nested class.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class JBeanXiaoHaoManage extends JBeanBase implements Serializable {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        @SerializedName("list")
        private List<JBeanXiaoHaoManage.DataBean.XiaoHaoManageBean> list;

        public List<JBeanXiaoHaoManage.DataBean.XiaoHaoManageBean> getList() {
            return list;
        }

        public static class XiaoHaoManageBean implements Serializable {

            @SerializedName("app_id")
            private String appId;

            /**
             * create_time is a String, so any date formatting is left to callers.
             */
            @SerializedName("create_time")
            private String createTime;

            @SerializedName("game_icon")
            private String gameIcon;

            @SerializedName("game_name")
            private String gameName;

            /**
             * h5 and needGameArea are booleans; a missing key leaves them false.
             */
            @SerializedName("h5")
            private boolean h5;

            /**
             * id is a String here, while other beans in this package read id as an int. Ids from
             * the two cannot be compared directly without parsing.
             */
            @SerializedName("id")
            private String id;

            @SerializedName("main_title")
            private String mainTitle;

            @SerializedName("need_game_area")
            private boolean needGameArea;

            @SerializedName("nickname")
            private String nickname;

            /**
             * pay_sum is kept as a String here, whereas the recycle and pay-sum beans in this
             * package read the same key as a float.
             */
            @SerializedName("pay_sum")
            private String paySum;

            /**
             * recycleStatus, sellStatus and status are independent int codes, each 0 when absent.
             * sellStatusStr is read from its own key and is not derived from sellStatus here.
             */
            @SerializedName("recycle_status")
            private int recycleStatus;

            @SerializedName("sell_status")
            private int sellStatus;

            @SerializedName("sell_status_str")
            private String sellStatusStr;

            @SerializedName("status")
            private int status;

            @SerializedName("subtitle")
            private String subtitle;

            @SerializedName("title")
            private String title;

            @SerializedName("titlepic")
            private String titlepic;

            @SerializedName("xh_count")
            private String xhCount;

            public String getAppId() {
                return appId;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getGameIcon() {
                return gameIcon;
            }

            public String getGameName() {
                return gameName;
            }

            public boolean isH5() {
                return h5;
            }

            public String getId() {
                return id;
            }

            public String getMainTitle() {
                return mainTitle;
            }

            public boolean isNeedGameArea() {
                return needGameArea;
            }

            public String getNickname() {
                return nickname;
            }

            /**
             * This is the only setter in this class, and it replaces the nickname on this instance
             * only.
             */
            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getPaySum() {
                return paySum;
            }

            public int getRecycleStatus() {
                return recycleStatus;
            }

            public int getSellStatus() {
                return sellStatus;
            }

            public String getSellStatusStr() {
                return sellStatusStr;
            }

            public int getStatus() {
                return status;
            }

            public String getSubtitle() {
                return subtitle;
            }

            public String getTitle() {
                return title;
            }

            public String getTitlepic() {
                return titlepic;
            }

            public String getXhCount() {
                return xhCount;
            }
        }
    }
}
