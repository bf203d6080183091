/*
 * Reads data.list into ListBean entries, each holding a user nickname and a creation time string.
 * ListBean is nested two levels deep, inside DataBean.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class JBeanInvitedUsers extends JBeanBase implements Serializable {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        @SerializedName("list")
        private List<JBeanInvitedUsers.DataBean.ListBean> list;

        public List<JBeanInvitedUsers.DataBean.ListBean> getList() {
            return list;
        }

        /**
         * Because it is nested in DataBean, callers name it JBeanInvitedUsers.DataBean.ListBean;
         * moving it changes that name everywhere.
         */
        public static class ListBean implements Serializable {

            @SerializedName("create_time")
            private String createTime;

            @SerializedName("user_nickname")
            private String userNickname;

            public String getCreateTime() {
                return createTime;
            }

            public String getUserNickname() {
                return userNickname;
            }
        }
    }
}
