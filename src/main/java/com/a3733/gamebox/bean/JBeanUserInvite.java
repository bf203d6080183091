/*
 * Response listing records under data.list. Each DataItem holds a creation time, a money amount,
 * an order id, a pay type, a payway, a ptb_cnt value, a remark and a status. Every field is a
 * String taken as sent, so amounts need parsing before use, and absent keys read as null.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class JBeanUserInvite extends JBeanBase implements Serializable {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        @SerializedName("list")
        private List<JBeanUserInvite.DataBean.DataItem> list;

        public List<JBeanUserInvite.DataBean.DataItem> getList() {
            return list;
        }

        public static class DataItem implements Serializable {

            @SerializedName("create_time")
            private String createTime;

            @SerializedName("money")
            private String money;

            @SerializedName("order_id")
            private String orderId;

            /**
             * pay_type and payway are distinct keys, so both fields exist side by side.
             */
            @SerializedName("pay_type")
            private String payType;

            @SerializedName("payway")
            private String payway;

            /**
             * ptbCnt comes from ptb_cnt. Because it is a String, whoever parses it must handle an
             * empty or non-numeric value.
             */
            @SerializedName("ptb_cnt")
            private String ptbCnt;

            @SerializedName("remark")
            private String remark;

            /**
             * The status is a String here, not an int as in some sibling responses.
             */
            @SerializedName("status")
            private String status;

            public String getCreateTime() {
                return createTime;
            }

            public String getMoney() {
                return money;
            }

            public String getOrderId() {
                return orderId;
            }

            public String getPayType() {
                return payType;
            }

            public String getPayway() {
                return payway;
            }

            public String getPtbCnt() {
                return ptbCnt;
            }

            public String getRemark() {
                return remark;
            }

            public String getStatus() {
                return status;
            }
        }
    }
}
