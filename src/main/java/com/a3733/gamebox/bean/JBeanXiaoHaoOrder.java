/*
 * Wraps a list of BeanXiaoHaoOrder items inside a data object. A missing data or list key leaves
 * the matching getter returning null, so both levels need null checks.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class JBeanXiaoHaoOrder extends JBeanBase implements Serializable {

    @SerializedName("data")
    private JBeanXiaoHaoOrder.DataBean data;

    public JBeanXiaoHaoOrder.DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        @SerializedName("list")
        private List<BeanXiaoHaoOrder> list;

        public List<BeanXiaoHaoOrder> getList() {
            return list;
        }
    }
}
