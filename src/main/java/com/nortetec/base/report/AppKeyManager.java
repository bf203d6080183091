/*
 * A static, class-locked store of report values: identity (app, SDK, device, login), per-session
 * timings, error state and stream figures. Callers fill it through setters as play goes on.
 * ErrorReporter reads it through toJson for every record. init resets only session fields, so
 * identity and login survive between plays. Video levels are kept here so that StatsUtils and
 * QualityTracker read one source, and QualityTracker also writes the current level.
 */
package com.nortetec.base.report;

import com.nortetec.base.SWPlayInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Values of the current play session that go with every report: app and SDK identity, login,
 * timings, stream and quality figures. init() clears the session values.
 */
public class AppKeyManager {
    /**
     * Not written to any JSON; it only gates check().
     */
    private static String appKey;
    private static int appId;
    private static int bitrate;
    private static String clientOs;
    /**
     * Both tokens are kept only for their getters; neither getClientInfo nor toJson includes them.
     */
    private static String clientToken;
    /**
     * connectCount and decoderName are not reset by init, so they carry over into the next play's
     * reports until set again.
     */
    private static int connectCount;
    private static String decoderName;
    private static long endPlayTime;
    private static int errorCode;
    private static String errorInfo;
    private static String errorMessage;
    private static int fps;
    private static String networkInfo;
    private static String packageName;
    private static int playStatus;
    private static int reconnectCount;
    private static long reconnectFailTime;
    private static int reconnectResult;
    private static long reconnectStartTime;
    private static long reconnectSuccessTime;
    private static long reconnectTime;
    private static String resolution;
    private static int resumeErrorCode;
    private static int sdkType;
    private static String sdkVersion;
    private static int sdkVersionCode;
    private static String sdkVersionName;
    private static String serverToken;
    private static String sn;
    private static long startPlayTime;
    private static String statsInfo;
    private static String streamInfo;
    private static int versionCode;
    private static String versionName;
    private static int videoHeight;
    private static String videoInfo;
    /**
     * Written by setVideoLevel and by QualityTracker.updateLevel; init does not clear it, so the
     * last play's level stays until a new one is recorded.
     */
    private static int videoLevel;
    private static String videoResolution;
    private static int videoWidth;
    private static String padCode;
    private static String sessionId;
    private static String controlIp;
    private static int controlPort;
    private static int userId;
    private static int units;
    /**
     * Held by reference as given; toJson reports only its length, and StatsUtils.isValidVideoLevel
     * reads the qualities.
     */
    private static SWPlayInfo.VideoLevel[] videoLevels;
    /**
     * Counts setStartPlayTime calls; init zeroes it, and it is never written to JSON.
     */
    private static int startReportCount;

    /**
     * Starts a new session: session values are cleared, identity values stay.
     */
    public static synchronized void init() {
        // Login values, tokens, the app key and video levels are also left as they are, so they
        // need not be set again for a new session.
        errorCode = 0;
        errorInfo = null;
        errorMessage = null;
        playStatus = 0;
        reconnectCount = 0;
        reconnectResult = 0;
        reconnectStartTime = 0;
        reconnectSuccessTime = 0;
        reconnectFailTime = 0;
        reconnectTime = 0;
        startPlayTime = 0;
        endPlayTime = 0;
        startReportCount = 0;
        statsInfo = null;
        streamInfo = null;
        networkInfo = null;
        videoInfo = null;
        resumeErrorCode = 0;
        bitrate = 0;
        fps = 0;
        resolution = null;
        videoResolution = null;
        videoWidth = 0;
        videoHeight = 0;
    }

    public static synchronized void setStartPlayTime(long time) {
        // Each call counts once, even with the same time: after init, two calls make
        // getStartReportCount return 2 and keep the second time.
        startPlayTime = time;
        startReportCount++;
    }

    /**
     * How many play starts were recorded since init().
     */
    public static synchronized int getStartReportCount() {
        return startReportCount;
    }

    public static synchronized void setLoginInfo(String padCode, String sessionId, String ip, int port, int userId, int units) {
        // Because both this and toJson hold the class lock, a record never sees half of one login
        // update. padCode, sessionId and userId go into getClientInfo, while ip, port and units
        // only reach toJson.
        AppKeyManager.padCode = padCode;
        AppKeyManager.sessionId = sessionId;
        AppKeyManager.controlIp = ip;
        AppKeyManager.controlPort = port;
        AppKeyManager.userId = userId;
        AppKeyManager.units = units;
    }

    public static synchronized void setVideoLevels(SWPlayInfo.VideoLevel[] levels) {
        // The array itself is stored, so later changes the caller makes to its elements are seen
        // here.
        videoLevels = levels;
    }

    public static synchronized SWPlayInfo.VideoLevel[] getVideoLevels() {
        return videoLevels;
    }

    /**
     * Throws IllegalStateException when the app key was never set, or the given value is empty.
     */
    public static void check(String value) {
        // The key test comes first, so without a key even a non-empty value throws
        // IllegalStateException.
        if (appKey == null || appKey.isEmpty()) {
            throw new IllegalStateException("app key not set");
        }
        // With a key set, a null or empty value raises IllegalArgumentException.
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException("empty value");
        }
    }

    /**
     * The client part of a report.
     */
    public static synchronized JSONObject getClientInfo() {
        // Android's org.json removes a key when put gets null, so unset string fields are absent
        // rather than null; int fields always appear, as 0 when unset.
        JSONObject obj = new JSONObject();
        try {
            obj.put("appId", appId);
            obj.put("packageName", packageName);
            obj.put("clientOs", clientOs);
            obj.put("sdkVersion", sdkVersion);
            obj.put("sdkType", sdkType);
            obj.put("versionName", versionName);
            obj.put("versionCode", versionCode);
            obj.put("sn", sn);
            obj.put("padCode", padCode);
            obj.put("sessionId", sessionId);
            obj.put("userId", userId);
        } catch (JSONException e) {
            // Null signals a failed build; toJson falls back to an empty object in that case.
            return null;
        }
        return obj;
    }

    /**
     * Everything recorded, for a report.
     */
    public static synchronized JSONObject toJson() {
        // Starting from the client part keeps padCode, sessionId and userId in every record; keys
        // repeated below overwrite entries with the same values.
        JSONObject obj = getClientInfo();
        if (obj == null) {
            obj = new JSONObject();
        }
        try {
            obj.put("appId", appId);
            obj.put("bitrate", bitrate);
            obj.put("clientOs", clientOs);
            obj.put("connectCount", connectCount);
            obj.put("decoderName", decoderName);
            obj.put("endPlayTime", endPlayTime);
            obj.put("errorCode", errorCode);
            obj.put("errorInfo", errorInfo);
            obj.put("errorMessage", errorMessage);
            obj.put("fps", fps);
            obj.put("networkInfo", networkInfo);
            obj.put("packageName", packageName);
            obj.put("playStatus", playStatus);
            obj.put("reconnectCount", reconnectCount);
            obj.put("reconnectFailTime", reconnectFailTime);
            obj.put("reconnectResult", reconnectResult);
            obj.put("reconnectStartTime", reconnectStartTime);
            obj.put("reconnectSuccessTime", reconnectSuccessTime);
            obj.put("reconnectTime", reconnectTime);
            obj.put("resolution", resolution);
            obj.put("resumeErrorCode", resumeErrorCode);
            obj.put("sdkType", sdkType);
            obj.put("sdkVersion", sdkVersion);
            obj.put("sdkVersionCode", sdkVersionCode);
            obj.put("sdkVersionName", sdkVersionName);
            obj.put("sn", sn);
            obj.put("startPlayTime", startPlayTime);
            obj.put("statsInfo", statsInfo);
            obj.put("streamInfo", streamInfo);
            obj.put("versionCode", versionCode);
            obj.put("versionName", versionName);
            obj.put("videoHeight", videoHeight);
            obj.put("videoInfo", videoInfo);
            obj.put("videoLevel", videoLevel);
            obj.put("videoResolution", videoResolution);
            obj.put("videoWidth", videoWidth);
            obj.put("controlIp", controlIp);
            obj.put("controlPort", controlPort);
            obj.put("units", units);
            // Only the number of levels is reported; with no levels set, the key is left out.
            if (videoLevels != null) {
                obj.put("videoLevelCount", videoLevels.length);
            }
        } catch (JSONException e) {
            // A failed put is printed, and the partly filled object is still returned, never null.
            e.printStackTrace();
        }
        return obj;
    }

    public static synchronized void setAppKey(String value) {
        // check() fails until this holds a non-empty key.
        appKey = value;
    }

    public static synchronized String getAppKey() {
        return appKey;
    }

    public static synchronized void setAppId(int value) {
        appId = value;
    }

    public static synchronized void setBitrate(int value) {
        bitrate = value;
    }

    public static synchronized void setClientOs(String value) {
        clientOs = value;
    }

    public static synchronized void setClientToken(String value) {
        clientToken = value;
    }

    public static synchronized String getClientToken() {
        return clientToken;
    }

    public static synchronized void setConnectCount(int value) {
        connectCount = value;
    }

    public static synchronized void setDecoderName(String value) {
        decoderName = value;
    }

    public static synchronized void setEndPlayTime(long value) {
        endPlayTime = value;
    }

    public static synchronized void setErrorCode(int value) {
        // ErrorReporter.reportCode and reportError also write this; init returns it to 0.
        errorCode = value;
    }

    public static synchronized int getErrorCode() {
        return errorCode;
    }

    public static synchronized void setErrorInfo(String value) {
        errorInfo = value;
    }

    public static synchronized void setErrorMessage(String value) {
        errorMessage = value;
    }

    public static synchronized void setFps(int value) {
        fps = value;
    }

    public static synchronized void setNetworkInfo(String value) {
        networkInfo = value;
    }

    public static synchronized void setPackageName(String value) {
        packageName = value;
    }

    public static synchronized void setPlayStatus(int value) {
        playStatus = value;
    }

    public static synchronized void setReconnectCount(int value) {
        // init zeroes the reconnect count, result and all reconnect times, so each play counts
        // from 0.
        reconnectCount = value;
    }

    public static synchronized int getReconnectCount() {
        return reconnectCount;
    }

    public static synchronized void setReconnectFailTime(long value) {
        reconnectFailTime = value;
    }

    public static synchronized void setReconnectResult(int value) {
        reconnectResult = value;
    }

    public static synchronized void setReconnectStartTime(long value) {
        reconnectStartTime = value;
    }

    public static synchronized long getReconnectStartTime() {
        return reconnectStartTime;
    }

    public static synchronized void setReconnectSuccessTime(long value) {
        reconnectSuccessTime = value;
    }

    public static synchronized void setReconnectTime(long value) {
        reconnectTime = value;
    }

    public static synchronized void setResolution(String value) {
        resolution = value;
    }

    public static synchronized void setResumeErrorCode(int value) {
        resumeErrorCode = value;
    }

    public static synchronized void setSdkType(int value) {
        sdkType = value;
    }

    public static synchronized void setSdkVersion(String value) {
        sdkVersion = value;
    }

    public static synchronized String getSdkVersion() {
        return sdkVersion;
    }

    public static synchronized void setSdkVersionCode(int value) {
        sdkVersionCode = value;
    }

    public static synchronized void setSdkVersionName(String value) {
        sdkVersionName = value;
    }

    public static synchronized void setServerToken(String value) {
        serverToken = value;
    }

    public static synchronized String getServerToken() {
        return serverToken;
    }

    public static synchronized void setSn(String value) {
        sn = value;
    }

    public static synchronized long getStartPlayTime() {
        return startPlayTime;
    }

    public static synchronized void setStatsInfo(String value) {
        statsInfo = value;
    }

    public static synchronized void setStreamInfo(String value) {
        streamInfo = value;
    }

    public static synchronized void setVersionCode(int value) {
        versionCode = value;
    }

    public static synchronized void setVersionName(String value) {
        versionName = value;
    }

    public static synchronized void setVideoHeight(int value) {
        videoHeight = value;
    }

    public static synchronized void setVideoInfo(String value) {
        videoInfo = value;
    }

    public static synchronized void setVideoLevel(int value) {
        videoLevel = value;
    }

    public static synchronized int getVideoLevel() {
        // Returns the last level from either setVideoLevel or QualityTracker.updateLevel,
        // whichever ran later.
        return videoLevel;
    }

    public static synchronized void setVideoResolution(String value) {
        videoResolution = value;
    }

    public static synchronized void setVideoWidth(int value) {
        videoWidth = value;
    }
}
