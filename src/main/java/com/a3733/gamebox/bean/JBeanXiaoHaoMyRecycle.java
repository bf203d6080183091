/*
 * Parses a response whose data holds summary counters, a text line and a list of
 * XiaoHaoRecycleRecordBean records. Each record pairs a BeanGame with an id, a nickname, payment
 * and price figures, a status code and an update time. Everything is read-only after parsing.
 * recycleCount and recycleGoldSum are taken from the JSON, not computed from the list.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class JBeanXiaoHaoMyRecycle extends JBeanBase implements Serializable {

    @SerializedName("data")
    private JBeanXiaoHaoMyRecycle.DataBean data;

    public JBeanXiaoHaoMyRecycle.DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        @SerializedName("list")
        private List<JBeanXiaoHaoMyRecycle.DataBean.XiaoHaoRecycleRecordBean> list;

        @SerializedName("recycle_count")
        private int recycleCount;

        @SerializedName("recycle_gold_sum")
        private int recycleGoldSum;

        @SerializedName("text1")
        private String text1;

        public List<JBeanXiaoHaoMyRecycle.DataBean.XiaoHaoRecycleRecordBean> getList() {
            return list;
        }

        public int getRecycleCount() {
            return recycleCount;
        }

        public int getRecycleGoldSum() {
            return recycleGoldSum;
        }

        public String getText1() {
            return text1;
        }

        public static class XiaoHaoRecycleRecordBean implements Serializable {

            /**
             * Java-serializing a record also serializes the referenced BeanGame, which must itself
             * be serializable.
             */
            @SerializedName("game")
            private BeanGame game;

            @SerializedName("id")
            private int id;

            @SerializedName("nickname")
            private String nickname;

            /**
             * pay_sum and the two redeem fields are floats, so decimal amounts parse, but binary
             * rounding can show: 0.1 is stored as about 0.100000001, so format the value before
             * display.
             */
            @SerializedName("pay_sum")
            private float paySum;

            /**
             * recycle_gold is an int; a fractional JSON value makes Gson fail the whole parse.
             */
            @SerializedName("recycle_gold")
            private int recycleGold;

            @SerializedName("redeem_price")
            private float redeemPrice;

            @SerializedName("redeem_price_gold")
            private float redeemPriceGold;

            @SerializedName("status")
            private int status;

            /**
             * update_time is a long holding whatever number the JSON carries; this code does not
             * fix its unit.
             */
            @SerializedName("update_time")
            private long updateTime;

            public BeanGame getGame() {
                return game;
            }

            public int getId() {
                return id;
            }

            public String getNickname() {
                return nickname;
            }

            public float getPaySum() {
                return paySum;
            }

            public int getRecycleGold() {
                return recycleGold;
            }

            public float getRedeemPrice() {
                return redeemPrice;
            }

            public float getRedeemPriceGold() {
                return redeemPriceGold;
            }

            public int getStatus() {
                return status;
            }

            public long getUpdateTime() {
                return updateTime;
            }
        }
    }
}
