/*
 * Response carrying a list of BeanStrategy under data.list. Data and its list are null when their
 * keys are absent.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class JBeanSelectStrategy extends JBeanBase implements Serializable {

    @SerializedName("data")
    private JBeanSelectStrategy.Data data;

    public JBeanSelectStrategy.Data getData() {
        return data;
    }

    /**
     * Named Data rather than DataBean, unlike most sibling responses.
     */
    public static class Data implements Serializable {

        @SerializedName("list")
        private List<BeanStrategy> list;

        public List<BeanStrategy> getList() {
            return list;
        }
    }
}
