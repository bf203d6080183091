/*
 * Response for an article page whose data pairs the info string with a list of
 * BeanIntroduceList.NewList entries. This is the same item type that JBeanStrategyNewsList uses.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class JBeanStrategyCpsDetail extends JBeanBase implements Serializable {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        // The article itself, shown as the page header.
        @SerializedName("info")
        private String info;

        // The related articles listed below it.
        @SerializedName("list")
        private List<BeanIntroduceList.NewList> list;

        public String getInfo() {
            return info;
        }

        /**
         * Returns null, not an empty list, when the list key is absent.
         */
        public List<BeanIntroduceList.NewList> getList() {
            return list;
        }
    }
}
