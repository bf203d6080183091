/*
 * Gson fills the account balance answer into one nested DataBean of counts, flags and a time
 * value, which are read only through getters once parsed. Missing keys leave booleans false, ints
 * zero and strings null.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JBeanBalance extends JBeanBase implements Serializable {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        @SerializedName("clocked_in")
        private boolean clockedIn;

        @SerializedName("coupon")
        private int coupon;

        @SerializedName("gold")
        private int gold;

        /**
         * ptb and ptb_fake arrive as strings rather than numbers, so any arithmetic on them needs
         * parsing by the caller first.
         */
        @SerializedName("ptb")
        private String ptb;

        @SerializedName("ptb_fake")
        private String ptb_fake;

        @SerializedName("svip")
        private boolean svip;

        /**
         * svipTime is a long kept exactly as sent; nothing here converts or checks its unit.
         */
        @SerializedName("svip_time")
        private long svipTime;

        public boolean isClockedIn() {
            return clockedIn;
        }

        public int getCoupon() {
            return coupon;
        }

        public int getGold() {
            return gold;
        }

        public String getPtb() {
            return ptb;
        }

        public String getPtb_fake() {
            return ptb_fake;
        }

        public boolean isSvip() {
            return svip;
        }

        public long getSvipTime() {
            return svipTime;
        }
    }
}
