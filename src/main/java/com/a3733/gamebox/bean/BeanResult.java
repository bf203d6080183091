/*
 * Holds a response envelope that Gson reads from JSON: a numeric code, a msg, a data string, and
 * the fields ip, iv, key and time. Each field can also be set in code, so an instance can be built
 * or altered without parsing.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BeanResult implements Serializable {

    @SerializedName("code")
    private int code;

    /**
     * data is a plain String, not a nested object, so any structure inside it has to be parsed
     * separately by its reader.
     */
    @SerializedName("data")
    private String data;

    @SerializedName("ip")
    private String ip;

    @SerializedName("iv")
    private String iv;

    @SerializedName("key")
    private String key;

    @SerializedName("msg")
    private String msg;

    /**
     * time is a long, so values beyond the int range parse without overflow.
     */
    @SerializedName("time")
    private long time;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getIv() {
        return iv;
    }

    public void setIv(String iv) {
        this.iv = iv;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
