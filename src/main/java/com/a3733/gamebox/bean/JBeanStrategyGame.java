/*
 * Response pairing one game, data.info as a BeanGame, with a list of BeanIntroduceList groups
 * under data.list.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class JBeanStrategyGame extends JBeanBase implements Serializable {

    @SerializedName("data")
    private JBeanStrategyGame.Data data;

    public JBeanStrategyGame.Data getData() {
        return data;
    }

    public static class Data implements Serializable {

        @SerializedName("info")
        private BeanGame info;

        /**
         * Holds BeanIntroduceList itself, whereas other strategy responses hold its nested NewList
         * items.
         */
        @SerializedName("list")
        private List<BeanIntroduceList> list;

        public BeanGame getInfo() {
            return info;
        }

        public List<BeanIntroduceList> getList() {
            return list;
        }
    }
}
