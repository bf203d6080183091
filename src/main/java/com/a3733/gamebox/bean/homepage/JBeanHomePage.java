/*
 * Gson model whose data.list is parsed into BeanCommon entries. getData() or getList() returns
 * null when the matching key is missing, so callers check both levels.
 */
package com.a3733.gamebox.bean.homepage;

import com.a3733.gamebox.bean.BeanCommon;
import com.a3733.gamebox.bean.JBeanBase;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class JBeanHomePage extends JBeanBase implements Serializable {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        @SerializedName("list")
        private List<BeanCommon> list;

        public List<BeanCommon> getList() {
            return list;
        }
    }
}
