/*
 * Response with the strings needed to share something, all under data: a title, description text,
 * images and a link. Each is a separate nullable string taken as sent.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JBeanShareInfo extends JBeanBase implements Serializable {

    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {

        @SerializedName("image")
        private String image;

        /**
         * Maps the share_info key and holds a plain string, not a nested object.
         */
        @SerializedName("share_info")
        private String shareInfo;

        @SerializedName("title")
        private String title;

        /**
         * Separate from image, since title_img and image are distinct keys.
         */
        @SerializedName("title_img")
        private String titleImg;

        @SerializedName("url")
        private String url;

        public String getImage() {
            return image;
        }

        public String getShareInfo() {
            return shareInfo;
        }

        public String getTitle() {
            return title;
        }

        public String getTitleImg() {
            return titleImg;
        }

        public String getUrl() {
            return url;
        }
    }
}
