package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BeanMySelfFunction implements Serializable {

    @SerializedName("action")
    private int action;

    @SerializedName("click_id")
    private String click_id;

    @SerializedName("desc")
    private String desc;

    @SerializedName("icon")
    private String icon;

    @SerializedName("is_need_login")
    private boolean isNeedLogin;

    @SerializedName("key")
    private String key;

    @SerializedName("title")
    private String title;

    @SerializedName("url")
    private String url;

    public BeanMySelfFunction() {
    }

    public BeanMySelfFunction(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }

    public String getClick_id() {
        return click_id;
    }

    public String getDesc() {
        return desc;
    }

    public String getIcon() {
        return icon;
    }

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Whether the web page (action 1001) asks for a logged-in user.
     */
    public boolean is_need_login() {
        return isNeedLogin;
    }
}
