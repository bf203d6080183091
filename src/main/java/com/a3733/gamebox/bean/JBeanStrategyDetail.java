/*
 * Response holding one article's title and content strings under data. Both stay null if their
 * keys are missing, and getData() returns null if data itself is missing.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JBeanStrategyDetail extends JBeanBase implements Serializable {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        @SerializedName("title")
        private String title;

        // The article body as HTML.
        @SerializedName("content")
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
