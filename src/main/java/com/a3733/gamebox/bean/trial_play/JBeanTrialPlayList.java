/*
 * Gson-mapped response for the trial task list: JBeanBase's common part plus a data object holding
 * a list of TrialPlayBean, a reward number and a rule URL. Each TrialPlayBean has the same fields
 * as the detail's data object plus an integer id. No setters exist, so Gson fills everything by
 * reflection, and missing keys leave nulls or zeros.
 */
package com.a3733.gamebox.bean.trial_play;

import com.a3733.gamebox.bean.JBeanBase;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class JBeanTrialPlayList extends JBeanBase implements Serializable {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        @SerializedName("list")
        private List<TrialPlayBean> list;

        /**
         * A String, not a number, so it is displayed as sent with no arithmetic.
         */
        @SerializedName("reward_num")
        private String rewardNum;

        @SerializedName("rule_url")
        private String ruleUrl;

        public List<TrialPlayBean> getList() {
            return list;
        }

        public String getRewardNum() {
            return rewardNum;
        }

        public String getRuleUrl() {
            return ruleUrl;
        }
    }

    /**
     * Unlike JBeanTrialPlayDetail.DataBean, this row carries an id; a missing id key gives 0.
     */
    public static class TrialPlayBean implements Serializable {

        @SerializedName("game_title")
        private String gameTitle;

        @SerializedName("id")
        private int id;

        @SerializedName("task_reward")
        private String taskReward;

        @SerializedName("task_time")
        private String taskTime;

        @SerializedName("titlepic")
        private String titlepic;

        /**
         * An int that defaults to 0 when the key is absent.
         */
        @SerializedName("trial_status")
        private int trialStatus;

        public String getGameTitle() {
            return gameTitle;
        }

        public int getId() {
            return id;
        }

        public String getTaskReward() {
            return taskReward;
        }

        public String getTaskTime() {
            return taskTime;
        }

        public String getTitlepic() {
            return titlepic;
        }

        public int getTrialStatus() {
            return trialStatus;
        }
    }
}
