package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BeanCardMulti implements Serializable {

    @SerializedName("card_list")
    private String cardList;

    @SerializedName("item_type")
    private int itemType;

    @SerializedName("type")
    private String type;

    public String getCardList() {
        return cardList;
    }

    public int getItemType() {
        return itemType;
    }

    public String getType() {
        return type;
    }
}
