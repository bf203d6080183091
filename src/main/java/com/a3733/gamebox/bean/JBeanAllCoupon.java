/*
 * Parses a coupon-list response whose data object holds two lists of the same coupon type, list
 * and empty_coupon_list, plus a message string from empty_msg. The nested coupon type is also used
 * by CouponCenterData. Each coupon carries ids, money strings, times as longs, a nested BeanGame
 * with flat game fields, and a take status. The take status is the only field that can change
 * after parsing.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class JBeanAllCoupon extends JBeanBase implements Serializable {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        /**
         * Same element type as list but a separate JSON key, so the two lists are filled on their
         * own and may both be present.
         */
        @SerializedName("empty_coupon_list")
        private List<JBeanAllCoupon.DataBean.BeanAllCoupon> emptyCouponList;

        @SerializedName("empty_msg")
        private String emptyMsg;

        @SerializedName("list")
        private List<JBeanAllCoupon.DataBean.BeanAllCoupon> list;

        public List<JBeanAllCoupon.DataBean.BeanAllCoupon> getEmptyCouponList() {
            return emptyCouponList;
        }

        public String getEmptyMsg() {
            return emptyMsg;
        }

        public List<JBeanAllCoupon.DataBean.BeanAllCoupon> getList() {
            return list;
        }

        public static class BeanAllCoupon implements Serializable {

            /**
             * Read from class_id and kept apart from game_classid below; the two keys are never
             * reconciled.
             */
            @SerializedName("class_id")
            private String classId;

            /**
             * Parsed as longs, as are expireTime and its key, so a missing key gives 0; nothing
             * here converts either to a date.
             */
            @SerializedName("create_time")
            private long createTime;

            @SerializedName("down_a")
            private String down_a;

            @SerializedName("expire_time")
            private long expireTime;

            /**
             * The full game object sits alongside the flat game_id, game_classid and game_title
             * fields, and each is filled only from its own key.
             */
            @SerializedName("game")
            private BeanGame game;

            /**
             * An int here, while the coupon id below is also an int, but classId is a string;
             * callers must follow each field's own type.
             */
            @SerializedName("game_id")
            private int gameId;

            @SerializedName("game_classid")
            private String game_classid;

            @SerializedName("game_title")
            private String game_title;

            @SerializedName("id")
            private int id;

            /**
             * The money amounts and reachMoney are strings as sent, not numbers, so comparing them
             * needs parsing by the caller.
             */
            @SerializedName("money")
            private String money;

            @SerializedName("package_name")
            private String packageName;

            @SerializedName("period")
            private String period;

            @SerializedName("period_title")
            private String periodTitle;

            @SerializedName("reach_money")
            private String reachMoney;

            /**
             * An int, so a missing key reads as 0, the same value as a fully used-up percentage
             * would give.
             */
            @SerializedName("remain_percent")
            private int remainPercent;

            /**
             * Read from take_status; a missing key gives false.
             */
            @SerializedName("take_status")
            private boolean takeStatus;

            @SerializedName("title")
            private String title;

            @SerializedName("titlepic")
            private String titlepic;

            @SerializedName("type")
            private int type;

            @SerializedName("version")
            private String version;

            /**
             * version_code is an int while version is a string; both are read as sent and never
             * compared here.
             */
            @SerializedName("version_code")
            private int version_code;

            public String getClassId() {
                return classId;
            }

            public long getCreateTime() {
                return createTime;
            }

            public String getDown_a() {
                return down_a;
            }

            public long getExpireTime() {
                return expireTime;
            }

            public BeanGame getGame() {
                return game;
            }

            public int getGameId() {
                return gameId;
            }

            public String getGame_classid() {
                return game_classid;
            }

            public String getGame_title() {
                return game_title;
            }

            public int getId() {
                return id;
            }

            public String getMoney() {
                return money;
            }

            public String getPackageName() {
                return packageName;
            }

            public String getPeriod() {
                return period;
            }

            public String getPeriodTitle() {
                return periodTitle;
            }

            public String getReachMoney() {
                return reachMoney;
            }

            public int getRemainPercent() {
                return remainPercent;
            }

            /**
             * Returns the same field as isTakeStatus; the two differ only in name.
             */
            public boolean getTakeStatus() {
                return takeStatus;
            }

            public boolean isTakeStatus() {
                return takeStatus;
            }

            /**
             * Updates only this in-memory coupon, and so also the same object if it is held in
             * CouponCenterData's coupon list.
             */
            public void setTakeStatus(boolean takeStatus) {
                this.takeStatus = takeStatus;
            }

            public String getTitle() {
                return title;
            }

            public String getTitlepic() {
                return titlepic;
            }

            public int getType() {
                return type;
            }

            public String getVersion() {
                return version;
            }

            public int getVersion_code() {
                return version_code;
            }
        }
    }
}
