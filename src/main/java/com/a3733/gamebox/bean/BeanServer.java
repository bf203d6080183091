package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BeanServer implements Serializable {

    @SerializedName("game")
    private BeanGame game;

    @SerializedName("init_time_millis")
    private long initTimeMillis;

    @SerializedName("newstime")
    private long newstime;

    @SerializedName("real_countdown_second")
    private long realCountdownSecond;

    @SerializedName("state")
    private String state;

    @SerializedName("title")
    private String title;

    @SerializedName("today")
    private boolean today;

    public BeanGame getGame() {
        return game;
    }

    public void setInitTimeMillis(long initTimeMillis) {
        this.initTimeMillis = initTimeMillis;
    }

    public long getNewstime() {
        return newstime;
    }

    public long getRealCountdownSecond() {
        return realCountdownSecond;
    }

    public String getState() {
        return state;
    }

    public String getTitle() {
        return title;
    }

    public boolean isToday() {
        return today;
    }
}
