/*
 * Unwraps data.list into BeanMyBargain entries. getList returns Gson's list itself, which is null
 * when the list key is missing.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class JBeanMyBargain extends JBeanBase implements Serializable {

    @SerializedName("data")
    private JBeanMyBargain.DataBean data;

    public JBeanMyBargain.DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        @SerializedName("list")
        private List<BeanMyBargain> list;

        public List<BeanMyBargain> getList() {
            return list;
        }
    }
}
