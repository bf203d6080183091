/*
 * Wraps a single BeanUser under the data key; getData() returns null when it is absent.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JBeanUser extends JBeanBase implements Serializable {

    @SerializedName("data")
    private BeanUser data;

    public BeanUser getData() {
        return data;
    }
}
