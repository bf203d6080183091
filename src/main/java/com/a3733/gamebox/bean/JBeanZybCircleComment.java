/*
 * Gson maps a response whose data key holds a list into this tree. Each DataBeanX pairs a
 * view_type number with an inner DataBean, which carries an author's avatar, name, text and
 * publish time, plus a nested list of short CommentsListBean replies. Readers go from the
 * response's getData() to each item's getData(), then to getComments(). Keys missing from the JSON
 * leave fields at null or 0, so every level needs a null check.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class JBeanZybCircleComment extends JBeanBase implements Serializable {

    /**
     * Null when the response has no data key. The getter hands out this same list, so changes made
     * through it change the bean.
     */
    @SerializedName("data")
    private List<JBeanZybCircleComment.DataBeanX> data;

    public List<JBeanZybCircleComment.DataBeanX> getData() {
        return data;
    }

    public static class DataBeanX implements Serializable {

        @SerializedName("data")
        private JBeanZybCircleComment.DataBeanX.DataBean data;

        /**
         * The only field in this tree with a setter, so it can be reassigned after parsing. It
         * starts as the parsed view_type, or 0 when the key is absent.
         */
        @SerializedName("view_type")
        private int viewType;

        public JBeanZybCircleComment.DataBeanX.DataBean getData() {
            return data;
        }

        public int getViewType() {
            return viewType;
        }

        public void setViewType(int viewType) {
            this.viewType = viewType;
        }

        public static class DataBean implements Serializable {

            @SerializedName("avatar_url")
            private String avatarUrl;

            /**
             * Replies nested in the entry. This is null, not an empty list, when the key is
             * absent.
             */
            @SerializedName("comments")
            private List<JBeanZybCircleComment.DataBeanX.DataBean.CommentsListBean> comments;

            @SerializedName("content")
            private String content;

            @SerializedName("publish_time")
            private long publishTime;

            @SerializedName("user_name")
            private String userName;

            public String getAvatarUrl() {
                return avatarUrl;
            }

            public List<JBeanZybCircleComment.DataBeanX.DataBean.CommentsListBean> getComments() {
                return comments;
            }

            public String getContent() {
                return content;
            }

            public long getPublishTime() {
                return publishTime;
            }

            public String getUserName() {
                return userName;
            }

            public static class CommentsListBean implements Serializable {

                @SerializedName("content")
                private String content;

                /**
                 * Read from the JSON key user_uame exactly as written. A reply whose JSON uses any
                 * other key leaves this null.
                 */
                @SerializedName("user_uame")
                private String userUame;

                public String getContent() {
                    return content;
                }

                public String getUserUame() {
                    return userUame;
                }
            }
        }
    }
}
