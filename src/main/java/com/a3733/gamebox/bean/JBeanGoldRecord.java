/*
 * Reads records from data.list into RecordBean entries. Each entry holds an order id, a rule name,
 * a result text, a creation time string and an integer num.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class JBeanGoldRecord extends JBeanBase implements Serializable {

    @SerializedName("data")
    private JBeanGoldRecord.DataBean data;

    public JBeanGoldRecord.DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        @SerializedName("list")
        private List<JBeanGoldRecord.RecordBean> list;

        public List<JBeanGoldRecord.RecordBean> getList() {
            return list;
        }
    }

    /**
     * RecordBean sits beside DataBean at the top level, not inside it, and callers name it
     * JBeanGoldRecord.RecordBean; moving it changes that name for every caller.
     */
    public static class RecordBean implements Serializable {

        /**
         * Kept as the raw JSON string; no date parsing happens here.
         */
        @SerializedName("create_time")
        private String createTime;

        /**
         * Primitive int: a missing num key reads as 0, not null.
         */
        @SerializedName("num")
        private int num;

        @SerializedName("order_id")
        private String orderId;

        @SerializedName("result")
        private String result;

        @SerializedName("rule_name")
        private String ruleName;

        public String getCreateTime() {
            return createTime;
        }

        public int getNum() {
            return num;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getResult() {
            return result;
        }

        public String getRuleName() {
            return ruleName;
        }
    }
}
