/*
 * Models the state of a gold dial screen as parsed from JSON: counters, box status and texts, the
 * prize slots in dialList, the maxReward winner feed, and the one_gold and ten_gold amounts kept
 * as strings. Only allNum and boxStatus have setters, so those two can be updated in place after
 * the screen loads while every other field stays exactly as parsed.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BeanGoldDial implements Serializable {

    @SerializedName("all_num")
    private int allNum;

    @SerializedName("bless_num")
    private int blessNum;

    @SerializedName("box_content")
    private String boxContent;

    @SerializedName("box_status")
    private int boxStatus;

    @SerializedName("box_text")
    private String boxText;

    @SerializedName("dial_list")
    private List<BeanGoldDial.DialListBean> dialList;

    @SerializedName("max_reward")
    private List<BeanGoldDial.MaxRewardBean> maxReward;

    /**
     * Kept as a String, so Gson maps a JSON string value straight in and reads a JSON number as
     * its text.
     */
    @SerializedName("one_gold")
    private String oneGold;

    @SerializedName("ten_gold")
    private String tenGold;

    @SerializedName("text")
    private String text;

    public int getAllNum() {
        return allNum;
    }

    public void setAllNum(int allNum) {
        this.allNum = allNum;
    }

    public int getBlessNum() {
        return blessNum;
    }

    public String getBoxContent() {
        return boxContent;
    }

    public int getBoxStatus() {
        return boxStatus;
    }

    /**
     * Lets the box status change locally without parsing a new response.
     */
    public void setBoxStatus(int boxStatus) {
        this.boxStatus = boxStatus;
    }

    public String getBoxText() {
        return boxText;
    }

    public List<BeanGoldDial.DialListBean> getDialList() {
        return dialList;
    }

    public List<BeanGoldDial.MaxRewardBean> getMaxReward() {
        return maxReward;
    }

    public String getOneGold() {
        return oneGold;
    }

    public String getTenGold() {
        return tenGold;
    }

    public String getText() {
        return text;
    }

    /**
     * One prize slot on the dial, with its id, goods name, icon URL and an awardGoldNum gold
     * amount.
     */
    public static class DialListBean implements Serializable {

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

    /**
     * One line in the winner feed, a nickname and the goods name they won.
     */
    public static class MaxRewardBean implements Serializable {

        @SerializedName("nickname")
        private String nickname;
        @SerializedName("goods_name")
        private String goodsName;

        public String getNickname() {
            return nickname;
        }

        public String getGoodsName() {
            return goodsName;
        }
    }
}
