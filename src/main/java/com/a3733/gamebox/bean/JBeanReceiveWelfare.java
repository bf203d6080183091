/*
 * Wraps one BeanReceiveWelfare object under data; getData() yields null if the response lacks it.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JBeanReceiveWelfare extends JBeanBase implements Serializable {

    @SerializedName("data")
    private BeanReceiveWelfare data;

    public BeanReceiveWelfare getData() {
        return data;
    }
}
