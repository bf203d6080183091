/*
 * Gson maps the answer about clock-in helpers and gold boxes. DataBean holds flags, display texts,
 * a list of helpers as ListBean and one Share_infoBean with an image, text, title and url. Only
 * Gson fills these fields, and callers read them through getters. Absent keys leave flags false
 * and objects and strings null.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class JBeanClockInHelpOrGold extends JBeanBase implements Serializable {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        @SerializedName("get_box")
        private boolean get_box;

        @SerializedName("is_svip")
        private boolean is_svip;

        @SerializedName("list")
        private List<ListBean> list;

        /**
         * need_share is a boolean here, unlike the int need_share in JBeanClockIn's GoldBoxBean,
         * so the two values cannot be copied across without a conversion.
         */
        @SerializedName("need_share")
        private boolean need_share;

        /**
         * share_info is null when the key is absent, so callers must check it for null before
         * using its fields.
         */
        @SerializedName("share_info")
        private Share_infoBean share_info;

        @SerializedName("show_text")
        private String show_text;

        @SerializedName("svip_text")
        private String svip_text;

        /**
         * total_help_count is kept as a string and is not derived from the size of list, so
         * counting or comparing it needs parsing.
         */
        @SerializedName("total_help_count")
        private String total_help_count;

        public boolean isGet_box() {
            return get_box;
        }

        public boolean isIs_svip() {
            return is_svip;
        }

        public List<ListBean> getList() {
            return list;
        }

        public boolean getNeed_share() {
            return need_share;
        }

        public Share_infoBean getShare_info() {
            return share_info;
        }

        public String getShow_text() {
            return show_text;
        }

        public String getSvip_text() {
            return svip_text;
        }

        public String getTotal_help_count() {
            return total_help_count;
        }

        /** A friend who has helped: shown by avatar in the helper list. */
        public static class ListBean implements Serializable {

            @SerializedName("avatar")
            private String avatar;

            @SerializedName("nickname")
            private String nickname;

            public String getAvatar() {
                return avatar;
            }

            public String getNickname() {
                return nickname;
            }
        }

        public static class Share_infoBean implements Serializable {

            @SerializedName("image")
            private String image;

            @SerializedName("text")
            private String text;

            @SerializedName("title")
            private String title;

            /**
             * url is a plain string passed on as sent, with no checking done here.
             */
            @SerializedName("url")
            private String url;

            public String getImage() {
                return image;
            }

            public String getText() {
                return text;
            }

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
