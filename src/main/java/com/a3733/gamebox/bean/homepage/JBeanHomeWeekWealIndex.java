/*
 * Gson model for data.weeek_list, a list of WeekItemBean entries. Each entry holds string fields
 * plus a default_check list of integers. Gson matches @SerializedName values character for
 * character, so the "weeek_list" key must stay spelled exactly as it is. Any other spelling leaves
 * the list null.
 */
package com.a3733.gamebox.bean.homepage;

import com.a3733.gamebox.bean.JBeanBase;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class JBeanHomeWeekWealIndex extends JBeanBase implements Serializable {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        @SerializedName("weeek_list")
        private List<JBeanHomeWeekWealIndex.DataBean.WeekItemBean> weeekList;

        public List<JBeanHomeWeekWealIndex.DataBean.WeekItemBean> getWeeekList() {
            return weeekList;
        }

        public static class WeekItemBean implements Serializable {

            @SerializedName("content")
            private String content;

            /**
             * Held as boxed Integer values. A JSON null inside the array becomes a null element,
             * which throws NullPointerException if unboxed into an int.
             */
            @SerializedName("default_check")
            private List<Integer> defaultCheck;

            @SerializedName("desc")
            private String desc;

            @SerializedName("icon")
            private String icon;

            @SerializedName("title")
            private String title;

            /**
             * type is a String here, unlike the int fields action_code and status in
             * JBeanHomeWeekWealItem's entries.
             */
            @SerializedName("type")
            private String type;

            public String getContent() {
                return content;
            }

            public List<Integer> getDefaultCheck() {
                return defaultCheck;
            }

            public String getDesc() {
                return desc;
            }

            public String getIcon() {
                return icon;
            }

            public String getTitle() {
                return title;
            }

            public String getType() {
                return type;
            }
        }
    }
}
