/*
 * A mutable search entry of keyword, game id and text color, filled by Gson or built in code.
 * Every field has a setter, so entries can be edited after creation.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BeanConfigHotSearch implements Serializable {

    @SerializedName("game_id")
    private String gameId;

    @SerializedName("keyword")
    private String keyword;

    @SerializedName("text_color")
    private String textColor;

    public BeanConfigHotSearch() {
    }

    /**
     * The arguments run keyword, gameId, textColor, not the field order gameId, keyword,
     * textColor. A swapped call still compiles because all three are Strings.
     */
    public BeanConfigHotSearch(String keyword, String gameId, String textColor) {
        this.keyword = keyword;
        this.gameId = gameId;
        this.textColor = textColor;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }
}
