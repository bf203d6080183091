/*
 * Model tree of the filter response, mapped from JSON keys by Gson's @SerializedName annotations:
 * data, then a list of categories, each with its own list of option items. Gson fills the private
 * fields, and callers read them through getters. Only the item's checked and enable flags have
 * setters, because they are page state rather than response data. Every class is Serializable, so
 * the whole tree can be put into an Intent or Bundle. The transient flags are left out both there
 * and by Gson.
 */
package com.a3733.cwbgamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * All filter categories of the second-level classify page. The first category holds the sort
 * options; the others are option groups whose items the user checks. Written in Java because
 * its callers use the get/is/set accessors of the items.
 */
public class BeanClassifyCateAll implements Serializable {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * A missing list key leaves list null, so callers check it before iterating.
     */
    public static class DataBean implements Serializable {

        @SerializedName("list")
        private List<Category> list;

        public List<Category> getList() {
            return list;
        }
    }

    /**
     * When a key is missing from the response, the numeric id defaults to 0 and the strings and
     * list default to null.
     */
    public static class Category implements Serializable {

        @SerializedName("id")
        private int id;

        @SerializedName("name")
        private String name;

        @SerializedName("list")
        private List<CategoryItem> list;

        @SerializedName("key")
        private String key;

        // The drawer's tab icons for the selected and the other tabs.
        @SerializedName("selected_img")
        private String selected_img;

        @SerializedName("not_selected_img")
        private String not_selected_img;

        /**
         * Used when Gson builds a category from JSON.
         */
        public Category() {
        }

        /**
         * A copy of a category with another item list, as the option views build when they
         * filter the items.
         */
        public Category(int id, String name, List<CategoryItem> list, String key) {
            // The copy takes the given list as it is and leaves both tab image fields null, so a
            // copy cannot supply the drawer icons.
            this.id = id;
            this.name = name;
            this.list = list;
            this.key = key;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<CategoryItem> getList() {
            return list;
        }

        public String getKey() {
            return key;
        }

        public String getSelected_img() {
            return selected_img;
        }

        public String getNot_selected_img() {
            return not_selected_img;
        }
    }

    public static class CategoryItem implements Serializable {

        @SerializedName("id")
        private int id;

        @SerializedName("title")
        private String title;

        // The parent option's id; the option views keep only the items of the chosen parent.
        @SerializedName("pid")
        private int pid;

        @SerializedName("pid_list")
        private List<Integer> pid_list;

        /**
         * Selection state of the filter page; not part of the response.
         */
        private transient boolean checked;

        /**
         * Null until the page decides, which counts as enabled.
         */
        private transient Boolean enable;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public int getPid() {
            return pid;
        }

        public List<Integer> getPid_list() {
            return pid_list;
        }

        /**
         * False on every freshly parsed item, since Gson skips transient fields.
         */
        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        /**
         * Returns the wrapper Boolean, so a caller that unboxes it straight into a boolean fails
         * while it is still null.
         */
        public Boolean isEnable() {
            return enable;
        }

        public void setEnable(Boolean enable) {
            this.enable = enable;
        }
    }
}
