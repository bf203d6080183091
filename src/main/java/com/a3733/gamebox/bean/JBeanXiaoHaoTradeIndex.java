/*
 * Maps a response whose data carries a trade pay percentage and a price text.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JBeanXiaoHaoTradeIndex extends JBeanBase implements Serializable {

    @SerializedName("data")
    private JBeanXiaoHaoTradeIndex.DataBean data;

    public JBeanXiaoHaoTradeIndex.DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        /**
         * tradePayPercentage is an int, so a value such as 5 parses as a whole number, while a
         * fractional JSON value like 5.5 makes Gson fail the parse.
         */
        @SerializedName("trade_pay_percentage")
        private int tradePayPercentage;

        @SerializedName("trade_price_text")
        private String tradePriceText;

        public int getTradePayPercentage() {
            return tradePayPercentage;
        }

        public String getTradePriceText() {
            return tradePriceText;
        }
    }
}
