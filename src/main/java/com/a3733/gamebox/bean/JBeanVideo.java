/*
 * Here data is a JSON array, so getData() returns the list of DataBean entries directly, each with
 * a title, a thumb and a url string.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class JBeanVideo extends JBeanBase implements Serializable {

    @SerializedName("data")
    private List<JBeanVideo.DataBean> data;

    public List<JBeanVideo.DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        @SerializedName("title")
        private String title;

        /**
         * thumb is a String here, unlike the boolean thumb in JBeanPlayerRecommendInfo.
         */
        @SerializedName("thumb")
        private String thumb;

        @SerializedName("url")
        private String url;

        public String getTitle() {
            return title;
        }

        public String getThumb() {
            return thumb;
        }

        public String getUrl() {
            return url;
        }
    }
}
