/*
 * Maps data straight onto a BeanLimitWelfare; getData returns the object Gson built, or null when
 * data is absent.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JBeanLimitWelfare extends JBeanBase implements Serializable {

    @SerializedName("data")
    private BeanLimitWelfare data;

    public BeanLimitWelfare getData() {
        return data;
    }
}
