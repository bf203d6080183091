/*
 * Gson maps a list of news comments. Each DataBeanX keeps the like count under good_count and a
 * publish time at its own level, while the author's avatar, name and text sit one level down in
 * DataBean. Code showing a comment therefore reads two objects per entry.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class JBeanZybNewsComment extends JBeanBase implements Serializable {

    @SerializedName("data")
    private List<JBeanZybNewsComment.DataBeanX> data;

    public List<JBeanZybNewsComment.DataBeanX> getData() {
        return data;
    }

    public static class DataBeanX implements Serializable {

        /**
         * Null when the entry lacks a data key, even though good_count and publish_time may still
         * be filled.
         */
        @SerializedName("data")
        private JBeanZybNewsComment.DataBeanX.DataBean data;

        @SerializedName("good_count")
        private int goodCount;

        @SerializedName("publish_time")
        private long publishTime;

        public JBeanZybNewsComment.DataBeanX.DataBean getData() {
            return data;
        }

        public int getGoodCount() {
            return goodCount;
        }

        public long getPublishTime() {
            return publishTime;
        }

        public static class DataBean implements Serializable {

            @SerializedName("avatar_url")
            private String avatarUrl;

            @SerializedName("content")
            private String content;

            @SerializedName("user_name")
            private String userName;

            public String getAvatarUrl() {
                return avatarUrl;
            }

            public String getContent() {
                return content;
            }

            public String getUserName() {
                return userName;
            }
        }
    }
}
