package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BeanRating implements Serializable {

    @SerializedName("my_rating")
    private String myRating;

    @SerializedName("percent1")
    private String percent1;

    @SerializedName("percent2")
    private String percent2;

    @SerializedName("percent3")
    private String percent3;

    @SerializedName("percent4")
    private String percent4;

    @SerializedName("percent5")
    private String percent5;

    @SerializedName("rating")
    private int rating;

    @SerializedName("user_num")
    private String user_num;

    public String getMyRating() {
        return myRating;
    }

    public String getPercent1() {
        return percent1;
    }

    public String getPercent2() {
        return percent2;
    }

    public String getPercent3() {
        return percent3;
    }

    public String getPercent4() {
        return percent4;
    }

    public String getPercent5() {
        return percent5;
    }

    public int getRating() {
        return rating;
    }

    public String getUser_num() {
        return user_num;
    }
}
