/*
 * Maps the data object straight onto BeanGoldDial; getData returns null if the response has no
 * data key.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JBeanGoldDial extends JBeanBase implements Serializable {

    @SerializedName("data")
    private BeanGoldDial data;

    public BeanGoldDial getData() {
        return data;
    }
}
