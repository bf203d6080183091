/*
 * Pairs a list of BeanGame items with one BeanZhuanti.InfoBean, reusing the nested info type from
 * BeanZhuanti instead of declaring its own. Either value is null if its key is absent.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class JBeanZhuantiContent extends JBeanBase implements Serializable {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        @SerializedName("games")
        private List<BeanGame> games;

        @SerializedName("info")
        private BeanZhuanti.InfoBean info;

        public List<BeanGame> getGames() {
            return games;
        }

        public BeanZhuanti.InfoBean getInfo() {
            return info;
        }
    }
}
