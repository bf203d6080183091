/*
 * Models a home tab response: data holds show_info, a list of ShowInfoBean with one entry per tab.
 * Each tab carries its id, name, icon, a selected flag, a click_id and a full-screen flag. It also
 * carries two targets, an act page and a tab_action. Gson fills everything, and no field has a
 * setter.
 */
package com.a3733.gamebox.bean;

import com.a3733.gamebox.bean.homepage.JBeanHomeDownAct;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BeanUpHomeTab implements Serializable {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        /**
         * The list keeps the order of the JSON array; getShowInfo returns null when the key is
         * missing.
         */
        @SerializedName("show_info")
        private List<ShowInfoBean> showInfo;

        public List<ShowInfoBean> getShowInfo() {
            return showInfo;
        }
    }

    public static class ShowInfoBean implements Serializable {

        // The tab's activity page: its type, title image and address.
        @SerializedName("act")
        private JBeanHomeDownAct.DataBean.GameListBean act;

        @SerializedName("icon")
        private String icon;

        @SerializedName("id")
        private String id;

        /**
         * Read from is_select; like isFullScreen, it reads false when the key is missing.
         */
        @SerializedName("is_select")
        private boolean isSelect;

        @SerializedName("name")
        private String name;

        // A full-screen tab draws under the search bar.
        @SerializedName("is_full_screen")
        private boolean isFullScreen;

        /**
         * click_id is declared directly here, since ShowInfoBean does not extend BeanStatistics.
         */
        @SerializedName("click_id")
        private String click_id;

        // What a tab without a page of its own runs when tapped.
        @SerializedName("tab_action")
        private BeanAction tabAction;

        public boolean isFullScreen() {
            return isFullScreen;
        }

        public String getClick_id() {
            return click_id;
        }

        public BeanAction getTabAction() {
            return tabAction;
        }

        public JBeanHomeDownAct.DataBean.GameListBean getAct() {
            return act;
        }

        public String getIcon() {
            return icon;
        }

        public String getId() {
            return id;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public String getName() {
            return name;
        }
    }
}
