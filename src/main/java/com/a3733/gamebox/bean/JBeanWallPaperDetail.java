/*
 * Maps a JSON response whose pictures key becomes a list of PicturesBean objects, each holding one
 * url string. If the key is missing, getPictures returns null rather than an empty list.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class JBeanWallPaperDetail extends JBeanBase implements Serializable {

    @SerializedName("pictures")
    private List<JBeanWallPaperDetail.PicturesBean> pictures;

    public List<JBeanWallPaperDetail.PicturesBean> getPictures() {
        return pictures;
    }

    public static class PicturesBean implements Serializable {

        @SerializedName("url")
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
