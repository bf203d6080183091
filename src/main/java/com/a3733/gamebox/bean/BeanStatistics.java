/*
 * Supplies one field, click_id, which subclasses inherit so that Gson fills it together with their
 * own fields.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Common base of the beans that the app reports clicks and views for (BeanAction, BeanCard and
 * the Kotlin beans BeanSignInList and BeanSandboxSdkInfo). Gson reads the fields of the
 * subclasses; this class adds the click id the item's click report carries.
 */
public class BeanStatistics implements Serializable {

    @SerializedName("click_id")
    private String click_id;

    /**
     * With this no-argument constructor, subclasses can be built without an explicit super call.
     */
    public BeanStatistics() {
    }

    public String getClick_id() {
        return click_id;
    }

    /**
     * Lets code attach or replace the click id after parsing.
     */
    public void setClick_id(String click_id) {
        this.click_id = click_id;
    }
}
