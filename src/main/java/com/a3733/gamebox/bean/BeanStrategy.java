/*
 * One selectable strategy entry with an icon, id and title from JSON, plus a selected flag that
 * starts from JSON and is the only field writable afterwards.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BeanStrategy implements Serializable {

    @SerializedName("icon")
    private String icon;

    @SerializedName("id")
    private String id;

    /**
     * selected reads false when the key is missing, because false is the primitive default.
     */
    @SerializedName("selected")
    private boolean selected;

    @SerializedName("title")
    private String title;

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getTitle() {
        return title;
    }
}
