package com.a3733.gamebox.bean.local;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LocalBeanNewsTime implements Serializable {

    @SerializedName("bean_news_id")
    private String beanNewsId;

    @SerializedName("user_click_time")
    private long userClickTime;

    public String getBeanNewsId() {
        return beanNewsId;
    }

    public long getUserClickTime() {
        return userClickTime;
    }
}
