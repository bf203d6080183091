package com.a3733.gamebox.bean.homepage;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BeanUnReadCount implements Serializable {

    public static class DataBean implements Serializable {

        @SerializedName("sum")
        private int sum;

        public int getSum() {
            return sum;
        }
    }
}
