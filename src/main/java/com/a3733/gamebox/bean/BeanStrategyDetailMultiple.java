/*
 * Holds a viewType with an info string and a BeanIntroduceList.NewList. Instances are either
 * parsed by Gson or built with the constructor, and nothing changes afterwards.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BeanStrategyDetailMultiple implements Serializable {

    @SerializedName("info")
    private String info;

    @SerializedName("list")
    private BeanIntroduceList.NewList list;

    @SerializedName("view_type")
    private int viewType;

    /**
     * Fixes all three values at construction, since there are no setters. The arguments come in
     * the order viewType, info, list.
     */
    public BeanStrategyDetailMultiple(int viewType, String info, BeanIntroduceList.NewList list) {
        this.viewType = viewType;
        this.info = info;
        this.list = list;
    }

    public String getInfo() {
        return info;
    }

    public BeanIntroduceList.NewList getList() {
        return list;
    }

    public int getViewType() {
        return viewType;
    }
}
