/*
 * An envelope whose "data" object parses straight into one BeanCard with no wrapper in between,
 * and is null when the key is absent.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JBeanCardDetail extends JBeanBase implements Serializable {

    @SerializedName("data")
    private BeanCard data;

    public BeanCard getData() {
        return data;
    }
}
