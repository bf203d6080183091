/*
 * Holds a response whose data contains a text string and a list of XiaoHaoAccountBean entries.
 * Each entry has an int id, a nickname and an rmb value. No field has a setter, so everything is
 * fixed once Gson fills it.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class JBeanXiaoHaoChooseAccount extends JBeanBase implements Serializable {

    @SerializedName("data")
    private JBeanXiaoHaoChooseAccount.DataBean data;

    public JBeanXiaoHaoChooseAccount.DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        @SerializedName("list")
        private List<JBeanXiaoHaoChooseAccount.DataBean.XiaoHaoAccountBean> list;

        @SerializedName("text")
        private String text;

        public List<JBeanXiaoHaoChooseAccount.DataBean.XiaoHaoAccountBean> getList() {
            return list;
        }

        public String getText() {
            return text;
        }

        public static class XiaoHaoAccountBean implements Serializable {

            /**
             * id is an int, so a missing key yields 0, which callers cannot tell apart from a real
             * id of 0.
             */
            @SerializedName("id")
            private int id;

            @SerializedName("nickname")
            private String nickname;

            /**
             * rmb is kept as a String and never parsed here.
             */
            @SerializedName("rmb")
            private String rmb;

            public int getId() {
                return id;
            }

            public String getNickname() {
                return nickname;
            }

            public String getRmb() {
                return rmb;
            }
        }
    }
}
