package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BeanIntroduceList implements Serializable {

    public static class NewList implements Serializable {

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
