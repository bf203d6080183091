/*
 * Read-only holder for three JSON strings, coin_title, p_icon and title, which Gson fills and
 * which are null when their keys are missing.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BeanStrategyProps implements Serializable {

    @SerializedName("coin_title")
    private String coin_title;

    @SerializedName("p_icon")
    private String p_icon;

    @SerializedName("title")
    private String title;

    public String getCoin_title() {
        return coin_title;
    }

    public String getP_icon() {
        return p_icon;
    }

    public String getTitle() {
        return title;
    }
}
