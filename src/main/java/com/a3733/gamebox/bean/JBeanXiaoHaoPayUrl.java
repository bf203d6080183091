/*
 * Holds a single pay_url string inside a data object. Its shape matches JBeanXiaoHaoCreateOrder,
 * but the two are separate types and cannot be used in place of each other.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JBeanXiaoHaoPayUrl extends JBeanBase implements Serializable {

    @SerializedName("data")
    private JBeanXiaoHaoPayUrl.DataBean data;

    public JBeanXiaoHaoPayUrl.DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        @SerializedName("pay_url")
        private String payUrl;

        public String getPayUrl() {
            return payUrl;
        }
    }
}
