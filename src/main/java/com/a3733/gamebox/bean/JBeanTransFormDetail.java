/*
 * Response carrying a list of BeanCard plus one string, text1, under data.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class JBeanTransFormDetail extends JBeanBase implements Serializable {

    @SerializedName("data")
    private JBeanTransFormDetail.DataBean data;

    public JBeanTransFormDetail.DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        @SerializedName("card_list")
        private List<BeanCard> cardList;

        /**
         * The field name copies the key text1; the getter returns the string as sent, or null if
         * it is absent.
         */
        @SerializedName("text1")
        private String text1;

        public List<BeanCard> getCardList() {
            return cardList;
        }

        public String getText1() {
            return text1;
        }
    }
}
