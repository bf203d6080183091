/*
 * Response listing categories under data.list, each a BeanUpCateItem with an id, an image and a
 * title. Both nested classes are top-level members of JBeanUpCate, and the data wrapper is named
 * BeanUpCate.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class JBeanUpCate extends JBeanBase implements Serializable {

    @SerializedName("data")
    private JBeanUpCate.BeanUpCate data;

    public JBeanUpCate.BeanUpCate getData() {
        return data;
    }

    public static class BeanUpCate implements Serializable {

        @SerializedName("list")
        private List<JBeanUpCate.BeanUpCateItem> list;

        public List<JBeanUpCate.BeanUpCateItem> getList() {
            return list;
        }
    }

    public static class BeanUpCateItem implements Serializable {

        /**
         * The id is a String here, not an int.
         */
        @SerializedName("id")
        private String id;

        @SerializedName("img")
        private String img;

        @SerializedName("title")
        private String title;

        public String getId() {
            return id;
        }

        /**
         * Unlike img, the id and title fields have setters, so items can be changed after parsing.
         */
        public void setId(String id) {
            this.id = id;
        }

        public String getImg() {
            return img;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
