/*
 * Reads one data object holding two separate lists, hot_list of BeanNewsMessageHot and list of
 * BeanNewsMessage, plus a hot_title string.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class JBeanNewsMessage extends JBeanBase implements Serializable {

    @SerializedName("data")
    private JBeanNewsMessage.DataBean data;

    public JBeanNewsMessage.DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        /**
         * The two lists use different element types and are filled independently, so either may be
         * null while the other is present.
         */
        @SerializedName("hot_list")
        private List<BeanNewsMessageHot> hotList;

        @SerializedName("hot_title")
        private String hotTitle;

        @SerializedName("list")
        private List<BeanNewsMessage> list;

        public List<BeanNewsMessageHot> getHotList() {
            return hotList;
        }

        public String getHotTitle() {
            return hotTitle;
        }

        public List<BeanNewsMessage> getList() {
            return list;
        }
    }
}
