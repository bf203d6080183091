/*
 * Wraps a data object that carries two lists: coupon entries of JBeanAllCoupon's nested coupon
 * type, and game-with-coupon-summary entries of CouponCenterBean. Unlike the JBean classes, it
 * does not extend JBeanBase.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CouponCenterData implements Serializable {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        /**
         * Reuses JBeanAllCoupon's coupon type, so these entries parse the same keys and carry the
         * same mutable take status.
         */
        @SerializedName("coupon_list")
        private List<JBeanAllCoupon.DataBean.BeanAllCoupon> couponList;

        @SerializedName("list")
        private List<CouponCenterBean> list;

        public List<JBeanAllCoupon.DataBean.BeanAllCoupon> getCouponList() {
            return couponList;
        }

        public List<CouponCenterBean> getList() {
            return list;
        }
    }
}
