/*
 * Parses a response whose data object carries three text strings, read as text1, text2 and text3.
 * Any other response fields come from JBeanBase.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JBeanAboutUs extends JBeanBase implements Serializable {

    @SerializedName("data")
    private JBeanAboutUs.DataBean data;

    /**
     * Returns null when the response has no data key; each text field is null when its own key is
     * absent.
     */
    public JBeanAboutUs.DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        @SerializedName("text1")
        private String text1;

        @SerializedName("text2")
        private String text2;

        @SerializedName("text3")
        private String text3;

        public String getText1() {
            return text1;
        }

        public String getText2() {
            return text2;
        }

        public String getText3() {
            return text3;
        }
    }
}
