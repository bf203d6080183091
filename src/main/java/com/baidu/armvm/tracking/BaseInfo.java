/*
 * Collects one playback session's report and serializes it to a JSON string: fixed platform
 * fields, a device snapshot, connection results and timings, stream parameters and play durations.
 * Most setters write only while their field still holds its unset value (zero or less, -1, or
 * null/empty), so the first real value reported wins and later calls are silently ignored. Setters
 * for identity fields such as sessionId, packageName and logFile overwrite freely. setPlayTime
 * subtracts the current freeTime, so setFreeTime has to run first for that subtraction to apply.
 * toString nests the ClientOsInfo and DecodeChangeInfo JSON by reparsing their own toString
 * output.
 */
package com.baidu.armvm.tracking;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseInfo {

    public static final String TAG = "BaseInfo";
    public String sdkType = "Android";
    public String sdkVersion;
    public String soVersion;
    public String sessionId;

    public String cloudPhoneType = "android";

    public ClientOsInfo clientOsInfo;

    public String packageName;
    public String padCode;
    public String logFile;

    public long startPlayTime;

    /**
     * -1 marks a connect result as not yet reported, and the three result setters accept a value
     * only while the field is still -1. Once any other value is stored it cannot be replaced, and
     * reporting -1 itself leaves the slot open.
     */
    public int tcpLinkConnectResult = -1;
    public long tcpConnectTime;
    public int signalLinkConnectResult = -1;
    public long signalConnectTime;
    public int webrtcLinkConnectResult = -1;
    public long webrtcLinkConnectTime;

    public long firstFrameTime;
    public long firstFrameReceiveTime;
    public long cloudEncodeType;

    public String sdkDecodeType;

    public int bitrate;
    public int fps;
    public String resolution;
    public String outputFormat;

    public String videoStreamingType = "VideoStreaming";

    public String streamingProtocol;

    public DecodeChangeInfo decodeChangeInfo;

    public String surfaceResolution;

    public long stopPlayTime;

    public long playTime;

    public long freeTime;

    /**
     * The device snapshot is taken here, at construction. toString dereferences getClientOsInfo()
     * without a null check, so it relies on this field staying non-null.
     */
    public BaseInfo() {
        clientOsInfo = new ClientOsInfo();
    }

    public int getBitrate() {
        return bitrate;
    }

    public ClientOsInfo getClientOsInfo() {
        return clientOsInfo;
    }

    public long getCloudEncodeType() {
        return cloudEncodeType;
    }

    public String getCloudPhoneType() {
        return cloudPhoneType;
    }

    public DecodeChangeInfo getDecodeChangeInfo() {
        return decodeChangeInfo;
    }

    public long getFirstFrameReceiveTime() {
        return firstFrameReceiveTime;
    }

    public long getFirstFrameTime() {
        return firstFrameTime;
    }

    public int getFps() {
        return fps;
    }

    public long getFreeTime() {
        return freeTime;
    }

    public String getLogFile() {
        return logFile;
    }

    public String getOutputFormat() {
        return outputFormat;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPadCode() {
        return padCode;
    }

    public long getPlayTime() {
        return playTime;
    }

    public String getResolution() {
        return resolution;
    }

    public String getSdkDecodeType() {
        return sdkDecodeType;
    }

    public String getSdkType() {
        return sdkType;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getSessionId() {
        return sessionId;
    }

    public long getSignalConnectTime() {
        return signalConnectTime;
    }

    public int getSignalLinkConnectResult() {
        return signalLinkConnectResult;
    }

    public String getSoVersion() {
        return soVersion;
    }

    public long getStartPlayTime() {
        return startPlayTime;
    }

    public long getStopPlayTime() {
        return stopPlayTime;
    }

    public String getStreamingProtocol() {
        return streamingProtocol;
    }

    public String getSurfaceResolution() {
        return surfaceResolution;
    }

    public long getTcpConnectTime() {
        return tcpConnectTime;
    }

    public int getTcpLinkConnectResult() {
        return tcpLinkConnectResult;
    }

    public String getVideoStreamingType() {
        return videoStreamingType;
    }

    public int getWebrtcLinkConnectResult() {
        return webrtcLinkConnectResult;
    }

    public long getWebrtcLinkConnectTime() {
        return webrtcLinkConnectTime;
    }

    /**
     * First-write-wins: the value is stored only while the current bitrate is zero or negative.
     * For example, setBitrate(4000) followed by setBitrate(2000) keeps 4000, while passing 0 first
     * leaves the field open for the next call.
     */
    public void setBitrate(int bitrate) {
        if (this.bitrate <= 0) {
            this.bitrate = bitrate;
        }
    }

    /**
     * Same first-write-wins rule as setBitrate: ignored once a positive encode type is stored.
     */
    public void setCloudEncodeType(long cloudEncodeType) {
        if (this.cloudEncodeType <= 0) {
            this.cloudEncodeType = cloudEncodeType;
        }
    }

    public void setCloudPhoneType(String cloudPhoneType) {
        this.cloudPhoneType = cloudPhoneType;
    }

    public void setDecodeChangeInfo(DecodeChangeInfo decodeChangeInfo) {
        this.decodeChangeInfo = decodeChangeInfo;
    }

    /**
     * First-write-wins: a later call cannot move the first positive receive time.
     */
    public void setFirstFrameReceiveTime(long firstFrameReceiveTime) {
        if (this.firstFrameReceiveTime <= 0) {
            this.firstFrameReceiveTime = firstFrameReceiveTime;
        }
    }

    /**
     * First-write-wins on a positive value, like setFirstFrameReceiveTime.
     */
    public void setFirstFrameTime(long firstFrameTime) {
        if (this.firstFrameTime <= 0) {
            this.firstFrameTime = firstFrameTime;
        }
    }

    /**
     * First-write-wins on a positive fps.
     */
    public void setFps(int fps) {
        if (this.fps <= 0) {
            this.fps = fps;
        }
    }

    /**
     * Overwrites freely. setPlayTime reads this value at the moment it runs, so it must be set
     * before the play time is recorded.
     */
    public void setFreeTime(long freeTime) {
        this.freeTime = freeTime;
    }

    public void setLogFile(String logFile) {
        this.logFile = logFile;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so the first non-empty format is kept and
     * setting "" leaves the field open.
     */
    public void setOutputFormat(String outputFormat) {
        if (TextUtils.isEmpty(this.outputFormat)) {
            this.outputFormat = outputFormat;
        }
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPadCode(String padCode) {
        this.padCode = padCode;
    }

    /**
     * The branch runs when no play time is stored yet (zero or less) or when the incoming value is
     * zero or less, which acts as a reset. With freeTime 2000, setPlayTime(10000) stores 8000. A
     * following setPlayTime(12000) is then ignored because 8000 is already positive.
     * setPlayTime(0) stores 0, and after that the next positive value is accepted again.
     */
    public void setPlayTime(long playTime) {
        if (this.playTime <= 0 || playTime <= 0) {
            // The subtraction only happens when the result stays positive. With freeTime 2000,
            // setPlayTime(1500) stores 1500 unchanged rather than -500.
            if (playTime > 0 && playTime > freeTime) {
                this.playTime = playTime - freeTime;
            } else {
                this.playTime = playTime;
            }
        }
    }

    /**
     * First non-empty resolution is kept; later values are ignored.
     */
    public void setResolution(String resolution) {
        if (TextUtils.isEmpty(this.resolution)) {
            this.resolution = resolution;
        }
    }

    /**
     * First non-empty decode type is kept; later values are ignored.
     */
    public void setSdkDecodeType(String sdkDecodeType) {
        if (TextUtils.isEmpty(this.sdkDecodeType)) {
            this.sdkDecodeType = sdkDecodeType;
        }
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * First-write-wins on a positive signal connect time.
     */
    public void setSignalConnectTime(long signalConnectTime) {
        if (this.signalConnectTime <= 0) {
            this.signalConnectTime = signalConnectTime;
        }
    }

    /**
     * Sentinel rule as for the TCP result: accepted only while the field is still -1.
     */
    public void setSignalLinkConnectResult(int signalLinkConnectResult) {
        if (this.signalLinkConnectResult == -1) {
            this.signalLinkConnectResult = signalLinkConnectResult;
        }
    }

    public void setSoVersion(String soVersion) {
        this.soVersion = soVersion;
    }

    /**
     * First-write-wins: the first positive start time stays for the life of this object.
     */
    public void setStartPlayTime(long startPlayTime) {
        if (this.startPlayTime <= 0) {
            this.startPlayTime = startPlayTime;
        }
    }

    /**
     * Accepted when no stop time is stored yet, or when the incoming value is zero or less.
     * Passing 0 clears it, so a new positive stop time can be recorded afterwards.
     */
    public void setStopPlayTime(long stopPlayTime) {
        if (this.stopPlayTime <= 0 || stopPlayTime <= 0) {
            this.stopPlayTime = stopPlayTime;
        }
    }

    /**
     * First non-empty protocol is kept; later values are ignored.
     */
    public void setStreamingProtocol(String streamingProtocol) {
        if (TextUtils.isEmpty(this.streamingProtocol)) {
            this.streamingProtocol = streamingProtocol;
        }
    }

    /**
     * First non-empty surface resolution is kept; later values are ignored.
     */
    public void setSurfaceResolution(String surfaceResolution) {
        if (TextUtils.isEmpty(this.surfaceResolution)) {
            this.surfaceResolution = surfaceResolution;
        }
    }

    /**
     * First-write-wins on a positive TCP connect time.
     */
    public void setTcpConnectTime(long tcpConnectTime) {
        if (this.tcpConnectTime <= 0) {
            this.tcpConnectTime = tcpConnectTime;
        }
    }

    /**
     * Accepted only while the result still holds the -1 "not reported" marker.
     */
    public void setTcpLinkConnectResult(int tcpLinkConnectResult) {
        if (this.tcpLinkConnectResult == -1) {
            this.tcpLinkConnectResult = tcpLinkConnectResult;
        }
    }

    public void setVideoStreamingType(String videoStreamingType) {
        this.videoStreamingType = videoStreamingType;
    }

    /**
     * Accepted only while the result still holds the -1 "not reported" marker.
     */
    public void setWebrtcLinkConnectResult(int webrtcLinkConnectResult) {
        if (this.webrtcLinkConnectResult == -1) {
            this.webrtcLinkConnectResult = webrtcLinkConnectResult;
        }
    }

    /**
     * First-write-wins on a positive WebRTC connect time.
     */
    public void setWebrtcLinkConnectTime(long webrtcLinkConnectTime) {
        if (this.webrtcLinkConnectTime <= 0) {
            this.webrtcLinkConnectTime = webrtcLinkConnectTime;
        }
    }

    /**
     * Keys are written in a fixed order. org.json's put removes a key whose value is null, so
     * unset string fields such as sessionId simply do not appear. A JSONException stops the
     * remaining puts and is only printed, so the method still returns the keys added before the
     * failure.
     */
    @Override
    public String toString() {
        JSONObject json = new JSONObject();

        try {
            json.put("sdkType", getSdkType());

            json.put("sdkVersion", getSdkVersion());

            json.put("soVersion", getSoVersion());

            json.put("cloudPhoneType", getCloudPhoneType());

            json.put("sessionId", getSessionId());

            // Reparsing the nested toString output stores the device info as a JSON object rather
            // than as an escaped string.
            json.put("clientOsInfo", new JSONObject(getClientOsInfo().toString()));

            json.put("packageName", getPackageName());

            json.put("padCode", getPadCode());

            json.put("logFile", getLogFile());

            json.put("startPlayTime", getStartPlayTime());

            json.put("tcpLinkConnectResult", getTcpLinkConnectResult());

            json.put("tcpConnectTime", getTcpConnectTime());

            json.put("signalLinkConnectResult", getSignalLinkConnectResult());

            json.put("signalConnectTime", getSignalConnectTime());

            json.put("webrtcLinkConnectResult", getWebrtcLinkConnectResult());

            json.put("webrtcLinkConnectTime", getWebrtcLinkConnectTime());

            json.put("firstFrameTime", getFirstFrameTime());

            json.put("firstFrameReceiveTime", getFirstFrameReceiveTime());

            json.put("cloudEncodeType", getCloudEncodeType());

            json.put("sdkDecodeType", getSdkDecodeType());

            json.put("bitrate", getBitrate());

            json.put("fps", getFps());

            json.put("resolution", getResolution());

            json.put("videoStreamingType", getVideoStreamingType());

            json.put("streamingProtocol", getStreamingProtocol());

            json.put("outputFormat", getOutputFormat());

            // decodeChangeInfo has no default, so the key is written only after
            // setDecodeChangeInfo supplied one.
            if (decodeChangeInfo != null) {
                json.put("decodeChangeInfo", new JSONObject(getDecodeChangeInfo().toString()));
            }
            json.put("surfaceResolution", getSurfaceResolution());

            json.put("stopPlayTime", getStopPlayTime());

            json.put("playTime", getPlayTime());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json.toString();
    }
}
