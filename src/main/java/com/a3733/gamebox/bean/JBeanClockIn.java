/*
 * Gson maps the daily clock-in answer, reading a top-level "time" next to "data", so the time
 * value lives outside DataBean. DataBean gathers the streak count, the gold values, the dates
 * already clocked and repaired, the remaining repair count, the SVIP bonus text and a list of
 * GoldBoxBean rewards. Only Gson sets these fields, and callers read them through getters. Missing
 * keys leave lists and strings null and numbers zero.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class JBeanClockIn extends JBeanBase implements Serializable {

    @SerializedName("data")
    private DataBean data;

    /**
     * time is a long taken as sent; nothing here converts its unit or ties it to the dates in
     * DataBean.
     */
    @SerializedName("time")
    private long time;

    public DataBean getData() {
        return data;
    }

    public long getTime() {
        return time;
    }

    public static class DataBean implements Serializable {

        /**
         * Dates are kept as strings, so matching them against a calendar needs the exact format
         * the server uses.
         */
        @SerializedName("clock_in_date")
        private List<String> clockInDate;

        @SerializedName("continuous_day")
        private int continuousDay;

        @SerializedName("gold")
        private int gold;

        @SerializedName("gold_box_list")
        private List<JBeanClockIn.DataBean.GoldBoxBean> goldBoxList;

        /**
         * goldNum is a string while gold is an int; they come from different keys and are never
         * checked against each other.
         */
        @SerializedName("gold_num")
        private String goldNum;

        @SerializedName("is_open_new_role")
        private boolean is_open_new_role;

        @SerializedName("repair_date")
        private List<String> repairDate;

        /**
         * surplusRepairNum is taken as sent, and nothing here keeps it in step with repairDate.
         */
        @SerializedName("surplus_repair_num")
        private int surplusRepairNum;

        @SerializedName("svip")
        private boolean svip;

        @SerializedName("svip_extra_gold")
        private String svipExtraGold;

        @SerializedName("text1")
        private String text1;

        @SerializedName("title")
        private String title;

        @SerializedName("update_msg")
        private String update_msg;

        public List<String> getClockInDate() {
            return clockInDate;
        }

        public int getContinuousDay() {
            return continuousDay;
        }

        public int getGold() {
            return gold;
        }

        public List<JBeanClockIn.DataBean.GoldBoxBean> getGoldBoxList() {
            return goldBoxList;
        }

        public String getGoldNum() {
            return goldNum;
        }

        public boolean isIs_open_new_role() {
            return is_open_new_role;
        }

        public List<String> getRepairDate() {
            return repairDate;
        }

        public int getSurplusRepairNum() {
            return surplusRepairNum;
        }

        public boolean isSvip() {
            return svip;
        }

        public String getSvipExtraGold() {
            return svipExtraGold;
        }

        public String getText1() {
            return text1;
        }

        public String getTitle() {
            return title;
        }

        public String getUpdate_msg() {
            return update_msg;
        }

        public static class GoldBoxBean implements Serializable {

            @SerializedName("box_num")
            private String boxNum;

            @SerializedName("gold")
            private int gold;

            /**
             * need_share and state are raw ints, 0 when missing, and this class attaches no
             * meaning to their values.
             */
            @SerializedName("need_share")
            private int need_share;

            @SerializedName("state")
            private int state;

            public String getBoxNum() {
                return boxNum;
            }

            public int getGold() {
                return gold;
            }

            public int getNeed_share() {
                return need_share;
            }

            public int getState() {
                return state;
            }
        }
    }
}
