/*
 * Here the payload sits under the "result" key rather than "data", and it carries a single
 * main_body string.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JBeanHomeHotDetail extends JBeanBase implements Serializable {

    @SerializedName("result")
    private JBeanHomeHotDetail.ResultBean result;

    public JBeanHomeHotDetail.ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {

        /**
         * Null when main_body is missing from the result object.
         */
        @SerializedName("main_body")
        private String mainBody;

        public String getMainBody() {
            return mainBody;
        }
    }
}
