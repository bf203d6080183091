/*
 * Response holding an integer balance, bal, and a list of BeanGame under data. Each value is taken
 * straight from the JSON.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class JBeanTransForm extends JBeanBase implements Serializable {

    @SerializedName("data")
    private JBeanTransForm.DataBean data;

    public JBeanTransForm.DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        /**
         * A primitive int, so a missing bal key reads as 0 rather than as unknown.
         */
        @SerializedName("bal")
        private int bal;

        @SerializedName("list")
        private List<BeanGame> list;

        public int getBal() {
            return bal;
        }

        public List<BeanGame> getList() {
            return list;
        }
    }
}
