/*
 * Holds a creation time and a video URL that Gson fills from the create_time and video_url JSON
 * keys, both kept as strings; each stays null when its key is absent, and there are no setters.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BeanXiaoHaoVideo implements Serializable {

    @SerializedName("create_time")
    private String createTime;

    @SerializedName("video_url")
    private String videoUrl;

    public String getCreateTime() {
        return createTime;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
