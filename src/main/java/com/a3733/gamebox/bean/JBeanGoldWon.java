/*
 * Maps the data object straight onto BeanGoldWon; getData returns null if the response has no data
 * key.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JBeanGoldWon extends JBeanBase implements Serializable {

    @SerializedName("data")
    private BeanGoldWon data;

    public BeanGoldWon getData() {
        return data;
    }
}
