/*
 * An envelope whose "data" is a bare JSON boolean; isData() returns false when the key is missing.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JBeanBaseBoolean extends JBeanBase implements Serializable {

    @SerializedName("data")
    private boolean data;

    public boolean isData() {
        return data;
    }
}
