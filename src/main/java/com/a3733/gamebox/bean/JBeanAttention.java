/*
 * Gson maps the followed-users answer onto these types: the outer object holds the JBeanBase
 * envelope plus one "data" object, and DataBean carries two lists read through getters. Dynamic
 * entries reuse the nested bean type from JBeandDynamic, so a change to that type changes how this
 * list parses. Any key Gson does not find leaves its field null or zero, so callers must expect a
 * null data object or null lists.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class JBeanAttention extends JBeanBase implements Serializable {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        // The followed users' dynamics.
        @SerializedName("list")
        private List<JBeandDynamic.DataBean.Dynamic2SquareBean> list;

        // Users offered to follow.
        @SerializedName("recommend_follow")
        private List<RecommendFollowBean> recommendFollow;

        public List<JBeandDynamic.DataBean.Dynamic2SquareBean> getList() {
            return list;
        }

        public List<RecommendFollowBean> getRecommendFollow() {
            return recommendFollow;
        }

        public static class RecommendFollowBean implements Serializable {

            @SerializedName("avatar")
            private String avatar;

            /**
             * followed is kept as the raw int the server sends, 0 when the key is missing, and
             * this class gives no meaning to its values.
             */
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
