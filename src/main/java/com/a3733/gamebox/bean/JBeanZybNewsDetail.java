/*
 * Gson maps one article's detail from a single object under data, holding its title and body
 * content. Unlike the list beans, data here is one object, not a list.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JBeanZybNewsDetail extends JBeanBase implements Serializable {

    @SerializedName("data")
    private JBeanZybNewsDetail.DataBean data;

    public JBeanZybNewsDetail.DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        @SerializedName("content")
        private String content;

        @SerializedName("title")
        private String title;

        public String getContent() {
            return content;
        }

        public String getTitle() {
            return title;
        }
    }
}
