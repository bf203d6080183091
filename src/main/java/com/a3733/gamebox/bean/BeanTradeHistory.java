/*
 * One trade record with avatar, nickname, rmb and update_time, all kept as strings. rmb and
 * updateTime reach callers unparsed, so any amount or time handling is up to them.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BeanTradeHistory implements Serializable {

    @SerializedName("avatar")
    private String avatar;

    @SerializedName("nickname")
    private String nickname;

    @SerializedName("rmb")
    private String rmb;

    @SerializedName("update_time")
    private String updateTime;

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRmb() {
        return rmb;
    }

    public String getUpdateTime() {
        return updateTime;
    }
}
