/*
 * Captures a trade's details as Gson reads them: title, desc, game area, images, price, pay_sum,
 * secret, a long showTime and an int tradeId. Nothing can be changed once parsed.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BeanTradeSnapShot implements Serializable {

    @SerializedName("desc")
    private String desc;

    @SerializedName("game_area")
    private String gameArea;

    /**
     * getImages returns the parsed list object itself, or null when images is absent.
     */
    @SerializedName("images")
    private List<String> images;

    @SerializedName("pay_sum")
    private String paySum;

    /**
     * price and paySum are strings, so callers get the received text and must parse it before
     * doing arithmetic.
     */
    @SerializedName("price")
    private String price;

    @SerializedName("secret")
    private String secret;

    @SerializedName("show_time")
    private long showTime;

    @SerializedName("title")
    private String title;

    @SerializedName("trade_id")
    private int tradeId;

    public String getDesc() {
        return desc;
    }

    public String getGameArea() {
        return gameArea;
    }

    public List<String> getImages() {
        return images;
    }

    public String getPaySum() {
        return paySum;
    }

    public String getPrice() {
        return price;
    }

    public String getSecret() {
        return secret;
    }

    public long getShowTime() {
        return showTime;
    }

    public String getTitle() {
        return title;
    }

    public int getTradeId() {
        return tradeId;
    }
}
