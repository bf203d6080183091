package com.a3733.gamebox.bean.pkg;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PackageInfo3733 implements Serializable {

    @SerializedName("pkg_info")
    private String pkgInfo;

    @SerializedName("title")
    private String title;

    public String getPkgInfo() {
        return pkgInfo;
    }

    public String getTitle() {
        return title;
    }
}
