/*
 * Holds an entry of id, reward text, title, an int state and an int need_share value, built either
 * by Gson from JSON or directly through the constructor. Only state has a setter, so it alone can
 * change after the entry exists.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BeanClockIn implements Serializable {

    @SerializedName("id")
    private String id;

    @SerializedName("reward")
    private String reward;

    @SerializedName("state")
    private int state;

    @SerializedName("title")
    private String title;

    @SerializedName("need_share")
    private int needShare;

    /**
     * The argument order (id, reward, title, state, needShare) differs from the field order, so
     * check it at every call site.
     */
    public BeanClockIn(String id, String reward, String title, int state, int needShare) {
        this.id = id;
        this.reward = reward;
        this.title = title;
        this.state = state;
        this.needShare = needShare;
    }

    public String getId() {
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

    public int getNeedShare() {
        return needShare;
    }

    public String getTitle() {
        return title;
    }
}
