/*
 * Pairs a game with its card list and a select flag. Gson fills all three from JSON. The flag and
 * the game can be replaced later through setters, while the card list stays as parsed.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PropExchangeData implements Serializable {

    @SerializedName("card_info")
    private List<BeanCard> cardInfo;

    @SerializedName("game_info")
    private BeanGame gameInfo;

    @SerializedName("select")
    private boolean select;

    public List<BeanCard> getCardInfo() {
        return cardInfo;
    }

    public BeanGame getGameInfo() {
        return gameInfo;
    }

    public void setGameInfo(BeanGame gameInfo) {
        this.gameInfo = gameInfo;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
