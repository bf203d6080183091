/*
 * Parses a collection page response whose data holds one BeanHomeCollect as info and a list of
 * further entries of the same type.
 */
package com.a3733.gamebox.bean;

import com.a3733.gamebox.bean.homepage.BeanHomeCollect;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BeanHomeCollectIndex implements Serializable {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        /**
         * A single object, not an array, so the info key must hold a JSON object for Gson to parse
         * it.
         */
        @SerializedName("info")
        private BeanHomeCollect info;

        @SerializedName("list")
        private List<BeanHomeCollect> list;

        public BeanHomeCollect getInfo() {
            return info;
        }

        public List<BeanHomeCollect> getList() {
            return list;
        }
    }
}
