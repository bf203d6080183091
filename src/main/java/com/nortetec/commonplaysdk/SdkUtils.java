/*
 * Checks server addresses and builds the Base64 JSON credential sent on connect. The device id
 * comes from CommonUtils and the SDK version from AppKeyManager.
 */
package com.nortetec.commonplaysdk;

import android.text.TextUtils;
import android.util.Base64;

import com.nortetec.base.report.AppKeyManager;
import com.nortetec.base.util.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;

/**
 * Helpers of the SDK entry classes.
 */
public class SdkUtils {
    private static final Pattern IPV4 = Pattern.compile(
            "^((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)$");
    private static final Pattern IPV6 = Pattern.compile("^[0-9a-fA-F:]+$");

    /**
     * Dotted IPv4, or an IPv6 text with at least two colons.
     */
    public static boolean isValidIp(String ip) {
        if (TextUtils.isEmpty(ip)) {
            return false;
        }
        if (IPV4.matcher(ip).matches()) {
            return true;
        }
        // Different first and last colon positions mean at least two colons, so "::1" and
        // "fe80::1" pass and "a:b" fails. Dots and % zone suffixes are rejected.
        return ip.indexOf(':') != ip.lastIndexOf(':') && IPV6.matcher(ip).matches();
    }

    /**
     * The client credential sent with a connect: app id, device id, SDK version and time, as
     * Base64 JSON; null when it cannot be built.
     */
    public static String buildClientToken(int appId) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("appId", appId);
            obj.put("uuid", CommonUtils.getUUID());
            obj.put("sdkVersion", AppKeyManager.getSdkVersion());
            // The millisecond timestamp makes each token different, and getUUID may create and
            // save the device id on first use.
            obj.put("timestamp", System.currentTimeMillis());
            return Base64.encodeToString(obj.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        } catch (JSONException e) {
            return null;
        }
    }
}
