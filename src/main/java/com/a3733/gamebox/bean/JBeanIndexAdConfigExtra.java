/*
 * Reads a list of ad configurations from data.list. Each AdConfigBean carries an app id, a
 * position id and two integer codes, state and type.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class JBeanIndexAdConfigExtra extends JBeanBase implements Serializable {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class AdConfigBean implements Serializable {

        @SerializedName("app_id")
        private String appId;

        @SerializedName("position_id")
        private String positionId;

        /**
         * state and type are primitive ints, so an entry missing either key reports 0 for it.
         */
        @SerializedName("state")
        private int state;

        @SerializedName("type")
        private int type;

        public String getAppId() {
            return appId;
        }

        public String getPositionId() {
            return positionId;
        }

        public int getState() {
            return state;
        }

        public int getType() {
            return type;
        }
    }

    /**
     * getList returns Gson's own list rather than a copy; removing entries from it alters the
     * bean.
     */
    public static class DataBean implements Serializable {

        @SerializedName("list")
        private List<JBeanIndexAdConfigExtra.AdConfigBean> list;

        public List<JBeanIndexAdConfigExtra.AdConfigBean> getList() {
            return list;
        }
    }
}
