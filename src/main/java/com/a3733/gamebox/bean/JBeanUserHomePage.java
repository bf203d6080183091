/*
 * Response for a user's page: the BeanUserInfo, fan and followed counts, and a list of feed items
 * typed as JBeandDynamic.DataBean.Dynamic2SquareBean.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class JBeanUserHomePage extends JBeanBase implements Serializable {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        /**
         * The counts are strings as sent, so they can be shown directly but must be parsed before
         * any arithmetic.
         */
        @SerializedName("fans_count")
        private String fansCount;

        @SerializedName("followed_count")
        private String followedCount;

        /**
         * The item type is borrowed from JBeandDynamic rather than declared here.
         */
        @SerializedName("list")
        private List<JBeandDynamic.DataBean.Dynamic2SquareBean> list;

        @SerializedName("user")
        private BeanUserInfo user;

        public String getFansCount() {
            return fansCount;
        }

        public String getFollowedCount() {
            return followedCount;
        }

        public List<JBeandDynamic.DataBean.Dynamic2SquareBean> getList() {
            return list;
        }

        public BeanUserInfo getUser() {
            return user;
        }
    }
}
