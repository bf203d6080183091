/*
 * Gathers everything about one trade into a single data object: the BeanXiaoHaoTrade itself, an
 * info text, bargain entries, two separate BeanTradeHistory lists and a list of server rows.
 * ServerBean is declared directly in the outer class rather than inside DataBean, so it is
 * referenced as JBeanXiaoHaoTradeDetail.ServerBean.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class JBeanXiaoHaoTradeDetail extends JBeanBase implements Serializable {

    @SerializedName("data")
    private JBeanXiaoHaoTradeDetail.DataBean data;

    public JBeanXiaoHaoTradeDetail.DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        @SerializedName("bargain_list")
        private List<BeanBargain> bargainList;

        @SerializedName("info_detail")
        private String infoDetail;

        /**
         * jl_list and trade_list both map to List<BeanTradeHistory> but are filled from different
         * JSON keys and kept apart.
         */
        @SerializedName("jl_list")
        private List<BeanTradeHistory> jlList;

        @SerializedName("servers")
        private List<JBeanXiaoHaoTradeDetail.ServerBean> servers;

        @SerializedName("trade")
        private BeanXiaoHaoTrade trade;

        @SerializedName("trade_list")
        private List<BeanTradeHistory> tradeList;

        public List<BeanBargain> getBargainList() {
            return bargainList;
        }

        public String getInfoDetail() {
            return infoDetail;
        }

        public List<BeanTradeHistory> getJlList() {
            return jlList;
        }

        public List<JBeanXiaoHaoTradeDetail.ServerBean> getServers() {
            return servers;
        }

        public BeanXiaoHaoTrade getTrade() {
            return trade;
        }

        public List<BeanTradeHistory> getTradeList() {
            return tradeList;
        }
    }

    public static class ServerBean implements Serializable {

        /**
         * money and server are both Strings, so no amount is parsed here.
         */
        @SerializedName("money")
        private String money;

        @SerializedName("server")
        private String server;

        public String getMoney() {
            return money;
        }

        public String getServer() {
            return server;
        }
    }
}
