/*
 * Gson target for a short news entry with a title, summary text, picture, link and a long
 * newstime; only getters exist, so values come from parsing alone, and an absent newstime reads as
 * 0.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BeanNewsMessage implements Serializable {

    @SerializedName("newstime")
    private long newstime;

    @SerializedName("smalltext")
    private String smalltext;

    @SerializedName("title")
    private String title;

    @SerializedName("titlepic")
    private String titlepic;

    @SerializedName("titleurl")
    private String titleurl;

    public long getNewstime() {
        return newstime;
    }

    public String getSmalltext() {
        return smalltext;
    }

    public String getTitle() {
        return title;
    }

    public String getTitlepic() {
        return titlepic;
    }

    public String getTitleurl() {
        return titleurl;
    }
}
