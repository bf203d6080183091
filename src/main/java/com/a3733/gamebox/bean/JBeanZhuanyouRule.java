/*
 * Maps a response whose data bundles an int balance, a BeanGame, a text line and a list of
 * ListBean rule entries. Each entry has an id, content, a zyd amount with its text form zyd_str,
 * an rmb_str and a view_type. viewType is the only field with a setter, so it alone can change in
 * memory after parsing.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class JBeanZhuanyouRule extends JBeanBase implements Serializable {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        /**
         * bal uses the same key as in JBeanZhuanyouMyBalance; a missing key reads as 0.
         */
        @SerializedName("bal")
        private int bal;

        @SerializedName("bean_game")
        private BeanGame beanGame;

        @SerializedName("list")
        private List<JBeanZhuanyouRule.DataBean.ListBean> list;

        @SerializedName("text1")
        private String text1;

        public int getBal() {
            return bal;
        }

        public BeanGame getBeanGame() {
            return beanGame;
        }

        public List<JBeanZhuanyouRule.DataBean.ListBean> getList() {
            return list;
        }

        public String getText1() {
            return text1;
        }

        public static class ListBean implements Serializable {

            @SerializedName("content")
            private String content;

            @SerializedName("id")
            private int id;

            @SerializedName("rmb_str")
            private String rmbStr;

            @SerializedName("view_type")
            private int viewType;

            /**
             * zyd and zydStr come separately from the JSON, and nothing here keeps zydStr in step
             * with zyd.
             */
            @SerializedName("zyd")
            private int zyd;

            @SerializedName("zyd_str")
            private String zydStr;

            public String getContent() {
                return content;
            }

            public int getId() {
                return id;
            }

            public String getRmbStr() {
                return rmbStr;
            }

            public int getViewType() {
                return viewType;
            }

            /**
             * Overwrites the value parsed from view_type on this instance only.
             */
            public void setViewType(int viewType) {
                this.viewType = viewType;
            }

            public int getZyd() {
                return zyd;
            }

            public String getZydStr() {
                return zydStr;
            }
        }
    }
}
