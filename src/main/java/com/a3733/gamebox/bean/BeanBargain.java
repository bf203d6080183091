/*
 * Holds one record parsed by Gson: an amount, an id, an int status, two flags and a BeanUser, each
 * filled from the JSON key named in its annotation. Keys absent from the response leave null,
 * false or 0. Only appoint and status have setters, so only those two can change after parsing.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BeanBargain implements Serializable {

    @SerializedName("amount")
    private String amount;

    @SerializedName("appoint")
    private boolean appoint;

    @SerializedName("id")
    private String id;

    @SerializedName("show")
    private boolean show;

    @SerializedName("status")
    private int status;

    @SerializedName("user")
    private BeanUser user;

    public String getAmount() {
        return amount;
    }

    public boolean isAppoint() {
        return appoint;
    }

    public void setAppoint(boolean appoint) {
        this.appoint = appoint;
    }

    public String getId() {
        return id;
    }

    public boolean isShow() {
        return show;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public BeanUser getUser() {
        return user;
    }
}
