/*
 * Holds a country code as an int with two strings, countryPinYin and zhCountry, filled by Gson.
 * Only countryPinYin has a setter and can be replaced after parsing. The code is 0 when
 * country_code is missing.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BeanCountry implements Serializable {

    @SerializedName("country_code")
    private int countryCode;

    @SerializedName("country_pin_yin")
    private String countryPinYin;

    @SerializedName("zh_country")
    private String zhCountry;

    public int getCountryCode() {
        return countryCode;
    }

    public String getCountryPinYin() {
        return countryPinYin;
    }

    public void setCountryPinYin(String countryPinYin) {
        this.countryPinYin = countryPinYin;
    }

    public String getZhCountry() {
        return zhCountry;
    }
}
