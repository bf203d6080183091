/*
 * Parses records nested four levels deep: data, then a list of ListBean entries, then a RuleBean
 * inside each entry. Each entry combines a BeanGame, role and area strings, a username and a
 * contact, an editor remark, a BeanStatus and the rule it refers to. Every value is read-only
 * after parsing.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class JBeanZhuanyouRecord extends JBeanBase implements Serializable {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        @SerializedName("list")
        private List<JBeanZhuanyouRecord.DataBean.ListBean> list;

        public List<JBeanZhuanyouRecord.DataBean.ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {

            @SerializedName("contact")
            private String contact;

            @SerializedName("editor_remark")
            private String editorRemark;

            @SerializedName("game")
            private BeanGame game;

            @SerializedName("game_area")
            private String gameArea;

            /**
             * game_role_id is kept as text, so leading zeros and non-digit characters survive
             * unchanged.
             */
            @SerializedName("game_role_id")
            private String gameRoleId;

            @SerializedName("game_role_name")
            private String gameRoleName;

            @SerializedName("id")
            private int id;

            /**
             * rule is a nested object rather than an id, so each record carries its own copy of
             * the rule's content, rmb_str and zyd as sent with it.
             */
            @SerializedName("rule")
            private JBeanZhuanyouRecord.DataBean.ListBean.RuleBean rule;

            /**
             * status here is a BeanStatus object, not an int code as in several other beans in
             * this package.
             */
            @SerializedName("status")
            private BeanStatus status;

            @SerializedName("username")
            private String username;

            public String getContact() {
                return contact;
            }

            public String getEditorRemark() {
                return editorRemark;
            }

            public BeanGame getGame() {
                return game;
            }

            public String getGameArea() {
                return gameArea;
            }

            public String getGameRoleId() {
                return gameRoleId;
            }

            public String getGameRoleName() {
                return gameRoleName;
            }

            public int getId() {
                return id;
            }

            public JBeanZhuanyouRecord.DataBean.ListBean.RuleBean getRule() {
                return rule;
            }

            public BeanStatus getStatus() {
                return status;
            }

            public String getUsername() {
                return username;
            }

            /**
             * RuleBean shares the content, rmb_str and zyd keys with
             * JBeanZhuanyouRule.DataBean.ListBean but lacks its id, view_type and zyd_str, so the
             * two are separate types.
             */
            public static class RuleBean implements Serializable {

                @SerializedName("content")
                private String content;

                @SerializedName("rmb_str")
                private String rmbStr;

                @SerializedName("zyd")
                private int zyd;

                public String getContent() {
                    return content;
                }

                public String getRmbStr() {
                    return rmbStr;
                }

                public int getZyd() {
                    return zyd;
                }
            }
        }
    }
}
