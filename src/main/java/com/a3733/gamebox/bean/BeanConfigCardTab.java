/*
 * A mutable pair of title and class_id, filled by Gson through the no-arg constructor or created
 * in code with both values.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BeanConfigCardTab implements Serializable {

    @SerializedName("class_id")
    private String classId;

    @SerializedName("title")
    private String title;

    public BeanConfigCardTab() {
    }

    /**
     * Takes title first, then classId, the reverse of the field order.
     */
    public BeanConfigCardTab(String title, String classId) {
        this.title = title;
        this.classId = classId;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
