/*
 * Gson-mapped single answer: text, a long creation time, an integer status and a nested
 * BeanUserInfo. Fields missing from the JSON stay 0 or null. content and userInfo also have
 * setters, so callers can change them after parsing.
 */
package com.a3733.gamebox.bean.question;

import com.a3733.gamebox.bean.BeanUserInfo;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BeanAnswerDetail implements Serializable {

    @SerializedName("content")
    private String content;

    /**
     * Kept as the raw long from the JSON; no unit conversion happens here.
     */
    @SerializedName("create_time")
    private long createTime;

    @SerializedName("status")
    private int status;

    @SerializedName("user_info")
    private BeanUserInfo userInfo;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getStatus() {
        return status;
    }

    public BeanUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(BeanUserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
