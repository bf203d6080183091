/*
 * One selectable entry with an id and a title taken from JSON, plus a checked flag that also
 * starts from JSON.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BeanReportCate implements Serializable {

    @SerializedName("checked")
    private boolean checked;

    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    public boolean isChecked() {
        return checked;
    }

    /**
     * setChecked is the only setter, so checked is the one field that can change after parsing.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
