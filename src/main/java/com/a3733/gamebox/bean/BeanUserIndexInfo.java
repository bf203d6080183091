/*
 * Maps a user home-page response whose data object holds a focus flag, a self flag and an up
 * object with avatar, description, counts, region, nickname and numeric id. Gson fills the nested
 * objects from the matching JSON keys. Only the focus flag can be changed after parsing.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BeanUserIndexInfo implements Serializable {

    @SerializedName("data")
    private BeanUserIndexInfo.DataBean data;

    public BeanUserIndexInfo.DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        @SerializedName("is_focus")
        private int isFocus;

        @SerializedName("is_self")
        private boolean is_self;

        @SerializedName("up")
        private UpBean up;

        public int getIsFocus() {
            return isFocus;
        }

        public void setIsFocus(int isFocus) {
            this.isFocus = isFocus;
        }

        /**
         * A second getter/setter pair over the same isFocus field as the pair above, so a value
         * set through either name is read back through both.
         */
        public int getIs_focus() {
            return isFocus;
        }

        public void setIs_focus(int is_focus) {
            this.isFocus = is_focus;
        }

        public boolean isIs_self() {
            return is_self;
        }

        public UpBean getUp() {
            return up;
        }
    }

    public static class UpBean implements Serializable {

        @SerializedName("avatar")
        private String avatar;

        @SerializedName("desc")
        private String desc;

        /**
         * Counts are kept as strings and returned exactly as sent. Nothing here parses or formats
         * them.
         */
        @SerializedName("fans_count")
        private String fans_count;

        @SerializedName("focus_count")
        private String focus_count;

        @SerializedName("ip_region")
        private String ip_region;

        @SerializedName("nickname")
        private String nickname;

        @SerializedName("user_id")
        private long userId;


        public String getAvatar() {
            return avatar;
        }

        public String getDesc() {
            return desc;
        }

        public String getFans_count() {
            return fans_count;
        }

        public String getFocus_count() {
            return focus_count;
        }

        public String getIp_region() {
            return ip_region;
        }

        public String getNickname() {
            return nickname;
        }

        public long getUserId() {
            return userId;
        }

        /**
         * Gives the long id as text for callers that need a string. For example, userId 10086
         * yields "10086", and a response without user_id yields "0".
         */
        public String getUser_id() {
            return String.valueOf(userId);
        }
    }
}
