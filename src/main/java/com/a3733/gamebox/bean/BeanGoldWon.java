/*
 * Parses a winnings history: the remaining free count and a list of records, each with a creation
 * time and a display goods name.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BeanGoldWon implements Serializable {

    @SerializedName("free_num")
    private int freeNum;

    @SerializedName("list")
    private List<BeanGoldWon.ListBean> list;

    public int getFreeNum() {
        return freeNum;
    }

    public List<BeanGoldWon.ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {

        /**
         * Kept as the server's String rather than parsed into a date, so any formatting is left to
         * the display.
         */
        @SerializedName("create_time")
        private String createTime;

        @SerializedName("show_goods_name")
        private String showGoodsName;

        public String getCreateTime() {
            return createTime;
        }

        public String getShowGoodsName() {
            return showGoodsName;
        }
    }
}
