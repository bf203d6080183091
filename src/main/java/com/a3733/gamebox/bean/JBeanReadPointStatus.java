/*
 * Gson response reporting read flags for feedback, notices, replies and an overall read state. It
 * also carries three task flags, each paired with a URL: achievement, daily and newcomer. Each
 * boolean is a primitive, so an absent or null key leaves it false, while an absent URL stays
 * null.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JBeanReadPointStatus extends JBeanBase implements Serializable {

    @SerializedName("data")
    private JBeanReadPointStatus.DataBean data;

    public JBeanReadPointStatus.DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        /**
         * Each task flag is paired by name with the URL field that follows it. The two arrive as
         * separate keys, so a true flag does not guarantee a non-null URL.
         */
        @SerializedName("achievement_task")
        private boolean achievementTask;

        @SerializedName("achievement_url")
        private String achievementUrl;

        @SerializedName("daily_task")
        private boolean dailyTask;

        @SerializedName("daily_url")
        private String dailyUrl;

        @SerializedName("feedback_read")
        private boolean feedbackRead;

        @SerializedName("inform_read")
        private boolean informRead;

        @SerializedName("newcomer_task")
        private boolean newcomerTask;

        @SerializedName("newcomer_url")
        private String newcomerUrl;

        @SerializedName("read")
        private boolean read;

        /**
         * The field keeps the snake_case key as its name, so its getter is isReply_read() rather
         * than a camel-case form.
         */
        @SerializedName("reply_read")
        private boolean reply_read;

        public boolean isAchievementTask() {
            return achievementTask;
        }

        public String getAchievementUrl() {
            return achievementUrl;
        }

        public boolean isDailyTask() {
            return dailyTask;
        }

        public String getDailyUrl() {
            return dailyUrl;
        }

        public boolean isFeedbackRead() {
            return feedbackRead;
        }

        public boolean isInformRead() {
            return informRead;
        }

        public boolean isNewcomerTask() {
            return newcomerTask;
        }

        public String getNewcomerUrl() {
            return newcomerUrl;
        }

        public boolean isRead() {
            return read;
        }

        public boolean isReply_read() {
            return reply_read;
        }
    }
}
