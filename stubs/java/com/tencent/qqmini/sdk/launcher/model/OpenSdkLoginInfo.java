// Stand-in for the QQ mini-game SDK open-platform login model
// (com.tencent.qqmini.sdk.launcher.model.OpenSdkLoginInfo). A plain value holder; toLoginInfoJson
// writes its fields to JSON.
package com.tencent.qqmini.sdk.launcher.model;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenSdkLoginInfo {

    private String appId;
    /** 1 WeChat, 2 QQ. */
    private int loginType;
    private long expiresTime;
    private String payAccessToken;
    private String payOpenId;
    private String payOpenKey;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public void setExpiresTime(long expiresTime) {
        this.expiresTime = expiresTime;
    }

    public void setPayAccessToken(String payAccessToken) {
        this.payAccessToken = payAccessToken;
    }

    public String getPayOpenId() {
        return payOpenId;
    }

    public void setPayOpenId(String payOpenId) {
        this.payOpenId = payOpenId;
    }

    public void setPayOpenKey(String payOpenKey) {
        this.payOpenKey = payOpenKey;
    }

    public JSONObject toLoginInfoJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("appId", appId);
            json.put("loginType", loginType);
            json.put("expiresTime", expiresTime);
            json.put("payAccessToken", payAccessToken);
            json.put("payOpenId", payOpenId);
            json.put("payOpenKey", payOpenKey);
        } catch (JSONException e) {
            // put only throws for non-finite numbers, which these fields cannot hold
        }
        return json;
    }
}
