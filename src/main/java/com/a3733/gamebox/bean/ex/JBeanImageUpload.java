/*
 * Gson model for an image-upload response. The "data" object becomes DataBean, and its "object"
 * string is read through getData().getObject(). data stays null if the key is absent.
 */
package com.a3733.gamebox.bean.ex;

import com.a3733.gamebox.bean.JBeanBase;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JBeanImageUpload extends JBeanBase implements Serializable {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        @SerializedName("object")
        private String object;

        public String getObject() {
            return object;
        }
    }
}
