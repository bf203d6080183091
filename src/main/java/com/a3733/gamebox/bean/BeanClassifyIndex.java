/*
 * A read-only pair of identifiers, cate_id and class_id, with a title, filled by Gson. There are
 * no setters, so the values change only by parsing another response.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BeanClassifyIndex implements Serializable {

    @SerializedName("cate_id")
    private String cateID;

    @SerializedName("class_id")
    private String classId;

    @SerializedName("title")
    private String title;

    public String getCateID() {
        return cateID;
    }

    public String getClassId() {
        return classId;
    }

    public String getTitle() {
        return title;
    }
}
