package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BeanConfigRankingTab implements Serializable {

    @SerializedName("order")
    private String order;

    @SerializedName("title")
    private String title;

    public String getOrder() {
        return order;
    }

    public String getTitle() {
        return title;
    }
}
