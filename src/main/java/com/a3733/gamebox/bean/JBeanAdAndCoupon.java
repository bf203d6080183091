/*
 * Parses a response whose data object pairs a list of BeanCoupon with a single BeanAction read
 * from pop_ad. Either one is null when its key is absent from the JSON.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class JBeanAdAndCoupon extends JBeanBase implements Serializable {

    @SerializedName("data")
    private JBeanAdAndCoupon.DataBean data;

    public JBeanAdAndCoupon.DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        @SerializedName("coupon_list")
        private List<BeanCoupon> couponList;

        /**
         * A single object rather than a list, so at most one action comes with each response.
         */
        @SerializedName("pop_ad")
        private BeanAction popAd;

        public List<BeanCoupon> getCouponList() {
            return couponList;
        }

        public BeanAction getPopAd() {
            return popAd;
        }
    }
}
