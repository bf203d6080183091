/*
 * Maps the data object straight onto BeanGoldRaffle; getData returns null if the response has no
 * data key.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JBeanGoldRaffle extends JBeanBase implements Serializable {

    @SerializedName("data")
    private BeanGoldRaffle data;

    public BeanGoldRaffle getData() {
        return data;
    }
}
