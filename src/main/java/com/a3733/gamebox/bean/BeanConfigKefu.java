/*
 * A mutable pair of strings, qq and qqUrl, filled by Gson or built in code. BeanConfigKefuDao
 * stores it as a table row.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BeanConfigKefu implements Serializable {

    @SerializedName("qq")
    private String qq;

    @SerializedName("qq_url")
    private String qqUrl;

    public BeanConfigKefu() {
    }

    /**
     * BeanConfigKefuDao.readEntity calls this with the two column values in this order.
     */
    public BeanConfigKefu(String qq, String qqUrl) {
        this.qq = qq;
        this.qqUrl = qqUrl;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getQqUrl() {
        return qqUrl;
    }

    public void setQqUrl(String qqUrl) {
        this.qqUrl = qqUrl;
    }
}
