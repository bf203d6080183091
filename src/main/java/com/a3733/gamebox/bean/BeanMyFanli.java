/*
 * Gson target for one record whose status arrives three ways: an int code, a display string and a
 * color string, beside activity, card, role and rejection texts. Game and role details come as the
 * nested GameInfoBean and RoleInfoBean, each with two string fields. Every field has only a
 * getter, so values come from parsing and nothing in this class changes them afterwards.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BeanMyFanli implements Serializable {

    @SerializedName("activity_title")
    private String activityTitle;

    @SerializedName("card")
    private String card;

    /**
     * Null when the JSON has no "game_info" object; check before calling getTitle or getTitlepic.
     */
    @SerializedName("game_info")
    private GameInfoBean gameInfo;

    @SerializedName("rejection")
    private String rejection;

    @SerializedName("role_id")
    private String roleId;

    @SerializedName("role_info")
    private RoleInfoBean roleInfo;

    @SerializedName("send_str")
    private String sendStr;

    /**
     * Gson fills this int from a number or numeric string; a missing key gives 0.
     */
    @SerializedName("status")
    private int status;

    @SerializedName("status_color")
    private String statusColor;

    @SerializedName("status_str")
    private String statusStr;

    @SerializedName("threshold_text")
    private String thresholdText;

    public String getActivityTitle() {
        return activityTitle;
    }

    public String getCard() {
        return card;
    }

    public GameInfoBean getGameInfo() {
        return gameInfo;
    }

    public String getRejection() {
        return rejection;
    }

    public String getRoleId() {
        return roleId;
    }

    public RoleInfoBean getRoleInfo() {
        return roleInfo;
    }

    public String getSendStr() {
        return sendStr;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusColor() {
        return statusColor;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public String getThresholdText() {
        return thresholdText;
    }

    public static class GameInfoBean implements Serializable {

        @SerializedName("title")
        private String title;

        @SerializedName("titlepic")
        private String titlepic;

        public String getTitle() {
            return title;
        }

        public String getTitlepic() {
            return titlepic;
        }
    }

    public static class RoleInfoBean implements Serializable {

        @SerializedName("name")
        private String name;

        @SerializedName("role_area_name")
        private String roleAreaName;

        public String getName() {
            return name;
        }

        public String getRoleAreaName() {
            return roleAreaName;
        }
    }
}
