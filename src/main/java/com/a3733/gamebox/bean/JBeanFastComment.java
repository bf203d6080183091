/*
 * Gson maps the quick-comment answer: "data" holds a list of FastComment entries, each just one
 * "text" string. FastComment is declared beside DataBean, not inside it, so other code names it as
 * JBeanFastComment.FastComment.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class JBeanFastComment extends JBeanBase implements Serializable {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        @SerializedName("list")
        private List<JBeanFastComment.FastComment> list;

        public List<JBeanFastComment.FastComment> getList() {
            return list;
        }
    }

    public static class FastComment implements Serializable {

        @SerializedName("text")
        private String text;

        public String getText() {
            return text;
        }
    }
}
