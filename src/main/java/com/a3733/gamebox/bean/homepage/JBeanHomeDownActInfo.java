/*
 * Gson model whose data.list is one ListBean. It holds three TotalBean lists (gold, total and
 * wealth), an info entry reusing JBeanHomeDownAct's GameListBean, and a view_type int. Unlike most
 * models here, ListBean and TotalBean expose setters. Code can therefore replace info, total and
 * viewType, or flip a TotalBean's isReceive, on the same objects after parsing.
 */
package com.a3733.gamebox.bean.homepage;

import com.a3733.gamebox.bean.JBeanBase;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class JBeanHomeDownActInfo extends JBeanBase implements Serializable {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        @SerializedName("list")
        private JBeanHomeDownActInfo.DataBean.ListBean list;

        public JBeanHomeDownActInfo.DataBean.ListBean getList() {
            return list;
        }

        public static class ListBean implements Serializable {

            /**
             * gold, total and wealth share the TotalBean element type but come from separate keys.
             * Each is null, not empty, when its key is absent.
             */
            @SerializedName("gold")
            private List<JBeanHomeDownActInfo.DataBean.ListBean.TotalBean> gold;

            /**
             * Reuses JBeanHomeDownAct.DataBean.GameListBean, so an entry taken from that list
             * response can be stored here with setInfo without conversion.
             */
            @SerializedName("info")
            private JBeanHomeDownAct.DataBean.GameListBean info;

            @SerializedName("total")
            private List<JBeanHomeDownActInfo.DataBean.ListBean.TotalBean> total;

            /**
             * viewType is 0 when "view_type" is absent. setViewType overwrites whatever value was
             * parsed.
             */
            @SerializedName("view_type")
            private int viewType;

            @SerializedName("wealth")
            private List<JBeanHomeDownActInfo.DataBean.ListBean.TotalBean> wealth;

            public List<JBeanHomeDownActInfo.DataBean.ListBean.TotalBean> getGold() {
                return gold;
            }

            public JBeanHomeDownAct.DataBean.GameListBean getInfo() {
                return info;
            }

            public void setInfo(JBeanHomeDownAct.DataBean.GameListBean info) {
                this.info = info;
            }

            public List<JBeanHomeDownActInfo.DataBean.ListBean.TotalBean> getTotal() {
                return total;
            }

            /**
             * Replaces the list reference itself; the previous list is neither copied nor cleared.
             * Anything still holding the old list sees none of the change.
             */
            public void setTotal(List<JBeanHomeDownActInfo.DataBean.ListBean.TotalBean> total) {
                this.total = total;
            }

            public int getViewType() {
                return viewType;
            }

            public void setViewType(int viewType) {
                this.viewType = viewType;
            }

            public List<JBeanHomeDownActInfo.DataBean.ListBean.TotalBean> getWealth() {
                return wealth;
            }

            /**
             * Has a "gold" int instead of the level and up_* fields of JBeanHomeDownAct2Info's
             * TotalBean. The two classes are distinct and not interchangeable.
             */
            public static class TotalBean implements Serializable {

                @SerializedName("card_type")
                private int cardType;

                @SerializedName("control")
                private String control;

                @SerializedName("gold")
                private int gold;

                @SerializedName("id")
                private int id;

                @SerializedName("img")
                private String img;

                @SerializedName("is_receive")
                private boolean isReceive;

                @SerializedName("title")
                private String title;

                public int getCardType() {
                    return cardType;
                }

                public String getControl() {
                    return control;
                }

                public int getGold() {
                    return gold;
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

                /**
                 * The only setter on TotalBean, so is_receive is the one entry field that can
                 * change after parsing, for example from false to true.
                 */
                public void setIsReceive(boolean isReceive) {
                    this.isReceive = isReceive;
                }

                public String getTitle() {
                    return title;
                }
            }
        }
    }
}
