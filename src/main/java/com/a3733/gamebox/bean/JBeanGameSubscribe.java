/*
 * Wraps a response whose data object holds a wxinfo string and a wxstatus int. A missing key
 * leaves wxinfo null and wxstatus 0, so an absent status looks the same as a real 0.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JBeanGameSubscribe extends JBeanBase implements Serializable {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        @SerializedName("wxinfo")
        private String wxinfo;

        @SerializedName("wxstatus")
        private int wxstatus;

        public String getWxinfo() {
            return wxinfo;
        }

        public int getWxstatus() {
            return wxstatus;
        }
    }
}
