/*
 * Gson target with num, rule_name and text; num is a String, so a JSON number is kept as its
 * decimal text.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BeanPoints implements Serializable {

    @SerializedName("num")
    private String num;

    @SerializedName("rule_name")
    private String ruleName;

    @SerializedName("text")
    private String text;

    public String getNum() {
        return num;
    }

    public String getRuleName() {
        return ruleName;
    }

    public String getText() {
        return text;
    }
}
