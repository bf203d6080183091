/*
 * Parses a response whose data object holds a flat list of BeanMySelfFunction entries plus a list
 * of lists of the same type. Gson builds both lists straight from the JSON arrays.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class JBeanActionList extends JBeanBase implements Serializable {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        // The entries shown as a grid on top of the page.
        @SerializedName("grid")
        private List<BeanMySelfFunction> grid;

        // The grouped rows below the grid, one inner list per group.
        @SerializedName("list")
        private List<List<BeanMySelfFunction>> list;

        public List<BeanMySelfFunction> getGrid() {
            return grid;
        }

        /**
         * Each inner list is parsed separately, so one group may be empty while others are not,
         * and the outer list is null when the key is absent.
         */
        public List<List<BeanMySelfFunction>> getList() {
            return list;
        }
    }
}
