/*
 * Parses the result of a gold raffle: the counts allNum, freeNum, gold and boxStatus, a message,
 * and the list of prizes drawn. Its ListBean has the same JSON fields as BeanGoldDial.DialListBean
 * but is a separate type, so the two are not interchangeable in code and share only field names
 * such as id.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BeanGoldRaffle implements Serializable {

    @SerializedName("all_num")
    private int allNum;

    @SerializedName("box_status")
    private int boxStatus;

    @SerializedName("free_num")
    private int freeNum;

    @SerializedName("gold")
    private int gold;

    /**
     * Null, not empty, when the response omits the list key.
     */
    @SerializedName("list")
    private List<BeanGoldRaffle.ListBean> list;

    @SerializedName("message")
    private String message;

    public int getAllNum() {
        return allNum;
    }

    public int getBoxStatus() {
        return boxStatus;
    }

    public int getFreeNum() {
        return freeNum;
    }

    public int getGold() {
        return gold;
    }

    public List<BeanGoldRaffle.ListBean> getList() {
        return list;
    }

    public String getMessage() {
        return message;
    }

    public static class ListBean implements Serializable {

        @SerializedName("award_gold_num")
        private int awardGoldNum;

        @SerializedName("goods_icon_url")
        private String goodsIconUrl;

        @SerializedName("goods_name")
        private String goodsName;

        @SerializedName("id")
        private int id;

        public int getAwardGoldNum() {
            return awardGoldNum;
        }

        public String getGoodsIconUrl() {
            return goodsIconUrl;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public int getId() {
            return id;
        }
    }
}
