/*
 * Holds a single int id read from JSON, which is 0 when the key is missing.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BeanTransFormExChange implements Serializable {

    @SerializedName("id")
    private int id;

    public int getId() {
        return id;
    }
}
