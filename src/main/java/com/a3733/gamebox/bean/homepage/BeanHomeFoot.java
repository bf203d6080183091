/*
 * Gson model for a titled group of games. "class_id", "games" and "title" map onto the fields, and
 * getGames() returns null rather than an empty list when "games" is missing.
 */
package com.a3733.gamebox.bean.homepage;

import com.a3733.gamebox.bean.BeanGame;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BeanHomeFoot implements Serializable {

    @SerializedName("class_id")
    private String classId;

    @SerializedName("games")
    private List<BeanGame> games;

    @SerializedName("title")
    private String title;

    public String getClassId() {
        return classId;
    }

    public List<BeanGame> getGames() {
        return games;
    }

    public String getTitle() {
        return title;
    }
}
