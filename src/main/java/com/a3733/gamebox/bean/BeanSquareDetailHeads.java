/*
 * Extends JBeanBase and adds data, whose DataBean holds one
 * JBeandDynamic.DataBean.Dynamic2SquareBean read from the key dynamic. getData returns null when
 * the JSON has no data object.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BeanSquareDetailHeads extends JBeanBase implements Serializable {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        // The dynamic the detail page is about.
        @SerializedName("dynamic")
        private JBeandDynamic.DataBean.Dynamic2SquareBean dynamic;

        public JBeandDynamic.DataBean.Dynamic2SquareBean getDynamic() {
            return dynamic;
        }
    }
}
