/*
 * Read-only label parsed by Gson, a title plus an is_ok flag, with no setters, so its values come
 * only from the parsed JSON.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BeanGameLabel implements Serializable {

    @SerializedName("is_ok")
    private boolean is_ok;

    @SerializedName("title")
    private String title;

    /**
     * A missing is_ok key leaves this false.
     */
    public boolean getIs_ok() {
        return is_ok;
    }

    public String getTitle() {
        return title;
    }
}
