/*
 * Response describing an available update. It carries the version number and name, the download
 * url, the size, the title and info text, a dialog style, force and Wi-Fi-only flags, and alert
 * count and period settings. Numeric and boolean fields are primitives, so a missing key reads as
 * 0 or false, while strings stay null. The class only carries these values; no version comparison
 * or flag handling happens here.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JBeanUpdateCheck extends JBeanBase implements Serializable {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        /**
         * alert_num and alert_period are plain ints with no unit given in this class; a missing
         * key yields 0.
         */
        @SerializedName("alert_num")
        private int alertNum;

        @SerializedName("alert_period")
        private int alertPeriod;

        @SerializedName("dialog_style")
        private String dialogStyle;

        @SerializedName("force_update")
        private boolean forceUpdate;

        @SerializedName("info")
        private String info;

        @SerializedName("only_wifi")
        private boolean onlyWifi;

        /**
         * The size is kept as a string, not a number.
         */
        @SerializedName("size_mb")
        private String sizeMb;

        @SerializedName("title")
        private String title;

        @SerializedName("update_id")
        private String updateId;

        @SerializedName("url")
        private String url;

        /**
         * A missing version_code reads as 0.
         */
        @SerializedName("version_code")
        private int versionCode;

        @SerializedName("version_name")
        private String versionName;

        public int getAlertNum() {
            return alertNum;
        }

        public int getAlertPeriod() {
            return alertPeriod;
        }

        public String getDialogStyle() {
            return dialogStyle;
        }

        public boolean isForceUpdate() {
            return forceUpdate;
        }

        public String getInfo() {
            return info;
        }

        public boolean isOnlyWifi() {
            return onlyWifi;
        }

        public String getSizeMb() {
            return sizeMb;
        }

        public String getTitle() {
            return title;
        }

        public String getUpdateId() {
            return updateId;
        }

        public String getUrl() {
            return url;
        }

        public int getVersionCode() {
            return versionCode;
        }

        public String getVersionName() {
            return versionName;
        }
    }
}
