/*
 * Gson model holding a "data" object whose "sum" int is read through getData().getSum(). sum is 0
 * when missing, and setData lets callers replace the whole object after parsing.
 */
package com.a3733.gamebox.bean.homepage;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BeanUnReadCount implements Serializable {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        @SerializedName("sum")
        private int sum;

        public int getSum() {
            return sum;
        }
    }
}
