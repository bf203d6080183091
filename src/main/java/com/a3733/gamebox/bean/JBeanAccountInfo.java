/*
 * Parses a response whose data object gives an account's avatar string and user name. Fields left
 * out of the JSON stay null.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JBeanAccountInfo extends JBeanBase implements Serializable {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        @SerializedName("avatar")
        private String avatar;

        @SerializedName("user_name")
        private String userName;

        public String getAvatar() {
            return avatar;
        }

        public String getUserName() {
            return userName;
        }
    }
}
