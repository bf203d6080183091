/*
 * Here data is a top-level array of RecordBean payment entries. Each entry has an amount, creation
 * time, order id, payment way and status text, all as strings.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class JBeanPayRecord extends JBeanBase implements Serializable {

    @SerializedName("data")
    private List<RecordBean> data;

    public List<RecordBean> getData() {
        return data;
    }

    public static class RecordBean implements Serializable {

        /**
         * amount is a string, so any arithmetic needs parsing first.
         */
        @SerializedName("amount")
        private String amount;

        @SerializedName("create_time")
        private String createTime;

        @SerializedName("order_id")
        private String orderId;

        @SerializedName("payway")
        private String payway;

        /**
         * status_str is a string rather than an int code, unlike the status field in JBeanMyOrder.
         */
        @SerializedName("status_str")
        private String statusStr;

        public String getAmount() {
            return amount;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getPayway() {
            return payway;
        }

        public String getStatusStr() {
            return statusStr;
        }
    }
}
