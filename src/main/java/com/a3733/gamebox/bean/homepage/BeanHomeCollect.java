/*
 * Gson model for one collection entry, mapping JSON keys onto private fields through
 * @SerializedName so the Java names can differ from the keys. Gson fills it once. After that, only
 * the collect flag and the collects count can change, through their setters. Missing keys leave
 * references null, collect false and collects 0.
 */
package com.a3733.gamebox.bean.homepage;

import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.JBeanGameDetail;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BeanHomeCollect implements Serializable {

    @SerializedName("banner")
    private String banner;

    @SerializedName("click_id")
    private String click_id;

    @SerializedName("clicks")
    private String clicks;

    /**
     * The only boolean field. Its accessor is getCollect rather than isCollect, and it is paired
     * with setCollect so the flag can be changed after parsing.
     */
    @SerializedName("collect")
    private boolean collect;

    /**
     * Held as an int while the related clicks is a String, so the two counts cannot be compared or
     * added without first converting clicks.
     */
    @SerializedName("collects")
    private int collects;

    @SerializedName("color")
    private String color;

    @SerializedName("comment_count_str")
    private String commentCountStr;

    @SerializedName("desc")
    private String desc;

    @SerializedName("font_color")
    private String fontColor;

    @SerializedName("game_count_str")
    private String gameCountStr;

    /**
     * Java serialization of this bean also writes every BeanGame element, so that type must stay
     * serializable for serialization to succeed. The same holds for the theme_list elements and
     * upInfo.
     */
    @SerializedName("game_list")
    private List<BeanGame> game_list;

    @SerializedName("id")
    private String id;

    @SerializedName("img_list")
    private List<String> imgList;

    @SerializedName("list_banner")
    private String listBanner;

    @SerializedName("subtitle")
    private String subtitle;

    @SerializedName("theme_list")
    private List<ThemeBean> themeList;

    @SerializedName("title")
    private String title;

    @SerializedName("up_id")
    private String upId;

    /**
     * Reuses JBeanGameDetail.UpBean rather than a type of its own, so a change to that class also
     * changes how "up_info" is parsed here.
     */
    @SerializedName("up_info")
    private JBeanGameDetail.UpBean upInfo;

    public String getBanner() {
        return banner;
    }

    public String getClick_id() {
        return click_id;
    }

    public String getClicks() {
        return clicks;
    }

    public boolean getCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public int getCollects() {
        return collects;
    }

    public void setCollects(int collects) {
        this.collects = collects;
    }

    public String getColor() {
        return color;
    }

    public String getCommentCountStr() {
        return commentCountStr;
    }

    public String getDesc() {
        return desc;
    }

    public String getFontColor() {
        return fontColor;
    }

    public String getGameCountStr() {
        return gameCountStr;
    }

    public List<BeanGame> getGame_list() {
        return game_list;
    }

    public String getId() {
        return id;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public String getListBanner() {
        return listBanner;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public List<ThemeBean> getThemeList() {
        return themeList;
    }

    public String getTitle() {
        return title;
    }

    public String getUpId() {
        return upId;
    }

    public JBeanGameDetail.UpBean getUpInfo() {
        return upInfo;
    }

    /**
     * Declares no fields, so Gson reads each element of "theme_list" into an empty object. The
     * list still has one entry per array element, but none of their contents are kept.
     */
    public static class ThemeBean implements Serializable {
    }
}
