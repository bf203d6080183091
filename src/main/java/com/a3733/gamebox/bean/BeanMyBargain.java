/*
 * Gson target for a bargain record: titles and a picture, a game area, ids as strings, an int
 * trade status, a nested order holding only an order id, and a list of BeanBargain items.
 * OrderBean implements Serializable as well, which Java serialization of the outer object requires
 * of every field's value.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BeanMyBargain implements Serializable {

    @SerializedName("game_area")
    private String gameArea;

    @SerializedName("list")
    private List<BeanBargain> list;

    @SerializedName("main_title")
    private String mainTitle;

    @SerializedName("order")
    private BeanMyBargain.OrderBean order;

    @SerializedName("subtitle")
    private String subtitle;

    @SerializedName("title")
    private String title;

    @SerializedName("title_pic")
    private String titlePic;

    @SerializedName("trade_id")
    private String tradeId;

    /**
     * An absent "trade_status" reads as 0, the same as an explicit status of 0.
     */
    @SerializedName("trade_status")
    private int tradeStatus;

    @SerializedName("xh_id")
    private String xhId;

    public String getGameArea() {
        return gameArea;
    }

    public List<BeanBargain> getList() {
        return list;
    }

    public String getMainTitle() {
        return mainTitle;
    }

    public BeanMyBargain.OrderBean getOrder() {
        return order;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public String getTitlePic() {
        return titlePic;
    }

    public String getTradeId() {
        return tradeId;
    }

    public int getTradeStatus() {
        return tradeStatus;
    }

    public String getXhId() {
        return xhId;
    }

    public static class OrderBean implements Serializable {

        @SerializedName("order_id")
        private String orderId;

        public String getOrderId() {
            return orderId;
        }
    }
}
