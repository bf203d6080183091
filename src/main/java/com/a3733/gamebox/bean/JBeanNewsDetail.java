/*
 * Maps data straight onto one BeanNews, so getData returns a single item, not a list.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JBeanNewsDetail extends JBeanBase implements Serializable {

    @SerializedName("data")
    private BeanNews data;

    public BeanNews getData() {
        return data;
    }
}
