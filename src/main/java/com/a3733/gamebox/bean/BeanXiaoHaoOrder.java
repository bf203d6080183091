/*
 * Maps one order record from JSON through Gson: its game, area, gold number, rmb, payment time,
 * status code with a status object, trade snapshot, platform list, video link and ids. All fields
 * are private with getters only, so an instance stays fixed once parsed.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BeanXiaoHaoOrder implements Serializable {

    /**
     * countdown and payTime are longs read without conversion. Their unit is whatever the server
     * sends.
     */
    @SerializedName("countdown")
    private long countdown;

    @SerializedName("game")
    private BeanGame game;

    @SerializedName("game_area")
    private String gameArea;

    @SerializedName("gold_num")
    private int goldNum;

    /**
     * The ids are of mixed types: memId, orderId and ssId are strings, while xhId is an int.
     * Matching ssId against BeanXiaoHaoTrade's int ssId therefore needs a conversion.
     */
    @SerializedName("mem_id")
    private String memId;

    @SerializedName("order_id")
    private String orderId;

    @SerializedName("pay_time")
    private long payTime;

    @SerializedName("platforms")
    private List<BeanPlatform> platforms;

    @SerializedName("rmb")
    private String rmb;

    @SerializedName("ss_id")
    private String ssId;

    /**
     * status is the raw int code, and statusInfo is a separate object parsed from status_info.
     * Nothing here keeps the two in step.
     */
    @SerializedName("status")
    private int status;

    @SerializedName("status_info")
    private BeanStatus statusInfo;

    @SerializedName("trade_snapshot")
    private BeanTradeSnapShot tradeSnapshot;

    @SerializedName("video_url")
    private String videoUrl;

    @SerializedName("xh_id")
    private int xhId;

    public long getCountdown() {
        return countdown;
    }

    public BeanGame getGame() {
        return game;
    }

    public String getGameArea() {
        return gameArea;
    }

    public int getGoldNum() {
        return goldNum;
    }

    public String getMemId() {
        return memId;
    }

    public String getOrderId() {
        return orderId;
    }

    public long getPayTime() {
        return payTime;
    }

    public List<BeanPlatform> getPlatforms() {
        return platforms;
    }

    public String getRmb() {
        return rmb;
    }

    public String getSsId() {
        return ssId;
    }

    public int getStatus() {
        return status;
    }

    public BeanStatus getStatusInfo() {
        return statusInfo;
    }

    public BeanTradeSnapShot getTradeSnapshot() {
        return tradeSnapshot;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getXhId() {
        return xhId;
    }
}
