/*
 * Holds device and app details that local code fills through setters. The class has no getters, so
 * its values leave the object only through serialization, such as Gson writing each field under
 * its @SerializedName key. A default Gson instance omits null fields, so any String setter never
 * called drops that key from the output. The int and boolean fields always appear, as 0 or false
 * if unset.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JSBeanAuthInfo extends JBeanBase implements Serializable {

    @SerializedName("androidid")
    private String androidid;

    @SerializedName("app_name")
    private String appName;

    @SerializedName("channel")
    private String channel;

    @SerializedName("company")
    private String company;

    @SerializedName("deviceid")
    private String deviceid;

    @SerializedName("imei")
    private String imei;

    @SerializedName("oaid")
    private String oaid;

    @SerializedName("test")
    private boolean test;

    @SerializedName("token")
    private String token;

    @SerializedName("uuid")
    private String uuid;

    /**
     * Set through setSim_operator_name, whose name differs from the field's. It is serialized
     * under sim_operator_name.
     */
    @SerializedName("sim_operator_name")
    private String simOperatorName;

    @SerializedName("version_code")
    private int versionCode;

    public void setAndroidid(String androidid) {
        this.androidid = androidid;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public void setTest(boolean test) {
        this.test = test;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setSim_operator_name(String simOperatorName) {
        this.simOperatorName = simOperatorName;
    }
}
