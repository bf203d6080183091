/*
 * Gson target for a notice: title, subtitle and content, an int action code with its text, an int
 * enabled value, a long alert period, and text color and size. Absent numeric keys read as 0, so a
 * missing "enabled" looks the same as an explicit 0 and a missing text_size gives 0f.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BeanNotice implements Serializable {

    @SerializedName("action_code")
    private int actionCode;

    @SerializedName("action_text")
    private String actionText;

    @SerializedName("alert_period")
    private long alertPeriod;

    @SerializedName("content")
    private String content;

    @SerializedName("enabled")
    private int enabled;

    @SerializedName("id")
    private int id;

    @SerializedName("subtitle")
    private String subtitle;

    @SerializedName("text_color")
    private int textColor;

    /**
     * A float, so a JSON value such as 14.5 keeps its fraction.
     */
    @SerializedName("text_size")
    private float textSize;

    @SerializedName("title")
    private String title;

    public int getActionCode() {
        return actionCode;
    }

    public String getActionText() {
        return actionText;
    }

    public long getAlertPeriod() {
        return alertPeriod;
    }

    public String getContent() {
        return content;
    }

    public int getEnabled() {
        return enabled;
    }

    public int getId() {
        return id;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getTextColor() {
        return textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public String getTitle() {
        return title;
    }
}
