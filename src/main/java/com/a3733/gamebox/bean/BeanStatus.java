/*
 * Holds a status display as Gson parses it: an int codeX, a color string, an image and a str text.
 * color and str have setters, so code can override the shown text and color after parsing; codeX
 * and image stay as received.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BeanStatus implements Serializable {

    @SerializedName("code_x")
    private int codeX;

    @SerializedName("color")
    private String color;

    @SerializedName("image")
    private String image;

    @SerializedName("str")
    private String str;

    public int getCodeX() {
        return codeX;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getImage() {
        return image;
    }

    public String getStr() {
        return str;
    }

    public void setStr(String str) {
        this.str = str;
    }
}
