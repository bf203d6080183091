/*
 * Declares the card record DataBean inside an envelope subclass. DataBean holds three strings
 * mapped from "cardname", "cardpass" and "carddate", kept exactly as sent and null when absent.
 * The outer class adds nothing to the envelope.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JBeanCardTaoList extends JBeanBase implements Serializable {

    public static class DataBean implements Serializable {

        @SerializedName("carddate")
        private String carddate;

        @SerializedName("cardname")
        private String cardname;

        @SerializedName("cardpass")
        private String cardpass;

        public String getCarddate() {
            return carddate;
        }

        public String getCardname() {
            return cardname;
        }

        public String getCardpass() {
            return cardpass;
        }
    }
}
