/*
 * Holds one special zone entry parsed by Gson: string ids, an icon and a name, all read-only with
 * no setters.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BeanGameSpecialZone implements Serializable {

    @SerializedName("class_id")
    private String classId;

    /**
     * Keeps the snake_case name in Java, unlike classId, so its getter is getClick_id.
     */
    @SerializedName("click_id")
    private String click_id;

    @SerializedName("icon")
    private String icon;

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    public String getClassId() {
        return classId;
    }

    public String getClick_id() {
        return click_id;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
