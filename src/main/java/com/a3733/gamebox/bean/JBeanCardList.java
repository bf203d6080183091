/*
 * Gson maps the card list answer: DataBean holds two BeanCard lists, one from "hot_data" and one
 * from "list". Because both have the same element type, code written for one list works on the
 * other. Either list is null when its key is missing.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class JBeanCardList extends JBeanBase implements Serializable {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        @SerializedName("hot_data")
        private List<BeanCard> hotData;

        @SerializedName("list")
        private List<BeanCard> list;

        public List<BeanCard> getHotData() {
            return hotData;
        }

        public List<BeanCard> getList() {
            return list;
        }
    }
}
