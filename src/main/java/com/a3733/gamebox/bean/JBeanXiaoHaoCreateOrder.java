/*
 * Wraps a single pay_url string inside a data object, reached through getData().getPayUrl(). A
 * missing data key makes getData return null, so callers must check it first.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JBeanXiaoHaoCreateOrder extends JBeanBase implements Serializable {

    @SerializedName("data")
    private JBeanXiaoHaoCreateOrder.OrderBean data;

    public JBeanXiaoHaoCreateOrder.OrderBean getData() {
        return data;
    }

    public static class OrderBean implements Serializable {

        @SerializedName("pay_url")
        private String payUrl;

        public String getPayUrl() {
            return payUrl;
        }
    }
}
