/*
 * Builds the JSON connect request for a cloud device as a string. Subclasses supply the uuid and
 * online time and may override the optional getters, whose defaults (null, -1, false) make
 * createConnectParams omit or default the matching keys. Strings go through handlerPadModelParams,
 * numbers and flags are put directly, and the PadModel fields built by combPadModel are nested
 * under "padModel" only when at least one of them is non-empty. The mParamsNum counter is shared
 * by these methods, so combPadModel must run right before the counter is read.
 */
package com.nortetec.api;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ConnectDevicesParams {

    /**
     * Holder of device description strings; combPadModel writes its fields under keys equal to the
     * field names and leaves out null or empty ones.
     */
    public static class PadModel {
        public String brand;
        public String model;
        public String manufacturer;
        public String serialno;
        public String wifimac;
        public String baseband;
        public String displayId;
        public String device;
        public String fingerprint;
        public String productName;
        public String buildId;
        public String buildHost;
        public String bootloader;
        public String buildTags;
        public String buildType;
        public String buildVersionInc;
        public String buildDateUtc;
        public String buildDescription;
        public String rawData;
        public String imei;
        public String phonenum;
        public String iccid;
        public String imsi;
        public String lac;
        public String cid;
        public String mcc;
        public String mnc;
        public String bsss;
        public String simserial;
        public String networkor;
        public String simopename;
        public String countrycode;
        public String simstate;
        public String imeisv;
        public String esn;
        public String meid;
        public String spn;
        public String wifiname;
        public String androidid;
        public String board;
        public String bssid;
    }

    /**
     * Count of successful puts by handlerPadModelParams since combPadModel last set it to zero;
     * createConnectParams reads it to decide whether padModel has content.
     */
    public int mParamsNum = 0;

    public abstract String getUuid();

    public abstract int getOnlineTime();

    public abstract int getConnectTimeout();

    /**
     * A null or empty string from these optional getters is skipped by handlerPadModelParams; the
     * -1 and false defaults below lead to groupId and appId being left out and autoIP being "off".
     */
    public String getPadCode() {
        return null;
    }

    public String getClientIP() {
        return null;
    }

    public int getGroupId() {
        return -1;
    }

    public int getAppId() {
        return -1;
    }

    public boolean getAutoIP() {
        return false;
    }

    public PadModel getPadModel() {
        return null;
    }

    public String getPackageName() {
        return null;
    }

    /**
     * Puts the pair only when the object is non-null and both strings are non-empty, and counts
     * each successful put; on a JSONException the stack trace is printed and the entry is neither
     * added nor counted.
     */
    public void handlerPadModelParams(JSONObject paramsJson, String key, String value) {
        if (paramsJson != null && !TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            try {
                paramsJson.put(key, value);
                mParamsNum++;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns null when there is no PadModel; otherwise a new object that is empty if every field
     * is null or empty, so callers check mParamsNum as well as null.
     */
    public JSONObject combPadModel() {
        PadModel padModel = getPadModel();

        if (padModel == null) {
            return null;
        }

        JSONObject modelObject = new JSONObject();

        // Reset so the count covers only this model's fields, not the uuid, padCode and clientIP
        // entries that createConnectParams adds earlier through the same method.
        mParamsNum = 0;

        handlerPadModelParams(modelObject, "brand", padModel.brand);
        handlerPadModelParams(modelObject, "model", padModel.model);
        handlerPadModelParams(modelObject, "manufacturer", padModel.manufacturer);
        handlerPadModelParams(modelObject, "wifimac", padModel.wifimac);
        handlerPadModelParams(modelObject, "serialno", padModel.serialno);
        handlerPadModelParams(modelObject, "baseband", padModel.baseband);
        handlerPadModelParams(modelObject, "displayId", padModel.displayId);
        handlerPadModelParams(modelObject, "device", padModel.device);
        handlerPadModelParams(modelObject, "fingerprint", padModel.fingerprint);
        handlerPadModelParams(modelObject, "productName", padModel.productName);
        handlerPadModelParams(modelObject, "buildId", padModel.buildId);
        handlerPadModelParams(modelObject, "buildHost", padModel.buildHost);
        handlerPadModelParams(modelObject, "bootloader", padModel.bootloader);
        handlerPadModelParams(modelObject, "buildTags", padModel.buildTags);
        handlerPadModelParams(modelObject, "buildType", padModel.buildType);
        handlerPadModelParams(modelObject, "buildVersionInc", padModel.buildVersionInc);
        handlerPadModelParams(modelObject, "buildDateUtc", padModel.buildDateUtc);
        handlerPadModelParams(modelObject, "buildDescription", padModel.buildDescription);
        handlerPadModelParams(modelObject, "imei", padModel.imei);
        handlerPadModelParams(modelObject, "phonenum", padModel.phonenum);
        handlerPadModelParams(modelObject, "iccid", padModel.iccid);
        handlerPadModelParams(modelObject, "imsi", padModel.imsi);
        handlerPadModelParams(modelObject, "lac", padModel.lac);
        handlerPadModelParams(modelObject, "cid", padModel.cid);
        handlerPadModelParams(modelObject, "mcc", padModel.mcc);
        handlerPadModelParams(modelObject, "mnc", padModel.mnc);
        handlerPadModelParams(modelObject, "bsss", padModel.bsss);
        handlerPadModelParams(modelObject, "simserial", padModel.simserial);
        handlerPadModelParams(modelObject, "networkor", padModel.networkor);
        handlerPadModelParams(modelObject, "simopename", padModel.simopename);
        handlerPadModelParams(modelObject, "countrycode", padModel.countrycode);
        handlerPadModelParams(modelObject, "simstate", padModel.simstate);
        handlerPadModelParams(modelObject, "imeisv", padModel.imeisv);
        handlerPadModelParams(modelObject, "esn", padModel.esn);
        handlerPadModelParams(modelObject, "meid", padModel.meid);
        handlerPadModelParams(modelObject, "spn", padModel.spn);
        handlerPadModelParams(modelObject, "wifiname", padModel.wifiname);
        handlerPadModelParams(modelObject, "androidid", padModel.androidid);
        handlerPadModelParams(modelObject, "board", padModel.board);
        handlerPadModelParams(modelObject, "bssid", padModel.bssid);

        return modelObject;
    }

    /**
     * Returns the JSON text even when a JSONException interrupts the block, in which case it holds
     * only the keys put before it.
     */
    public String createConnectParams() {
        JSONObject params = new JSONObject();

        handlerPadModelParams(params, "uuid", getUuid());
        handlerPadModelParams(params, "padCode", getPadCode());
        handlerPadModelParams(params, "clientIP", getClientIP());

        try {
            int onlineTime = getOnlineTime();
            int groupId = getGroupId();
            int appId = getAppId();
            boolean autoIip = getAutoIP();
            String packName = getPackageName();

            // onlineTime is always written; groupId only when positive, so both the -1 default and
            // 0 leave it out.
            params.put("onlineTime", onlineTime);

            if (groupId > 0) {
                params.put("groupId", groupId);
            }

            // autoIP is always present, as the string "on" or "off" rather than a boolean.
            if (autoIip) {
                params.put("autoIP", "on");
            } else {
                params.put("autoIP", "off");
            }

            // packageName wins: appId is sent only when no package name is given and appId is not
            // -1, so an appId of 0 is still sent.
            if (!TextUtils.isEmpty(packName)) {
                params.put("packageName", packName);
            } else {
                if (appId != -1) {
                    params.put("appId", appId);
                }
            }

            // The first combPadModel call resets and recounts mParamsNum, so the check sees only
            // PadModel entries; the second call rebuilds the same object for the put. A model with
            // only brand and imei set gives a count of 2 and a two-key padModel, while one with
            // all fields empty gives 0 and no padModel key.
            if (combPadModel() != null && mParamsNum > 0) {
                params.put("padModel", combPadModel());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return params.toString();
    }
}
