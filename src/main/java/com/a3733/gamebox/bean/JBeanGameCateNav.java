/*
 * Gson maps the game category navigation answer. DataBean gives three lists: category themes and
 * keys, both as CateThemeBean with an old id, title and int type, and game classes as BeanIdTitle.
 * GameCateBean holds a class id, a nav title and a BeanGameCate list. It is declared here but is
 * not a field of DataBean, so it is filled only where code names it as the target type.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class JBeanGameCateNav extends JBeanBase implements Serializable {

    @SerializedName("data")
    private JBeanGameCateNav.DataBean data;

    public JBeanGameCateNav.DataBean getData() {
        return data;
    }

    public static class CateThemeBean implements Serializable {

        @SerializedName("old_id")
        private String oldId;

        @SerializedName("title")
        private String title;

        /**
         * type is the raw int from the server, 0 when missing; callers branch on it themselves,
         * since this class gives it no meaning.
         */
        @SerializedName("type")
        private int type;

        public String getOldId() {
            return oldId;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }
    }

    public static class DataBean implements Serializable {

        /**
         * cateThemeList and keyList share one element type, so the same handling code serves both
         * lists.
         */
        @SerializedName("cate_theme_list")
        private List<JBeanGameCateNav.CateThemeBean> cateThemeList;

        @SerializedName("class_list")
        private List<BeanIdTitle> classList;

        @SerializedName("key_list")
        private List<JBeanGameCateNav.CateThemeBean> keyList;

        public List<JBeanGameCateNav.CateThemeBean> getCateThemeList() {
            return cateThemeList;
        }

        public List<BeanIdTitle> getClassList() {
            return classList;
        }

        public List<JBeanGameCateNav.CateThemeBean> getKeyList() {
            return keyList;
        }
    }

    public static class GameCateBean implements Serializable {

        @SerializedName("nav_title")
        private String navTitle;

        @SerializedName("class_id")
        private String classId;

        @SerializedName("list")
        private List<BeanGameCate> list;

        public String getClassId() {
            return classId;
        }

        public List<BeanGameCate> getList() {
            return list;
        }

        public String getNavTitle() {
            return navTitle;
        }
    }
}
