/*
 * Holds one preformatted sum_str string inside a data object; no numeric total is parsed or
 * computed here.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JBeanZhuanyouRecordSum extends JBeanBase implements Serializable {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        @SerializedName("sum_str")
        private String sumStr;

        public String getSumStr() {
            return sumStr;
        }
    }
}
