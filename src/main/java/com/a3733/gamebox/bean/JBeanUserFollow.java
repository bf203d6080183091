/*
 * Response returning a followed value under data.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JBeanUserFollow extends JBeanBase implements Serializable {

    @SerializedName("data")
    private JBeanUserFollow.DataBean data;

    public JBeanUserFollow.DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        /**
         * An int rather than a boolean. A missing key reads as 0, and this class gives no meaning
         * to other values.
         */
        @SerializedName("followed")
        private int followed;

        public int getFollowed() {
            return followed;
        }
    }
}
