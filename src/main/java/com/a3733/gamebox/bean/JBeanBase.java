/*
 * Gson fills this plain Serializable holder by reflection through @SerializedName, and the setters
 * let code build or change an envelope by hand. Every JBean class here extends it, so renaming an
 * annotation changes parsing for all of them.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The envelope of every API response: "code" is 1 on success, "msg" the server's message and
 * "points" the rewards the server hands out with the answer. Subclasses add a "data" field of the
 * type their callers read.
 */
public class JBeanBase implements Serializable {

    /**
     * A missing "code" key leaves code at 0, the int default.
     */
    @SerializedName("code")
    private int code;

    @SerializedName("msg")
    private String msg;

    /**
     * points stays null when the answer has no "points" key, so callers check it before iterating.
     */
    @SerializedName("points")
    private List<BeanPoints> points;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<BeanPoints> getPoints() {
        return points;
    }

    public void setPoints(List<BeanPoints> points) {
        this.points = points;
    }
}
