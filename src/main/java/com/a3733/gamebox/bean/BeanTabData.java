/*
 * One tab with a name, an int style and a title from JSON. name and style have setters, so a tab
 * can be renamed or restyled in code, while title stays as parsed.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BeanTabData implements Serializable {

    @SerializedName("name")
    private String name;

    @SerializedName("style")
    private int style;

    @SerializedName("title")
    private String title;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public String getTitle() {
        return title;
    }
}
