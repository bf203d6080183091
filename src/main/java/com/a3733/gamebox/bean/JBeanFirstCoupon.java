/*
 * Gson maps an answer whose "data" holds a "coupon" list. CouponBean declares no fields, so each
 * element parses to an empty object, and only the list's size carries information.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class JBeanFirstCoupon extends JBeanBase implements Serializable {

    @SerializedName("data")
    private JBeanFirstCoupon.DataBean data;

    public JBeanFirstCoupon.DataBean getData() {
        return data;
    }

    public static class CouponBean implements Serializable {
    }

    public static class DataBean implements Serializable {

        @SerializedName("coupon")
        private List<JBeanFirstCoupon.CouponBean> coupon;

        public List<JBeanFirstCoupon.CouponBean> getCoupon() {
            return coupon;
        }
    }
}
