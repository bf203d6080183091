/*
 * A mutable pair of title and order strings, filled by Gson through the no-arg constructor or
 * created in code. BeanConfigRankingTabDao stores it as a table row.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BeanConfigRankingTab implements Serializable {

    @SerializedName("order")
    private String order;

    @SerializedName("title")
    private String title;

    public BeanConfigRankingTab() {
    }

    /**
     * Takes title, then order, which is also the column order the DAO reads them in.
     */
    public BeanConfigRankingTab(String title, String order) {
        this.title = title;
        this.order = order;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
