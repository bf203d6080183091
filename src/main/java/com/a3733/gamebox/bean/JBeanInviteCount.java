/*
 * Wraps an invite summary under data. It holds gold and user counts as strings, a rules text, and
 * share fields for the icon, title, text and URL.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JBeanInviteCount extends JBeanBase implements Serializable {

    @SerializedName("data")
    private JBeanInviteCount.DataBean data;

    public JBeanInviteCount.DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        /**
         * goldNum and userNum are strings. Gson's String adapter also accepts a JSON number and
         * stores its text, so either form parses.
         */
        @SerializedName("gold_num")
        private String goldNum;

        @SerializedName("rules")
        private String rules;

        /**
         * The four share_* fields are read independently; any of them may be null when its key is
         * missing.
         */
        @SerializedName("share_icon")
        private String shareIcon;

        @SerializedName("share_text")
        private String shareText;

        @SerializedName("share_title")
        private String shareTitle;

        @SerializedName("share_url")
        private String shareUrl;

        @SerializedName("user_num")
        private String userNum;

        public String getGoldNum() {
            return goldNum;
        }

        public String getRules() {
            return rules;
        }

        public String getShareIcon() {
            return shareIcon;
        }

        public String getShareText() {
            return shareText;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public String getUserNum() {
            return userNum;
        }
    }
}
