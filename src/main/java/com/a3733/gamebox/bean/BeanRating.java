/*
 * Holds one rating summary as Gson reads it from JSON: the overall rating, the caller's own
 * rating, five percentages named percent1 to percent5, and a user count. Nothing can be changed
 * after parsing.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BeanRating implements Serializable {

    @SerializedName("my_rating")
    private int myRating;

    @SerializedName("percent1")
    private int percent1;

    @SerializedName("percent2")
    private int percent2;

    @SerializedName("percent3")
    private int percent3;

    @SerializedName("percent4")
    private int percent4;

    @SerializedName("percent5")
    private int percent5;

    @SerializedName("rating")
    private int rating;

    /**
     * user_num is kept as a String, so a caller that needs a number must parse it, and null means
     * the key was absent.
     */
    @SerializedName("user_num")
    private String user_num;

    public int getMyRating() {
        return myRating;
    }

    public int getPercent1() {
        return percent1;
    }

    public int getPercent2() {
        return percent2;
    }

    public int getPercent3() {
        return percent3;
    }

    public int getPercent4() {
        return percent4;
    }

    public int getPercent5() {
        return percent5;
    }

    public int getRating() {
        return rating;
    }

    public String getUser_num() {
        return user_num;
    }
}
