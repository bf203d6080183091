/*
 * Response reporting a reward as data.amount and data.content, both read as strings.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JBeanStrategyAddGold extends JBeanBase implements Serializable {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        /**
         * The amount stays a String as sent, so callers that need arithmetic must parse it and
         * handle a null or non-numeric value.
         */
        @SerializedName("amount")
        private String amount;

        @SerializedName("content")
        private String content;

        public String getAmount() {
            return amount;
        }

        public String getContent() {
            return content;
        }
    }
}
