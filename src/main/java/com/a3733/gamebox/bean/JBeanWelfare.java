/*
 * Parses a response whose data object holds a gold value and a list of BeanList sections. Each
 * section has a header title, a view_type number and a props list and a task list, either of which
 * may be absent. view_type is passed through as a raw number with no mapping in this code.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class JBeanWelfare extends JBeanBase implements Serializable {

    @SerializedName("data")
    private JBeanWelfare.Data data;

    public JBeanWelfare.Data getData() {
        return data;
    }

    public static class BeanList implements Serializable {

        @SerializedName("header_title")
        private String header_title;

        @SerializedName("props_list")
        private List<BeanStrategyProps> props_list;

        @SerializedName("task_list")
        private List<BeanStrategyTask> task_list;

        /**
         * view_type is a primitive int, so a missing or null key reads as 0 rather than failing.
         */
        @SerializedName("view_type")
        private int view_type;

        public String getHeader_title() {
            return header_title;
        }

        public List<BeanStrategyProps> getProps_list() {
            return props_list;
        }

        public List<BeanStrategyTask> getTask_list() {
            return task_list;
        }

        public int getView_type() {
            return view_type;
        }
    }

    public static class Data implements Serializable {

        /**
         * gold arrives as a String, not a number, so callers parse it themselves if they need a
         * value.
         */
        @SerializedName("gold")
        private String gold;

        @SerializedName("list")
        private List<JBeanWelfare.BeanList> list;

        public String getGold() {
            return gold;
        }

        public List<JBeanWelfare.BeanList> getList() {
            return list;
        }
    }
}
