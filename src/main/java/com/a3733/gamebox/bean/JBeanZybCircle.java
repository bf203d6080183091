/*
 * Maps a response whose data key is a JSON array of DataBeanX wrappers, each holding a DataBean
 * under its own data key. A DataBean carries author fields, content text, comment and good counts,
 * a publish time, a web id and a list of image resources with full and thumbnail links. Reaching
 * one item therefore takes two getData calls: response.getData().get(i).getData().
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class JBeanZybCircle extends JBeanBase implements Serializable {

    @SerializedName("data")
    private List<JBeanZybCircle.DataBeanX> data;

    public List<JBeanZybCircle.DataBeanX> getData() {
        return data;
    }

    public static class DataBeanX implements Serializable {

        /**
         * The inner data key can be absent or null for an element, leaving getData null for that
         * wrapper even when the outer list is present.
         */
        @SerializedName("data")
        private JBeanZybCircle.DataBeanX.DataBean data;

        public JBeanZybCircle.DataBeanX.DataBean getData() {
            return data;
        }

        public static class DataBean implements Serializable {

            @SerializedName("avatar_url")
            private String avatarUrl;

            /**
             * comment_count is an int here, unlike the String comment_count in JBeanWallPaper.
             */
            @SerializedName("comment_count")
            private int commentCount;

            @SerializedName("content")
            private String content;

            @SerializedName("good_count")
            private int goodCount;

            @SerializedName("id_for_web")
            private String idForWeb;

            /**
             * publish_time is a long holding the number as sent; this code does not fix its unit.
             */
            @SerializedName("publish_time")
            private long publishTime;

            /**
             * Each resource has two separate links, and the thumbnail link is not derived from the
             * full image link here.
             */
            @SerializedName("resource_list")
            private List<JBeanZybCircle.DataBeanX.DataBean.ResourceListBean> resourceList;

            @SerializedName("user_id")
            private String userId;

            @SerializedName("user_name")
            private String userName;

            public String getAvatarUrl() {
                return avatarUrl;
            }

            public int getCommentCount() {
                return commentCount;
            }

            public String getContent() {
                return content;
            }

            public int getGoodCount() {
                return goodCount;
            }

            public String getIdForWeb() {
                return idForWeb;
            }

            public long getPublishTime() {
                return publishTime;
            }

            public List<JBeanZybCircle.DataBeanX.DataBean.ResourceListBean> getResourceList() {
                return resourceList;
            }

            public String getUserId() {
                return userId;
            }

            public String getUserName() {
                return userName;
            }

            public static class ResourceListBean implements Serializable {

                @SerializedName("image_url")
                private String imageUrl;

                @SerializedName("thumbnail_image_url")
                private String thumbnailImageUrl;

                public String getImageUrl() {
                    return imageUrl;
                }

                public String getThumbnailImageUrl() {
                    return thumbnailImageUrl;
                }
            }
        }
    }
}
