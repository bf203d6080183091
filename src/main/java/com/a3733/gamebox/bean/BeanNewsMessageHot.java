/*
 * Gson target holding only a title and a picture; both stay null when their keys are absent.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BeanNewsMessageHot implements Serializable {

    @SerializedName("title")
    private String title;

    @SerializedName("titlepic")
    private String titlepic;

    public String getTitle() {
        return title;
    }

    public String getTitlepic() {
        return titlepic;
    }
}
