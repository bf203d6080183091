/*
 * Gson maps the birthday check answer into DataBean: a text from "content" and an int flag from
 * "is_birth".
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JBeanCheckBirthday extends JBeanBase implements Serializable {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        @SerializedName("content")
        private String content;

        /**
         * isBirth stays the raw int the server sends and is 0 when the key is missing, so callers
         * compare its values themselves.
         */
        @SerializedName("is_birth")
        private int isBirth;

        public String getContent() {
            return content;
        }

        public int getIsBirth() {
            return isBirth;
        }
    }
}
