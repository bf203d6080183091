/*
 * Pairs a nickname with a title, both filled by Gson from JSON keys of the same names and exposed
 * read-only.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BeanRecentDl implements Serializable {

    @SerializedName("nickname")
    private String nickname;

    @SerializedName("title")
    private String title;

    public String getNickname() {
        return nickname;
    }

    public String getTitle() {
        return title;
    }
}
