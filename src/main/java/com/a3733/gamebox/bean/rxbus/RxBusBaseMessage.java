package com.a3733.gamebox.bean.rxbus;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RxBusBaseMessage implements Serializable {

    @SerializedName("code")
    private int code;

    public int getCode() {
        return code;
    }
}
