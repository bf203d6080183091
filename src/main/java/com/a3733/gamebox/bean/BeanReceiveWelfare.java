/*
 * Carries a goods name and a type string that Gson fills from JSON; both are read-only and stay
 * null when their keys are absent.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BeanReceiveWelfare implements Serializable {

    @SerializedName("goods_name")
    private String goodsName;

    @SerializedName("type")
    private String type;

    public String getGoodsName() {
        return goodsName;
    }

    public String getType() {
        return type;
    }
}
