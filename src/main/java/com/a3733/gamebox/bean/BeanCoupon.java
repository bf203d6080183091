/*
 * Describes one coupon record parsed by Gson: amounts, title, expiry and period text, a game id
 * and package name, a type code, a remaining percentage and a nested action. Apart from parsing,
 * nothing can change the values. Money amounts stay as the strings the server sent, so formatting
 * or comparing them needs explicit parsing.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BeanCoupon implements Serializable {

    @SerializedName("action")
    private ActionBean action;

    @SerializedName("expire_time")
    private String expireTime;

    @SerializedName("game_id")
    private String gameId;

    /**
     * getStatus is a boolean field, so its accessor is isGetStatus(). It is false when get_status
     * is absent.
     */
    @SerializedName("get_status")
    private boolean getStatus;

    @SerializedName("money")
    private String money;

    @SerializedName("package_name")
    private String packageName;

    @SerializedName("period_title")
    private String periodTitle;

    @SerializedName("reach_money")
    private String reachMoney;

    /**
     * remainPercent is a whole number taken as sent; nothing here limits it to 0..100.
     */
    @SerializedName("remain_percent")
    private int remainPercent;

    @SerializedName("title")
    private String title;

    @SerializedName("type")
    private int type;

    @SerializedName("xh_name")
    private String xhName;

    public ActionBean getAction() {
        return action;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public String getGameId() {
        return gameId;
    }

    public boolean isGetStatus() {
        return getStatus;
    }

    public String getMoney() {
        return money;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPeriodTitle() {
        return periodTitle;
    }

    public String getReachMoney() {
        return reachMoney;
    }

    public int getRemainPercent() {
        return remainPercent;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getXhName() {
        return xhName;
    }

    /**
     * ActionBean is a pair of type and extra strings. extra is kept as raw text, and what it means
     * depends on type as read by the caller.
     */
    public static class ActionBean implements Serializable {

        @SerializedName("extra")
        private String extra;

        @SerializedName("type")
        private String type;

        public String getExtra() {
            return extra;
        }

        public String getType() {
            return type;
        }
    }
}
