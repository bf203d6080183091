/*
 * Gson target with one field, the name from "name", null when the key is absent.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BeanPlatform implements Serializable {

    @SerializedName("name")
    private String name;

    public String getName() {
        return name;
    }
}
