/*
 * Reads orders from data.list into BeanMyOrderList entries. Each entry carries prices and amounts
 * as strings, payment and refund details, status codes and times. Only closed and updateTime have
 * setters, so callers can change those two values on a parsed order in memory; every other field
 * is read-only.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class JBeanMyOrder extends JBeanBase implements Serializable {

    @SerializedName("data")
    private JBeanMyOrder.DataBean data;

    public JBeanMyOrder.DataBean getData() {
        return data;
    }

    /**
     * Despite its name, BeanMyOrderList is one order, not a list; DataBean holds the list of them.
     */
    public static class BeanMyOrderList implements Serializable {

        /**
         * amount, discount_price, original_price and refund_amount are all strings, so arithmetic
         * on them needs parsing first.
         */
        @SerializedName("amount")
        private String amount;

        @SerializedName("class_id")
        private String classId;

        @SerializedName("closed")
        private int closed;

        @SerializedName("create_time")
        private String createTime;

        @SerializedName("discount_price")
        private String discountPrice;

        @SerializedName("game_id")
        private String gameId;

        @SerializedName("order_id")
        private String orderId;

        @SerializedName("original_price")
        private String originalPrice;

        /**
         * pay_time is an int while update_time is a long; Gson fails the whole parse if a pay_time
         * value is outside the int range.
         */
        @SerializedName("pay_time")
        private int payTime;

        @SerializedName("pay_url")
        private String payUrl;

        @SerializedName("payway")
        private String payway;

        @SerializedName("refund_amount")
        private String refundAmount;

        /**
         * refund_status, status and closed are plain int codes; each reads as 0 when its key is
         * missing, the same as a 0 that was actually sent.
         */
        @SerializedName("refund_status")
        private int refundStatus;

        @SerializedName("status")
        private int status;

        @SerializedName("subtitle")
        private String subtitle;

        @SerializedName("title")
        private String title;

        @SerializedName("titlepic")
        private String titlepic;

        @SerializedName("update_time")
        private long updateTime;

        public String getAmount() {
            return amount;
        }

        public String getClassId() {
            return classId;
        }

        public int getClosed() {
            return closed;
        }

        /**
         * Changes only this in-memory object; this class writes it back nowhere.
         */
        public void setClosed(int closed) {
            this.closed = closed;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getDiscountPrice() {
            return discountPrice;
        }

        public String getGameId() {
            return gameId;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public int getPayTime() {
            return payTime;
        }

        public String getPayUrl() {
            return payUrl;
        }

        public String getPayway() {
            return payway;
        }

        public String getRefundAmount() {
            return refundAmount;
        }

        public int getRefundStatus() {
            return refundStatus;
        }

        public int getStatus() {
            return status;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getTitle() {
            return title;
        }

        public String getTitlepic() {
            return titlepic;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        /**
         * Like setClosed, lets a caller adjust a parsed order locally without parsing it again.
         */
        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }
    }

    public static class DataBean implements Serializable {

        @SerializedName("list")
        private List<JBeanMyOrder.BeanMyOrderList> list;

        public List<JBeanMyOrder.BeanMyOrderList> getList() {
            return list;
        }
    }
}
