/*
 * Wraps one cloud game or cloud phone streaming session for an Activity. initWithParams checks a
 * parameter map and stores the settings in fields. connectWithToken, reached through startGame or
 * startPhone, posts an encoded connect request, and onConnectResponse hands the server reply plus
 * the stored settings to a PlayMCISdkManagerV2 and starts play. Engine events come back through
 * one SWDataSourceListener that mostly forwards them to the caller's BgsSdkCallback. The expected
 * order is init, then start, then stop; stopConnection drops the manager and the callback, and
 * ErrorReporter and AppKeyManager gather start, end and failure metrics along the way.
 */
package com.nortetec.commonplaysdk;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.armvm.api.SdkView;
import com.baidu.armvm.log.DebugLog;
import com.baidu.armvm.log.SWLog;
import com.nortetec.base.Player;
import com.nortetec.base.SWDataSourceListener;
import com.nortetec.base.SWPlayInfo;
import com.nortetec.base.bean.AVEncodeParamsBean;
import com.nortetec.base.report.AppKeyManager;
import com.nortetec.base.report.DataEncoder;
import com.nortetec.base.report.ErrorReporter;
import com.nortetec.base.util.CommonUtils;
import com.nortetec.commonplaysdk.base.IBaseInfo;
import com.nortetec.play.PlaySdkManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * BGS云游戏 SDK主类
 */
public class BgsSdk implements IBaseInfo {
    /** 云游戏 **/
    public final static String CALL_TYPE_CLOUD_GAME = "CloudGame";
    /** 手机托管 **/
    public final static String CALL_TYPE_CLOUD_PHONE = "CloudPhone";

    public static String sDebugConnectDeviceUrl;
    public static long sDebugConnectDeviceSleepTime = -1;
    /** sdk view的activity对象 **/
    private Activity activity;
    /** 初始化回调接口 **/
    private BgsSdkCallback callback;
    /** 播放控件对象 **/
    private PlayMCISdkManagerV2 playManager;
    /** SdkView对象 **/
    private SdkView sdkView;
    /** 是否初始化完成 **/
    private boolean initialized = false;
    /** 初始化失败原因 **/
    private String initErrorMessage;
    /** （必选）调用一次服务端保证唯一的id标识符 **/
    private String uuid;
    /** 连接时长，云游戏初始化时需要传递 **/
    private int onlineTime;
    /** 应用标识，云游戏初始化时需要传递 **/
    private int appId;
    /** 实例标识 **/
    private String instanceCode;
    /** SDK支持的API版本，默认是2 **/
    private int apiLevel = 2;
    /** 业务类型 **/
    private int businessType = 0;
    /** 是否使用SSL链接 **/
    private boolean useSsl;
    /** 是否使用软解 **/
    private boolean useSwDecode;
    /** 包名 **/
    private String packageName;
    /** 没有收到视频数据超时时间 **/
    private int noVideoDataTimeout = 30;
    /** 游戏屏幕方向自动旋转 **/
    private boolean gameScreenRotate;
    /** 是否自动切换解码类型 **/
    private boolean autoSwitchDecodeMode = true;
    /** 是否强制竖屏 **/
    private boolean forcePortrait;
    /** 初始屏幕方向 **/
    private int defaultRotation = 0;
    /** 是否使用YUV数据输出 **/
    private boolean useSdkCollectVideo;
    /**
     * Audio counterpart of useSdkCollectVideo. Like it, the value is only stored here and is
     * pushed to the play manager in onConnectResponse, so changing it after connecting needs
     * setUseSdkCollectAudio instead.
     */
    private boolean useSdkCollectAudio;
    /** 是否自动控制视频质量 **/
    private boolean autoControlVideoQuality = false;
    /** 视频质量等级配置 **/
    private SWPlayInfo.VideoLevel[] videoLevels;
    /** 应用在前台无操作超时时长 **/
    private int foregroundTimeOut = 0;
    /** 应用在后台无操作超时时长 **/
    private int backgroundTimeOut = 0;
    /** 配置流分辨率宽度，默认720 **/
    private int width = 720;
    /** 配置流分辨率高度，默认1280 **/
    private int height = 1280;
    /** 码率，默认4096 **/
    private int bitrate = 4096;
    /** 帧率，默认30 **/
    private int fps = 30;
    /**
     * Prefix of the connect request URL built in requestConnect. initWithParams restores this
     * default when it is given an empty string, so the URL never starts with just the path.
     */
    private String openApiHost = "https://platform.armvm.com";
    /**
     * Path appended to openApiHost. requestConnect overwrites this field with the cloud-phone path
     * when it still holds this default during a phone connect, and the new value stays for later
     * requests until initWithParams reads a connectUrl key again.
     */
    private String connectUrl = "/sdk/instance/connect";
    /**
     * Stays -1 unless initWithParams receives an Integer for forceEncodeType; onConnectResponse
     * passes it unchanged to setForceUseEncodeType.
     */
    private int forceEncodeType = -1;
    /** h265流模式 **/
    private int h265StreamMode = -1;
    /**
     * Starts at -1 and is only changed by an Integer protocolMode key; onConnectResponse applies
     * it, while stopConnection separately sets the manager's protocol mode to 0 before dropping
     * it.
     */
    private int protocolMode = -1;
    /**
     * Pushed to the manager with setCheckYuvCut only after setParams succeeds in
     * onConnectResponse.
     */
    private boolean checkYuvCut = true;
    /** 服务端token **/
    private String serverToken;
    //设备连接次数
    private int connectDeviceNum = 0;
    /**
     * Time of the most recent connect request, stamped in requestConnect just before sending.
     * connectAfterDelay reads it to keep at least two seconds between attempts.
     */
    private long lastConnectTime = 0;
    //是否发送了启动播放关键指标
    private boolean playStarted = false;
    /**
     * Applied through audioPauseOrResume right before play starts, so audio can begin muted when
     * init sets isAudioPlay to false.
     */
    private boolean isAudioPlay = true;
    /**
     * Copied into a static setting of PlaySdkManager just before play, so it affects the play SDK
     * as a whole, not only this instance.
     */
    private boolean sdkHandleNotSupportVideo = true;
    //客户端IP
    private String clientIp;
    // 停止时置为false，首帧渲染时置为true
    private volatile boolean firstFrameRendered = false;

    /**
     * Default true; passed to setAutoTcp after setParams succeeds.
     */
    private boolean autoTcp = true;
    /**
     * Passed to setEvaData before setParams in onConnectResponse.
     */
    private boolean evaData = false;
    /**
     * 播放引擎事件监听回调
     */
    private SWDataSourceListener dataSourceListener = new SWDataSourceListener() {
        /**
         * 通知播放信息等
         *
         * @param info 返回json字符串
         */
        @Override
        public void onPlayInfo(String info) {
            // delayTime is only inspected inside the callback check, so with no callback set the
            // play info is neither delivered nor used for the network delay test.
            if (callback != null) {
                callback.onPlayInfo(info);
                try {
                    // A JSON parse failure is printed and ignored; the callback has already
                    // received the raw string by then, so a malformed info only skips the delay
                    // check.
                    JSONObject jsonObject = new JSONObject(info);
                    if (jsonObject.has("delayTime")) {
                        int delay = jsonObject.getInt("delayTime");
                        // Only info objects that carry delayTime feed check2TestNetworkDelay; the
                        // value must be readable as an int or getInt throws into the catch below.
                        if(playManager!=null){
                            playManager.check2TestNetworkDelay(delay);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * 设置分辨率发生了变化通知时
         *
         * @param player 播放器对象
         * @param width  视频宽度
         * @param height 视频高度
         */
        @Override
        public void onVideoSizeChanged(Player player, int width, int height) {
            // Player-based variant of the size change; the player itself is not passed on, only
            // width and height.
            if (callback != null) {
                callback.onVideoSizeChanged(width, height);
            }
        }

        /**
         * 屏幕方向切换事件
         *
         * @param player 播放器对象
         */
        @Override
        public void onScreenRotation(Player player, int rotation) {
            // Same forward as the rotation overload without a player further down; both reach
            // callback.onScreenRotation.
            if (callback != null) {
                callback.onScreenRotation(rotation);
            }
        }

        /**
         * 远程拷贝数据回调
         *
         * @param data
         */
        @Override
        public void onCopyFromRemote(String data) {
            // Text copied on the remote side is delivered to the caller as onOutputClipper.
            if (callback != null) {
                callback.onOutputClipper(data);
            }
        }

        /**
         * 透传消息回调
         *
         * @param msgType
         * @param key
         * @param value
         */
        @Override
        public void onTransparentMsg(int msgType, String key, String value) {
            if (callback != null) {
                callback.onTransparentMsg(msgType, key, value);
            }
        }

        /**
         * 播放失败
         *
         * @param player    播放器对象
         * @param errorCode 错误码
         * @param desc      错误描述
         */
        @Override
        public void onPlayError(Player player, int errorCode, String desc) {
            // 处理错误后断开
            onDisconnected(errorCode);
        }

        /**
         * 断线重连中通知
         *
         * @param tryNumber 第几次重连
         */
        @Override
        public void onReconnecting(int tryNumber) {
            if (callback != null) {
                callback.onReconnecting(tryNumber);
            }
        }

        /**
         * 渲染第一帧事件
         *
         * @param player     播放器对象
         * @param time       时间戳
         * @param renderTime 渲染时间
         */
        @Override
        public void onRenderedFirstFrame(Player player, int time, int renderTime) {
            //标记第一帧已渲染
            firstFrameRendered = true;
            // Reads the field once into a local so that a stopConnection setting playManager to
            // null between the check and the call cannot cause a NullPointerException; the same
            // pattern is used in the other forwarding methods. Setting firstFrameRendered first
            // lets stopConnection count this session as a successful play.
            PlayMCISdkManagerV2 playSdkManager = playManager;
            if (playSdkManager != null) {
                playSdkManager.removeNetTest();
            }
            // The first-frame event stops the network test before the caller hears about the
            // frame.
            if (callback != null) {
                callback.onRenderedFirstFrame(time, renderTime);
            }
        }

        /**
         * 断开链接
         * @param bExitApp: 是否需要立即退出应用
         * @param code      断开原因码
         */
        @Override
        public void onDisconnected(boolean bExitApp, int code) {
            // Every disconnect variant removes the network test first, whether or not a callback
            // is set.
            PlayMCISdkManagerV2 playSdkManager = playManager;
            if (playSdkManager != null) {
                playSdkManager.removeNetTest();
            }
            if (callback != null) {
                // Forwards in only two of the four cases: with WebRTC in use the code reaches the
                // caller only when bExitApp is true, and without WebRTC only when it is false. For
                // example, a non-WebRTC engine reporting (true, 20001) is dropped.
                // onConnectResponse calls this with false after a failed setParams, so that
                // failure is delivered only in the non-WebRTC case.
                if((PlaySdkManager.isUseWebRtc() && bExitApp) || (!PlaySdkManager.isUseWebRtc() && !bExitApp)){
                    callback.onDisconnected(code);
                }
            }
        }

        /**
         * 断开链接
         * @param bExitApp: 是否需要立即退出应用
         * @param code      断开原因码
         * @param extra     错误信息
         */
        @Override
        public void onDisconnected(boolean bExitApp, int code, String extra) {
            PlayMCISdkManagerV2 playSdkManager = playManager;
            if (playSdkManager != null) {
                playSdkManager.removeNetTest();
            }
            if (callback != null) {
                // Unlike the two-argument overload this one forwards every code regardless of
                // bExitApp or the WebRTC mode, and the extra text is not passed on.
                callback.onDisconnected(code);
            }
        }

        @Override
        public void onScreenRotation(int rotation) {
            // Rotation without a player object; forwards the same way as the player-based
            // overload.
            if (callback != null) {
                callback.onScreenRotation(rotation);
            }
        }

        @Override
        public void onRequestPermission(String permType) {
            // The permission type string is passed through unchanged; answering the request is up
            // to the caller.
            if (callback != null) {
                callback.onRequestPermission(permType);
            }
        }

        /**
         * 断开链接
         *
         * @param errorCode 错误码
         */
        @Override
        public void onDisconnected(int errorCode) {
            // Also reached from onPlayError, so play errors take the same path as plain
            // disconnects.
            PlayMCISdkManagerV2 playSdkManager = playManager;
            if (playSdkManager != null) {
                playSdkManager.removeNetTest();
            }
            if (callback != null) {
                // 20003 设备数据解析失败
                if (errorCode == 20003) {
                    // Code 20003 is turned into onConnectFail with a fixed text instead of a
                    // disconnect; every other code is delivered through onDisconnected.
                    callback.onConnectFail(errorCode, "device info parse fail");
                } else {
                    callback.onDisconnected(errorCode);
                }
            }
        }

        /**
         * 云应用事件通知
         */
        @Override
        public void onCloudAppEvent(int type, int ret) {
            // Type and result codes are passed through without interpretation.
            if (callback != null) {
                callback.onCloudAppEvent(type, ret);
            }
        }

        @Override
        public void onCloudNotify(int type, String content) {
            // Forwarded as is, like the other notification callbacks.
            if (callback != null) {
                callback.onCloudNotify(type, content);
            }
        }

        @Override
        public void onKeyboardType(int type) {
            // Keyboard type reported by the remote side, passed straight through.
            if (callback != null) {
                callback.onKeyboardType(type);
            }
        }

        /**
         * 视频硬解、软解模式切换通知
         *
         * @param type 解码类型
         */
        @Override
        public void onDecodeVideoType(int type) {
            // Lets the caller follow automatic hardware/software decode switches, which
            // autoSwitchDecodeMode allows.
            if (callback != null) {
                callback.onDecodeVideoType(type);
            }
        }

        @Override
        public void onControlVideo(int type, int result) {
            // Type and result are delivered unchanged.
            if (callback != null) {
                callback.onControlVideo(type, result);
            }
        }

        @Override
        public void onTimeOut(int type, long result) {
            if (callback != null) {
                // Maps the timeout type to a disconnect code: type 1 gives 20005, any other type
                // (0, 2 and so on) gives 20004. The long result is not passed to the caller.
                int value = type == 1 ? 20005 : 20004;
                callback.onDisconnected(value);
            }
        }

        @Override
        public void onOutputBright(float data) {
            // Brightness value forwarded unchanged.
            if (callback != null) {
                callback.onOutputBright(data);
            }
        }

        @Override
        public void onSensorInput(int type, int value, String content) {
            // Sensor requests from the remote side are forwarded with their type, value and
            // content.
            if (callback != null) {
                callback.onSensorInput(type, value, content);
            }
        }

        @Override
        public void onNavBarState(int state) {
            // Same state value that getNavBarState can later query through the manager.
            if (callback != null) {
                callback.onNavBarState(state);
            }
        }

        @Override
        public void onStreamingProtocol(int protocol) {
            // Reports which streaming protocol is in use; getProtocolType queries the manager for
            // its type as a string.
            if (callback != null) {
                callback.onStreamingProtocol(protocol);
            }
        }

        @Override
        public void onSupportMsgEncryptTypes(List<Integer> supportTypes) {
            // Only this forward is wrapped in try/catch, so an exception thrown by the caller's
            // handler is logged here instead of propagating back into the engine.
            try {
                if (callback != null) {
                    callback.onSupportMsgEncryptTypes(supportTypes);
                }
            } catch (Exception e) {
                SWLog.ex("", e);
            }
        }

        @Override
        public void onConnected() {
            // The engine's connected event is what the caller receives as onConnectSuccess; the
            // HTTP connect request finishing does not raise it.
            if (callback != null) {
                callback.onConnectSuccess();
            }
        }

        @Override
        public void onTransparentMsgFail(int type, String key, String content) {
            // Delivers the failed transparent message with its type, key and content so the caller
            // can match it to its request.
            if (callback != null) {
                callback.onTransparentMsgFail(type, key, content);
            }
        }

        @Override
        public void onVideoSizeChanged(int nWidth, int nHeight) {
            // Size change without a player, same target as the player-based overload.
            if (callback != null) {
                callback.onVideoSizeChanged(nWidth, nHeight);
            }
        }

        @Override
        public void onTelphoneCall(String phone) {
            // Phone number string passed through unchanged.
            if (callback != null) {
                callback.onTelphoneCall(phone);
            }
        }

        @Override
        public void onGameVideo(String path, String bucketName, int ret) {
            // Path, bucket name and result code passed through as received.
            if (callback != null) {
                callback.onGameVideo(path, bucketName, ret);
            }
        }

        @Override
        public void onGameScreenshots(String path, byte[] data) {
            // Screenshot bytes are handed to the caller as received, together with the path.
            if (callback != null) {
                callback.onGameScreenshots(path, data);
            }
        }
    };

    /**
     * 预加载，静态方法
     *
     * @param application 应用上下文
     */
    public static void preLoad(Application application, HashMap params) {
        // Static setup that can run before any instance exists: sets the stats endpoint, defaults
        // isReport to true when the caller left it out, clears the product type until initGame or
        // initPhone sets it, and preloads the play manager.
        ErrorReporter.setStatUrl(getStatUrl());
        // Only adds isReport when the key is absent, so an explicit false from the caller is kept;
        // a null map skips this and is passed on as null.
        if (params != null && !params.containsKey("isReport")) {
            //默认上报
            params.put("isReport", true);
        }
        // Product type stays null until initGame or initPhone picks the kind of session.
        ErrorReporter.setProductType(null);
        PlayMCISdkManagerV2.preLoad(application, params);
        // Logs the SDK version string once per preload.
        SWLog.i("BgsSdk version:2.20.1");
    }

    private static String getStatUrl() {
        return "https://stat.armvm.com/stat/info/collection";
    }

    /**
     * 构造方法
     *
     * @param mActivity 绑定sdk view的activity对象
     */
    public BgsSdk(Activity mActivity) {
        // The activity is kept so initWithParams can build a new manager after stopConnection has
        // dropped the old one.
        this.activity = mActivity;// 播放所在activity
        // Turns off default video levels before the manager is created; this call sits in the
        // constructor, so it runs for every new BgsSdk.
        CommonUtils.setAllowDefaultVideoLevels(false);
        // A manager exists from construction on, so the forwarding methods work even before init.
        playManager = new PlayMCISdkManagerV2(mActivity);
    }

    /**
     * 云游戏初始化
     *
     * @param params 初始化参数，任意一个必选参数格式错误会初始化失败
     */
    public void initGame(HashMap<String, Object> params) {
        // Setting the product type before init means any reports from init and connect are tagged
        // as a cloud app session.
        ErrorReporter.setProductType("CLOUD_APP");
        initWithParams(CALL_TYPE_CLOUD_GAME, params);
    }

    /**
     * 云手机初始化
     *
     * @param params 初始化参数，任意一个必选参数格式错误会初始化失败
     */
    public void initPhone(HashMap params) {
        // Same as initGame but tags reports as cloud phone and skips the onlineTime and appId
        // checks.
        ErrorReporter.setProductType("CLOUD_PHONE");
        initWithParams(CALL_TYPE_CLOUD_PHONE, params);
    }

    /**
     * Checks params in a fixed order. Failures in uuid, onlineTime and appId (cloud game only),
     * width, height, bitrate and sdkView end the call with onInitFail and leave initialized as it
     * was. A bad optional key only records a message and keeps the field's previous or default
     * value. Fields survive between calls, so a key left out keeps whatever an earlier call
     * stored, except uuid, sdkView, packageName and clientIp, which are cleared each time.
     * initialized becomes true only at the end.
     */
    public void initWithParams(String from, HashMap params) {
        // Cleared so that recordInitMessage keeps the first problem of this call, not one left
        // from an earlier call.
        initErrorMessage = null;
        // stopConnection sets playManager to null, so init after a stop builds a fresh manager for
        // the same activity.
        if (playManager == null) {
            playManager = new PlayMCISdkManagerV2(activity);
        }
        Log.d("", "----------- init, params start ------------");
        // Dumps every key and value to the debug log before any checks.
        if (params != null) {
            Set<Map.Entry<?, ?>> set = params.entrySet();
            for (Map.Entry<?, ?> entry : set) {
                DebugLog.debug("", entry.getKey() + "" + entry.getValue() + "");
            }
        }
        Log.d("", "----------- init, params end ------------");
        // sdkCallback is read first so every later failure in this call can be reported. A value
        // of the wrong type keeps any callback stored by an earlier call.
        if (params != null && params.containsKey("sdkCallback")) {
            if (params.get("sdkCallback") instanceof BgsSdkCallback) {
                callback = (BgsSdkCallback) params.get("sdkCallback");
            } else {
                recordInitMessage("sdkCallback param type is not BgsSdkCallback.");
            }
        }
        // Reset so that a missing uuid key fails the length check below instead of reusing an
        // earlier uuid.
        uuid = null;
        if (params != null && params.containsKey("uuid")) {
            if (params.get("uuid") instanceof String) {
                uuid = (String) params.get("uuid");
            } else {
                recordInitMessage("uuid param type is not String.");
                if (callback != null) {
                    callback.onInitFail(330102, "uuid param type is not String.");
                }
                return;
            }
        }
        // uuid must be non-empty and at most 64 characters. For example, a 65-character uuid skips
        // everything below and ends in the final else with 330102; null from a missing key also
        // fails through isEmpty.
        if (!TextUtils.isEmpty(uuid) && uuid.length() <= 64) {
            // The uuid is registered globally before the remaining checks, so it is set even if a
            // later check fails.
            CommonUtils.setUUID(uuid, true);
            // onlineTime and appId are only required for cloud game; cloud phone takes its app
            // identity from createClientToken instead.
            if (CALL_TYPE_CLOUD_GAME.equals(from)) {
                if (params != null && params.containsKey("onlineTime")) {
                    if (params.get("onlineTime") instanceof Integer) {
                        onlineTime = (Integer) params.get("onlineTime");
                    } else {
                        recordInitMessage("onlineTime param type is not int.");
                        if (callback != null) {
                            callback.onInitFail(330104, "onlineTime param type is not int.");
                        }
                        return;
                    }
                }
                // Checked even when the key is absent, so onlineTime must be at least 1 from this
                // map or an earlier call; the field starts at 0, so a first cloud game init
                // without it fails with 330104.
                if (onlineTime < 1) {
                    recordInitMessage("onlineTime param value is not greater than 0.");
                    if (callback != null) {
                        callback.onInitFail(330104, "onlineTime param value is not greater than 0.");
                    }
                    return;
                }
                if (params != null && params.containsKey("appId")) {
                    if (params.get("appId") instanceof Integer) {
                        appId = (Integer) params.get("appId");
                    } else {
                        recordInitMessage("appId param type is not int.");
                        if (callback != null) {
                            callback.onInitFail(330105, "appId param type is not int.");
                        }
                        return;
                    }
                }
                // Same rule as onlineTime: appId must end up greater than 0. A cloud phone token
                // built in createClientToken sets the field to -1, so a cloud game init after that
                // needs appId again.
                if (appId <= 0) {
                    recordInitMessage("appId param value is not greater than 0.");
                    if (callback != null) {
                        callback.onInitFail(330105, "appId param value is not greater than 0.");
                    }
                    return;
                }
            }
            // message holds the failure of the current required stream setting; it stays null on
            // success, so each following isEmpty check passes.
            String message = null;
            // width must be present as a non-negative Integer. A negative value is reset to 720
            // but still fails the call; for example -1 gives the message about -1 being less than
            // 0 and code 330106.
            if (params != null && params.containsKey("width")) {
                if (params.get("width") instanceof Integer) {
                    width = (Integer) params.get("width");
                    if (width < 0) {
                        message = "width param value " + width + " is less than 0.";
                        width = 720;
                    }
                } else {
                    message = "width param type is not int.";
                }
            } else {
                message = "width param is null.";
            }
            if (!TextUtils.isEmpty(message)) {
                recordInitMessage(message);
                if (callback != null) {
                    callback.onInitFail(330106, message);
                }
                return;
            }
            // Same rule as width: for example -5 resets height to 1280 and fails with 330107; a
            // missing key fails as well.
            if (params != null && params.containsKey("height")) {
                if (params.get("height") instanceof Integer) {
                    height = (Integer) params.get("height");
                    if (height < 0) {
                        message = "height param value " + height + " is less than 0.";
                        height = 1280;
                    }
                } else {
                    message = "height param type is not int.";
                }
            } else {
                message = "height param is null.";
            }
            if (!TextUtils.isEmpty(message)) {
                recordInitMessage(message);
                if (callback != null) {
                    callback.onInitFail(330107, message);
                }
                return;
            }
            // The reset value 4 * 1024 = 4096 equals the field default; a negative bitrate still
            // ends init with 330108.
            if (params != null && params.containsKey("bitrate")) {
                if (params.get("bitrate") instanceof Integer) {
                    bitrate = (Integer) params.get("bitrate");
                    if (bitrate < 0) {
                        message = "bitrate param value " + bitrate + " is less than 0.";
                        bitrate = 4 * 1024;
                    }
                } else {
                    message = "bitrate param type is not int.";
                }
            } else {
                message = "bitrate param is null.";
            }
            if (!TextUtils.isEmpty(message)) {
                recordInitMessage(message);
                if (callback != null) {
                    callback.onInitFail(330108, message);
                }
                return;
            }
            // fps must lie in 0..120; 121 or -1 resets fps to 30 and builds the failure message
            // with code 330109.
            if (params != null && params.containsKey("fps")) {
                if (params.get("fps") instanceof Integer) {
                    fps = (Integer) params.get("fps");
                    if (fps < 0 || fps > 120) {
                        message = "fps param value " + fps + " is less than 0 or greater than 120.";
                        fps = 30;
                    }
                } else {
                    message = "fps param type is not int.";
                }
            } else {
                message = "fps param is null.";
            }
            if (!TextUtils.isEmpty(message)) {
                if (callback != null) {
                    callback.onInitFail(330109, message);
                    return;
                }
            }
            // Cleared each call, so an sdkView from a previous init is never reused.
            sdkView = null;
            if (params != null && params.containsKey("sdkView")) {
                if (params.get("sdkView") instanceof SdkView) {
                    sdkView = (SdkView) params.get("sdkView");
                } else {
                    recordInitMessage("sdkView param type is not SdkView.");
                    if (callback != null) {
                        callback.onInitFail(330103, "sdkView param type is not SdkView.");
                    }
                    return;
                }
            }
            // A missing key and a null value both end here with 330103.
            if (sdkView == null) {
                recordInitMessage("sdkView param value is null.");
                if (callback != null) {
                    callback.onInitFail(330103, "sdkView param value is null.");
                }
                return;
            }
            // Optional. An empty String is stored but recorded, and requestConnect sends
            // instanceCode only when non-empty; a non-String keeps the previous value.
            if (params != null && params.containsKey("instanceCode")) {
                if (params.get("instanceCode") instanceof String) {
                    instanceCode = (String) params.get("instanceCode");
                    if (TextUtils.isEmpty(instanceCode)) {
                        recordInitMessage("instanceCode param type is null.");
                    }
                } else {
                    recordInitMessage("instanceCode param type is not String.");
                }
            }
            //INFO:获取API Level失败，默认为2
            if (params != null && params.containsKey("apiLevel")) {
                if (params.get("apiLevel") instanceof Integer) {
                    apiLevel = (Integer) params.get("apiLevel");
                    if (apiLevel <= 0) {
                        recordInitMessage("setParams apiLevel param value " + apiLevel + " is not greater 0.");
                        apiLevel = 2;
                    }
                } else {
                    recordInitMessage("apiLevel param type is not int.");
                }
            }
            //INFO:获取业务类型失败，默认0
            if (params != null && params.containsKey("businessType")) {
                if (params.get("businessType") instanceof Integer) {
                    businessType = (Integer) params.get("businessType");
                    if (businessType < 0) {
                        recordInitMessage("businessType param value " + businessType + " is less than 0.");
                        businessType = 0;
                    }
                } else {
                    recordInitMessage("businessType param type is not int.");
                }
            }
            //INFO:获取useSSL失败，默认false
            if (params != null && params.containsKey("useSSL")) {
                // useSSL is later passed to setParams as the int 1 or 0.
                if (params.get("useSSL") instanceof Boolean) {
                    useSsl = (Boolean) params.get("useSSL");
                } else {
                    recordInitMessage("useSSL param type is not Boolean.");
                }
            }
            //INFO:获取useSWDecode失败，默认false
            if (params != null && params.containsKey("useSWDecode")) {
                if (params.get("useSWDecode") instanceof Boolean) {
                    useSwDecode = (Boolean) params.get("useSWDecode");
                } else {
                    recordInitMessage("useSWDecode param type is not Boolean.");
                }
            }
            //INFO:超时未收到视频数据timeout的值
            if (params != null && params.containsKey("noVideoDataTimeout")) {
                if (params.get("noVideoDataTimeout") instanceof Integer) {
                    if ((Integer) params.get("noVideoDataTimeout") < 0) {
                        recordInitMessage("noVideoDataTimeout param value is less than 0.");
                    } else {
                        noVideoDataTimeout = (Integer) params.get("noVideoDataTimeout");
                    }
                } else {
                    recordInitMessage("noVideoDataTimeout param type is not int.");
                }
            }
            //INFO:游戏屏幕方向自动旋转
            if (params != null && params.containsKey("gameScreenRotate")) {
                // Stored only; applied with setGameScreenRotate in onConnectResponse.
                if (params.get("gameScreenRotate") instanceof Boolean) {
                    gameScreenRotate = (Boolean) params.get("gameScreenRotate");
                } else {
                    recordInitMessage("gameScreenRotate param type is not Boolean.");
                }
            }
            //INFO:是否自动切换解码类型
            if (params != null && params.containsKey("autoSwitchDecodeMode")) {
                // Defaults to true, so decode mode switching stays on unless the caller passes
                // false.
                if (params.get("autoSwitchDecodeMode") instanceof Boolean) {
                    autoSwitchDecodeMode = (Boolean) params.get("autoSwitchDecodeMode");
                } else {
                    recordInitMessage("autoSwitchDecodeMode param type is not Boolean.");
                }
            }
            //INFO:强制竖屏
            if (params != null && params.containsKey("forcePortrait")) {
                if (params.get("forcePortrait") instanceof Boolean) {
                    forcePortrait = (Boolean) params.get("forcePortrait");
                } else {
                    recordInitMessage("forcePortrait param type is not Boolean.");
                }
            }
            //INFO:初始屏幕方向
            if (params != null && params.containsKey("defaultRotation")) {
                if (params.get("defaultRotation") instanceof Boolean) {
                    defaultRotation = (Boolean) params.get("defaultRotation") ? 1 : 0;
                } else {
                    recordInitMessage("defaultRotation param type is not Boolean.");
                }
            }
            //INFO:视频YUV数据外发
            if (params != null && params.containsKey("useSdkCollectVideo")) {
                // YUV output flag; stored and applied only in onConnectResponse, while
                // setUseSdkCollectVideo changes it on the live manager.
                if (params.get("useSdkCollectVideo") instanceof Boolean) {
                    useSdkCollectVideo = (Boolean) params.get("useSdkCollectVideo");
                } else {
                    recordInitMessage("useSdkCollectVideo param type is not Boolean.");
                }
            }
            if (params != null && params.containsKey("useSdkCollectAudio")) {
                if (params.get("useSdkCollectAudio") instanceof Boolean) {
                    useSdkCollectAudio = (Boolean) params.get("useSdkCollectAudio");
                } else {
                    recordInitMessage("useSdkCollectAudio param type is not Boolean.");
                }
            }
            //INFO:自动控制视频质量
            if (params != null && params.containsKey("autoControlQuality")) {
                if (params.get("autoControlQuality") instanceof Boolean) {
                    autoControlVideoQuality = (Boolean) params.get("autoControlQuality");
                    if (autoControlVideoQuality) {
                        Object object = VideoLevelConverter.convertVideoLevels(params);
                        if (object instanceof String) {
                            message = (String) object;
                        } else if (object instanceof SWPlayInfo.VideoLevel[]) {
                            message = null;
                            videoLevels = (SWPlayInfo.VideoLevel[]) object;
                        } else {
                            message = "parse videoLevels failed!";
                        }
                        if (!TextUtils.isEmpty(message)) {
                            recordInitMessage(message);
                        }
                    }
                } else {
                    recordInitMessage("autoControlQuality param type is not Boolean.");
                }
            }
            //INFO:前台无操作超时时长
            if (params != null && params.containsKey("foregroundTimeOut")) {
                if (params.get("foregroundTimeOut") instanceof Integer) {
                    foregroundTimeOut = (Integer) params.get("foregroundTimeOut");
                    if (foregroundTimeOut < 0) {
                        recordInitMessage("foregroundTimeOut param value " + foregroundTimeOut + " is less than 0.");
                        foregroundTimeOut = 0;
                    }
                } else {
                    recordInitMessage("foregroundTimeOut param type is not int.");
                }
            }
            //INFO:后台无操作超时时长
            if (params != null && params.containsKey("backgroundTimeOut")) {
                if (params.get("backgroundTimeOut") instanceof Integer) {
                    backgroundTimeOut = (Integer) params.get("backgroundTimeOut");
                    if (backgroundTimeOut < 0) {
                        recordInitMessage("backgroundTimeOut param value " + backgroundTimeOut + " is less than 0.");
                        backgroundTimeOut = 0;
                    }
                } else {
                    recordInitMessage("backgroundTimeOut param type is not int.");
                }
            }
            //INFO:强制切换编码类型
            if (params != null && params.containsKey("forceEncodeType")) {
                if (params.get("forceEncodeType") instanceof Integer) {
                    forceEncodeType = (Integer) params.get("forceEncodeType");
                } else {
                    recordInitMessage("forceEncodeType param type is not int.");
                }
            }

            //INFO:h265 stream mode
            if (params != null && params.containsKey("h265StreamMode")) {
                // Like forceEncodeType, any Integer is accepted and -1 remains when the key is
                // absent.
                if (params.get("h265StreamMode") instanceof Integer) {
                    h265StreamMode = (Integer) params.get("h265StreamMode");
                } else {
                    recordInitMessage("h265StreamMode param type is not int.");
                }
            }

            //INFO:protocol mode
            if (params != null && params.containsKey("protocolMode")) {
                // Any Integer is accepted; it is applied with setProtocolMode during connect.
                if (params.get("protocolMode") instanceof Integer) {
                    protocolMode = (Integer) params.get("protocolMode");
                } else {
                    recordInitMessage("protocolMode param type is not int.");
                }
            }

            //INFO:api请求域名
            if (params != null && params.containsKey("openApiHost")) {
                // An empty host falls back to the default because requestConnect builds the
                // request URL by putting this value in front of connectUrl.
                if (params.get("openApiHost") instanceof String) {
                    openApiHost = (String) params.get("openApiHost");
                    if (TextUtils.isEmpty(openApiHost)) {
                        recordInitMessage("openApiHost param value is empty.");
                        openApiHost = "https://platform.armvm.com";
                    }
                } else {
                    recordInitMessage("openApiHost param type is not String.");
                }
            }
            //INFO:api链接地址
            if (params != null && params.containsKey("connectUrl")) {
                // An empty path is replaced by the default, which requestConnect may in turn swap
                // for the cloud-phone path.
                if (params.get("connectUrl") instanceof String) {
                    connectUrl = (String) params.get("connectUrl");
                    if (TextUtils.isEmpty(connectUrl)) {
                        recordInitMessage("connectUrl param value is empty.");
                        connectUrl = "/sdk/instance/connect";
                    }
                } else {
                    recordInitMessage("connectUrl param type is not String.");
                }
            }

            //INFO:检查yuv裁剪
            if (params != null && params.containsKey("checkYuvCut")) {
                // Defaults to true; only a Boolean changes it.
                if (params.get("checkYuvCut") instanceof Boolean) {
                    checkYuvCut = (Boolean) params.get("checkYuvCut");
                } else {
                    recordInitMessage("checkYuvCut param type is not Boolean.");
                }
            }

            // Cleared each call, so leaving the key out passes null to setParams rather than an
            // earlier package name.
            packageName = null;
            //INFO:获取packageName失败，设置为空
            if (params != null && params.containsKey("packageName")) {
                if (params.get("packageName") instanceof String) {
                    packageName = (String) params.get("packageName");
                    if (TextUtils.isEmpty(packageName)) {
                        recordInitMessage("packageName param value is empty.");
                    }
                } else {
                    recordInitMessage("packageName param type is not String.");
                }
            }

            //INFO:sdk是否处理暂不支持视频类型
            if (params != null && params.containsKey("sdkHandleNotSupportVideo")) {
                // Applied later as a static PlaySdkManager setting just before play.
                if (params.get("sdkHandleNotSupportVideo") instanceof Boolean) {
                    sdkHandleNotSupportVideo = (Boolean) params.get("sdkHandleNotSupportVideo");
                } else {
                    recordInitMessage("sdkHandleNotSupportVideo param type is not Boolean.");
                }
            }

            // Cleared each call; an invalid address is recorded and dropped, so requestConnect
            // leaves clientIP out of the body.
            clientIp = null;
            //客户端IP
            if (params != null && params.containsKey("clientIP")) {
                if (params.get("clientIP") instanceof String) {
                    clientIp = (String) params.get("clientIP");
                    if (!SdkUtils.isValidIp(clientIp)) {
                        recordInitMessage("clientIP param value " + clientIp + " is invalid.");
                        clientIp = null;
                    }
                } else {
                    recordInitMessage("clientIP param type is not String.");
                }
            }

            //INFO:是否开启音频播放
            if (params != null && params.containsKey("isAudioPlay")) {
                // Default true; the flag is applied through audioPauseOrResume right before play.
                if (params.get("isAudioPlay") instanceof Boolean) {
                    isAudioPlay = (Boolean) params.get("isAudioPlay");
                } else {
                    recordInitMessage("isAudioPlay param type is not Boolean.");
                }
            }
            if (params != null && params.containsKey("autoTcp")) {
                // Stored for setAutoTcp, which runs after setParams succeeds.
                if (params.get("autoTcp") instanceof Boolean) {
                    autoTcp = (Boolean) params.get("autoTcp");
                } else {
                    recordInitMessage("autoTcp param type is not Boolean.");
                }
            }

            //INFO:是否继续发送eva数据
            if (params != null && params.containsKey("")) {
                if (params.get("") instanceof Boolean) {
                    evaData = (Boolean) params.get("");
                } else {
                    recordInitMessage("evaData param type is not Boolean.");
                }
            }
            
            //INFO:是否开启键盘切换
            if (params != null && params.containsKey("keyBoardSwitch")) {
                // Applied to the manager immediately, unlike most settings that wait for
                // onConnectResponse; playManager is non-null here because it was created at the
                // top of this method if needed.
                if (params.get("keyBoardSwitch") instanceof Boolean) {
                    playManager.enableKeyBoardSwitch((Boolean) params.get("keyBoardSwitch"));
                } else {
                    recordInitMessage("keyBoardSwitch param type is not Boolean.");
                }
            }
            
            if (params != null && params.containsKey("notScreenRotation")) {
            	if (params.get("notScreenRotation") instanceof Boolean) {
            		// Also applied immediately to the current manager, so a manager recreated
            		// later does not get it until init runs again.
            		playManager.setNotScreenRotation((Boolean) params.get("notScreenRotation"));
            	} else {
            		recordInitMessage("notScreenRotation param type is not Boolean.");
            	}
            }

            Log.w("", "init success.");
            // Reached even when optional keys recorded messages; only the required checks above
            // can stop initialization.
            initialized = true;
            if (callback != null) {
                callback.onInitSuccess();
            }
        } else {
            // Covers both a missing or empty uuid and one longer than 64 characters, all with code
            // 330102.
            recordInitMessage("uuid param value is empty or length greater than 64.");
            if (callback != null) {
                callback.onInitFail(330102, "uuid param value is empty or length greater than 64.");
            }
        }
    }

    /**
     * Keeps only the first message since initErrorMessage was cleared, while every message is
     * still logged as a warning.
     */
    private void recordInitMessage(String message) {
        if (TextUtils.isEmpty(initErrorMessage)) {
            initErrorMessage = message;
        }
        Log.w("", "init " + message);
    }

    /**
     * 返回实例编号
     */
    public String getPadCode() {
        // Returns null when there is no manager, for example after stopConnection.
        String code = null;
        if (playManager != null) {
            code = playManager.getPadCode();
        }
        return code;
    }

    public int getNavBarState() {
        // -1 is the value when no manager exists.
        int result = -1;
        if (playManager != null) {
            result = playManager.getNavBarState();
        }
        return result;
    }

    /**
     * 返回协议类型
     */
    public String getProtocolType() {
        // null when there is no manager.
        String result = null;
        if (playManager != null) {
            result = playManager.getProtocolType();
        }
        return result;
    }

    public String getVersion() {
        // Version reported by the manager; null after stopConnection.
        String result = null;
        if (playManager != null) {
            result = playManager.getVersion();
        }
        return result;
    }

    /** ------------------------------ 生命周期 --------------------------------------------------- */

    /**
     * 生命周期-恢复
     */
    public void resume() {
        // Both lifecycle calls do nothing before a successful init, even though a manager already
        // exists from construction.
        if (initialized) {
            PlayMCISdkManagerV2 playSdkManager = playManager;
            if (playSdkManager != null) {
                playSdkManager.resume();
            }
        }
    }

    /**
     * 生命周期-暂停
     */
    public void pause() {
        // Same gate as resume: pause is ignored until initialized is true.
        if (initialized) {
            PlayMCISdkManagerV2 playSdkManager = playManager;
            if (playSdkManager != null) {
                playSdkManager.pause();
            }
        }
    }

    /**
     * 开始云游戏
     *
     * @param token String 令牌，不可为空
     */
    public void startGame(String token) {
        // Game and phone starts differ only in the call type, which chooses the request body and
        // URL path in requestConnect.
        connectWithToken(CALL_TYPE_CLOUD_GAME, token);
    }

    /**
     * 开始云手机
     *
     * @param token String 令牌，不可为空
     */
    public void startPhone(String token) {
        connectWithToken(CALL_TYPE_CLOUD_PHONE, token);
    }

    /**
     * No initialized check; it only needs a manager to exist.
     */
    public void reConnect() {
        PlayMCISdkManagerV2 playSdkManager = playManager;
        if (playSdkManager != null) {
            playSdkManager.reConnect();
        }
    }

    /**
     * 停止云游戏
     */
    public void stopGame() {
        // stopGame and stopPhone both run the same stopConnection; nothing differs by session
        // type.
        stopConnection();
    }

    /**
     * 停止云手机
     */
    public void stopPhone() {
        stopConnection();
    }

    /**
     * switchToSoftDecode
     */
    public void switchToSoftDecode() {
        // Forwarded only when a manager exists; otherwise the request is ignored.
        PlayMCISdkManagerV2 playSdkManager = playManager;
        if (playSdkManager != null) {
            playSdkManager.switchToSoftDecode();
        }
    }

    public void copyToRemote(byte[] data) {
        // Defaults isStart to true.
        copyToRemote(data, true);
    }

    /**
     * copyToRemote
     */
    public void copyToRemote(byte[] data, boolean isStart) {
        PlayMCISdkManagerV2 playSdkManager = playManager;
        if (playSdkManager != null) {
            // The bytes and flag go to the manager unchanged; without a manager the copy is
            // dropped.
            playSdkManager.copyToRemote(data, isStart);
        }
    }

    /**
     * setExtraData
     */
    public void setExtraData(int extType, String extra) {
        PlayMCISdkManagerV2 playSdkManager = playManager;
        if (playSdkManager != null) {
            // Silently ignored when there is no manager.
            playSdkManager.setExtraData(extType, extra);
        }
    }

    /**
     * sendInputString
     */
    public void sendInputString(byte[] inputData) {
        PlayMCISdkManagerV2 playSdkManager = playManager;
        if (playSdkManager != null) {
            // Input bytes are forwarded as given; nothing is encoded here.
            playSdkManager.sendInputString(inputData);
        }
    }

    /**
     * setRemoteKeyboardActive
     */
    public void setRemoteKeyboardActive(boolean b) {
        PlayMCISdkManagerV2 playSdkManager = playManager;
        if (playSdkManager != null) {
            // Ignored when no manager exists.
            playSdkManager.setRemoteKeyboardActive(b);
        }
    }

    /**
     * 是否播放音频
     *
     * @param isResume false-停止音频播放
     */
    public void audioPauseOrResume(boolean isResume) {
        PlayMCISdkManagerV2 playSdkManager = playManager;
        if (playSdkManager != null) {
            // Changes audio on the live manager only; the isAudioPlay field used at the next
            // connect is not updated.
            playSdkManager.audioPauseOrResume(isResume);
        }
    }

    /**
     * isRemoteKeyboardActive
     */
    public boolean isRemoteKeyboardActive() {
        // Reports true when there is no manager.
        boolean result = true;
        if (playManager != null) {
            result = playManager.isRemoteKeyboardActive();
        }
        return result;
    }

    /**
     * isAudioResume
     */
    public boolean isAudioResume() {
        // Defaults to true with no manager, matching the isAudioPlay default.
        boolean result = true;
        PlayMCISdkManagerV2 playSdkManager = playManager;
        if (playSdkManager != null) {
            result = playSdkManager.isAudioResume();
        }
        return result;
    }

    /**
     * sendSensorData
     */
    public int sendSensorData(int sensorType, float value) {
        PlayMCISdkManagerV2 playSdkManager = playManager;
        if (playSdkManager != null) {
            // -1 means no manager; otherwise the manager's own return value is passed back. The
            // other int-returning senders follow the same convention.
            return playSdkManager.sendSensorData(sensorType, value);
        }
        return -1;
    }

    /**
     * sendSensorData
     */
    public int sendSensorData(int sensorType, float[] value) {
        PlayMCISdkManagerV2 playSdkManager = playManager;
        if (playSdkManager != null) {
            // Array variant for sensors with several values; same -1 rule.
            return playSdkManager.sendSensorData(sensorType, value);
        }
        return -1;
    }

    /**
     * sendKeyEvent
     */
    public void sendKeyEvent(int type, int keycode) {
        PlayMCISdkManagerV2 playSdkManager = playManager;
        if (playSdkManager != null) {
            // Dropped when there is no manager, with no result returned.
            playSdkManager.sendKeyEvent(type, keycode);
        }
    }

    /**
     * sendJoystickInput
     */
    public int sendJoystickInput(int index, int key, int lrz, int lrf, int speedZ, int speedF, int place) {
        PlayMCISdkManagerV2 playSdkManager = playManager;
        if (playSdkManager != null) {
            // All seven values go to the manager unchanged.
            return playSdkManager.sendJoystickInput(index, key, lrz, lrf, speedZ, speedF, place);
        }
        return -1;
    }

    /**
     * sendLocationData
     */
    public int sendLocationData(float longitude, float latitude, float altitude, float accuracy, float bearing, float speed,
                                float fieldOfViewAngle, float horizontalAccuracy, String timeStamp) {
        PlayMCISdkManagerV2 playSdkManager = playManager;
        if (playSdkManager != null) {
            // The timestamp stays a String and all nine values go through as given.
            return playSdkManager.sendLocationData(longitude, latitude, altitude, accuracy, bearing, speed, fieldOfViewAngle,
                    horizontalAccuracy, timeStamp);
        }
        return -1;
    }

    /**
     * sendAVData
     */
    public int sendAVData(int dataType, int dataID, byte[] data) {
        PlayMCISdkManagerV2 playSdkManager = playManager;
        if (playSdkManager != null) {
            // Data type and id are passed through unchanged with the bytes.
            return playSdkManager.sendAVData(dataType, dataID, data);
        }
        return -1;
    }

    /**
     * setStreamConfig
     */
    public void setStreamConfig(int videoWidth, int videoHeight, int videoBitrateKbps, int videoFps) {
        PlayMCISdkManagerV2 playSdkManager = playManager;
        if (playSdkManager != null) {
            // Changes the live stream config; the width, height, bitrate and fps fields from init
            // are not updated, so the next connect uses the init values again.
            playSdkManager.setStreamConfig(videoWidth, videoHeight, videoBitrateKbps, videoFps);
        }
    }

    /**
     * openCamera
     */
    public void openCamera() {
        PlayMCISdkManagerV2 playSdkManager = playManager;
        if (playSdkManager != null) {
            // Only forwarded; no permission handling happens here.
            playSdkManager.openCamera();
        }
    }

    /**
     * openMic
     */
    public void openMic() {
        PlayMCISdkManagerV2 playSdkManager = playManager;
        if (playSdkManager != null) {
            // Like openCamera, only forwarded to the manager.
            playSdkManager.openMic();
        }
    }

    /**
     * setNavBarVisible
     */
    public void setNavBarVisible(boolean is) {
        PlayMCISdkManagerV2 playSdkManager = playManager;
        if (playSdkManager != null) {
            // Ignored when there is no manager.
            playSdkManager.setNavBarVisible(is);
        }
    }

    public void setVideoLevel(int level) {
        PlayMCISdkManagerV2 playSdkManager = playManager;
        if (playSdkManager != null) {
            // Level index goes to the manager as given; no range check here.
            playSdkManager.setVideoLevel(level);
        }
    }

    /**
     * getVideoLevel
     */
    public int getVideoLevel() {
        // -1 when there is no manager.
        int result = -1;
        PlayMCISdkManagerV2 playSdkManager = playManager;
        if (playSdkManager != null) {
            result = playSdkManager.getVideoLevel();
        }
        return result;
    }

    /**
     * setAutoControlVideoQuality
     */
    public void setAutoControlVideoQuality(boolean auto) {
        PlayMCISdkManagerV2 playSdkManager = playManager;
        if (playSdkManager != null) {
            // Changes the live manager only; the autoControlVideoQuality field from init is not
            // updated.
            playSdkManager.setAutoControlVideoQuality(auto);
        }
    }

    /**
     * setUseSdkCollectVideo
     */
    public void setUseSdkCollectVideo(boolean useEngine) {
        PlayMCISdkManagerV2 playSdkManager = playManager;
        if (playSdkManager != null) {
            // Live counterpart of the useSdkCollectVideo init key; the field is not updated.
            playSdkManager.setUseSdkCollectVideo(useEngine);
        }
    }

    public void setUseSdkCollectAudio(boolean useEngine) {
        PlayMCISdkManagerV2 playSdkManager = playManager;
        if (playSdkManager != null) {
            // Live counterpart of the useSdkCollectAudio init key.
            playSdkManager.setUseSdkCollectAudio(useEngine);
        }
    }

    /**
     * setAVEncodeParams
     */
    public void setAVEncodeParams(AVEncodeParamsBean params) {
        PlayMCISdkManagerV2 playSdkManager = playManager;
        if (playSdkManager != null) {
            // The bean is passed on as given.
            playSdkManager.setAVEncodeParams(params);
        }
    }

    /**
     * sendTransparentMsgReq
     */
    public int sendTransparentMsgReq(int type, String key, String value) {
        PlayMCISdkManagerV2 playSdkManager = playManager;
        if (playSdkManager != null) {
            // -1 means no manager; otherwise the manager's result.
            return playSdkManager.sendTransparentMsgReq(type, key, value);
        }
        return -1;
    }

    /**
     * sendTransparentMsgReq
     */
    public int sendTransparentMsgReq(int type, String key, String value, int msgid) {
        PlayMCISdkManagerV2 playSdkManager = playManager;
        if (playSdkManager != null) {
            // Variant that also passes a message id; same -1 convention.
            return playSdkManager.sendTransparentMsgReq(type, key, value, msgid);
        }
        return -1;
    }

    /**
     * sendKeyboardType
     */
    public void sendKeyboardType(int type) {
        PlayMCISdkManagerV2 playSdkManager = playManager;
        if (playSdkManager != null) {
            // Ignored when there is no manager.
            playSdkManager.sendKeyboardType(type);
        }
    }

    /**
     * 获取客户端token
     */
    public String getClientToken() {
        // Always builds the token as cloud game, so appId keeps the value set by init.
        return createClientToken(CALL_TYPE_CLOUD_GAME);
    }

    /**
     * 改用token形式启动
     *
     * @param callType 调用类型，CloudPhone or CloudGame
     * @param token    启动的token
     */
    public void connectWithToken(String callType, String token) {
        // An empty or null token fails with 330101 before any state changes. Otherwise the token
        // is kept for the request URL and the encoder and handed to AppKeyManager. initialized is
        // checked only after that, so a start before init still records the token.
        if (TextUtils.isEmpty(token)) {
            Log.e("", "serverToken param value is empty.");
            if (callback != null) {
                callback.onConnectFail(330101, "serverToken param value is empty.");
            }
            //上报
            ErrorReporter.reportError(330101,
                    "serverToken param value is empty.");
            return;
        } else {
            this.serverToken = token;
            AppKeyManager.setServerToken(serverToken);
            //截取sn
            String sn = token.substring(32);
            // sn is everything after the first 32 characters of the token, so the token needs at
            // least 32 characters; for example a 40-character token yields an 8-character sn.
            AppKeyManager.setSn(sn);
        }

        if (initialized) {
            // Resetting the counter gives each start its own three-attempt budget in
            // requestConnect.
            connectDeviceNum = 0;
            requestConnect(callType);
        } else {
            Log.e("", "please call init before start.");
            if (callback != null) {
                callback.onConnectFail(330202,
                        "please call init before start.");
            }
            ErrorReporter.reportError(330202, "please call init before start.");
        }
    }

    /**
     * 停止连接
     */
    public void stopConnection() {
        // Order matters: the callback hears onStopped before it is dropped, and playStarted and
        // firstFrameRendered are read before they are reset. Afterwards callback and playManager
        // are null, so the forwarding methods do nothing until initWithParams runs again.
        if (playManager != null) {
            playManager.stop();
            // The manager's protocol mode is set to 0 before it is released, while the
            // protocolMode field keeps its value for the next connect.
            playManager.setProtocolMode(0);
        }
        if (callback != null) {
            callback.onStopped();
        }
        // Clearing videoLevels means a later init must parse levels again, or setVideoLevels
        // receives null.
        videoLevels = null;
        callback = null;
        playManager = null;
        // End-of-play metrics are sent only if onConnectResponse reported START_PLAY. A rendered
        // first frame counts as success (END_PLAY); otherwise error 10012 is reported with 1 under
        // WebRTC and 2 otherwise, unless a start report was already counted.
        if (playStarted) {
            AppKeyManager.setEndPlayTime(System.currentTimeMillis());
            //已渲染首帧，说明播放成功，否则播放失败
            if (firstFrameRendered) {
                ErrorReporter.reportEvent("END_PLAY");
            } else {
                //检查播放启动是否已经上报过key
                if (AppKeyManager.getStartReportCount() <= 0) {
                    //上报播放启动失败key
                    ErrorReporter.reportErrorCode(10012,
                            PlaySdkManager.isUseWebRtc() ? 1 : 2);
                }
            }
            playStarted = false;
        }
        // Reset outside the playStarted check so a frame flag from an earlier session never
        // carries over.
        firstFrameRendered = false;
    }


    /**
     * 连接请求
     *
     * @param from 调用类型，CloudPhone or CloudGame
     */
    private void requestConnect(final String from) {
        // Builds the JSON body, encodes it with the server token, and posts it with a 15000 ms
        // timeout. The response listener chooses between success, retry and failure; retries go
        // through connectAfterDelay back into this method, so connectDeviceNum counts attempts
        // across the whole chain.
        try {
            JSONObject obj = new JSONObject();
            JSONObject pa = new JSONObject();
            obj.put("uuid", uuid);
            // Cloud game sends uuid, onlineTime, appId and the optional instanceCode and clientIP;
            // cloud phone sends uuid, a fresh client token and the server token wrapped in a
            // one-element array.
            if (CALL_TYPE_CLOUD_GAME.equals(from)) {
                obj.put("onlineTime", onlineTime);
                obj.put("appId", appId);
                if (!TextUtils.isEmpty(instanceCode)) {
                    obj.put("instanceCode", instanceCode);
                }
                // 传入则按照传入，否则不传
                if (!TextUtils.isEmpty(clientIp)) {
                    obj.put("clientIP", clientIp);
                }
            } else {
                // createClientToken with the phone type sets the appId field to -1 as a side
                // effect.
                obj.put("clientToken", createClientToken(from));
                JSONArray array = new JSONArray();
                array.put(serverToken);
                obj.put("serverTokens", array);
            }

            // The whole body is encoded with the server token; an empty result aborts with 330110
            // and is not retried.
            String connectData = DataEncoder.encode(serverToken, obj.toString());

            if (TextUtils.isEmpty(connectData)) {
                if (callback != null) {
                    callback.onConnectFail(330110, "connectEncodeFail");
                }
                ErrorReporter.reportError(330110,
                        "connectEncodeFail");
                return;
            } else {
                pa.put("", connectData);
            }

            // The host comes first, then the path, then the query with the server token and a
            // nonce.
            StringBuilder stringBuilder = new StringBuilder(openApiHost);
            // 云手机使用默认连接地址时切换为云手机接口
            if (CALL_TYPE_CLOUD_PHONE.equals(from) && "/sdk/instance/connect".equals(connectUrl)) {
                // Only the default path is swapped; a custom connectUrl from init is used for
                // phone sessions as given.
                connectUrl = "/sdk/instance/cloud-phone-connect";
            }
            // The nonce is the current time in milliseconds, so each attempt has a different query
            // string.
            stringBuilder.append(connectUrl)
                    .append("?serverToken=" + serverToken)
                    .append("")
                    .append("&nonce=" + System.currentTimeMillis());

            // Incremented before sending so the listener sees this attempt's number: 1 for the
            // first request, then 2 and 3 for retries.
            connectDeviceNum++;
            lastConnectTime = System.currentTimeMillis();
            SWLog.i("", "bindGameCloudPhone connectDeviceNum: " + connectDeviceNum);
            // The encoded body travels inside the JSON object pa; the listener runs once per
            // request.
            SWHttp.saasConnectRequest(stringBuilder.toString(), pa.toString(), 15000,
                    new SWHttp.OnResponseListener() {
                        @Override
                        public void onResponse(int code, final String message) {
                            //重试连接成功后上报
                            if (connectDeviceNum > 1 && (code == 0 || code > 100)) {
                                // Reconnect success is reported only for attempt 2 or later with
                                // code 0 or above 100. Processing goes on below, so code 0 still
                                // reaches onConnectResponse and a code above 100 still ends in
                                // 330204.
                                AppKeyManager.setConnectCount(connectDeviceNum);
                                AppKeyManager.setReconnectSuccessTime(System.currentTimeMillis());
                                ErrorReporter.reportEvent("aPaasBindDevicesReconnectSuccess");
                            } else if (code < 0) {
                                //连接异常 重连
                                if (connectDeviceNum <= 2) {
                                    // Negative codes are retried: attempts 1 and 2 call
                                    // connectAfterDelay, so at most three requests go out. For
                                    // example, three negative replies in a row end with
                                    // onConnectFail 330201 after the third.
                                    connectAfterDelay(from);
                                } else {
                                    //重连两次失败后执行
                                    if (callback != null) {
                                        callback.onConnectFail(330201, message);
                                    }
                                    ErrorReporter.reportError(330201,
                                            message);
                                }
                                // Return after either branch so a negative code never reaches the
                                // success and failure handling below.
                                return;
                            }

                            // Only code 0 counts as success; any positive code is reported as
                            // 330204 with the code in front of the message.
                            if (code == 0) {
                                onConnectResponse(message);
                            } else {
                                SWLog.i("", "saasConnectRequest failed: " + message);
                                if (callback != null) {
                                    callback.onConnectFail(330204, message);
                                }
                                ErrorReporter.reportError(330204, code + ":" + message);
                            }
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
            // JSON building errors share the attempt budget: after the third attempt they report
            // 330201, otherwise they retry after the delay.
            if (connectDeviceNum > 2) {
                if (callback != null) {
                    callback.onConnectFail(330201,
                            "connectFail");
                }
                SWLog.i("", "bindCloudPhone Exception:" + e.getMessage());
                ErrorReporter.reportError(330201,
                        "exception: " + e.getMessage());
                return;
            }
            connectAfterDelay(from);
        }
    }

    /**
     * 延迟重连
     *
     * @param from 调用类型
     */
    private void connectAfterDelay(String from) {
        // 两次请求应该间隔多长时间
        long delay = 2 * 1000;
        // 距上次有多长时间
        long gap = System.currentTimeMillis() - lastConnectTime;
        // 时间超过间隔正常发送
        long sleepTime = delay - gap;
        // sleepTime is 2000 ms minus the time since the last request. For example, a failure 500
        // ms after sending waits 1500 ms, while one after 2500 ms retries at once. Thread.sleep
        // blocks the current thread, and an interrupt only cuts the wait short.
        if (sleepTime > 0) {
            try {
                Thread.sleep(sleepTime);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        //重连
        AppKeyManager.setReconnectTime(System.currentTimeMillis());
        // Calls back into requestConnect; the attempt limit there bounds how deep this chain goes.
        requestConnect(from);
    }

    /**
     * 处理启动请求后的返回信息
     *
     * @param content 返回结果，json
     */
    private void onConnectResponse(String content) {
        // Checks the reply in steps (non-empty, parsable, code 0, non-empty data object), failing
        // with 330205 or 330206. Only then are the stored settings pushed to the manager and play
        // started.
        String message = null;
        if (TextUtils.isEmpty(content)) {
            if (callback != null) {
                callback.onConnectFail(330205, "connect response is empty");
            }
            //上报
            ErrorReporter.reportError(330205,
                    "connect response is empty");
            return;
        }
        try {
            JSONObject content_obj = new JSONObject(content);
            // A reply without a code field is treated as a generic failure.
            if (!content_obj.has("code")) {
                message = "connectFail";
            } else if (content_obj.getInt("code") != 0) {
                if (content_obj.has("msg")) {
                    // int plus String concatenates, so code 1001 with msg "busy" gives "1001busy";
                    // without msg the code alone is read as a string.
                    message = content_obj.getInt("code") + content_obj.getString("msg");
                } else {
                    message = content_obj.getString("code");
                }
            }
            if (!TextUtils.isEmpty(message)) {
                if (callback != null) {
                    callback.onConnectFail(330205, message);
                }
                // The full response content is reported, not the shorter message given to the
                // callback.
                ErrorReporter.reportError(330205,
                        content);
                return;
            }
            // data must be a non-null, non-empty JSON object; a data value that is not an object
            // makes getJSONObject throw, which lands in the catch as 330205.
            if (!content_obj.has("data") || content_obj.get("data") == JSONObject.NULL
                    || content_obj.getJSONObject("data").length() == 0) {
                if (callback != null) {
                    callback.onConnectFail(330206, "apaas connect data is empty");
                }
                ErrorReporter.reportError(330206,
                        "apaas connect data is empty");
                return;
            }
        } catch (JSONException e) {
            if (callback != null) {
                callback.onConnectFail(330205, "connectFail");
            }
            ErrorReporter.reportError(330205, content);
            e.printStackTrace();
            return;
        }
        // These settings and the listener are applied before setParams, which receives the raw
        // response content; the block after it runs only when setParams returns 0.
        if (playManager != null) {
            playManager.setNoVideoDataTimeout(noVideoDataTimeout);
            playManager.setGameScreenRotate(gameScreenRotate);
            playManager.autoSwitchDecodeMode(autoSwitchDecodeMode);
            playManager.setForcePortrait(forcePortrait);
            playManager.setDefaultRotation(defaultRotation);
            playManager.setUseSdkCollectAudio(useSdkCollectAudio);
            playManager.setUseSdkCollectVideo(useSdkCollectVideo);
            playManager.setSWDataSourceListener(dataSourceListener);
            playManager.setStreamConfig(width, height, bitrate, fps);
            playManager.setForceUseEncodeType(forceEncodeType);
            playManager.setH265StreamMode(h265StreamMode);
            playManager.setProtocolMode(protocolMode);
            // evadata是否继续发送
            playManager.setEvaData(evaData);
            // The SSL flag becomes 1 or 0, and the same listener is passed again together with the
            // view from init.
            int playRet = playManager.setParams(content, useSwDecode, packageName, apiLevel, useSsl ? 1 : 0,
                    sdkView, dataSourceListener);
            // -2 ends quietly. Any other non-zero value reports 330205 to the callback and the
            // reporter, and also raises onDisconnected(false, 330205) on the listener, which
            // reaches the callback only when WebRTC is not in use.
            if (playRet != 0) {
                // -2 时不回调失败，直接结束
                if (-2 != playRet) {
                    Log.e("", playRet + " : connectFail.");
                    if (callback != null) {
                        if (playRet != -2) {
                            callback.onConnectFail(330205, "connectFail.");
                        }
                    }
                    String tmpStr = "playCloudPhone error:" + playRet + ", content:" + content;
                    SWLog.i("", tmpStr);
                    ErrorReporter.reportError(330205, tmpStr);

                    if (dataSourceListener != null) {
                        dataSourceListener.onDisconnected(false, 330205);
                    }
                }
                return;
            }

            // The settings from here on are applied only after setParams accepted the reply.
            playManager.setBusinessType(businessType);
            playManager.setAutoControlVideoQuality(autoControlVideoQuality);
            playManager.setNoOpsTimeOut(foregroundTimeOut, backgroundTimeOut);
            playManager.setVideoLevels(videoLevels);
            playManager.setCheckYuvCut(checkYuvCut);
            playManager.audioPauseOrResume(isAudioPlay);
            playManager.setAutoTcp(autoTcp);
            //启动播放指标
            AppKeyManager.setStartPlayTime(System.currentTimeMillis());
            // Marks the session as started so stopConnection reports end-of-play metrics; set
            // before play() is called.
            playStarted = true;
            ErrorReporter.reportEvent("START_PLAY");
            ErrorReporter.flushEvents();
            // Static setting, so it affects every user of PlaySdkManager, not only this session.
            PlaySdkManager.setSdkHandleNotSupportVideo(sdkHandleNotSupportVideo);
            playManager.play();
        }
    }

    /**
     * 生成token
     *
     * @param from 调用类型，CloudPhone or CloudGame
     */
    public String createClientToken(String from) {
        // Needs a successful init first; otherwise it fails with 330202 through onConnectFail and
        // returns null.
        if (!initialized) {
            Log.e("", "please call init before getClientToken.");
            if (callback != null) {
                callback.onConnectFail(330202,
                        "please call init before getClientToken.");
            }
            //上报
            ErrorReporter.reportError(330202,
                    "please call init before getClientToken.");
            return null;
        }
        if (CALL_TYPE_CLOUD_PHONE.equals(from)) {
            // A cloud phone token stores -1 in the appId field itself, so a later cloud game init
            // must supply appId again to pass its check.
            appId = -1;
        }
        // The token built from appId is also stored in AppKeyManager together with that appId.
        String clientData = SdkUtils.buildClientToken(appId);
        //设置凭证数据key
        AppKeyManager.setClientToken(clientData);
        //设置token应用id
        AppKeyManager.setAppId(appId);
        return clientData;
    }
}
