/*
 * Holds a single int balance, bal, inside a data object. A missing key reads as 0, and a
 * fractional value fails the parse.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JBeanZhuanyouMyBalance extends JBeanBase implements Serializable {

    @SerializedName("data")
    private JBeanZhuanyouMyBalance.DataBean data;

    public JBeanZhuanyouMyBalance.DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        @SerializedName("bal")
        private int bal;

        public int getBal() {
            return bal;
        }
    }
}
