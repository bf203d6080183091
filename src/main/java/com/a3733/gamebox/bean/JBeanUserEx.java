/*
 * Wraps one BeanUserEx under data, read through getData(), which is null if the key is missing.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JBeanUserEx extends JBeanBase implements Serializable {

    @SerializedName("data")
    private BeanUserEx data;

    public BeanUserEx getData() {
        return data;
    }
}
