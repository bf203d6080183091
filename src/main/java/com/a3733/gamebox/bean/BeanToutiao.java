/*
 * Describes one promoted item parsed by Gson: the strings id, type, title, subtitle, icon, banner,
 * bg_img, url and extra, plus a long period and an int scale. All fields are read-only after
 * parsing, and absent strings stay null.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BeanToutiao implements Serializable {

    @SerializedName("banner")
    private String banner;

    @SerializedName("bg_img")
    private String bgImg;

    /**
     * extra is a plain string, so any structure inside it has to be parsed by its reader.
     */
    @SerializedName("extra")
    private String extra;

    @SerializedName("icon")
    private String icon;

    @SerializedName("id")
    private String id;

    /**
     * period is a long, so large values parse without int overflow; scale, an int, reads 0 when
     * absent.
     */
    @SerializedName("period")
    private long period;

    @SerializedName("scale")
    private int scale;

    @SerializedName("subtitle")
    private String subtitle;

    @SerializedName("title")
    private String title;

    @SerializedName("type")
    private String type;

    @SerializedName("url")
    private String url;

    public String getBanner() {
        return banner;
    }

    public String getBgImg() {
        return bgImg;
    }

    public String getExtra() {
        return extra;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public long getPeriod() {
        return period;
    }

    public int getScale() {
        return scale;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
