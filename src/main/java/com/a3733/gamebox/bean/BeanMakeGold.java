/*
 * Entity stored by BeanMakeGoldDao and also mapped from JSON by Gson, pairing a game id with a
 * package name. gameId is a boxed Long so it can be null before insert, when SQLite assigns the
 * key.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BeanMakeGold implements Serializable {

    @SerializedName("game_id")
    private Long gameId;

    @SerializedName("package_name")
    private String packageName;

    public BeanMakeGold() {
    }

    public BeanMakeGold(Long gameId, String packageName) {
        this.gameId = gameId;
        this.packageName = packageName;
    }

    public Long getGameId() {
        return gameId;
    }

    public void setGameId(Long gameId) {
        this.gameId = gameId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
