/*
 * Describes one server entry parsed by Gson: its game, id, title, state, a newstime, a countdown
 * in seconds and a today flag. remind and initTimeMillis are the only fields with setters, so they
 * are the only ones that can change after parsing.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BeanServer implements Serializable {

    @SerializedName("game")
    private BeanGame game;

    @SerializedName("id")
    private String id;

    /** 1 while the user has a reminder set for this server's opening. */
    @SerializedName("remind")
    private int remind;

    @SerializedName("init_time_millis")
    private long initTimeMillis;

    @SerializedName("newstime")
    private long newstime;

    /**
     * Kept as whole seconds in a long; a caller that needs milliseconds must multiply by 1000, so
     * 90 becomes 90000.
     */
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

    public String getId() {
        return id;
    }

    public int getRemind() {
        return remind;
    }

    /**
     * Lets the remind value change locally after parsing, without reloading the entry.
     */
    public void setRemind(int remind) {
        this.remind = remind;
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
