/*
 * Response carrying a regression flag under data, together with a take_id and a content string.
 * takeId and content stay null when their keys are absent, and getData() is null when data is
 * missing.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JBeanUserRegression extends JBeanBase implements Serializable {

    @SerializedName("data")
    private JBeanUserRegression.DataBean data;

    public JBeanUserRegression.DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        /**
         * A primitive boolean, so a missing or null regression key reads as false; false therefore
         * covers both an explicit no and a value that was never sent.
         */
        @SerializedName("regression")
        private boolean regression;

        /** The id of the come-back gift, sent back as take_id to take it. */
        @SerializedName("take_id")
        private String takeId;

        /** What the come-back gift holds (HTML). */
        @SerializedName("content")
        private String content;

        public String getTakeId() {
            return takeId;
        }

        public String getContent() {
            return content;
        }

        public boolean isRegression() {
            return regression;
        }
    }
}
