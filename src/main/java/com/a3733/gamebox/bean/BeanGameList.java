/*
 * Parses a game list response whose data object bundles several optional parts: collections, two
 * game lists under the keys game_list and list, coupon icon text, sort orders and a server
 * timestamp. Each part is filled only when the JSON has its key, so readers must null-check the
 * lists and objects and treat a nowTime of 0 as absent.
 */
package com.a3733.gamebox.bean;

import com.a3733.gamebox.bean.homepage.BeanHomeCollect;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BeanGameList implements Serializable {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        @SerializedName("collect_list")
        private List<BeanHomeCollect> collectList;

        @SerializedName("game_list")
        private List<BeanGame> gameList;

        @SerializedName("icon")
        private IconBean icon;

        /**
         * Separate from gameList: both hold BeanGame items but map different JSON keys, so reading
         * the one the response did not send gives null.
         */
        @SerializedName("list")
        private List<BeanGame> list;

        @SerializedName("order")
        private List<OrderBean> order;

        // Server time of a new-game page; the next refresh sends it back as first_time.
        @SerializedName("now_time")
        private long nowTime;

        public List<BeanHomeCollect> getCollectList() {
            return collectList;
        }

        public List<BeanGame> getGameList() {
            return gameList;
        }

        public IconBean getIcon() {
            return icon;
        }

        public List<BeanGame> getList() {
            return list;
        }

        public List<OrderBean> getOrder() {
            return order;
        }

        public long getNowTime() {
            return nowTime;
        }

        public static class IconBean implements Serializable {

            @SerializedName("coupon")
            private String coupon;

            public String getCoupon() {
                return coupon;
            }
        }

        /**
         * One sort option parsed from the order array, an integer orderType with its display
         * title.
         */
        public static class OrderBean implements Serializable {

            @SerializedName("order_type")
            private int orderType;

            @SerializedName("title")
            private String title;

            public int getOrderType() {
                return orderType;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
