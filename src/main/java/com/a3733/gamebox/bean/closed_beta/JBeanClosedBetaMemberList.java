/*
 * Gson maps a response whose data object holds a list of members, each carrying only a nickname.
 * The path is getData(), then getList(), then getNickname(), and any step can return null.
 */
package com.a3733.gamebox.bean.closed_beta;

import com.a3733.gamebox.bean.JBeanBase;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class JBeanClosedBetaMemberList extends JBeanBase implements Serializable {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class ClosedBetaMemberBean implements Serializable {

        @SerializedName("nickname")
        private String nickname;

        public String getNickname() {
            return nickname;
        }
    }

    public static class DataBean implements Serializable {

        /**
         * Null, not empty, when the JSON lacks list.
         */
        @SerializedName("list")
        private List<ClosedBetaMemberBean> list;

        public List<ClosedBetaMemberBean> getList() {
            return list;
        }
    }
}
