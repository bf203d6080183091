/*
 * Gson model pairing a "title" string with a "list" array of BeanGameCate entries. Both are
 * read-only after parsing and null when their key is absent.
 */
package com.a3733.gamebox.bean.homepage;

import com.a3733.gamebox.bean.BeanGameCate;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BeanHomeGameCate implements Serializable {

    @SerializedName("title")
    private String title;

    @SerializedName("list")
    private List<BeanGameCate> list;

    public String getTitle() {
        return title;
    }

    public List<BeanGameCate> getList() {
        return list;
    }
}
