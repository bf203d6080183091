package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PropExchangeData implements Serializable {

    @SerializedName("game_info")
    private BeanGame gameInfo;

    @SerializedName("select")
    private boolean select;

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
