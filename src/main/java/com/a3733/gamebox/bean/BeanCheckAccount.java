/*
 * Wraps the result of an account check: the JBeanBase part plus a nested Data object. Data holds a
 * username, a mobile number with a numeric country code, an email address and two flags. Data's
 * fields carry no @SerializedName, so a reflective JSON mapper such as Gson would match keys like
 * country_code and is_email to the field names exactly.
 */
package com.a3733.gamebox.bean;

import java.io.Serializable;

public class BeanCheckAccount extends JBeanBase implements Serializable {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {

        private String username;

        private String mobile;
        private int country_code;
        private String email;
        private boolean is_email;
        private int is_security;

        public int getCountry_code() {
            return country_code;
        }

        public String getEmail() {
            return email;
        }

        public int getIs_security() {
            return is_security;
        }

        public String getMobile() {
            return mobile;
        }

        public String getUsername() {
            return username;
        }

        public boolean isIs_email() {
            return is_email;
        }

        public void setCountry_code(int country_code) {
            this.country_code = country_code;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setIs_email(boolean is_email) {
            this.is_email = is_email;
        }

        public void setIs_security(int is_security) {
            this.is_security = is_security;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        /**
         * Boxed overload of setIs_email. A literal true or false picks the primitive overload
         * above, while a Boolean argument comes here and is unboxed, so passing null throws
         * NullPointerException.
         */
        public void setIs_email(Boolean isEmail) {
            is_email = isEmail;
        }
    }
}
