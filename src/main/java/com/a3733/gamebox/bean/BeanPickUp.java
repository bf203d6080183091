/*
 * Gson target for a listing: a game, an area, ids, amounts kept as strings, platform and server
 * lists, two lists of BeanTradeHistory (jl_list and trade_list) and a status object with an int
 * code, a color and a text. recycle is another BeanPickUp, so one response can nest a second
 * record of the same shape, which Gson parses recursively. ServersBean and StatusInfoJlBean
 * implement Serializable, as serializing the outer object requires.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BeanPickUp implements Serializable {

    @SerializedName("game")
    private BeanGame game;

    @SerializedName("game_area")
    private String gameArea;

    @SerializedName("id")
    private int id;

    @SerializedName("info_detail")
    private String infoDetail;

    @SerializedName("jl_list")
    private List<BeanTradeHistory> jlList;

    /**
     * Amounts such as paySum and rmb stay strings; a JSON number is read as its decimal text.
     */
    @SerializedName("pay_sum")
    private String paySum;

    @SerializedName("platforms")
    private List<BeanPlatform> platforms;

    /**
     * Null unless the JSON has a "recycle" object; its own recycle field may nest further.
     */
    @SerializedName("recycle")
    private BeanPickUp recycle;

    @SerializedName("rmb")
    private String rmb;

    @SerializedName("servers")
    private List<BeanPickUp.ServersBean> servers;

    @SerializedName("status_info_jl")
    private BeanPickUp.StatusInfoJlBean statusInfoJl;

    /**
     * Same element type as jlList but filled from a different key, so the two lists are
     * independent.
     */
    @SerializedName("trade_list")
    private List<BeanTradeHistory> tradeList;

    @SerializedName("update_time")
    private String updateTime;

    @SerializedName("xh_days")
    private String xhDays;

    public BeanGame getGame() {
        return game;
    }

    public String getGameArea() {
        return gameArea;
    }

    public int getId() {
        return id;
    }

    public String getInfoDetail() {
        return infoDetail;
    }

    public List<BeanTradeHistory> getJlList() {
        return jlList;
    }

    public String getPaySum() {
        return paySum;
    }

    public List<BeanPlatform> getPlatforms() {
        return platforms;
    }

    public BeanPickUp getRecycle() {
        return recycle;
    }

    public String getRmb() {
        return rmb;
    }

    public List<BeanPickUp.ServersBean> getServers() {
        return servers;
    }

    public BeanPickUp.StatusInfoJlBean getStatusInfoJl() {
        return statusInfoJl;
    }

    public List<BeanTradeHistory> getTradeList() {
        return tradeList;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getXhDays() {
        return xhDays;
    }

    public static class ServersBean implements Serializable {

        @SerializedName("server")
        private String server;

        @SerializedName("suma")
        private String suma;

        public String getServer() {
            return server;
        }

        public String getSuma() {
            return suma;
        }
    }

    public static class StatusInfoJlBean implements Serializable {

        /**
         * An int code beside the display str and color; an absent code reads as 0.
         */
        @SerializedName("code")
        private int code;

        @SerializedName("color")
        private String color;

        @SerializedName("str")
        private String str;

        public int getCode() {
            return code;
        }

        public String getColor() {
            return color;
        }

        public String getStr() {
            return str;
        }
    }
}
