/*
 * Holds a Long id and an ip string, mapped by Gson or built directly through the two-argument
 * constructor.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The client IP that the server reported in a response envelope, stored by BeanIPDao.
 */
public class BeanIP implements Serializable {

    /**
     * Boxed Long, so it stays null when no id is set, as after the no-argument constructor.
     */
    @SerializedName("id")
    private Long id;

    @SerializedName("ip")
    private String ip;

    public BeanIP() {
    }

    public BeanIP(Long id, String ip) {
        this.id = id;
        this.ip = ip;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }
}
