/*
 * Parses a "more" response for a game library section: a single data object holding a title and
 * its list of games.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BeanGameLibraryMore implements Serializable {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        /**
         * Null, not an empty list, when the response has no game_list key.
         */
        @SerializedName("game_list")
        private List<BeanGame> gameList;

        @SerializedName("title")
        private String title;

        public List<BeanGame> getGameList() {
            return gameList;
        }

        public String getTitle() {
            return title;
        }
    }
}
