/*
 * A title and content pair of strings, filled by Gson through the no-arg constructor or built in
 * code. It has getters only.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BeanFanliGuide implements Serializable {

    @SerializedName("content")
    private String content;

    @SerializedName("title")
    private String title;

    public BeanFanliGuide() {
    }

    // A built-in guide entry: the question and its answer.
    public BeanFanliGuide(String title, String content) {
        // The arguments are title, then content, the reverse of the field order.
        this.title = title;
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }
}
