/*
 * Describes one task item from JSON: title, content, icon, a rule_id, and a status given twice,
 * once as an int and once as the display string status_name. All fields are read-only after
 * parsing.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BeanStrategyTask implements Serializable {

    @SerializedName("content")
    private String content;

    @SerializedName("icon")
    private String icon;

    @SerializedName("rule_id")
    private String rule_id;

    /**
     * status reads 0 when the key is absent, and it is kept independently of status_name; neither
     * is derived from the other.
     */
    @SerializedName("status")
    private int status;

    @SerializedName("status_name")
    private String status_name;

    @SerializedName("title")
    private String title;

    public String getContent() {
        return content;
    }

    public String getIcon() {
        return icon;
    }

    public String getRule_id() {
        return rule_id;
    }

    public int getStatus() {
        return status;
    }

    public String getStatus_name() {
        return status_name;
    }

    public String getTitle() {
        return title;
    }
}
