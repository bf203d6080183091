/*
 * Pairs a coupon summary (a count and a money total) with the game it belongs to, both parsed by
 * Gson from the coupon_info and game_info keys. Either part is null when its key is missing.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CouponCenterBean implements Serializable {

    @SerializedName("coupon_info")
    private CouponInfoBean couponInfo;

    @SerializedName("game_info")
    private BeanGame gameInfo;

    public CouponInfoBean getCouponInfo() {
        return couponInfo;
    }

    public BeanGame getGameInfo() {
        return gameInfo;
    }

    public static class CouponInfoBean implements Serializable {

        /**
         * An int, so a missing count reads as 0 rather than null.
         */
        @SerializedName("count")
        private int count;

        /**
         * Kept as the raw string from the JSON, with no numeric parsing, so its format is whatever
         * the server sends.
         */
        @SerializedName("sum_money")
        private String sum_money;

        public int getCount() {
            return count;
        }

        public String getSum_money() {
            return sum_money;
        }
    }
}
