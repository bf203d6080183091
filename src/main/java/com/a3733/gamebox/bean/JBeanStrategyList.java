/*
 * Response for a list of strategy entries under data.list, each a StrategyBean with an id, date,
 * onclick value, picture and title. StrategyBean sits at the top level of this class rather than
 * inside DataBean, so it is referenced as JBeanStrategyList.StrategyBean.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class JBeanStrategyList extends JBeanBase implements Serializable {

    @SerializedName("data")
    private JBeanStrategyList.DataBean data;

    public JBeanStrategyList.DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        @SerializedName("list")
        private List<JBeanStrategyList.StrategyBean> list;

        public List<JBeanStrategyList.StrategyBean> getList() {
            return list;
        }
    }

    public static class StrategyBean implements Serializable {

        /**
         * A missing id reads as 0.
         */
        @SerializedName("id")
        private int id;

        /**
         * newsdate and onclick arrive as raw strings; nothing here parses them as a date or a
         * number.
         */
        @SerializedName("newsdate")
        private String newsdate;

        @SerializedName("onclick")
        private String onclick;

        @SerializedName("pic")
        private String pic;

        @SerializedName("title")
        private String title;

        public int getId() {
            return id;
        }

        public String getNewsdate() {
            return newsdate;
        }

        public String getOnclick() {
            return onclick;
        }

        public String getPic() {
            return pic;
        }

        public String getTitle() {
            return title;
        }
    }
}
