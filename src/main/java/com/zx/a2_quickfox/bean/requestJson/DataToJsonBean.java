/*
 * Wraps one string field, data, with a getter and setter; it is null until set.
 */
package com.zx.a2_quickfox.bean.requestJson;

/**
 * Request envelope: the encoded JSON body under "data".
 */
public class DataToJsonBean {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
