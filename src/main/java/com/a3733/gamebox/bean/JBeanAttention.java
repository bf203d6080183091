package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JBeanAttention extends JBeanBase implements Serializable {

    public static class DataBean implements Serializable {

        public static class RecommendFollowBean implements Serializable {

            @SerializedName("avatar")
            private String avatar;

            @SerializedName("followed")
            private int followed;

            @SerializedName("nickname")
            private String nickname;

            @SerializedName("user_from")
            private int userFrom;

            @SerializedName("user_id")
            private int userId;

            public String getAvatar() {
                return avatar;
            }

            public int getFollowed() {
                return followed;
            }

            public String getNickname() {
                return nickname;
            }

            public int getUserFrom() {
                return userFrom;
            }

            public int getUserId() {
                return userId;
            }
        }
    }
}
