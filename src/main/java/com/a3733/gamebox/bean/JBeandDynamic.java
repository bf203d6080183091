/*
 * Gson maps a response whose data object holds a list of posts. Each Dynamic2SquareBean carries
 * text, images, a creation time string, reply and support counts, a follow flag and a nested
 * UserBean for the author. Readers go getData(), then getList(), then getUser() per post. Only
 * followed can change after parsing, through its setter; every other value stays as parsed.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class JBeandDynamic extends JBeanBase implements Serializable {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        @SerializedName("list")
        private List<Dynamic2SquareBean> list;

        public List<Dynamic2SquareBean> getList() {
            return list;
        }

        public static class Dynamic2SquareBean implements Serializable {

            @SerializedName("content")
            private String content;

            /**
             * Kept as the raw string from the JSON, unlike the long times in other beans, so any
             * formatting or parsing is left to the caller.
             */
            @SerializedName("create_time")
            private String createTime;

            /**
             * An int rather than a boolean, and 0 when absent. setFollowed writes it in place, and
             * since getList returns the same post objects, every holder of this post sees the
             * change.
             */
            @SerializedName("followed")
            private int followed;

            @SerializedName("id")
            private int id;

            /**
             * Null when the post has no images key; it may also be an empty list.
             */
            @SerializedName("images")
            private List<String> images;

            @SerializedName("model")
            private String model;

            @SerializedName("reply_count")
            private int replyCount;

            @SerializedName("support_count")
            private int supportCount;

            @SerializedName("user")
            private JBeandDynamic.DataBean.Dynamic2SquareBean.UserBean user;

            public String getContent() {
                return content;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getFollowed() {
                return followed;
            }

            public void setFollowed(int followed) {
                this.followed = followed;
            }

            public int getId() {
                return id;
            }

            public List<String> getImages() {
                return images;
            }

            public String getModel() {
                return model;
            }

            public int getReplyCount() {
                return replyCount;
            }

            public int getSupportCount() {
                return supportCount;
            }

            public JBeandDynamic.DataBean.Dynamic2SquareBean.UserBean getUser() {
                return user;
            }

            public static class UserBean implements Serializable {

                @SerializedName("avatar")
                private String avatar;

                /**
                 * Read through isIsSvip. It is false when the key is missing.
                 */
                @SerializedName("is_svip")
                private boolean isSvip;

                @SerializedName("nickname")
                private String nickname;

                @SerializedName("user_from")
                private int userFrom;

                /**
                 * Set to 0 when absent, which cannot be told apart from a parsed 0.
                 */
                @SerializedName("user_id")
                private int userId;

                public String getAvatar() {
                    return avatar;
                }

                public boolean isIsSvip() {
                    return isSvip;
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
}
