package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BeanUpBigUpdate implements Serializable {

    @SerializedName("game")
    private BeanGame game;

    public BeanGame getGame() {
        return game;
    }
}
