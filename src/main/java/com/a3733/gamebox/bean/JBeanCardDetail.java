package com.a3733.gamebox.bean;

import android.text.Spanned;

import app.util2.CountFormatter;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JBeanCardDetail extends JBeanBase implements Serializable {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        @SerializedName("cardpass")
        private String cardpass;

        @SerializedName("cardtext")
        private String cardtext;

        @SerializedName("money")
        private String money;

        public String getCardpass() {
            return cardpass;
        }

        public String getMoney() {
            return money;
        }

        /**
         * The gift text, converted from HTML on every call like BeanCard.getCardtext.
         */
        public Spanned getCardtext() {
            return CountFormatter.toSpanned(cardtext);
        }
    }
}
