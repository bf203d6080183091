/*
 * Holds an H5 game entry parsed by Gson, its h5_url, title, titlepic and yxftitle, all read-only
 * with no setters.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BeanH5Game implements Serializable {

    /**
     * Null when the JSON has no h5_url key.
     */
    @SerializedName("h5_url")
    private String h5Url;

    @SerializedName("title")
    private String title;

    @SerializedName("titlepic")
    private String titlepic;

    @SerializedName("yxftitle")
    private String yxftitle;

    public String getH5Url() {
        return h5Url;
    }

    public String getTitle() {
        return title;
    }

    public String getTitlepic() {
        return titlepic;
    }

    public String getYxftitle() {
        return yxftitle;
    }
}
