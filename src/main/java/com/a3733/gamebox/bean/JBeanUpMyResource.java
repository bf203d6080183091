/*
 * Response listing resources under data.list, where each BeanResource carries a title, a title
 * picture and a status string. BeanResource is nested in DataBean, so its full name is
 * JBeanUpMyResource.DataBean.BeanResource.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class JBeanUpMyResource extends JBeanBase implements Serializable {

    @SerializedName("data")
    private JBeanUpMyResource.DataBean data;

    public JBeanUpMyResource.DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        @SerializedName("list")
        private List<JBeanUpMyResource.DataBean.BeanResource> list;

        public List<JBeanUpMyResource.DataBean.BeanResource> getList() {
            return list;
        }

        public static class BeanResource implements Serializable {

            @SerializedName("title")
            private String title;

            @SerializedName("titlepic")
            private String titlepic;

            /**
             * The status arrives as ready-made text from status_str; there is no numeric status
             * field to compare against.
             */
            @SerializedName("status_str")
            private String statusStr;

            public String getTitle() {
                return title;
            }

            public String getTitlepic() {
                return titlepic;
            }

            public String getStatusStr() {
                return statusStr;
            }
        }
    }
}
