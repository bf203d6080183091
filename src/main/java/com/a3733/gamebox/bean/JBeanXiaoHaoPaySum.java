/*
 * Maps a response whose data object carries one set of pay and recycle figures plus a text line.
 * The numeric types differ by field: feeRate is a double, paySum a float, and the minimum fee and
 * both recycle amounts are ints.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JBeanXiaoHaoPaySum extends JBeanBase implements Serializable {

    @SerializedName("data")
    private JBeanXiaoHaoPaySum.PaySumBean data;

    public JBeanXiaoHaoPaySum.PaySumBean getData() {
        return data;
    }

    public static class PaySumBean implements Serializable {

        /**
         * feeRate is returned as sent and applied to nothing here, so any fee calculation lives
         * with callers.
         */
        @SerializedName("fee_rate")
        private double feeRate;

        @SerializedName("min_fee_ptb")
        private int minFeePtb;

        @SerializedName("pay_sum")
        private float paySum;

        @SerializedName("recycle_gold")
        private int recycleGold;

        @SerializedName("recycle_ptb")
        private int recyclePtb;

        @SerializedName("text1")
        private String text1;

        public double getFeeRate() {
            return feeRate;
        }

        public int getMinFeePtb() {
            return minFeePtb;
        }

        public float getPaySum() {
            return paySum;
        }

        public int getRecycleGold() {
            return recycleGold;
        }

        public int getRecyclePtb() {
            return recyclePtb;
        }

        public String getText1() {
            return text1;
        }
    }
}
