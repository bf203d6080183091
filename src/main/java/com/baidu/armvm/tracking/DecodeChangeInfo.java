/*
 * Plain holder for one decoder switch: start and end times, duration, result code, the source and
 * target types, and a history string. It renders these as a JSON string. Every setter overwrites
 * unconditionally, with none of the first-write-wins guards BaseInfo uses. changeTime is stored as
 * given; nothing here derives it from changeStartTime and changeEndTime or checks that the three
 * agree.
 */
package com.baidu.armvm.tracking;

import org.json.JSONException;
import org.json.JSONObject;

public class DecodeChangeInfo {

    public long changeStartTime;

    public long changeEndTime;

    public long changeTime;

    public int changResult;

    public String originalType;
    public String targetType;

    public String historicalInfo;

    public int getChangResult() {
        return changResult;
    }

    public long getChangeEndTime() {
        return changeEndTime;
    }

    public long getChangeStartTime() {
        return changeStartTime;
    }

    public long getChangeTime() {
        return changeTime;
    }

    public String getHistoricalInfo() {
        return historicalInfo;
    }

    public String getOriginalType() {
        return originalType;
    }

    public String getTargetType() {
        return targetType;
    }

    public void setChangResult(int changResult) {
        this.changResult = changResult;
    }

    public void setChangeEndTime(long changeEndTime) {
        this.changeEndTime = changeEndTime;
    }

    public void setChangeStartTime(long changeStartTime) {
        this.changeStartTime = changeStartTime;
    }

    public void setChangeTime(long changeTime) {
        this.changeTime = changeTime;
    }

    public void setHistoricalInfo(String historicalInfo) {
        this.historicalInfo = historicalInfo;
    }

    public void setOriginalType(String originalType) {
        this.originalType = originalType;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

    /**
     * The numeric keys always appear. Null originalType, targetType or historicalInfo are omitted
     * because put removes a key whose value is null.
     */
    @Override
    public String toString() {
        JSONObject json = new JSONObject();

        try {
            json.put("changeStartTime", getChangeStartTime());
            json.put("changeEndTime", getChangeEndTime());
            json.put("changeTime", getChangeTime());
            json.put("changResult", getChangResult());
            json.put("originalType", getOriginalType());
            json.put("targetType", getTargetType());
            json.put("historicalInfo", getHistoricalInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json.toString();
    }
}
