/*
 * Maps a response whose data holds a count and a list of BeanXiaoHaoTrade items.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class JBeanXiaoHaoTrade extends JBeanBase implements Serializable {

    @SerializedName("data")
    private JBeanXiaoHaoTrade.DataBean data;

    public JBeanXiaoHaoTrade.DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        /**
         * count is read from the JSON and never checked against the list size, so the two can
         * differ, for example a count of 50 with a list of 10.
         */
        @SerializedName("count")
        private int count;

        @SerializedName("list")
        private List<BeanXiaoHaoTrade> list;

        public int getCount() {
            return count;
        }

        public List<BeanXiaoHaoTrade> getList() {
            return list;
        }
    }
}
