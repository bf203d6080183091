/*
 * Maps one listed trade from JSON through Gson: title, description and remark, game and area,
 * three gold amounts, price and pay sum, images with one size record, platform list, show time and
 * days, specify fields, status code and object, and ids. Every field is read-only except viewType.
 * Because viewType has a setter, a caller can change how one parsed item is typed without
 * rebuilding it.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BeanXiaoHaoTrade implements Serializable {

    @SerializedName("desc")
    private String desc;

    @SerializedName("gain_ptb")
    private String gainPtb;

    @SerializedName("game")
    private BeanGame game;

    @SerializedName("game_area")
    private String gameArea;

    /**
     * goldNum, goldNumNormal and goldNumVip come from three separate keys. None is computed from
     * another here, so each shows exactly what the server sent, and an absent one reads as 0.
     */
    @SerializedName("gold_num")
    private int goldNum;

    @SerializedName("gold_num_normal")
    private int goldNumNormal;

    @SerializedName("gold_num_vip")
    private int goldNumVip;

    @SerializedName("id")
    private int id;

    /**
     * imageInfo and images are parsed independently. Nothing here ties the single width/height
     * pair to any entry of the images list.
     */
    @SerializedName("image_info")
    private ImageInfoBean imageInfo;

    @SerializedName("images")
    private List<String> images;

    @SerializedName("mem_id")
    private String memId;

    @SerializedName("pay_sum")
    private String paySum;

    @SerializedName("pay_time")
    private long payTime;

    @SerializedName("platforms")
    private List<BeanPlatform> platforms;

    @SerializedName("polish_status")
    private int polishStatus;

    /**
     * price is a float, while paySum and gainPtb are strings. Any arithmetic across them must
     * parse the strings first.
     */
    @SerializedName("price")
    private float price;

    @SerializedName("remark")
    private String remark;

    @SerializedName("secret")
    private String secret;

    @SerializedName("show_days")
    private String showDays;

    /**
     * showTime is a long and showDays is a string, read from separate keys. No conversion links
     * them here.
     */
    @SerializedName("show_time")
    private long showTime;

    /**
     * specifyMemId is an int while memId is a String, so comparing them needs a conversion. An
     * absent specify_mem_id leaves 0.
     */
    @SerializedName("specify_mem_id")
    private int specifyMemId;

    @SerializedName("specify_username")
    private String specifyUsername;

    @SerializedName("ss_id")
    private int ssId;

    @SerializedName("status")
    private int status;

    @SerializedName("status_info")
    private BeanStatus statusInfo;

    @SerializedName("title")
    private String title;

    @SerializedName("video_url")
    private String videoUrl;

    @SerializedName("view_type")
    private int viewType;

    @SerializedName("xh_days")
    private int xhDays;

    @SerializedName("xh_id")
    private int xhId;

    public String getDesc() {
        return desc;
    }

    public String getGainPtb() {
        return gainPtb;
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

    public int getGoldNumNormal() {
        return goldNumNormal;
    }

    public int getGoldNumVip() {
        return goldNumVip;
    }

    public int getId() {
        return id;
    }

    public ImageInfoBean getImageInfo() {
        return imageInfo;
    }

    public List<String> getImages() {
        return images;
    }

    public String getMemId() {
        return memId;
    }

    public String getPaySum() {
        return paySum;
    }

    public long getPayTime() {
        return payTime;
    }

    public List<BeanPlatform> getPlatforms() {
        return platforms;
    }

    public int getPolishStatus() {
        return polishStatus;
    }

    public float getPrice() {
        return price;
    }

    public String getRemark() {
        return remark;
    }

    public String getSecret() {
        return secret;
    }

    public String getShowDays() {
        return showDays;
    }

    public long getShowTime() {
        return showTime;
    }

    public int getSpecifyMemId() {
        return specifyMemId;
    }

    public String getSpecifyUsername() {
        return specifyUsername;
    }

    public int getSsId() {
        return ssId;
    }

    public int getStatus() {
        return status;
    }

    public BeanStatus getStatusInfo() {
        return statusInfo;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getViewType() {
        return viewType;
    }

    /**
     * The only setter in the class. Changing viewType affects only this instance and leaves every
     * other field as parsed.
     */
    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public int getXhDays() {
        return xhDays;
    }

    public int getXhId() {
        return xhId;
    }

    /**
     * Holds two ints for width and height, each 0 if its key is absent. If image_info itself is
     * absent, getImageInfo returns null instead of this object.
     */
    public static class ImageInfoBean implements Serializable {

        @SerializedName("height")
        private int height;

        @SerializedName("width")
        private int width;

        public int getHeight() {
            return height;
        }

        public int getWidth() {
            return width;
        }
    }
}
