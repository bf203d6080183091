/*
 * Gson model for data.info, a list of WeekWealItemBean entries. Each entry pairs several strings
 * with two ints, action_code and status. All fields are read-only after parsing; missing ints read
 * as 0 and missing strings as null.
 */
package com.a3733.gamebox.bean.homepage;

import com.a3733.gamebox.bean.JBeanBase;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class JBeanHomeWeekWealItem extends JBeanBase implements Serializable {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        @SerializedName("info")
        private List<JBeanHomeWeekWealItem.DataBean.WeekWealItemBean> info;

        /**
         * Returns the parsed list reference directly, so edits made through it change this bean's
         * contents.
         */
        public List<JBeanHomeWeekWealItem.DataBean.WeekWealItemBean> getInfo() {
            return info;
        }

        public static class WeekWealItemBean implements Serializable {

            /**
             * actionCode is 0 when "action_code" is missing, so a real 0 cannot be told apart from
             * an absent key. The same holds for status.
             */
            @SerializedName("action_code")
            private int actionCode;

            @SerializedName("privilege")
            private String privilege;

            @SerializedName("small_title")
            private String smallTitle;

            @SerializedName("status")
            private int status;

            @SerializedName("submit_title")
            private String submitTitle;

            @SerializedName("time_desc")
            private String timeDesc;

            @SerializedName("title")
            private String title;

            @SerializedName("type")
            private String type;

            @SerializedName("user_desc")
            private String userDesc;

            public int getActionCode() {
                return actionCode;
            }

            public String getPrivilege() {
                return privilege;
            }

            public String getSmallTitle() {
                return smallTitle;
            }

            public int getStatus() {
                return status;
            }

            public String getSubmitTitle() {
                return submitTitle;
            }

            public String getTimeDesc() {
                return timeDesc;
            }

            public String getTitle() {
                return title;
            }

            public String getType() {
                return type;
            }

            public String getUserDesc() {
                return userDesc;
            }
        }
    }
}
