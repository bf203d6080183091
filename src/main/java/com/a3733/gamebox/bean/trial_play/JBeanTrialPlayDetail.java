/*
 * Gson-mapped response for one trial task: JBeanBase's common part plus a data object with title,
 * picture, reward, time and status. A missing data key leaves getData null.
 */
package com.a3733.gamebox.bean.trial_play;

import com.a3733.gamebox.bean.JBeanBase;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JBeanTrialPlayDetail extends JBeanBase implements Serializable {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    // One trial task, with the same fields as a row of the trial list.
    public static class DataBean implements Serializable {

        @SerializedName("game_title")
        private String gameTitle;

        /**
         * Reward and time are kept as the strings the JSON sends and are not parsed here.
         */
        @SerializedName("task_reward")
        private String taskReward;

        @SerializedName("task_time")
        private String taskTime;

        @SerializedName("titlepic")
        private String titlepic;

        /**
         * Missing from the JSON, this stays 0, the int default.
         */
        @SerializedName("trial_status")
        private int trialStatus;

        public String getGameTitle() {
            return gameTitle;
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
