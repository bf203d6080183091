/*
 * A tag with an id, a title and a selected flag, all read-only once Gson fills them; unlike
 * BeanStrategy, selected has no setter here.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BeanStrategyTag implements Serializable {

    @SerializedName("id")
    private String id;

    @SerializedName("selected")
    private boolean selected;

    @SerializedName("title")
    private String title;

    public String getId() {
        return id;
    }

    public boolean isSelected() {
        return selected;
    }

    public String getTitle() {
        return title;
    }
}
