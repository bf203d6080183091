/*
 * Parses the play-info answer. parse() checks the outer code and data with JsonParser, then maps
 * the data object onto this class with Gson by field name. Any parse or type failure yields null
 * instead of an exception.
 */
package com.nortetec.base.bean;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Play info in the SaaS layout: {"code": 0, "data": {...}}.
 */
public class PlayInfoResponse {
    private String padCode;
    private String sessionId;
    private String packageName;
    private String webRtcMode;
    /**
     * These two lists start empty, and parse() resets them to empty when the JSON sets them to
     * null, so callers can iterate without checks. remoteList and streamModeList get no such
     * default and may be null.
     */
    private List<ControlGroup> controlList = new ArrayList<>();
    private List<ControlGroup> webRtcControlList = new ArrayList<>();
    private List<RemoteListItem> remoteList;
    private String[] streamModeList;

    /**
     * The data of a code-0 answer; null for any other code or text that is not such JSON.
     */
    public static PlayInfoResponse parse(String text) {
        try {
            JsonObject obj = JsonParser.parseString(text).getAsJsonObject();
            // For example, {"code":1,"data":{}} and {"code":0,"data":[]} both return null. A
            // non-numeric code makes getAsInt throw, and the catch turns that into null.
            if (!obj.has("code") || obj.get("code").getAsInt() != 0 || !obj.has("data") || !obj.get("data").isJsonObject()) {
                return null;
            }
            PlayInfoResponse response = new Gson().fromJson(obj.get("data"), PlayInfoResponse.class);
            if (response.controlList == null) {
                response.controlList = new ArrayList<>();
            }
            if (response.webRtcControlList == null) {
                response.webRtcControlList = new ArrayList<>();
            }
            return response;
        } catch (RuntimeException e) {
            return null;
        }
    }

    public String getPadCode() {
        return padCode;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getWebRtcMode() {
        return webRtcMode;
    }

    public List<ControlGroup> getControlList() {
        return controlList;
    }

    public List<ControlGroup> getWebRtcControlList() {
        return webRtcControlList;
    }

    public List<RemoteListItem> getRemoteList() {
        return remoteList;
    }

    public String[] getStreamModeList() {
        return streamModeList;
    }
}
