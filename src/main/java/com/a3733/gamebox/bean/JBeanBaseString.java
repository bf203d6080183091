/*
 * An envelope whose "data" is a bare JSON string, returned as sent; getData() is null when the key
 * is missing.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JBeanBaseString extends JBeanBase implements Serializable {

    @SerializedName("data")
    private String data;

    public String getData() {
        return data;
    }
}
