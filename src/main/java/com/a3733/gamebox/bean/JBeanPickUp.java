/*
 * Unwraps data.list into BeanPickUp entries, whereas JBeanPickUpDetail maps one BeanPickUp
 * directly from data. getList returns null when the list key is missing.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class JBeanPickUp extends JBeanBase implements Serializable {

    @SerializedName("data")
    private JBeanPickUp.DataBean data;

    public JBeanPickUp.DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        @SerializedName("list")
        private List<BeanPickUp> list;

        public List<BeanPickUp> getList() {
            return list;
        }
    }
}
