/*
 * Holds an id and title read by Gson from JSON, optionally with a nested list of children of this
 * same type under "game_cate", so one response can describe a tree; the two-argument constructor
 * builds an entry in code.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BeanIdTitle implements Serializable {

    @SerializedName("game_cate")
    private List<BeanIdTitle> gameCate;

    @SerializedName("id")
    private String id;

    @SerializedName("theme")
    private boolean theme;

    @SerializedName("title")
    private String title;

    public BeanIdTitle() {
    }

    public BeanIdTitle(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public List<BeanIdTitle> getGameCate() {
        return gameCate;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTheme(boolean theme) {
        this.theme = theme;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
