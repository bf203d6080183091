/*
 * Defines ResultBean, a content item with a title, type, update time, thumbnail URLs and a list of
 * ChildElementsBean children. The outer class adds no fields of its own. Both nested types are
 * plain Gson holders whose getters return the parsed values unchanged.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class JBeanHomeHot extends JBeanBase implements Serializable {

    /**
     * ResultBean and ChildElementsBean share the content_id, thumbnail_urls and title keys. A
     * child item therefore has the same shape as a parent, minus type, update time and further
     * nesting.
     */
    public static class ResultBean implements Serializable {

        @SerializedName("child_elements")
        private List<JBeanHomeHot.ResultBean.ChildElementsBean> childElements;

        @SerializedName("content_id")
        private String contentId;

        /**
         * Thumbnail URLs arrive as a JSON array of strings; the list is empty if the array is
         * empty and null if the key is missing.
         */
        @SerializedName("thumbnail_urls")
        private List<String> thumbnailURLs;

        @SerializedName("title")
        private String title;

        @SerializedName("type")
        private String type;

        @SerializedName("update_time")
        private String updateTime;

        public List<JBeanHomeHot.ResultBean.ChildElementsBean> getChildElements() {
            return childElements;
        }

        public String getContentId() {
            return contentId;
        }

        public List<String> getThumbnailURLs() {
            return thumbnailURLs;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        /**
         * Must stay Serializable because ResultBean holds a list of these, and Java serialization
         * writes every element of that list.
         */
        public static class ChildElementsBean implements Serializable {

            @SerializedName("content_id")
            private String contentId;

            @SerializedName("thumbnail_urls")
            private List<String> thumbnailURLs;

            @SerializedName("title")
            private String title;

            public String getContentId() {
                return contentId;
            }

            public List<String> getThumbnailURLs() {
                return thumbnailURLs;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
