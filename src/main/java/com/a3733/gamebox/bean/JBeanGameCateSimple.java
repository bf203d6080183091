/*
 * Gson maps a short category answer: DataBean holds a size category list and a game class list,
 * both of BeanIdTitle. Gson matches keys by name, not by field order, so declaring classList after
 * a getter parses the same.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class JBeanGameCateSimple extends JBeanBase implements Serializable {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        @SerializedName("size_cate")
        private List<BeanIdTitle> sizeCate;

        public List<BeanIdTitle> getSizeCate() {
            return sizeCate;
        }

        // the game types (the same list as the full category answer's)
        @SerializedName("class_list")
        private List<BeanIdTitle> classList;

        public List<BeanIdTitle> getClassList() {
            return classList;
        }
    }
}
