/*
 * Extends BeanStatistics, so besides its game, date_text and update_text it also carries click_id;
 * Gson fills inherited and own fields together.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BeanUpBigUpdate extends BeanStatistics implements Serializable {

    @SerializedName("game")
    private BeanGame game;

    @SerializedName("date_text")
    private String dateText;

    @SerializedName("update_text")
    private String updateText;

    public BeanGame getGame() {
        return game;
    }

    public String getDateText() {
        return dateText;
    }

    public String getUpdateText() {
        return updateText;
    }
}
