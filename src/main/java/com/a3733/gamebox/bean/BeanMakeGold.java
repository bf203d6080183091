package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BeanMakeGold implements Serializable {

    @SerializedName("package_name")
    private String packageName;

    public String getPackageName() {
        return packageName;
    }
}
