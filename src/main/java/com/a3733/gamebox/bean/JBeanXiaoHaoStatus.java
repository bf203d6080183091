/*
 * Wraps a single BeanStatus under status_info inside a data object, the same type
 * JBeanXiaoHaoAllPlayer uses for an entry's status.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JBeanXiaoHaoStatus extends JBeanBase implements Serializable {

    @SerializedName("data")
    private JBeanXiaoHaoStatus.DataBean data;

    public JBeanXiaoHaoStatus.DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        @SerializedName("status_info")
        private BeanStatus statusInfo;

        public BeanStatus getStatusInfo() {
            return statusInfo;
        }
    }
}
