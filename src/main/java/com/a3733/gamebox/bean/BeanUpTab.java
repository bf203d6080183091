/*
 * Holds the list of BeanUpConfigTab read from the key data, one entry per tab in the order of the
 * JSON array; getData returns null when the key is missing.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BeanUpTab implements Serializable {

    @SerializedName("data")
    private List<BeanUpConfigTab> data;

    public List<BeanUpConfigTab> getData() {
        return data;
    }

    /**
     * One tab of the resources screen: tabId picks the page, extra is handed to it, isSelect 1
     * opens on it.
     */
    public static class BeanUpConfigTab implements Serializable {

        /**
         * tabId and extra are both kept as strings, and extra is handed on exactly as received,
         * without parsing.
         */
        @SerializedName("tab_id")
        private String tabId;

        @SerializedName("title")
        private String title;

        @SerializedName("extra")
        private String extra;

        /**
         * isSelect is an int rather than a boolean and reads 0 when the key is missing.
         */
        @SerializedName("is_select")
        private int isSelect;

        public String getTabId() {
            return tabId;
        }

        public String getTitle() {
            return title;
        }

        public String getExtra() {
            return extra;
        }

        public int getIsSelect() {
            return isSelect;
        }
    }
}
