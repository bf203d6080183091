package com.a3733.gamebox.bean.local;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LBeanXiaoHaoGameSearch implements Serializable {

    @SerializedName("search_xiao_hao_game")
    private String searchXiaoHaoGame;

    public String getSearchXiaoHaoGame() {
        return searchXiaoHaoGame;
    }
}
