/*
 * Groups a list of BeanCard with an int item type and a string type, read by Gson from card_list,
 * item_type and type. cardList stays null when card_list is missing.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BeanCardMulti implements Serializable {

    @SerializedName("card_list")
    private List<BeanCard> cardList;

    @SerializedName("item_type")
    private int itemType;

    @SerializedName("type")
    private String type;

    public List<BeanCard> getCardList() {
        return cardList;
    }

    public int getItemType() {
        return itemType;
    }

    public String getType() {
        return type;
    }
}
