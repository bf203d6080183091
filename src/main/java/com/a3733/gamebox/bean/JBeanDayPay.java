/*
 * Gson maps the day-pay answer: DataBean holds two strings from "rebate_content" and "sum".
 * Because sum stays a string as sent, any totals or comparisons need parsing first, and missing
 * keys leave both null.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JBeanDayPay extends JBeanBase implements Serializable {

    @SerializedName("data")
    private JBeanDayPay.DataBean data;

    public JBeanDayPay.DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        @SerializedName("rebate_content")
        private String rebateContent;

        @SerializedName("sum")
        private String sum;

        public String getRebateContent() {
            return rebateContent;
        }

        public String getSum() {
            return sum;
        }
    }
}
