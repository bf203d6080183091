/*
 * Parses a response nested three levels deep through Gson. The outer class holds data, and
 * DataBean holds three display strings and a list. Each XiaoHaoAllPlayerList entry describes one
 * game record with its icon, name, package name, nickname and a BeanStatus. Unlike most beans
 * here, the entry class has setters for several fields, so those values can be changed after
 * parsing. title, subTitle, loginTime and viewType stay read-only.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class JBeanXiaoHaoAllPlayer extends JBeanBase implements Serializable {

    @SerializedName("data")
    private JBeanXiaoHaoAllPlayer.DataBean data;

    public JBeanXiaoHaoAllPlayer.DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        @SerializedName("list")
        private List<JBeanXiaoHaoAllPlayer.DataBean.XiaoHaoAllPlayerList> list;

        /**
         * text1, text2 and text3 are plain strings passed through unchanged; a missing key leaves
         * null.
         */
        @SerializedName("text1")
        private String text1;

        @SerializedName("text2")
        private String text2;

        @SerializedName("text3")
        private String text3;

        public List<JBeanXiaoHaoAllPlayer.DataBean.XiaoHaoAllPlayerList> getList() {
            return list;
        }

        public String getText1() {
            return text1;
        }

        public String getText2() {
            return text2;
        }

        public String getText3() {
            return text3;
        }

        public static class XiaoHaoAllPlayerList implements Serializable {

            @SerializedName("game_icon")
            private String gameIcon;

            @SerializedName("game_name")
            private String gameName;

            @SerializedName("id")
            private int id;

            /**
             * login_time is read as an int. A JSON value with a fraction, or one beyond int range,
             * makes Gson fail the whole parse rather than truncate it.
             */
            @SerializedName("login_time")
            private int loginTime;

            /**
             * A missing or null need_game_area leaves this false, because Gson keeps primitive
             * defaults.
             */
            @SerializedName("need_game_area")
            private boolean needGameArea;

            @SerializedName("nickname")
            private String nickname;

            @SerializedName("pkg_name")
            private String pkgName;

            /**
             * statusInfo reuses the shared BeanStatus type. Java-serializing this entry also
             * requires BeanStatus to be serializable, or a NotSerializableException is thrown.
             */
            @SerializedName("status_info")
            private BeanStatus statusInfo;

            @SerializedName("sub_title")
            private String subTitle;

            @SerializedName("title")
            private String title;

            /**
             * viewType has no setter, so its value is fixed by the JSON; a missing key gives 0.
             */
            @SerializedName("view_type")
            private int viewType;

            public String getGameIcon() {
                return gameIcon;
            }

            /**
             * The setters change only this in-memory instance; nothing here sends the change
             * anywhere or re-reads the JSON.
             */
            public void setGameIcon(String gameIcon) {
                this.gameIcon = gameIcon;
            }

            public String getGameName() {
                return gameName;
            }

            public void setGameName(String gameName) {
                this.gameName = gameName;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getLoginTime() {
                return loginTime;
            }

            public boolean isNeedGameArea() {
                return needGameArea;
            }

            public void setNeedGameArea(boolean needGameArea) {
                this.needGameArea = needGameArea;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getPkgName() {
                return pkgName;
            }

            public void setPkgName(String pkgName) {
                this.pkgName = pkgName;
            }

            public BeanStatus getStatusInfo() {
                return statusInfo;
            }

            public void setStatusInfo(BeanStatus statusInfo) {
                this.statusInfo = statusInfo;
            }

            public String getSubTitle() {
                return subTitle;
            }

            public String getTitle() {
                return title;
            }

            public int getViewType() {
                return viewType;
            }
        }
    }
}
