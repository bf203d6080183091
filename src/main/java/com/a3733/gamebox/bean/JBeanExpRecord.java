/*
 * Declares RecordBean inside an envelope subclass that adds nothing of its own. RecordBean holds
 * one record: a creation time string, an int from "num" and a rule name. Gson fills it from one
 * record object, leaving the strings null and num 0 for missing keys.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JBeanExpRecord extends JBeanBase implements Serializable {

    public static class RecordBean implements Serializable {

        @SerializedName("create_time")
        private String createTime;

        @SerializedName("num")
        private int num;

        @SerializedName("rule_name")
        private String ruleName;

        public String getCreateTime() {
            return createTime;
        }

        public int getNum() {
            return num;
        }

        public String getRuleName() {
            return ruleName;
        }
    }
}
