package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BeanConfigKefu implements Serializable {

    @SerializedName("qq")
    private String qq;

    @SerializedName("qq_url")
    private String qqUrl;

    public String getQq() {
        return qq;
    }

    public String getQqUrl() {
        return qqUrl;
    }
}
