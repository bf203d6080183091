/*
 * Gson maps an answer whose "data" carries one int, "count". getCount() returns it as sent, 0 when
 * the key is missing, and nothing here adds to it locally.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JBeanDynamicSupport extends JBeanBase implements Serializable {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        @SerializedName("count")
        private int count;

        public int getCount() {
            return count;
        }
    }
}
