/*
 * Gson target for a response whose "data" object carries one string, medium_device_id; getData
 * returns null when "data" is absent, so callers must check it before reading the id.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BeanMedium implements Serializable {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        @SerializedName("medium_device_id")
        private String medium_device_id;

        public String getMedium_device_id() {
            return medium_device_id;
        }
    }
}
