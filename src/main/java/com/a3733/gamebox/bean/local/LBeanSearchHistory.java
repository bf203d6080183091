package com.a3733.gamebox.bean.local;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LBeanSearchHistory implements Serializable {

    @SerializedName("search_key")
    private String searchKey;

    public String getSearchKey() {
        return searchKey;
    }
}
