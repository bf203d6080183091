package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BeanPushAd implements Serializable {

    @SerializedName("action")
    private int action;

    @SerializedName("desc")
    private String desc;

    @SerializedName("display_time")
    private long displayTime;

    @SerializedName("game")
    private BeanGame game;

    @SerializedName("id")
    private String id;

    @SerializedName("is_full_screen")
    private boolean isFullScreen;

    @SerializedName("title")
    private String title;

    @SerializedName("tui_cate")
    private String tuiCate;

    @SerializedName("tui_type")
    private String tuiType;

    @SerializedName("tui_type_id")
    private String tuiTypeId;

    @SerializedName("url")
    private String url;

    public int getAction() {
        return action;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public long getDisplayTime() {
        return displayTime;
    }

    public BeanGame getGame() {
        return game;
    }

    public void setGame(BeanGame game) {
        this.game = game;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean getIsFullScreen() {
        return isFullScreen;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTuiCate() {
        return tuiCate;
    }

    public String getTuiType() {
        return tuiType;
    }

    public void setTuiType(String tuiType) {
        this.tuiType = tuiType;
    }

    public String getTuiTypeId() {
        return tuiTypeId;
    }

    public void setTuiTypeId(String tuiTypeId) {
        this.tuiTypeId = tuiTypeId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
