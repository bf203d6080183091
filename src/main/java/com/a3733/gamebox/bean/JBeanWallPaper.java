/*
 * Maps a JSON response whose data key is an array of DataBean entries through Gson, adding only
 * that list to what JBeanBase supplies. Each entry holds a gallery id, a cover link, a title and
 * two other values, all kept as strings.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class JBeanWallPaper extends JBeanBase implements Serializable {

    @SerializedName("data")
    private List<JBeanWallPaper.DataBean> data;

    public List<JBeanWallPaper.DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        /**
         * comment_count is a String rather than a number, so callers must parse it before doing
         * any arithmetic.
         */
        @SerializedName("comment_count")
        private String commentCount;

        @SerializedName("cover_url")
        private String coverUrl;

        @SerializedName("gallery_id")
        private String galleryId;

        @SerializedName("picsum")
        private String picsum;

        @SerializedName("title")
        private String title;

        public String getCommentCount() {
            return commentCount;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public String getGalleryId() {
            return galleryId;
        }

        public String getPicsum() {
            return picsum;
        }

        public String getTitle() {
            return title;
        }
    }
}
