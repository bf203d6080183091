/*
 * Gson maps an answer whose "data" carries one boolean, "is_receive". A missing data object makes
 * getData() null, and a missing key leaves the flag false.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JBeanCouponFisrtReceive extends JBeanBase implements Serializable {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        @SerializedName("is_receive")
        private boolean isReceive;

        public boolean isIsReceive() {
            return isReceive;
        }
    }
}
