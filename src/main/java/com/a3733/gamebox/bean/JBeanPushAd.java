/*
 * Wraps a single BeanPushAd under the data key; getData() returns null when it is absent.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JBeanPushAd extends JBeanBase implements Serializable {

    @SerializedName("data")
    private BeanPushAd data;

    public BeanPushAd getData() {
        return data;
    }
}
