/*
 * Gson target for a titled section with two lists, "new_list" and "tag_list", that share the
 * nested NewList element type. Each NewList holds an id, a date string, an onclick value, a
 * picture and a title; keys missing from the JSON leave the lists null and id 0.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BeanIntroduceList implements Serializable {

    // A section of the game's introduction page: either an article list or a grid of tags.
    @SerializedName("title")
    private String title;

    @SerializedName("new_list")
    private List<NewList> newList;

    @SerializedName("tag_list")
    private List<NewList> tagList;

    public String getTitle() {
        return title;
    }

    public List<NewList> getNewList() {
        return newList;
    }

    public List<NewList> getTagList() {
        return tagList;
    }

    public static class NewList implements Serializable {

        /**
         * Gson reads a JSON number, or a string holding one, into this int; any other text makes
         * parsing fail.
         */
        @SerializedName("id")
        private int id;

        @SerializedName("newsdate")
        private String newsdate;

        @SerializedName("onclick")
        private String onclick;

        @SerializedName("pic")
        private String pic;

        @SerializedName("title")
        private String title;

        public int getId() {
            return id;
        }

        public String getNewsdate() {
            return newsdate;
        }

        public String getOnclick() {
            return onclick;
        }

        public String getPic() {
            return pic;
        }

        public String getTitle() {
            return title;
        }
    }
}
