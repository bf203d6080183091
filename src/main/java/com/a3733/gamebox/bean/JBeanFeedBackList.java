package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JBeanFeedBackList extends JBeanBase implements Serializable {

    @SerializedName("data")
    private JBeanFeedBackList.DataBean data;

    public JBeanFeedBackList.DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        @SerializedName("cmt_sum")
        private String cmtSum;

        @SerializedName("feedback_list")
        private String feedbackList;

        public String getCmtSum() {
            return cmtSum;
        }

        public String getFeedbackList() {
            return feedbackList;
        }
    }
}
