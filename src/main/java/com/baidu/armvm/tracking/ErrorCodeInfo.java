/*
 * Records one error: its code, time, and two flags marking it as a server or SDK error. It exposes
 * these as a four-key JSON string. There are no setters, so the values are written through the
 * public fields. All four values are primitives, so none is dropped from the JSON.
 */
package com.baidu.armvm.tracking;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorCodeInfo {

    public int errorCode;

    public boolean serverErrCode;

    public long errTime;

    public boolean sdkErrCode;

    public long getErrTime() {
        return errTime;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public boolean isSdkErrCode() {
        return sdkErrCode;
    }

    public boolean isServerErrCode() {
        return serverErrCode;
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();

        try {
            json.put("errorCode", getErrorCode());
            json.put("serverErrCode", isServerErrCode());
            json.put("errTime", getErrTime());
            json.put("sdkErrCode", isSdkErrCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json.toString();
    }
}
