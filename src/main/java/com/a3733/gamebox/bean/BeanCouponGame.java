/*
 * Summarises coupon amounts as counts, sums and money strings plus a list of CouponGameItem
 * entries, all filled by Gson and read-only. The top-level money and reach_money sit beside the
 * per-item values, and nothing here checks that the list agrees with count or sum.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BeanCouponGame implements Serializable {

    @SerializedName("count")
    private int count;

    @SerializedName("list")
    private List<BeanCouponGame.CouponGameItem> list;

    @SerializedName("money")
    private String money;

    @SerializedName("reach_money")
    private String reach_money;

    /**
     * sCount and sSum pair with count and sum; their getters are named getsCount and getsSum.
     */
    @SerializedName("s_count")
    private int sCount;

    @SerializedName("s_sum")
    private String sSum;

    @SerializedName("sum")
    private String sum;

    public int getCount() {
        return count;
    }

    public List<BeanCouponGame.CouponGameItem> getList() {
        return list;
    }

    public String getMoney() {
        return money;
    }

    public String getReach_money() {
        return reach_money;
    }

    public int getsCount() {
        return sCount;
    }

    public String getsSum() {
        return sSum;
    }

    public String getSum() {
        return sum;
    }

    /**
     * Each item is a read-only pair of money and reachMoney strings, kept exactly as sent.
     */
    public static class CouponGameItem implements Serializable {

        @SerializedName("money")
        private String money;

        @SerializedName("reach_money")
        private String reachMoney;

        public String getMoney() {
            return money;
        }

        public String getReachMoney() {
            return reachMoney;
        }
    }
}
