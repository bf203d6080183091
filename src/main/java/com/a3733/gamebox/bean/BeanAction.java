/*
 * Holds one action entry decoded from JSON by Gson, where each @SerializedName maps a snake_case
 * key such as action_code or bg_img_url onto a field. It also offers three shortcut constructors
 * for building entries in code. Callers read it through plain getters. Only getClassId and
 * getText2 turn a null into an empty string; every other String getter may return null.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BeanAction extends BeanStatistics implements Serializable {

    @SerializedName("action_code")
    private int actionCode;

    @SerializedName("classid")
    private String classId;

    @SerializedName("type_id")
    private String typeId;

    @SerializedName("extra_id")
    private String extraId;

    @SerializedName("web_url")
    private String webUrl;

    @SerializedName("icon_url")
    private String iconUrl;

    @SerializedName("text1")
    private String text1;

    @SerializedName("text2")
    private String text2;

    @SerializedName("style")
    private int style;

    @SerializedName("bg_color")
    private String bgColor;

    @SerializedName("bg_img_url")
    private String bgImgUrl;

    @SerializedName("is_guide")
    private int is_guide;

    @SerializedName("cate_id")
    private String cateId;

    /**
     * 更新时间
     */
    @SerializedName("update_time")
    private long updateTime;


    @SerializedName("heji_id")
    private String hejiId;

    @SerializedName("pop_type")
    private int popType;

    /**
     * Defaults to 2.7. Gson creates the object through the public no-arg constructor, so this
     * initializer runs and survives when the JSON has no scale key.
     */
    @SerializedName("scale")
    private double scale = 2.7d;

    /**
     * Required because other constructors are declared. Without it Gson would allocate instances
     * without running field initializers, and scale would be 0 instead of 2.7.
     */
    public BeanAction() {
    }

    /**
     * Sets only the code, web URL and icon. Field initializers run before the constructor body, so
     * scale stays 2.7; every other field keeps its Java default (null or 0).
     */
    public BeanAction(int actionCode, String webUrl, String iconUrl) {
        this.actionCode = actionCode;
        this.webUrl = webUrl;
        this.iconUrl = iconUrl;
    }

    /**
     * Fills an icon, label and background colour instead; webUrl stays null and scale stays 2.7.
     */
    public BeanAction(int actionCode, String iconUrl, String text1, String bgColor) {
        this.actionCode = actionCode;
        this.iconUrl = iconUrl;
        this.text1 = text1;
        this.bgColor = bgColor;
    }

    /**
     * The only constructor that replaces scale; for example, passing 1.0 overrides the 2.7
     * default.
     */
    public BeanAction(int actionCode, String extraId, String iconUrl, String text1, double scale) {
        this.actionCode = actionCode;
        this.extraId = extraId;
        this.iconUrl = iconUrl;
        this.text1 = text1;
        this.scale = scale;
    }

    public int getActionCode() {
        return actionCode;
    }

    public String getBgColor() {
        return bgColor;
    }

    public String getBgImgUrl() {
        return bgImgUrl;
    }

    public String getCateId() {
        return cateId;
    }

    public String getClassId() {
        // Returns "" instead of null so callers can use string methods without a check; a stored
        // "" and an absent value therefore look the same.
        return classId == null ? "" : classId;
    }

    public String getExtraId() {
        return extraId;
    }

    public String getHejiId() {
        return hejiId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getIs_guide() {
        return is_guide;
    }

    public int getPopType() {
        return popType;
    }

    public double getScale() {
        return scale;
    }

    public int getStyle() {
        return style;
    }

    public String getText1() {
        return text1;
    }

    public String getText2() {
        // Same null-to-empty rule as getClassId; getText1 has no such guard and may return null.
        return text2 == null ? "" : text2;
    }

    public String getTypeId() {
        return typeId;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setActionCode(int actionCode) {
        this.actionCode = actionCode;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setBgImgUrl(String bgImgUrl) {
        this.bgImgUrl = bgImgUrl;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setExtraId(String extraId) {
        this.extraId = extraId;
    }

    public void setHejiId(String hejiId) {
        this.hejiId = hejiId;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setIs_guide(int is_guide) {
        this.is_guide = is_guide;
    }

    public void setPopType(int popType) {
        this.popType = popType;
    }

    public void setScale(double scale) {
        this.scale = scale;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setText1(String text1) {
        this.text1 = text1;
    }

    public void setText2(String text2) {
        this.text2 = text2;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

}
