/*
 * Maps a response whose data key is a JSON array, read directly into a list of BeanZhuanti.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class JBeanZhuantiIndex extends JBeanBase implements Serializable {

    @SerializedName("data")
    private List<BeanZhuanti> data;

    public List<BeanZhuanti> getData() {
        return data;
    }
}
