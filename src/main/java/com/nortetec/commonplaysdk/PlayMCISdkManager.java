/*
 * Extends the base play manager with static helpers and an event relay. The helpers check
 * arguments and hand HTTP work (connect, disconnect, login, device and game lists) to SWHttp, and
 * static init normalizes the log level before configuring the base SDK. Each instance owns a
 * data-source listener that it passes to the base class in setParams; that listener relays player
 * events to one of two caller-supplied callbacks, sdkCallback or altCallback, and drops an event
 * whose target is null. Play-info events also feed a five-sample network delay tally, and release
 * clears sdkCallback.
 */
package com.nortetec.commonplaysdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.armvm.api.SdkView;
import com.nortetec.api.ConnectDevicesParams;
import com.nortetec.api.MCIPaasApi;
import com.nortetec.base.PlayInitListener;
import com.nortetec.base.Player;
import com.nortetec.base.SWDataSourceListener;
import com.nortetec.base.report.AppKeyManager;
import com.nortetec.base.report.ErrorReporter;
import com.nortetec.base.util.CommonUtils;
import com.nortetec.play.PlaySdkManager;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayMCISdkManager extends PlaySdkManager {
    /**
     * Receives the events the listener routes away from sdkCallback, such as clipboard text, game
     * video, cloud notifications and brightness; release does not clear it.
     */
    private ASdkCallback altCallback;
    /**
     * Main event target, package-visible, replaced by setSdkCallback or the six-argument setParams
     * and nulled by release, so every relay below checks it for null first.
     */
    PlaySdkCallbackInterface sdkCallback = null;
    /**
     * The three network type values are passed to handlerSaasNetwork by login, getPadList and
     * connectPadCode respectively.
     */
    public static final int NETWORK_TYPE_LOGIN = 1;//登录
    public static final int NETWORK_TYPE_PAD_LIST = 2;//云机列表
    public static final int NETWORK_TYPE_CONNECT = 3;//连接设备
    /**
     * Shared listener used by init when the caller gives no callback; it forwards a result only
     * when its delegate is set.
     */
    private static PlayInitListener initListener = new PlayInitListener() {
        private PlayInitListener delegate = null;

        @Override
        public void initCallBack(int code, String msg) {
            if (delegate != null) delegate.initCallBack(code, msg);
        }
    };

    @Deprecated
    public PlayMCISdkManager(Activity activity) {
        this(activity, false);
    }

    /**
     * Each construction records the SDK version name and code in AppKeyManager after the base
     * class is set up.
     */
    public PlayMCISdkManager(Context context, boolean showLog) {
        super(context, showLog);
        AppKeyManager.setVersionName("2.20.1");
        AppKeyManager.setVersionCode(78);
    }

    public void setParams(String params, int openStatusBar, String cusHeaderKey, String cusHeaderValue, String domain,
                          String encryptListHttp) {
    }

    /**
     * These two interfaces let callers of the static helpers name the SWHttp types through this
     * class; values are passed straight on to SWHttp.
     */
    public interface HttpSign extends SWHttp.SWSign {

    }

    public interface OnResponseListener extends SWHttp.OnResponseListener {

    }

    /**
     * This object reaches the base class only through the six-argument setParams, so events flow
     * to the callbacks only after that call.
     */
    private SWDataSourceListener dataSourceListener = new SWDataSourceListener() {
        @Override
        public void onConnected() {
            if (sdkCallback != null) {
                sdkCallback.onConnected();
            }
        }

        @Override
        public void onDisconnected(int code) {
            if (sdkCallback != null) {
                sdkCallback.onDisconnected(code);
                // Code 10006 also stops this manager right after the caller is told; other codes
                // leave the session to the caller. The stop happens only while sdkCallback is set.
                if (10006 == code) {
                    PlayMCISdkManager.this.stop();
                }
            }
        }

        @Override
        public void onPlayError(Player player, int errorCode, String extra) {
            // Play errors reuse the disconnect path, so an error code of 10006 also stops
            // playback.
            onDisconnected(errorCode);
        }

        @Override
        public void onRenderedFirstFrame(Player player, int width, int height) {
            if (sdkCallback != null)
                sdkCallback.onRenderedFirstFrame(width, height);
        }

        @Override
        public void onSensorInput(int status, int type) {
            if (sdkCallback != null) {
                sdkCallback.onSensorInput(status, type);
            }
        }

        @Override
        public void onTransparentMsg(int result, int msgType, int messageId, String packageName, String json) {
            if (sdkCallback != null) {
                sdkCallback.onTransparentMsg(result, msgType, messageId, packageName, json);
            }
        }

        @Override
        public void onGameVideo(String coverPath, String videoPath, int duration) {
            if (getAltCallback(PlayMCISdkManager.this) != null) {
                getAltCallback(PlayMCISdkManager.this).onGameVideo(coverPath, videoPath, duration);
            }
        }

        @Override
        public void onCloudNotify(int domain, String cnt) {
            if (getAltCallback(PlayMCISdkManager.this) != null) {
                getAltCallback(PlayMCISdkManager.this).onCloudNotify(domain, cnt);
            }
        }

        @Override
        public void onTimeOut(int timeoutType, long timeout) {
            // Timeout type 1 is reported as disconnect code 20005 and any other type, for example
            // 2, as 20004; the timeout length is not passed on.
            if (sdkCallback != null)
                sdkCallback.onDisconnected(timeoutType == 1 ? 20005 : 20004);
        }

        @Override
        public void onReconnecting(int times) {
            if (sdkCallback != null)
                sdkCallback.onReconnecting(times);
        }

        @Override
        public void onScreenRotation(Player player, int angle) {
            if (sdkCallback != null)
                sdkCallback.onScreenRotation(angle);
        }

        @Override
        public void onScreenRotation(int angle) {
            if (sdkCallback != null)
                sdkCallback.onScreenRotation(angle);
        }

        @Override
        public void onCopyFromRemote(String value) {
            // Remote clipboard text reaches the caller as onOutputClipper.
            if (getAltCallback(PlayMCISdkManager.this) != null) {
                getAltCallback(PlayMCISdkManager.this).onOutputClipper(value);
            }
        }

        @Override
        public void onTelphoneCall(String phone) {
            if (getAltCallback(PlayMCISdkManager.this) != null) {
                getAltCallback(PlayMCISdkManager.this).onTelphoneCall(phone);
            }
        }

        @Override
        public void onRequestPermission(final String message) {
            if (getAltCallback(PlayMCISdkManager.this) != null) {
                getAltCallback(PlayMCISdkManager.this).onRequestPermission(message);
            }
        }

        @Override
        public void onSensorInput(int senorSubType, int senorMaxTouch, String gameInfoMsg) {
            if (getAltCallback(PlayMCISdkManager.this) != null) {
                getAltCallback(PlayMCISdkManager.this).onSensorInput(senorSubType, senorMaxTouch, gameInfoMsg);
            }
            // Also relays the subtype and max-touch values through the two-argument overload, so
            // sdkCallback receives them too, even when altCallback is null.
            onSensorInput(senorSubType, senorMaxTouch);
        }

        @Override
        public void onOutputBright(final float nBrightness) {
            if (getAltCallback(PlayMCISdkManager.this) != null) {
                getAltCallback(PlayMCISdkManager.this).onOutputBright(nBrightness);
            }
        }

        @Override
        public void onDisconnected(boolean fromWebRtc, int errCode) {
            if (sdkCallback != null) {
                // Forwards only when the source matches the active transport: WebRTC events while
                // WebRTC is in use, non-WebRTC events otherwise. The 10006 stop below runs whether
                // or not they match.
                if ((PlaySdkManager.isUseWebRtc() && fromWebRtc) || (!PlaySdkManager.isUseWebRtc() && !fromWebRtc))
                    sdkCallback.onDisconnected(errCode);
                if (10006 == errCode) {
                    PlayMCISdkManager.this.stop();
                }
            }
        }

        @Override
        public void onDisconnected(boolean fromWebRtc, int errCode, String errInfo) {
            if (sdkCallback != null) {
                // This overload forwards with no transport check and no 10006 stop, and errInfo is
                // dropped.
                sdkCallback.onDisconnected(errCode);
            }
        }

        @Override
        public void onVideoSizeChanged(Player player, int width, int height) {
            if (sdkCallback != null) {
                sdkCallback.onVideoSizeChanged(width, height);
            }
        }

        @Override
        public void onVideoSizeChanged(int width, int height) {
            if (sdkCallback != null) {
                sdkCallback.onVideoSizeChanged(width, height);
            }
        }

        @Override
        public void onTransparentMsg(int msgType, String packageName, String json) {
            if (sdkCallback != null) {
                sdkCallback.onTransparentMsg(msgType, packageName, json);
            }
        }

        @Override
        public void onTransparentMsgFail(int msgType, String packageName, String json) {
            if (sdkCallback != null) {
                sdkCallback.onTransparentMsgFail(msgType, packageName, json);
            }
        }

        @Override
        public void onDecodeVideoType(int frameType) {
            if (getAltCallback(PlayMCISdkManager.this) != null) {
                getAltCallback(PlayMCISdkManager.this).onDecodeVideoType(frameType);
            }
        }

        @Override
        public void onGameScreenshots(String path, byte[] bytes) {
            if (sdkCallback != null) {
                sdkCallback.onGameScreenshots(path, bytes);
            }
        }

        @Override
        public void onPlayInfo(String playInfo) {
            if (sdkCallback != null) {
                // The raw string is forwarded first; then, if it parses as JSON with a delayTime
                // field, that value feeds the delay tally. A parse failure only prints a stack
                // trace, since the forward has already happened.
                sdkCallback.onPlayInfo(playInfo);
                try {
                    JSONObject jsonObject = new JSONObject(playInfo);
                    if (jsonObject.has("delayTime")) {
                        int curNetworkDelay = jsonObject.getInt("delayTime");
                        check2TestNetworkDelay(curNetworkDelay);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onStreamingProtocol(int protocolType) {
            if (getAltCallback(PlayMCISdkManager.this) != null) {
                getAltCallback(PlayMCISdkManager.this).onStreamingProtocol(protocolType);
            }
        }

        @Override
        public void onKeyboardType(int imeOptions) {
            if (getAltCallback(PlayMCISdkManager.this) != null) {
                getAltCallback(PlayMCISdkManager.this).onKeyboardType(imeOptions);
            }
        }

        @Override
        public void onCloudAppEvent(int type, int value) {
            if (getAltCallback(PlayMCISdkManager.this) != null) {
                getAltCallback(PlayMCISdkManager.this).onCloudAppEvent(type, value);
            }
        }

        @Override
        public void onControlVideo(int action, int position) {
            if (sdkCallback != null) {
                sdkCallback.onControlVideo(action, position);
            }
        }
    };

    /**
     * Delay tally state, changed only by check2TestNetworkDelay.
     */
    private int delayTestCount = 0;
    private int delaySum = 0;

    /**
     * Calls one to five each add one sample, and the sixth call averages and resets without adding
     * its own value. Example: 100, 200, 600, 300, 400 add 100, 200, 500, 300, 400 for a sum of
     * 1500; the sixth call gives 1500 / 5 = 300 and starts a new round.
     */
    public void check2TestNetworkDelay(int curNetworkDelay) {
        // 采集5次网络延迟（每次最多计500）后求平均值并重新计数
        if (delayTestCount < 5) {
            delaySum += Math.min(curNetworkDelay, 500);
            delayTestCount++;
        } else if (delayTestCount == 5) {
            int avg = delaySum / 5;
            delayTestCount = 0;
            delaySum = 0;
        }
    }

    public static void connectDevice(HttpSign sign, String userId, int token, int ts, int padType, String uuid,
                                     int appId, int devPixelWidth, boolean allowResolution, OnResponseListener listener) {
        // These two overloads pass every argument to SWHttp unchecked, unlike the params-object
        // overload below.
        SWHttp.connectRequest(sign, userId, token, ts, padType, uuid, appId, devPixelWidth, allowResolution, listener);
    }

    public static void connectDevice(HttpSign sign, String userId, int token, int ts, String pkgName, String gameName, int appId,
                                     int devPixelWidth, boolean allowResolution, OnResponseListener listener) {
        SWHttp.connectRequest(sign, userId, token, ts, pkgName, gameName, appId, devPixelWidth, allowResolution, listener);
    }

    public static void connectDevice(HttpSign sign, ConnectDevicesParams params, OnResponseListener listener) {
        // A null listener leaves nowhere to report, so it is only logged; the later checks report
        // to the listener as code -1 with the same message.
        if (listener == null) {
            Log.e("PlayMCISdkManager", "connectDevice listener param value is null.");
            return;
        }
        if (sign == null) {
            Log.e("PlayMCISdkManager", "connectDevice sign param value is null.");
            listener.onResponse(-1, "connectDevice sign param value is null.");
            return;
        }
        if (params == null) {
            Log.e("PlayMCISdkManager", "connectDevice params value is null.");
            listener.onResponse(-1, "connectDevice params value is null.");
            return;
        }
        SWHttp.connectRequest(sign, params, listener);
    }

    public static void disconnectDevice(HttpSign sign, String userId, int token, String uuid) {
        if (sign == null) {
            Log.e("PlayMCISdkManager", "disconnectDevice sign param value is null.");
            return;
        }
        // Accepts a uuid of 1 to 64 characters, so a 65-character one is logged and dropped. There
        // is no listener here, so a rejection shows only in the log.
        if (TextUtils.isEmpty(uuid) || uuid.length() > 64) {
            Log.e("PlayMCISdkManager", "disconnectDevice uuid param value is empty or length greater than " + 64 + ".");
            return;
        }
        SWHttp.disconnectRequest(sign, userId, token, uuid);
    }

    public static void login(SaasCredential credential, OnResponseListener listener) {
        // A null credential sends nothing and never calls the listener; the same holds for the two
        // helpers below.
        if (credential != null) {
            SWHttp.handlerSaasNetwork(credential, NETWORK_TYPE_LOGIN, listener);
        }
    }

    public static void getPadList(SaasCredential credential, OnResponseListener listener) {
        if (credential != null) {
            SWHttp.handlerSaasNetwork(credential, NETWORK_TYPE_PAD_LIST, listener);
        }
    }

    public static void connectPadCode(SaasCredential credential, OnResponseListener listener) {
        if (credential != null) {
            SWHttp.handlerSaasNetwork(credential, NETWORK_TYPE_CONNECT, listener);
        }
    }

    public static void simulatePhoneInfo(MCIPaasApi cpaas, int width, int height, int dpi, SWHttp.OnResponseListener listener) {
        SWHttp.simulatePhoneInfo(cpaas, width, height, dpi, listener);
    }

    public static void getDevicesList(HttpSign sign, int userId, int token, int ts, int appId, OnResponseListener listener) {
        SWHttp.devicesListRequest(sign, userId, token, ts, appId, listener);
    }

    public static void getGameList(HttpSign sign, int token, OnResponseListener listener) {
        SWHttp.appListRequest(sign, token, listener);
    }

    public static void init(Application application, String appId, int showLog, boolean isOnLine, PlayInitListener callback) {
        if (application == null) {
            Log.e("PlayMCISdkManager", "init application param value is null.");
            if (callback != null) callback.initCallBack(-1, "init application param value is null.");
            return;
        }
        // Levels outside 1 to 6 fall back to 1 with a warning, so 0 or 7 become 1 while 4 stays 4.
        // This overload always turns crash capture on.
        int logLevel = 1;
        if (showLog < 1 || showLog > 6) {
            Log.w("PlayMCISdkManager", "logLevel param value " + showLog + " is out of range.");
        } else {
            logLevel = showLog;
        }
        init(application, appId, logLevel, isOnLine, true, callback);
    }

    public static void init(Application application, String appId, int showLog, boolean isOnLine, boolean useCrash,
                            PlayInitListener callback) {
        // A null callback turns on setUseLocalSo and swaps in the shared initListener, so the base
        // init always receives a listener.
        if (callback == null) {
            PlaySdkManager.setUseLocalSo(true);
            callback = initListener;
        }
        // The application is stored globally and the crash path is read before the base init,
        // which gets both the crash flag and that path.
        CommonUtils.sApplication = application;
        String crashPath = ErrorReporter.getCrashPath();
        PlaySdkManager.init(application, appId, showLog, isOnLine, callback, "https://so-check.example",
                "123", "789", useCrash, crashPath);
    }

    /**
     * The listener reads altCallback through this accessor on each event, so a callback set later
     * still takes effect.
     */
    public static ASdkCallback getAltCallback(PlayMCISdkManager manager) {
        return manager.altCallback;
    }

    public void setASdkCallback(ASdkCallback bgdStateCallback) {
        altCallback = bgdStateCallback;
    }

    public void setSdkCallback(PlaySdkCallbackInterface callback) {
        sdkCallback = callback;
    }

    public int setParams(String audioId, String videoId, int nPort, int ePort, SdkView sdkView,
                         PlaySdkCallbackInterface callbackInterface) {
        // The callback is assigned before the base class receives the listener, and the base
        // result is returned unchanged.
        sdkCallback = callbackInterface;
        return super.setParams(audioId, videoId, nPort, ePort, sdkView, dataSourceListener);
    }

    @Override
    public void release() {
        // The base release runs first, then sdkCallback is cleared so later events to it are
        // dropped; altCallback stays set.
        super.release();
        sdkCallback = null;
    }
}
