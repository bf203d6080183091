package com.a3733.gamebox.bean.local;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BeanUserLogin implements Serializable {

    @SerializedName("iv_avatar")
    private String ivAvatar;

    @SerializedName("login_millis")
    private long loginMillis;

    @SerializedName("password")
    private String password;

    @SerializedName("username")
    private String username;

    public String getIvAvatar() {
        return ivAvatar;
    }

    public void setIvAvatar(String ivAvatar) {
        this.ivAvatar = ivAvatar;
    }

    public void setLoginMillis(long loginMillis) {
        this.loginMillis = loginMillis;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
