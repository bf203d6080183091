/*
 * Gson response for a page of player recommendations under data.list. Each entry bundles text, a
 * timestamp, a game, an author and a status code with an optional reason. The list itself and each
 * nested object may be null when the server omits them.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class JBeanPlayerRecommendList extends JBeanBase implements Serializable {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        /**
         * Null, not an empty list, when the response has no list key.
         */
        @SerializedName("list")
        private List<JBeanPlayerRecommendList.DataBean.DataList> list;

        public List<JBeanPlayerRecommendList.DataBean.DataList> getList() {
            return list;
        }

        public static class DataList implements Serializable {

            @SerializedName("content")
            private String content;

            /**
             * Kept as the raw string from the server; no date parsing happens here.
             */
            @SerializedName("create_time")
            private String create_time;

            @SerializedName("game")
            private BeanGame game;

            @SerializedName("id")
            private int id;

            @SerializedName("reason")
            private String reason;

            /**
             * Both ints are primitives, so a missing key reads as 0 and cannot be told apart from
             * a real 0.
             */
            @SerializedName("status")
            private int status;

            @SerializedName("user")
            private BeanUser user;

            public String getContent() {
                return content;
            }

            public String getCreate_time() {
                return create_time;
            }

            public BeanGame getGame() {
                return game;
            }

            public int getId() {
                return id;
            }

            public String getReason() {
                return reason;
            }

            public int getStatus() {
                return status;
            }

            public BeanUser getUser() {
                return user;
            }
        }
    }
}
