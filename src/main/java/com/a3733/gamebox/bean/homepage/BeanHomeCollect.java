package com.a3733.gamebox.bean.homepage;

import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.JBeanGameDetail;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BeanHomeCollect implements Serializable {

    @SerializedName("banner")
    private String banner;

    @SerializedName("color")
    private String color;

    @SerializedName("desc")
    private String desc;

    @SerializedName("font_color")
    private String fontColor;

    @SerializedName("game_list")
    private List<BeanGame> game_list;

    @SerializedName("id")
    private int id;

    @SerializedName("list_banner")
    private String listBanner;

    @SerializedName("subtitle")
    private String subtitle;

    @SerializedName("title")
    private String title;

    @SerializedName("up_info")
    private JBeanGameDetail.UpBean upInfo;

    public String getBanner() {
        return banner;
    }

    public String getColor() {
        return color;
    }

    public String getDesc() {
        return desc;
    }

    public String getFontColor() {
        return fontColor;
    }

    public List<BeanGame> getGame_list() {
        return game_list;
    }

    public int getId() {
        return id;
    }

    public String getListBanner() {
        return listBanner;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public JBeanGameDetail.UpBean getUpInfo() {
        return upInfo;
    }
}
