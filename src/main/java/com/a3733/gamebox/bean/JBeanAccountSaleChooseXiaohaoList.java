/*
 * Parses the response listing accounts to choose from under data.list. Each entry gives two
 * separate ids (id and xh_id), a nickname, a pay sum and a day count kept as strings, a list of
 * BeanPlatform, and a StatusInfo. The StatusInfo pairs a text with a color string for showing that
 * entry's status. Every field is read-only after Gson fills it.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class JBeanAccountSaleChooseXiaohaoList extends JBeanBase implements Serializable {

    @SerializedName("data")
    private JBeanAccountSaleChooseXiaohaoList.DataBean data;

    public JBeanAccountSaleChooseXiaohaoList.DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        @SerializedName("list")
        private List<JBeanAccountSaleChooseXiaohaoList.XiaohaoBean> list;

        public List<JBeanAccountSaleChooseXiaohaoList.XiaohaoBean> getList() {
            return list;
        }
    }

    /**
     * Both values are raw strings from the JSON, and nothing here checks or parses the color's
     * format.
     */
    public static class StatusInfo implements Serializable {

        @SerializedName("color")
        private String color;

        @SerializedName("str")
        private String str;

        public String getColor() {
            return color;
        }

        public String getStr() {
            return str;
        }
    }

    public static class XiaohaoBean implements Serializable {

        /**
         * Read from the id key, distinct from the xh_id key stored in xhId; the two are not
         * merged.
         */
        @SerializedName("id")
        private String id;

        @SerializedName("nickname")
        private String nickname;

        /**
         * Kept as strings, so no numeric rounding or parsing happens at this layer.
         */
        @SerializedName("pay_sum")
        private String paySum;

        /**
         * Null when the key is missing; an empty JSON array gives an empty list.
         */
        @SerializedName("platforms")
        private List<BeanPlatform> platforms;

        @SerializedName("status_info")
        private JBeanAccountSaleChooseXiaohaoList.StatusInfo statusInfo;

        @SerializedName("xh_days")
        private String xhDays;

        @SerializedName("xh_id")
        private String xhId;

        public String getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPaySum() {
            return paySum;
        }

        public List<BeanPlatform> getPlatforms() {
            return platforms;
        }

        public JBeanAccountSaleChooseXiaohaoList.StatusInfo getStatusInfo() {
            return statusInfo;
        }

        public String getXhDays() {
            return xhDays;
        }

        public String getXhId() {
            return xhId;
        }
    }
}
