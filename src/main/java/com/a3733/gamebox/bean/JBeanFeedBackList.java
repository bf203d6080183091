/*
 * Gson maps the feedback history answer: DataBean holds a count from "cmt_sum" and a list of
 * FeedbackBean entries. Each entry holds the submitted text, the reply text and a creation time,
 * all as strings.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class JBeanFeedBackList extends JBeanBase implements Serializable {

    @SerializedName("data")
    private JBeanFeedBackList.DataBean data;

    public JBeanFeedBackList.DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        /**
         * cmtSum is taken as sent and not derived from feedbackList here, so code should not
         * assume it equals the list's size.
         */
        @SerializedName("cmt_sum")
        private int cmtSum;

        @SerializedName("feedback_list")
        private List<FeedbackBean> feedbackList;

        public int getCmtSum() {
            return cmtSum;
        }

        public List<FeedbackBean> getFeedbackList() {
            return feedbackList;
        }
    }

    public static class FeedbackBean implements Serializable {

        @SerializedName("content")
        private String content;

        /**
         * replyContent stays null when the JSON has no "reply_content" key, so callers must handle
         * a missing reply.
         */
        @SerializedName("reply_content")
        private String replyContent;

        @SerializedName("create_time")
        private String createTime;

        public String getContent() {
            return content;
        }

        public String getReplyContent() {
            return replyContent;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
