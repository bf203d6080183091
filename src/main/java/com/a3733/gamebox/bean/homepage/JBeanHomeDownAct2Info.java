/*
 * Gson model for a nested response whose data.list is one object holding three sections: invite,
 * login and task. invite and task share a shape: a "text" string plus a list of TotalBean entries.
 * login instead holds one InfoBean with its own coupon list. Callers walk getData().getList() and
 * then a section. Each step returns null if its key was absent, so every level needs a null check.
 */
package com.a3733.gamebox.bean.homepage;

import com.a3733.gamebox.bean.JBeanBase;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class JBeanHomeDownAct2Info extends JBeanBase implements Serializable {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        /**
         * Despite the "list" key, this is a single ListBean object. Gson fails with an exception
         * if the response sends a JSON array under "list".
         */
        @SerializedName("list")
        private JBeanHomeDownAct2Info.DataBean.ListBean list;

        public JBeanHomeDownAct2Info.DataBean.ListBean getList() {
            return list;
        }

        public static class ListBean implements Serializable {

            @SerializedName("invite")
            private InviteBean invite;

            @SerializedName("login")
            private LoginTaskBean login;

            @SerializedName("task")
            private TaskBean task;

            public InviteBean getInvite() {
                return invite;
            }

            public LoginTaskBean getLogin() {
                return login;
            }

            public TaskBean getTask() {
                return task;
            }

            /**
             * Same two fields and element type as TaskBean, yet a separate class. Code written for
             * one cannot take the other without conversion.
             */
            public static class InviteBean implements Serializable {

                @SerializedName("info")
                private List<JBeanHomeDownAct2Info.DataBean.ListBean.TotalBean> info;

                @SerializedName("text")
                private String text;

                public List<JBeanHomeDownAct2Info.DataBean.ListBean.TotalBean> getInfo() {
                    return info;
                }

                public String getText() {
                    return text;
                }
            }

            /**
             * Unlike the other two sections, "info" here is a single InfoBean object rather than a
             * list of TotalBean.
             */
            public static class LoginTaskBean implements Serializable {

                @SerializedName("info")
                private InfoBean info;

                public InfoBean getInfo() {
                    return info;
                }

                public static class InfoBean implements Serializable {

                    @SerializedName("card_type")
                    private int cardType;

                    @SerializedName("coupon_list")
                    private List<JBeanHomeDownAct2Info.DataBean.ListBean.LoginTaskBean.InfoBean.CouponBean> couponList;

                    @SerializedName("id")
                    private int id;

                    /**
                     * receive stays false when the key is missing, so a missing flag reads the
                     * same as false.
                     */
                    @SerializedName("receive")
                    private boolean receive;

                    public int getCardType() {
                        return cardType;
                    }

                    public List<JBeanHomeDownAct2Info.DataBean.ListBean.LoginTaskBean.InfoBean.CouponBean> getCouponList() {
                        return couponList;
                    }

                    public int getId() {
                        return id;
                    }

                    public boolean isReceive() {
                        return receive;
                    }

                    /**
                     * Both amounts are kept as strings exactly as sent, so arithmetic or
                     * comparison needs parsing first. For example, "9".compareTo("100") is
                     * positive even though 9 is less than 100.
                     */
                    public static class CouponBean implements Serializable {

                        @SerializedName("money")
                        private String money;

                        @SerializedName("reach_money")
                        private String reachMoney;

                        public String getMoney() {
                            return money;
                        }

                        public String getReachMoney() {
                            return reachMoney;
                        }
                    }
                }
            }

            public static class TaskBean implements Serializable {

                @SerializedName("info")
                private List<JBeanHomeDownAct2Info.DataBean.ListBean.TotalBean> info;

                @SerializedName("text")
                private String text;

                public List<JBeanHomeDownAct2Info.DataBean.ListBean.TotalBean> getInfo() {
                    return info;
                }

                public String getText() {
                    return text;
                }
            }

            /**
             * Shared by InviteBean and TaskBean. It is a different class from
             * JBeanHomeDownActInfo.DataBean.ListBean.TotalBean: it has level, get_card, up_gold,
             * up_id and up_img instead of gold, so the two cannot be swapped.
             */
            public static class TotalBean implements Serializable {

                @SerializedName("card_type")
                private int cardType;

                @SerializedName("control")
                private String control;

                /**
                 * The field is named getCard after its JSON key, which makes its accessor
                 * getGetCard.
                 */
                @SerializedName("get_card")
                private String getCard;

                @SerializedName("id")
                private int id;

                @SerializedName("img")
                private String img;

                /**
                 * Read through getIsReceive. It defaults to false when "is_receive" is absent.
                 */
                @SerializedName("is_receive")
                private boolean isReceive;

                @SerializedName("level")
                private String level;

                @SerializedName("title")
                private String title;

                @SerializedName("up_gold")
                private int upGold;

                /**
                 * An int here, whereas BeanHomeCollect keeps its "up_id" as a String.
                 */
                @SerializedName("up_id")
                private int upId;

                @SerializedName("up_img")
                private String upImg;

                public int getCardType() {
                    return cardType;
                }

                public String getControl() {
                    return control;
                }

                public String getGetCard() {
                    return getCard;
                }

                public int getId() {
                    return id;
                }

                public String getImg() {
                    return img;
                }

                public boolean getIsReceive() {
                    return isReceive;
                }

                public String getLevel() {
                    return level;
                }

                public String getTitle() {
                    return title;
                }

                public int getUpGold() {
                    return upGold;
                }

                public int getUpId() {
                    return upId;
                }

                public String getUpImg() {
                    return upImg;
                }
            }
        }
    }
}
