package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BeanClockIn implements Serializable {

    @SerializedName("id")
    private int id;

    @SerializedName("reward")
    private String reward;

    @SerializedName("state")
    private int state;

    @SerializedName("title")
    private String title;

    public int getId() {
        return id;
    }

    public String getReward() {
        return reward;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getTitle() {
        return title;
    }
}
