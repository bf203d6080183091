/*
 * Configures and drives a remote streaming player through string-keyed maps, and relays the
 * player's events to the app. The static preLoad reads logging, reporting, native-library and
 * decoding options. It then calls PlaySdkManager.init with playInitListener, which reports the
 * result to the caller's PreLoadListener. The instance method init checks typed keys, stops with a
 * numeric code when a required value is bad, and passes either playInfo or deviceInfo to
 * super.setParams together with dataSourceListener. The expected order is preLoad, init, play and
 * stop; stop clears both the instance callback and the static preload listener. Wrong types in
 * optional keys only record a warning and keep the default.
 */
package com.nortetec.coresdk;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.armvm.api.SdkView;
import com.baidu.armvm.log.SWLog;
import com.baidu.armvm.log.DebugLog;
import com.nortetec.base.PlayInitListener;
import com.nortetec.base.SWDataSourceListener;
import com.nortetec.base.SWPlayInfo;
import com.nortetec.base.Player;
import com.nortetec.base.report.AppKeyManager;
import com.nortetec.base.report.ErrorReporter;
import com.nortetec.base.util.CommonUtils;
import com.nortetec.commonplaysdk.PreLoadListener;
import com.nortetec.commonplaysdk.VideoLevelConverter;
import com.nortetec.play.PlaySdkManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adds map-based validation and callback relaying on top of PlaySdkManager. One instance holds one
 * CoreSdkCallback; the preload state is static and shared by every instance.
 */
public class CoreSdk extends PlaySdkManager {

    /**
     * Set by init and cleared by stop. Each relay method in dataSourceListener checks it for null,
     * so events that arrive before init or after stop are dropped. If a later init call has no
     * sdkCallback key, the previous value stays in place.
     */
    private CoreSdkCallback sdkCallback = null;
    /**
     * Holds the first warning from the current init call. On success it is sent to onInit with
     * code 0, so the app gets a warning rather than "init success." when an optional key was bad.
     */
    private String initErrorMessage;
    /**
     * Set by play and cleared by stop, so the tracking report in stop goes out at most once per
     * play call.
     */
    private boolean playStarted = false;

    /**
     * First warning from the latest preLoad call; reset at the start of each preLoad call.
     */
    private static String preLoadMessage;
    /**
     * Static, so a stop on any instance clears the listener registered by preLoad.
     */
    private static PreLoadListener preLoadListener;
    /**
     * Passed to PlaySdkManager.init as the preload result sink. On state 0 with a recorded
     * warning, that warning replaces msg. Example: logLevel 9 records "logLevel param value 9 is
     * out of range.", so the listener receives onLoad(0, that text).
     */
    private static PlayInitListener playInitListener = new PlayInitListener() {
        @Override
        public void initCallBack(int state, String msg) {
            Log.d("CoreSdk", "preLoad result code : " + state + ", msg : " + msg);
            // The listener may be absent or already cleared by stop, so the result is only logged
            // in that case.
            if (getPreLoadListener() != null) {
                if (state == 0 && !TextUtils.isEmpty(getPreLoadMessage())) {
                    msg = getPreLoadMessage();
                }
                getPreLoadListener().onLoad(state, msg);
            }
        }
    };

    /**
     * Turns off default video levels so that only levels set through init (setVideoLevels) apply.
     * Also records the SDK version name and code for error reports.
     */
    public CoreSdk(Activity mActivity) {
        super(mActivity);
        CommonUtils.setAllowDefaultVideoLevels(false);
        AppKeyManager.setSdkVersionName("2.20.1");
        AppKeyManager.setSdkVersionCode(78);
    }

    /**
     * Reads each recognised key with an instanceof check. A wrong type or range records a warning
     * through recordPreLoadError and keeps the default. Only a null application stops the call
     * before PlaySdkManager.init.
     */
    public static void preLoad(Application application, HashMap<String, Object> map) {
        // Debug logging turns on only when "debug" is Boolean true. Any other value, including a
        // non-Boolean, turns it off, and a missing key leaves the current setting alone.
        if (map != null && map.containsKey("debug")) {
            if (map.get("debug") instanceof Boolean && (Boolean) map.get("debug")) {
                DebugLog.setEnabled(true);
            } else {
                DebugLog.setEnabled(false);
            }
        }

        // Set here as well because preLoad is static and can run before any CoreSdk is
        // constructed.
        AppKeyManager.setSdkVersionName("2.20.1");
        AppKeyManager.setSdkVersionCode(78);
        CommonUtils.sApplication = application;
        ErrorReporter.setCollectUrl("https://collect.example/collector/collect.html");
        // Cleared so that a warning left over from an earlier preLoad is not reported as this
        // call's success message.
        preLoadMessage = null;
        DebugLog.debug("CoreSdk", "----------- preload, params start ------------");
        if (map != null) {
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                DebugLog.debug("CoreSdk", entry.getKey() + ":" + entry.getValue() + "; ");
            }
        }
        DebugLog.debug("CoreSdk", "----------- preload, params end ------------");

        // The log source is applied to ErrorReporter only when the value is a String. This local
        // is not read afterwards.
        String name = "";
        if (map != null && map.containsKey("logSource")) {
            if (map.get("logSource") instanceof String) {
                name = (String) map.get("logSource");
                ErrorReporter.setLogSource(name);
            } else {
                recordPreLoadError("logSource param type is not String.");
            }
        }

        // Starts from the reporter's current log path and is replaced only by a String value. It
        // is handed to init as the last argument.
        String logFile = ErrorReporter.getLogFilePath();
        if (map != null && map.containsKey("logFilePath")) {
            if (map.get("logFilePath") instanceof String) {
                logFile = (String) map.get("logFilePath");
            } else {
                recordPreLoadError("logFilepath param type is not String.");
            }
        }
        // Applied even when the key is absent, so reporting is enabled unless the map says false.
        boolean isReport = true;
        if (map != null && map.containsKey("isReport")) {
            if (map.get("isReport") instanceof Boolean) {
                isReport = (Boolean) map.get("isReport");
            } else {
                recordPreLoadError("isReport param type is not boolean.");
            }
        }
        ErrorReporter.setReportEnabled(isReport);

        // Read before the application check, so the 10005 failure below can still reach the
        // caller's listener.
        if (map != null && map.containsKey("preLoadListener")) {
            if (map.get("preLoadListener") instanceof PreLoadListener) {
                preLoadListener = (PreLoadListener) map.get("preLoadListener");
            } else {
                recordPreLoadError("preLoadListener param type is not PreLoadListener.");
            }
        }

        // The only early exit in preLoad. Returning here skips PlaySdkManager.init, so
        // playInitListener never fires and the listener gets 10005 directly.
        if (application == null) {
            if (preLoadListener != null) {
                preLoadListener.onLoad(10005, "application param value is null");
            }
            Log.e("CoreSdk", "preLoad failed application param value is null");
            return;
        }

        // The flag is inverted before it is applied: the default false means setUseLocalSo(true),
        // and true means the native library is not local.
        boolean cloudLoadSo = false;
        if (map != null && map.containsKey("cloudLoadSo")) {
            if (map.get("cloudLoadSo") instanceof Boolean) {
                cloudLoadSo = (Boolean) map.get("cloudLoadSo");
            } else {
                recordPreLoadError("cloudLoadSo param type is not Boolean.");
            }
        }
        PlaySdkManager.setUseLocalSo(!cloudLoadSo);

        // Stays null unless the value is a non-empty String. An empty string is reported as a
        // warning and null is passed on.
        String soFile = null;
        if (map != null && map.containsKey("soFile")) {
            if (map.get("soFile") instanceof String) {
                if (!TextUtils.isEmpty((String) map.get("soFile"))) {
                    soFile = (String) map.get("soFile");
                } else {
                    recordPreLoadError("soFile param value is empty.");
                }
            } else {
                recordPreLoadError("soFile param type is not String.");
            }
        }

        // Accepted range is 1 to 6 inclusive. Example: 0 records "logLevel param value 0 is out of
        // range." and falls back to 1, and a non-Integer also leaves 1.
        int logLevel = 1;
        if (map != null && map.containsKey("logLevel")) {
            if (map.get("logLevel") instanceof Integer) {
                logLevel = (int) map.get("logLevel");
                if (logLevel < 1 || logLevel > 6) {
                    recordPreLoadError("logLevel param value " + logLevel + " is out of range.");
                    logLevel = 1;
                }
            } else {
                recordPreLoadError("logLevel param type is not int.");
            }
        }

        // Defaults to true, so logs go to file unless the map says false.
        boolean writeLogToFile = true;
        if (map != null && map.containsKey("writeLogToFile")) {
            if (map.get("writeLogToFile") instanceof Boolean) {
                writeLogToFile = (boolean) map.get("writeLogToFile");
            } else {
                recordPreLoadError("writeLogToFile param type is not Boolean.");
            }
        }

        // Applied before init so that the H.265 check setting is in place when initialisation
        // runs.
        boolean autoCheckH265 = false;
        if (map != null && map.containsKey("autoCheckH265")) {
            if (map.get("autoCheckH265") instanceof Boolean) {
                autoCheckH265 = (boolean) map.get("autoCheckH265");
            } else {
                recordPreLoadError("autoCheckH265 param type is not Boolean.");
            }
        }
        PlaySdkManager.setAutoCheckH265(autoCheckH265);
        // Fixed check endpoint and identifiers passed straight to init; none of them come from the
        // map.
        String checkUrl = "https://socheck.example";
        String appId = "123";
        String groupId = "789";
        // Uses the stored application rather than the parameter. The result arrives asynchronously
        // through playInitListener, not as a return value.
        PlaySdkManager.init(CommonUtils.sApplication, soFile, logLevel, writeLogToFile, playInitListener, checkUrl, appId, groupId, true, logFile);

        SWLog.i("CoreSdk version:2.20.1");
    }

    /**
     * First warning wins: later messages are only logged. Example: a non-String logSource followed
     * by a non-Boolean isReport leaves preLoadMessage as the logSource message.
     */
    private static void recordPreLoadError(String errMsg) {
        if (TextUtils.isEmpty(preLoadMessage)) {
            preLoadMessage = errMsg;
        }
        Log.w("CoreSdk", "preLoad " + errMsg);
    }

    /**
     * Read by playInitListener each time, so it sees a listener cleared by stop.
     */
    public static PreLoadListener getPreLoadListener() {
        return preLoadListener;
    }

    public static String getPreLoadMessage() {
        return preLoadMessage;
    }

    /**
     * Same first-wins rule as recordPreLoadError, scoped to one init call by the reset at the
     * start of init.
     */
    private void recordInitError(String errMsg) {
        if (TextUtils.isEmpty(initErrorMessage)) {
            initErrorMessage = errMsg;
        }
        Log.w("CoreSdk", "init " + errMsg);
    }

    /**
     * Returns 0 on success, the nonzero result of super.setParams, or 20101 to 20107 when
     * deviceInfo, uuid, sdkView, width, height, bitrate or fps is bad. Several settings are
     * applied before those checks and stay applied even when init returns early.
     */
    public int init(HashMap<String, Object> map) {
        // Reset so that the success message reflects only this call's warnings.
        initErrorMessage = null;
        DebugLog.debug("CoreSdk", "----------- init, params start ------------");
        if (map != null) {
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                DebugLog.debug("CoreSdk", entry.getKey() + ":" + entry.getValue() + "; ");
            }
        }
        DebugLog.debug("CoreSdk", "----------- init, params end ------------");

        // Read first so that every later fatal check can report through onInit.
        if (map != null && map.containsKey("sdkCallback")) {
            if (map.get("sdkCallback") instanceof CoreSdkCallback) {
                sdkCallback = (CoreSdkCallback) map.get("sdkCallback");
            } else {
                recordInitError("sdkCallback param type is not PlaySdkCallbackInterfaceV2.");
            }
        }

        // Saved only when greater than 0; zero or a negative value is ignored without a warning.
        if (map != null && map.containsKey("cloudEncodeType")) {
            if (map.get("cloudEncodeType") instanceof Integer) {
                if ((int) map.get("cloudEncodeType") > 0) {
                    CommonUtils.saveEncodeType("keyEncodeType", (int) map.get("cloudEncodeType"));
                }
            } else {
                recordInitError("cloudEncodeType param type is not Integer.");
            }
        }

        // A wrong type is fatal (20101). A missing or empty value only fails later, and only when
        // no playInfo is supplied.
        String deviceInfo = null;
        if (map != null && map.containsKey("deviceInfo")) {
            if (map.get("deviceInfo") instanceof String) {
                deviceInfo = (String) map.get("deviceInfo");
            } else {
                recordInitError("deviceInfo param type is not String.");
                if (sdkCallback != null) {
                    sdkCallback.onInit(20101, "deviceInfo param type is not String.");
                }
                return 20101;
            }
        }

        // uuid is required: a wrong type, a missing key, an empty value or more than 64 characters
        // returns 20102. Exactly 64 characters passes.
        String uuidStr = null;
        if (map != null && map.containsKey("uuid")) {
            if (map.get("uuid") instanceof String) {
                uuidStr = (String) map.get("uuid");
            } else {
                recordInitError("uuid param type is not String.");
                if (sdkCallback != null) {
                    sdkCallback.onInit(20102, "uuid param type is not String.");
                }
                return 20102;
            }
        }
        // TextUtils.isEmpty is true for null, so the length call is reached only with a non-null
        // string.
        if (TextUtils.isEmpty(uuidStr) || uuidStr.length() > 64) {
            recordInitError("uuid param value is empty or length greater than 64.");
            if (sdkCallback != null) {
                sdkCallback.onInit(20102, "uuid param value is empty or length greater than 64.");
            }
            return 20102;
        }
        CommonUtils.setUUID(uuidStr, true);

        // Required: a wrong type or a missing/null value returns 20103 after notifying the
        // callback.
        SdkView sdkView = null;
        if (map != null && map.containsKey("sdkView")) {
            if (map.get("sdkView") instanceof SdkView) {
                sdkView = (SdkView) map.get("sdkView");
            } else {
                recordInitError("sdkView param type is not SdkView.");
                if (sdkCallback != null) {
                    sdkCallback.onInit(20103, "sdkView param type is not SdkView.");
                }
                return 20103;
            }
        }
        if (sdkView == null) {
            recordInitError("sdkView param value is null.");
            if (sdkCallback != null) {
                sdkCallback.onInit(20103, "sdkView param value is null.");
            }
            return 20103;
        }

        String packageName = null;
        if (map != null && map.containsKey("packageName")) {
            if (map.get("packageName") instanceof String) {
                packageName = (String) map.get("packageName");
            } else {
                recordInitError("packageName param type is not String.");
            }
        }

        // Defaults to 2; zero or negative values record a warning and revert to 2.
        int apiLevel = 2;
        if (map != null && map.containsKey("apiLevel")) {
            if (map.get("apiLevel") instanceof Integer) {
                apiLevel = (int) map.get("apiLevel");
                if (apiLevel <= 0) {
                    recordInitError("setParams apiLevel param value " + apiLevel + " is not greater 0.");
                    apiLevel = 2;
                }
            } else {
                recordInitError("apiLevel param type is not int.");
            }
        }

        // Converted to 1 or 0 because setParams takes the SSL choice as an int.
        int useSSL = 0;
        if (map != null && map.containsKey("useSSL")) {
            if (map.get("useSSL") instanceof Boolean) {
                useSSL = (boolean) map.get("useSSL") ? 1 : 0;
            } else {
                recordInitError("useSSL param type is not Boolean.");
            }
        }

        boolean useSWDecode = false;
        if (map != null && map.containsKey("useSWDecode")) {
            if (map.get("useSWDecode") instanceof Boolean) {
                useSWDecode = (Boolean) map.get("useSWDecode");
            } else {
                recordInitError("useSWDecode param type is not Boolean.");
            }
        }

        // Applied only when present and not negative; a negative value leaves the manager's
        // current timeout as is.
        if (map != null && map.containsKey("noVideoDataTimeout")) {
            if (map.get("noVideoDataTimeout") instanceof Integer) {
                if ((int) map.get("noVideoDataTimeout") < 0) {
                    recordInitError("noVideoDataTimeout param value is less than 0.");
                } else {
                    setNoVideoDataTimeout((int) map.get("noVideoDataTimeout"));
                }
            } else {
                recordInitError("noVideoDataTimeout param type is not int.");
            }
        }

        // This and the following optional Boolean flags are applied only when present with the
        // right type. An absent key leaves the manager's existing setting unchanged rather than
        // resetting it.
        if (map != null && map.containsKey("gameScreenRotate")) {
            if (map.get("gameScreenRotate") instanceof Boolean) {
                setGameScreenRotate((boolean) map.get("gameScreenRotate"));
            } else {
                recordInitError("gameScreenRotate param type is not Boolean.");
            }
        }

        if (map != null && map.containsKey("autoSwitchDecodeMode")) {
            if (map.get("autoSwitchDecodeMode") instanceof Boolean) {
                autoSwitchDecodeMode((boolean) map.get("autoSwitchDecodeMode"));
            } else {
                recordInitError("autoSwitchDecodeMode param type is not Boolean.");
            }
        }

        if (map != null && map.containsKey("forcePortrait")) {
            if (map.get("forcePortrait") instanceof Boolean) {
                setForcePortrait((boolean) map.get("forcePortrait"));
            } else {
                recordInitError("forcePortrait param type is not Boolean.");
            }
        }

        // Mapped to 1 for true and 0 for false before calling setDefaultRotation.
        if (map != null && map.containsKey("defaultRotation")) {
            if (map.get("defaultRotation") instanceof Boolean) {
                setDefaultRotation((boolean) map.get("defaultRotation") ? 1 : 0);
            } else {
                recordInitError("defaultRotation param type is not Boolean.");
            }
        }

        if (map != null && map.containsKey("useSdkCollectVideo")) {
            if (map.get("useSdkCollectVideo") instanceof Boolean) {
                setUseSdkCollectVideo((boolean) map.get("useSdkCollectVideo"));
            } else {
                recordInitError("useSdkCollectVideo param type is not Boolean.");
            }
        }

        if (map != null && map.containsKey("useSdkCollectAudio")) {
            if (map.get("useSdkCollectAudio") instanceof Boolean) {
                setUseSdkCollectAudio((boolean) map.get("useSdkCollectAudio"));
            } else {
                recordInitError("useSdkCollectAudio param type is not Boolean.");
            }
        }

        // Unlike the flags above, evaData is always applied, so an absent key sets it to false.
        boolean evaData = false;
        if (map != null && map.containsKey("evaData")) {
            if (map.get("evaData") instanceof Boolean) {
                evaData = (boolean) map.get("evaData");
            } else {
                recordInitError("evaData param type is not Boolean.");
            }
        }
        setEvaData(evaData);

        // These keys are read with plain casts and no instanceof check. A value of another type
        // throws ClassCastException out of init, and a null "port" value fails when unboxed.
        String ip = null;
        if (map != null && map.containsKey("ip")) {
            ip = (String) map.get("ip");
        }

        int port;
        if (map != null && map.containsKey("port")) {
            port = (int) map.get("port");
        }

        String padCode = null;
        if (map != null && map.containsKey("padCode")) {
            padCode = (String) map.get("padCode");
        }

        String userId = null;
        if (map != null && map.containsKey("userId")) {
            userId = (String) map.get("userId");
        }

        String token = null;
        if (map != null && map.containsKey("token")) {
            token = (String) map.get("token");
        }

        // width must be present as a non-negative Integer; otherwise the message is recorded and
        // 20104 is returned. The callback is not invoked on this path. Each block returns when
        // paramsError is set, so paramsError is always empty on entry to the next check.
        int width = 720;
        String paramsError = "";
        if (map != null && map.containsKey("width")) {
            if (map.get("width") instanceof Integer) {
                width = (int) map.get("width");
                if (width < 0) {
                    paramsError = "width param value " + width + " is less than 0.";
                    width = 720;
                }
            } else {
                paramsError = "width param type is not int.";
            }
        } else {
            paramsError = "width param is null.";
        }
        if (!TextUtils.isEmpty(paramsError)) {
            recordInitError(paramsError);
            return 20104;
        }

        // Same rule as width: missing, non-Integer or negative returns 20105.
        int height = 1280;
        if (map != null && map.containsKey("height")) {
            if (map.get("height") instanceof Integer) {
                height = (int) map.get("height");
                if (height < 0) {
                    paramsError = "height param value " + height + " is less than 0.";
                    height = 1280;
                }
            } else {
                paramsError = "height param type is not int.";
            }
        } else {
            paramsError = "height param is null.";
        }
        if (!TextUtils.isEmpty(paramsError)) {
            recordInitError(paramsError);
            return 20105;
        }

        // Default 4096; missing, non-Integer or negative returns 20106.
        int bitrate = 4 * 1024;
        if (map != null && map.containsKey("bitrate")) {
            if (map.get("bitrate") instanceof Integer) {
                bitrate = (int) map.get("bitrate");
                if (bitrate < 0) {
                    paramsError = "bitrate param value " + bitrate + " is less than 0.";
                    bitrate = 4 * 1024;
                }
            } else {
                paramsError = "bitrate param type is not int.";
            }
        } else {
            paramsError = "bitrate param is null.";
        }
        if (!TextUtils.isEmpty(paramsError)) {
            recordInitError(paramsError);
            return 20106;
        }

        // Accepted range is 0 to 120 inclusive. Example: 121 records "fps param value 121 is less
        // than 0 or greater than 120." and returns 20107.
        int fps = 30;
        if (map != null && map.containsKey("fps")) {
            if (map.get("fps") instanceof Integer) {
                fps = (int) map.get("fps");
                if (fps < 0 || fps > 120) {
                    paramsError = "fps param value " + fps + " is less than 0 or greater than 120.";
                    fps = 30;
                }
            } else {
                paramsError = "fps param type is not int.";
            }
        } else {
            paramsError = "fps param is null.";
        }
        if (!TextUtils.isEmpty(paramsError)) {
            recordInitError(paramsError);
            return 20107;
        }
        // Reached only after all four stream values pass their checks.
        setStreamConfig(width, height, bitrate, fps);

        // Optional, but when present it takes precedence over deviceInfo in the setParams call
        // below.
        SWPlayInfo playInfo = null;
        if (map != null && map.containsKey("playInfo")) {
            if (map.get("playInfo") instanceof SWPlayInfo) {
                playInfo = (SWPlayInfo) map.get("playInfo");
            } else {
                recordInitError("playInfo param type is not SWPlayInfo.");
            }
        }

        boolean autoControlQuality = false;
        if (map != null && map.containsKey("autoControlQuality")) {
            if (map.get("autoControlQuality") instanceof Boolean) {
                autoControlQuality = (boolean) map.get("autoControlQuality");
            } else {
                recordInitError("autoControlQuality param type is not Boolean.");
            }
        }
        // Applied before the conversion so that the flag is set even if parsing the video levels
        // fails.
        setAutoControlVideoQuality(autoControlQuality);
        // The converter returns either an error String or a VideoLevel array. Any other result
        // counts as a parse failure. Every failure here is a warning, not fatal.
        if (autoControlQuality || playInfo != null) {
            Object object = VideoLevelConverter.convertVideoLevels(map);
            String errorMessage = "";
            if (object instanceof String) {
                errorMessage = (String) object;
            } else if (object instanceof SWPlayInfo.VideoLevel[]) {
                SWPlayInfo.VideoLevel[] levels = (SWPlayInfo.VideoLevel[]) object;
                setVideoLevels(levels);
            } else {
                errorMessage = "parse videoLevels failed!";
            }
            if (!TextUtils.isEmpty(errorMessage)) {
                recordInitError(errorMessage);
            }
        }

        // No range check is made; any Integer is passed through.
        int onlineType = 0;
        if (map != null && map.containsKey("onlineType")) {
            if (map.get("onlineType") instanceof Integer) {
                onlineType = (int) map.get("onlineType");
            } else {
                recordInitError("onlineType param type is not int.");
            }
        }
        setOnlineType(onlineType);

        // A negative value records a warning and becomes 0.
        int businessType = 0;
        if (map != null && map.containsKey("businessType")) {
            if (map.get("businessType") instanceof Integer) {
                businessType = (int) map.get("businessType");
                if (businessType < 0) {
                    recordInitError("businessType param value " + businessType + " is less than 0.");
                    businessType = 0;
                }
            } else {
                recordInitError("businessType param type is not int.");
            }
        }
        setBusinessType(businessType);

        // playInfo first, then a non-empty deviceInfo. With neither, init returns 20101. Both
        // branches hand over dataSourceListener, so player events flow through the relay below.
        int ret;
        if (playInfo != null) {
            ret = super.setParams(playInfo, useSWDecode, packageName, apiLevel, useSSL, sdkView, dataSourceListener);
        } else if (!TextUtils.isEmpty(deviceInfo)) {
            ret = super.setParams(deviceInfo, useSWDecode, packageName, apiLevel, useSSL, sdkView, dataSourceListener);
        } else {
            recordInitError("deviceInfo param value is empty.");
            if (sdkCallback != null) {
                sdkCallback.onInit(20101, "deviceInfo param value is empty.");
            }
            return 20101;
        }
        // Any nonzero result is returned as is. The callback gets "sdk stopped." for -4 and "init
        // fail." otherwise, and this replaces any earlier warning text.
        if (ret != 0) {
            if (sdkCallback != null) {
                initErrorMessage = "init fail.";
                if (ret == -4) {
                    initErrorMessage = "sdk stopped.";
                }
                sdkCallback.onInit(ret, initErrorMessage);
            }
            return ret;
        }

        // Stays -1 when the key is absent. A supplied negative value becomes 0, so -1 can come
        // only from the default. Example: -3 records a warning and sends 0; no key sends -1.
        int instanceType = -1;
        if (map != null && map.containsKey("instanceType")) {
            if (map.get("instanceType") instanceof Integer) {
                instanceType = (int) map.get("instanceType");
                if (instanceType < 0) {
                    recordInitError("instanceType param value " + instanceType + " is less than 0.");
                    instanceType = 0;
                }
            } else {
                recordInitError("instanceType param type is not int.");
            }
        }
        setInstanceType(instanceType);

        // This and the settings below run only after setParams has succeeded.
        boolean fixedResolution = false;
        if (map != null && map.containsKey("fixedResolution")) {
            if (map.get("fixedResolution") instanceof Boolean) {
                fixedResolution = (boolean) map.get("fixedResolution");
            } else {
                recordInitError("fixedResolution param type is not Boolean.");
            }
        }
        setFixedResolution(fixedResolution);

        int orientation = 0;
        if (map != null && map.containsKey("orientation")) {
            if (map.get("orientation") instanceof Integer) {
                orientation = (int) map.get("orientation");
            } else {
                recordInitError("orientation param type is not int.");
            }
        }
        setOrientation(orientation);

        // Negative foreground or background values record a warning and become 0. Both values are
        // passed together to setNoOpsTimeOut.
        int foregroundTimeOut = 0;
        if (map != null && map.containsKey("foregroundTimeOut")) {
            if (map.get("foregroundTimeOut") instanceof Integer) {
                foregroundTimeOut = (int) map.get("foregroundTimeOut");
                if (foregroundTimeOut < 0) {
                    recordInitError("foregroundTimeOut param value " + foregroundTimeOut + " is less than 0.");
                    foregroundTimeOut = 0;
                }
            } else {
                recordInitError("foregroundTimeOut param type is not int.");
            }
        }
        int backgroundTimeOut = 0;
        if (map != null && map.containsKey("backgroundTimeOut")) {
            if (map.get("backgroundTimeOut") instanceof Integer) {
                backgroundTimeOut = (int) map.get("backgroundTimeOut");
                if (backgroundTimeOut < 0) {
                    recordInitError("backgroundTimeOut param value " + backgroundTimeOut + " is less than 0.");
                    backgroundTimeOut = 0;
                }
            } else {
                recordInitError("backgroundTimeOut param type is not int.");
            }
        }
        setNoOpsTimeOut(foregroundTimeOut, backgroundTimeOut);

        // Applied only when present with the right type, like the earlier optional flags.
        if (map != null && map.containsKey("checkYuvCut")) {
            if (map.get("checkYuvCut") instanceof Boolean) {
                setCheckYuvCut((boolean) map.get("checkYuvCut"));
            } else {
                recordInitError("checkYuvCut param type is not Boolean.");
            }
        }

        if (map != null && map.containsKey("allowControlEvent")) {
            if (map.get("allowControlEvent") instanceof Boolean) {
                setControlEvent((boolean) map.get("allowControlEvent"));
            } else {
                recordInitError("allowControlEvent param type is not Boolean.");
            }
        }

        // Defaults to true and is always applied, so reconnection stays on unless the map says
        // false.
        boolean reconnectable = true;
        if (map != null && map.containsKey("reconnectable")) {
            if (map.get("reconnectable") instanceof Boolean) {
                reconnectable = (boolean) map.get("reconnectable");
            } else {
                recordInitError("reconnectable param type is not Boolean.");
            }
        }
        setReconnectable(reconnectable);

        // Defaults to true and is always applied.
        boolean sdkHandleNotSupportVideo = true;
        if (map != null && map.containsKey("sdkHandleNotSupportVideo")) {
            if (map.get("sdkHandleNotSupportVideo") instanceof Boolean) {
                sdkHandleNotSupportVideo = (boolean) map.get("sdkHandleNotSupportVideo");
            } else {
                recordInitError("sdkHandleNotSupportVideo param type is not Boolean.");
            }
        }
        setSdkHandleNotSupportVideo(sdkHandleNotSupportVideo);

        // An empty path is skipped silently; only a non-String value records a warning.
        if (map != null && map.containsKey("saveVideo")) {
            if (map.get("saveVideo") instanceof String) {
                String path = (String) map.get("saveVideo");
                if (!TextUtils.isEmpty(path)) {
                    saveVideo(path);
                }
            } else {
                recordInitError("saveVideo param type is not String.");
            }
        }

        // Always applied, so audio is resumed (true) unless the map says false.
        boolean isAudioPlay = true;
        if (map != null && map.containsKey("isAudioPlay")) {
            if (map.get("isAudioPlay") instanceof Boolean) {
                isAudioPlay = (boolean) map.get("isAudioPlay");
            } else {
                recordInitError("isAudioPlay param type is not Boolean.");
            }
        }
        audioPauseOrResume(isAudioPlay);

        // Defaults to true and is always applied.
        boolean autoTcp = true;
        if (map != null && map.containsKey("autoTcp")) {
            if (map.get("autoTcp") instanceof Boolean) {
                autoTcp = (boolean) map.get("autoTcp");
            } else {
                recordInitError("autoTcp param type is not Boolean.");
            }
        }
        setAutoTcp(autoTcp);

        // Success is reported with code 0. The message is the first warning from this call, or
        // "init success." when there was none.
        if (sdkCallback != null) {
            if (TextUtils.isEmpty(initErrorMessage)) {
                initErrorMessage = "init success.";
            }
            sdkCallback.onInit(0, initErrorMessage);
        }
        return 0;
    }

    /**
     * Sets playStarted before starting so that stop sends the tracking report even if start fails.
     * START_PLAY is reported whatever start returns, and start's result is returned.
     */
    public int play() {
        Log.d("CoreSdk", "play");
        playStarted = true;
        int start = start();

        ErrorReporter.reportEvent("START_PLAY");

        return start;
    }

    /**
     * init calls this with an int timeout, which widens to long.
     */
    @Override
    public void setNoVideoDataTimeout(long timeout) {
        super.setNoVideoDataTimeout(timeout);
    }

    /**
     * Sends tracking data only after play. The callback and the static preload listener are
     * cleared after release, so a new session needs another init with an sdkCallback.
     */
    @Override
    public void stop() {
        Log.d("CoreSdk", "stop");
        if (playStarted) {
            ErrorReporter.setTrackingData(getSdkTrackingData().toString());
            ErrorReporter.reportEvent("play_control_report");
            playStarted = false;
        }
        super.stop();
        release();
        sdkCallback = null;
        preLoadListener = null;
    }
    /**
     * Counts samples in the current window, from 0 to 5.
     */
    private int delaySampleCount = 0;
    /**
     * Running total of the capped samples in the current window.
     */
    private int delaySum = 0;


    // Collects five delay samples (each capped at 500), then averages and starts over.
    public void check2TestNetworkDelay(int delayTime){
        // Calls one to five add capped samples; the sixth call averages them, resets both fields
        // and adds nothing of its own. Example: 100, 200, 700, 300 and 400 sum to 1500 (700 is
        // capped to 500), so the sixth call computes 300.
        if(delaySampleCount < 5){
            delayTime = Math.min(delayTime,500);
            delaySum += delayTime;
            delaySampleCount++;
        }else if(delaySampleCount == 5){
            delayTime = delaySum / 5;
            delaySampleCount = 0;
            delaySum = 0;
        }
    }

    /**
     * Its reference is passed to setParams inside init, so a replacement set through
     * setSWDataSourceListener affects only a later init call. Each relay wraps the client callback
     * in try/catch, so an exception from app code is logged and not thrown back into the player.
     */
    private SWDataSourceListener dataSourceListener = new SWDataSourceListener() {

        // Removes the network test before notifying, so removal happens even without a callback.
        @Override
        public void onRenderedFirstFrame(Player player, int width, int height) {
            removeNetTest();
            try {
                if (sdkCallback != null) {
                    sdkCallback.onRenderedFirstFrame(width, height);
                }
            } catch (Exception e) {
                SWLog.ex("CoreSdk", e);
            }
        }

        @Override
        public void onScreenRotation(Player player, int angle) {
            try {
                if (sdkCallback != null) {
                    sdkCallback.onScreenRotation(angle);
                }
            } catch (Exception e) {
                SWLog.ex("CoreSdk", e);
            }
        }

        @Override
        public void onScreenSharing(boolean isOpened, boolean withSound) {
            try {
                if (sdkCallback != null) {
                    sdkCallback.onScreenSharing(isOpened, withSound);
                }
            } catch (Exception e) {
                SWLog.ex("CoreSdk", e);
            }
        }

        @Override
        public void onVideoSizeChanged(Player player, int width, int height) {
            try {
                if (sdkCallback != null) {
                    sdkCallback.onVideoSizeChanged(width, height);
                }
            } catch (Exception e) {
                SWLog.ex("CoreSdk", e);
            }
        }

        // Forwards only when the transport matches the mode: a P2P event while WebRTC is in use,
        // or a non-P2P event while it is not. Example: WebRTC in use with isP2P false is dropped.
        // removeNetTest runs in every case.
        @Override
        public void onDisconnected(boolean isP2P, int reason) {
            removeNetTest();
            try {
                if (sdkCallback != null && ((isUseWebRtc() && isP2P) || (!isUseWebRtc() && !isP2P))) {
                    sdkCallback.onDisconnected(reason);
                }
            } catch (Exception e) {
                SWLog.ex("CoreSdk", e);
            }
        }

        // Unlike the two-argument form, this overload neither filters by transport nor removes the
        // network test.
        @Override
        public void onDisconnected(boolean isP2P, int errorCode, String des) {
            try {
                if (sdkCallback != null) {
                    sdkCallback.onDisconnected(errorCode, des);
                }
            } catch (Exception e) {
                SWLog.ex("CoreSdk", e);
            }
        }

        // Stores the state in the manager's field before forwarding, so the field is updated even
        // with no callback.
        @Override
        public void onNavBarState(int state) {
            try {
                navBarState = state;
                if (sdkCallback != null) {
                    sdkCallback.onNavBarState(state);
                }
            } catch (Exception e) {
                SWLog.ex("CoreSdk", e);
            }
        }

        @Override
        public void onScreenRotation(int angle) {
            try {
                if (sdkCallback != null) {
                    sdkCallback.onScreenRotation(angle);
                }
            } catch (Exception e) {
                SWLog.ex("CoreSdk", e);
            }
        }

        @Override
        public void onVideoSizeChanged(int width, int height) {
            try {
                if (sdkCallback != null) {
                    sdkCallback.onVideoSizeChanged(width, height);
                }
            } catch (Exception e) {
                SWLog.ex("CoreSdk", e);
            }
        }

        @Override
        public void onConnected() {
            if (!isRemoteKeyboardActive()) {
                setRemoteKeyboardActive(false);
            }
            try {
                if (sdkCallback != null) {
                    sdkCallback.onConnected();
                }
            } catch (Exception e) {
                SWLog.ex("CoreSdk", e);
            }
        }

        @Override
        public void onReconnecting(int times) {
            try {
                if (sdkCallback != null) {
                    sdkCallback.onReconnecting(times);
                }
            } catch (Exception e) {
                SWLog.ex("CoreSdk", e);
            }
        }

        @Override
        public void onControlAuthChangeNotify(int leftTime) {
            try {
                if (sdkCallback != null) {
                    sdkCallback.onControlAuthChangeNotify(leftTime);
                }
            } catch (Exception e) {
                SWLog.ex("CoreSdk", e);
            }
        }

        @Override
        public void onControlUserCount(int count) {
            try {
                if (sdkCallback != null) {
                    sdkCallback.onControlUserCount(count);
                }
            } catch (Exception e) {
                SWLog.ex("CoreSdk", e);
            }
        }

        @Override
        public void onControlQueryAuthReq(int count) {
            try {
                if (sdkCallback != null) {
                    sdkCallback.onControlQueryAuthReq(count);
                }
            } catch (Exception e) {
                SWLog.ex("CoreSdk", e);
            }
        }

        @Override
        public void onControlTime(int time) {
            try {
                if (sdkCallback != null) {
                    sdkCallback.onControlTime(time);
                }
            } catch (Exception e) {
                SWLog.ex("CoreSdk", e);
            }
        }

        @Override
        public void onControlVideo(int state, int bitRate) {
            try {
                if (sdkCallback != null) {
                    sdkCallback.onControlVideo(state, bitRate);
                }
            } catch (Exception e) {
                SWLog.ex("CoreSdk", e);
            }
        }

        @Override
        public void onOutputBright(float brightPercent) {
            try {
                if (sdkCallback != null) {
                    sdkCallback.onOutputBright(brightPercent);
                }
            } catch (Exception e) {
                SWLog.ex("CoreSdk", e);
            }
        }

        @Override
        public void onCloudAppEvent(int event, int status) {
            try {
                if (sdkCallback != null) {
                    sdkCallback.onCloudAppEvent(event, status);
                }
            } catch (Exception e) {
                SWLog.ex("CoreSdk", e);
            }
        }

        // Maps timeout 1 to 20005 and any other value to 20004, then reports the result as a
        // disconnect; count is not forwarded.
        @Override
        public void onTimeOut(int timeout, long count) {
            try {
                if (sdkCallback != null) {
                    int errorCode = 20004;
                    if (timeout == 1) {
                        errorCode = 20005;
                    }
                    sdkCallback.onDisconnected(errorCode);
                }
            } catch (Exception e) {
                SWLog.ex("CoreSdk", e);
            }
        }

        // Removes the network test and forwards the code unfiltered; onPlayError also goes through
        // here.
        @Override
        public void onDisconnected(int errorCode) {
            removeNetTest();
            try {
                if (sdkCallback != null) {
                    sdkCallback.onDisconnected(errorCode);
                }
            } catch (Exception e) {
                SWLog.ex("CoreSdk", e);
            }
        }

        // Only errorCode reaches the app, as a disconnect; the player and message are not
        // forwarded.
        @Override
        public void onPlayError(Player player, int errorCode, String errorMsg) {
            onDisconnected(errorCode);
        }

        // Forwards the raw string first, then parses it as JSON to feed delayTime into
        // check2TestNetworkDelay. Both steps run only when a callback is set.
        @Override
        public void onPlayInfo(String playInfo) {
            try {
                if (sdkCallback != null) {
                    sdkCallback.onPlayInfo(playInfo);
                    try {
                        JSONObject jsonObject = new JSONObject(playInfo);
                        // getInt throws JSONException for a non-numeric delayTime, and so does
                        // invalid JSON; the inner catch prints it and the sampler is skipped.
                        if(jsonObject.has("delayTime")){
                            int delayTime = jsonObject.getInt("delayTime");
                            check2TestNetworkDelay(delayTime);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                SWLog.ex("CoreSdk", e);
            }
        }

        @Override
        public void onRequestPermission(String directionData) {
            try {
                if (sdkCallback != null) {
                    sdkCallback.onRequestPermission(directionData);
                }
            } catch (Exception e) {
                SWLog.ex("CoreSdk", e);
            }
        }

        @Override
        public void onTransparentMsg(int classify, String identify, String message) {
            try {
                if (sdkCallback != null) {
                    sdkCallback.onTransparentMsg(classify, identify, message);
                }
            } catch (Exception e) {
                SWLog.ex("CoreSdk", e);
            }
        }

        @Override
        public void onTelphoneCall(String number) {
            try {
                if (sdkCallback != null) {
                    sdkCallback.onTelphoneCall(number);
                }
            } catch (Exception e) {
                SWLog.ex("CoreSdk", e);
            }
        }

        @Override
        public void onCloudNotify(int notifyCode, String message) {
            try {
                if (sdkCallback != null) {
                    sdkCallback.onCloudNotify(notifyCode, message);
                }
            } catch (Exception e) {
                SWLog.ex("CoreSdk", e);
            }
        }

        @Override
        public void onTransparentMsgFail(int classify, String identify, String message) {
            try {
                if (sdkCallback != null) {
                    sdkCallback.onTransparentMsgFail(classify, identify, message);
                }
            } catch (Exception e) {
                SWLog.ex("CoreSdk", e);
            }
        }

        // The remote clipboard content reaches the app through onOutputClipper.
        @Override
        public void onCopyFromRemote(String content) {
            try {
                if (sdkCallback != null) {
                    sdkCallback.onOutputClipper(content);
                }
            } catch (Exception e) {
                SWLog.ex("CoreSdk", e);
            }
        }

        @Override
        public void onCopyToRemoteRes(int result) {
            try {
                if (sdkCallback != null) {
                    sdkCallback.onCopyToRemoteRes(result);
                }
            } catch (Exception e) {
                SWLog.ex("CoreSdk", e);
            }
        }

        @Override
        public void onSensorInput(int inputSrc, int data, String extraMessage) {
            try {
                if (sdkCallback != null) {
                    sdkCallback.onSensorInput(inputSrc, data, extraMessage);
                }
            } catch (Exception e) {
                SWLog.ex("CoreSdk", e);
            }
        }

        @Override
        public void onGameVideo(String gameId, String videoPath, int videoTime) {
            try {
                if (sdkCallback != null) {
                    sdkCallback.onGameVideo(gameId, videoPath, videoTime);
                }
            } catch (Exception e) {
                SWLog.ex("CoreSdk", e);
            }
        }

        @Override
        public void onGameScreenshots(String gameId, byte[] imageData) {
            try {
                if (sdkCallback != null) {
                    sdkCallback.onGameScreenshots(gameId, imageData);
                }
            } catch (Exception e) {
                SWLog.ex("CoreSdk", e);
            }
        }

        @Override
        public void onKeyboardType(int keyboardType) {
            try {
                if (sdkCallback != null) {
                    sdkCallback.onKeyboardType(keyboardType);
                }
            } catch (Exception e) {
                SWLog.ex("CoreSdk", e);
            }
        }

        @Override
        public void onStreamingProtocol(int protocol) {
            try {
                if (sdkCallback != null) {
                    sdkCallback.onStreamingProtocol(protocol);
                }
            } catch (Exception e) {
                SWLog.ex("CoreSdk", e);
            }
        }

        @Override
        public void onDecodeVideoType(int type) {
            try {
                if (sdkCallback != null) {
                    sdkCallback.onDecodeVideoType(type);
                }
            } catch (Exception e) {
                SWLog.ex("CoreSdk", e);
            }
        }

        @Override
        public void onSupportMsgEncryptTypes(List<Integer> types) {
            try {
                if (sdkCallback != null) {
                    sdkCallback.onSupportMsgEncryptTypes(types);
                }
            } catch (Exception e) {
                SWLog.ex("CoreSdk", e);
            }
        }

        // Only 0 and 1 change the flag; other values leave it as is. The event is not forwarded to
        // the app.
        @Override
        public void onRemoteKeyboardActive(int active) {
            DebugLog.debug("local_keyboard", "onRemoteKeyboardActive active:" + active);
            if(active == 0) {
                remoteKeyboardActive = false;
            }else if(active  == 1){
                remoteKeyboardActive = true;
            }
        }

        // The local keyboard is hidden when the remote keyboard is active or the state is not
        // 32767. Otherwise enabling local input is posted to the view's queue with no delay.
        @Override
        public void onRemoteEditModeActive(int active) {
            DebugLog.debug("local_keyboard", "onRemoteEditModeActive state:" + active);
            if(remoteKeyboardActive || active != 32767) {
                hideLocalKeyboard();
            }else {
                try {
                    if (getMCISdkView() != null) {
                        getMCISdkView().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Checked again inside the posted task because the view can
                                    // change between posting and running.
                                    if (getMCISdkView() != null) {
                                        getMCISdkView().setLocalInputActive(true);
                                    }
                                } catch (Exception e) {
                                    SWLog.ex("onRemoteEditModeActive inner", e);
                                }
                            }
                        }, 0);
                    }
                } catch (Exception e) {
                    SWLog.ex("onRemoteEditModeActive", e);
                }
            }
        }
    };

    /**
     * Writes a static field in CommonUtils, so the switch applies to every instance.
     */
    public void enableKeyBoardSwitch(boolean enable) {
        CommonUtils.enableKeyBoardSwitch = enable;
    }

    /**
     * Only the field is replaced. The listener already passed to setParams keeps receiving events
     * until init runs again.
     */
    @Override
    public void setSWDataSourceListener(SWDataSourceListener listener) {
        dataSourceListener = listener;
    }

}
