/*
 * Holds one pushed item: an int action, a display time, a full-screen flag, texts, a url, the
 * tui_* fields, a nested game and a picture url. Gson fills every annotated field, including
 * imgUrl from "img", after the no-argument constructor. The ten-argument constructor sets the rest
 * but leaves game and imgUrl null until their setters run, and every field has a setter so code
 * can fill or adjust an instance.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BeanPushAd implements Serializable {

    @SerializedName("action")
    private int action;

    @SerializedName("desc")
    private String desc;

    /**
     * A long; an absent "display_time" reads as 0.
     */
    @SerializedName("display_time")
    private long displayTime;

    @SerializedName("game")
    private BeanGame game;

    @SerializedName("id")
    private String id;

    /**
     * Read through getIsFullScreen and written through setIsFullScreen, named after the field
     * rather than the usual isX form.
     */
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

    // The ad's picture (the splash image); not stored in the table.
    @SerializedName("img")
    private String imgUrl;

    public BeanPushAd() {
    }

    /**
     * Arguments must come in this order; game and imgUrl are not among them, so an instance built
     * this way lacks both.
     */
    public BeanPushAd(int action, String desc, long displayTime, String id, boolean isFullScreen, String title, String tuiCate, String tuiType, String tuiTypeId, String url) {
        this.action = action;
        this.desc = desc;
        this.displayTime = displayTime;
        this.id = id;
        this.isFullScreen = isFullScreen;
        this.title = title;
        this.tuiCate = tuiCate;
        this.tuiType = tuiType;
        this.tuiTypeId = tuiTypeId;
        this.url = url;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public long getDisplayTime() {
        return displayTime;
    }

    public void setDisplayTime(long displayTime) {
        this.displayTime = displayTime;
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

    public void setIsFullScreen(boolean isFullScreen) {
        this.isFullScreen = isFullScreen;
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

    public void setTuiCate(String tuiCate) {
        this.tuiCate = tuiCate;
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
