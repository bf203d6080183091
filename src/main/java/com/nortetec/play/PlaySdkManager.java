/*
 * Runs one cloud play session on Android. The static init methods load the native runtime, either
 * from a local library or a path, or through a network request that is retried. An instance then
 * starts a HandlerThread, builds a player, and in setParams picks a streaming mode and a video
 * encode type before wiring a data source into the player and the display. start launches
 * playback. Input, sensor, clipboard and message calls go to the data source under lockDataSource.
 * Reconnects and decode fallbacks are posted to the handler: a stop message leads to
 * hard2softStop, which posts a start message 500 ms later, which leads to hard2softStart, which
 * calls setParams and start(false) again using the stored fields. The expected order is init,
 * constructor, setParams, start, then pause and resume as needed, then stop and release.
 */
package com.nortetec.play;

import state.CommonStates;
import tools.SdkLogFiles;
import helper.HandlerHelper;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import com.baidu.armvm.api.SdkView;
import com.baidu.armvm.log.DebugLog;
import com.baidu.armvm.log.ILogTypes;
import com.baidu.armvm.log.SWLog;
import com.baidu.armvm.mciwebrtc.MciHandlerException;
import com.baidu.armvm.tracking.BaseInfo;
import com.baidu.armvm.tracking.SdkTrackingData;
import com.baidu.armvm.tracking.StatisticalInfo;
import com.baidu.armvm.tracking.StatsUpdater;
import com.baidu.armvm.videorender.TcpVideoRender;
import com.baidu.armvm.videorender.webrtc.widget.WebRtcViewRender;
import com.nortetec.base.Logger;
import com.nortetec.base.PlayInitListener;
import com.nortetec.base.SWDataSourceListener;
import com.nortetec.base.SWPlayInfo;
import com.nortetec.base.ScreenOrientation;
import com.nortetec.base.SWTcping;
import com.nortetec.base.bean.AVEncodeParamsBean;
import com.nortetec.base.media.AvManager;
import com.nortetec.base.task.Dispatcher;
import com.nortetec.base.report.AppKeyManager;
import com.nortetec.base.report.ErrorMessages;
import com.nortetec.base.report.ErrorReporter;
import com.nortetec.base.report.QualityTracker;
import com.nortetec.base.h265.H265Checker;
import com.nortetec.base.so.HandlerNetworkRequest;
import com.nortetec.base.util.CommonUtils;
import com.nortetec.play.webrtc.WebrtcDataSource;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One instance per play session. Many public setters save their value in a field as well as
 * forwarding it, so that setParams and start can apply it again to each newly built data source
 * after a reconnect.
 */
public class PlaySdkManager implements ILogTypes {
    private static final String TAG = "PlaySdkManager";

    // service池参数
    public static final int TYPE_BACKGROUND = 1;
    public static final int TYPE_FOREGROUND = 2;

    // 锁屏超时时间
    public static final int FOREGROUND_TIMEOUT = 20004;
    public static final int BACKGROUND_TIMEOUT = 20005;

    // 解析连接信息失败
    public static final int PARSE_CONNECT_INFO_FAILED = 20003;

    // 音频编解码类型
    public static final int AUDIO_ENCODEC_AAC_SPECIAL_FRAME = 0;
    public static final int AUDIO_ENCODEC_AAC_ORDINARY_FRAME = 1;
    /**
     * The H264 frame values reuse 0 and 1 from the AAC pair, so a frame type number only has
     * meaning together with the avType given to sendAVData; sendAVData checks only that it is
     * non-negative.
     */
    public static final int AUDIO_ENCODEC_H264_SPS_FRAME = 0;
    public static final int AUDIO_ENCODEC_H264_PPS_FRAME = 1;
    public static final int AUDIO_ENCODEC_H264_I_FRAME = 2;
    public static final int AUDIO_ENCODEC_H264_P_FRAME = 3;

    // 传感器数据类型
    public static final int SENSOR_TYPE_FRONT_VIDEO = 199;
    /**
     * sendSensorData switches on 202 to 217; 201 is not handled there, because location goes
     * through sendLocationData. sendAVData uses 199, 211 and 212 to choose between the audio and
     * video paths.
     */
    public static final int SENSOR_TYPE_LOCATION = 201;
    public static final int SENSOR_TYPE_ACCELEROMETER = 202;
    public static final int SENSOR_TYPE_ALTIMETER = 203;
    public static final int SENSOR_TYPE_GYRO = 204;
    public static final int SENSOR_TYPE_MAGNETOMETER = 205;
    public static final int SENSOR_TYPE_PEDOMETER = 206; // 计步器步数
    public static final int SENSOR_TYPE_PROXIMITY = 207; // 接近传感器
    public static final int SENSOR_TYPE_AMBIENT_LIGHT = 208;
    public static final int SENSOR_TYPE_TEMPERATURE = 209;
    public static final int SENSOR_TYPE_AUDIO = 211; // 用入语音
    public static final int SENSOR_TYPE_BACK_VIDEO = 212;
    public static final int SENSOR_TYPE_GRAVITY = 213;
    public static final int SENSOR_TYPE_PICTURE = 214; // 照相
    public static final int SENSOR_TYPE_STEP_DETECTOR = 215; // 单次步数
    public static final int SENSOR_TYPE_PRESSURE = 216;
    public static final int SENSOR_TYPE_COMPASS = 217;

    //清晰度
    public static final int VIDEO_LEVEL_AUTO = 0; // 自动
    /**
     * start sends VIDEO_LEVEL_SD to the data source when default video levels are allowed and no
     * custom VideoLevel has been stored in mVideoLevel.
     */
    public static final int VIDEO_LEVEL_SD = 1;
    public static final int VIDEO_LEVEL_HD = 2;
    public static final int VIDEO_LEVEL_STANDARD = 3;
    public static final int VIDEO_LEVEL_FLUENCY = 4;
    public static final int VIDEO_LEVEL_MAX = 5;

    // Handler参数
    private static final int HANDLER_RCONNECT_START = 21;
    /**
     * These are the what codes ManagerHandler handles. A full restart is message 20 (stop),
     * followed 500 ms later by message 21 (start), both on the handler thread.
     */
    private static final int HANDLER_RCONNECT_STOP = 20;
    private static final int HANDLER_REMOVE_TIMEOUT_LOG_FILE = 22;
    private static final int HANDLER_SDK_STOP = 25;
    private static final int HANDLER_SDK_RELEASE = 26;
    private static final int HANDLER_TEST_NET_STATE = 27;
    private static final int HANDLER_SDK_RECONNECT = 28;
    /**
     * needReconnect increments before comparing, so the first three consecutive 196612 codes
     * schedule a reconnect and the fourth and later are passed on as errors. The first video frame
     * resets the count.
     */
    private static final int MAX_196612_RECONNECT = 3; // 196612 重连3次
    /**
     * The delay before the HANDLER_SDK_RECONNECT message that isLevelEnabled posts for a 196612
     * code.
     */
    private static final long RECONNECT_196612_SLEEP_TIME = 500; // 196612 断开延迟时间
    /**
     * Set only after the native runtime has loaded, either from the network-request callback or
     * after a direct library load. Later init calls see it and report code 0 without loading
     * again.
     */
    private static boolean sIsInited = false;
    /**
     * When true, init loads the library named "mci" with System.loadLibrary and skips both the
     * network request and soPath. initAfterSoLoad also passes this flag to WebrtcDataSource.
     */
    private static Boolean sUseLocalSo = false;
    /**
     * Passed to HandlerNetworkRequest.init. The public init overload without isAltType sets it to
     * 3 before loading.
     */
    private static int sCurrentSoType = 1;
    //use webRtc or not
    private static boolean sUseWebRtc = false;

    /**
     * Posts restart, stop, release and network-test work onto mHandlerThread, so these steps run
     * one at a time and off the caller's thread. internalRelease sets it to null.
     */
    private ManagerHandler mManagerHandler;
    /**
     * Guarded by lockPlayer. It is replaced by setSWPlayer and hard2softStart, and by setParams
     * when switching a soft player for gw or p2p. hard2softStop(true) and release set it to null.
     */
    private PlayerBase mSwPlayer;
    /**
     * The last play info given to setParams. hard2softStart reuses it to rebuild the session after
     * a reconnect or a decode switch.
     */
    private SWPlayInfo mSWPlayInfo;
    private SdkView mSdkView;
    /**
     * Guarded by lockDataSource. Each successful setParams builds a new one; hard2softStop and
     * internalRelease set it to null. While it is null, most forwarding methods return their
     * fallback code, such as -1 or -2.
     */
    private SWDataSource mSwDataSource;
    private String mPackageName;
    private String mPadCode;
    /**
     * mOriginalApiLevel keeps the level the caller passed. mApiLevel is set to 3 for p2p or 4 for
     * gw inside setParams, and reConnect reads those values to choose an in-place reconnect.
     */
    private int mOriginalApiLevel;
    private int mApiLevel;
    private int mUseSSL;
    /**
     * -1 until it is resolved. logMessage sets 10 for a "video/hevc" codec and 2 for any other
     * codec. The decode-error handling resets it to 2 when it leaves an HEVC stream.
     */
    private int mVideoDecodeType = -1;
    /**
     * When positive, it overrides the encode type chosen in setParams. log() sets it to 2, the
     * decode-error handling also sets it, and internalRelease resets it to -1.
     */
    private int mChangeVideoDecodeType = -1;
    /**
     * Set to true when a decode error triggers a switch. setParams clears it before passing it to
     * setAutoRelease on the new data source.
     */
    private boolean isChangeVideoDecodeType = false;
    /**
     * The levels from the last successful setParams, or from setVideoLevels. The next setParams
     * copies them into the play info when more than two are stored.
     */
    private SWPlayInfo.VideoLevel[] mVideoLevels = null;
    /**
     * A custom level from setVideoLevel(VideoLevel) or setStreamConfig. setParams passes it to
     * startPlay and start applies it again, so it survives reconnects until internalRelease.
     */
    private SWPlayInfo.VideoLevel mVideoLevel = null;
    private SWDataSourceListener mSWDataSourceListener;
    /**
     * 1 selects the soft player and soft render path, 2 the hardware path. It is derived from
     * isSwDecode in the constructor and in setSWPlayer, and forced to 1 by switchToSoftDecode and
     * by the H264 decode-error path.
     */
    private int mDecodeType = 2;
    /**
     * Stored by setBusinessType and applied again in setParams. start then overrides it with the
     * business type held in commonStates.
     */
    private int mBusinessType = 0;
    private HandlerThread mHandlerThread;
    /**
     * 1 or 0, set from the boolean in setAutoControlVideoQuality and applied again to each new
     * data source.
     */
    private int mAutoControlVideoQuality = 0;
    /**
     * resume applies this again to the player, so a mute set while paused is kept.
     */
    public boolean mIsAudioResume = true;
    /**
     * A snapshot, taken in pause, of whether an error had already been reported. When it is true,
     * resume reports 10007 instead of trying to recover.
     */
    public boolean mHasErrCode = false;
    private Activity mActivity;
    /**
     * Cleared on each start. resume uses a local variable of the same name.
     */
    protected volatile boolean isReportErrCode = false;
    /**
     * Set by internalStop. After that, setParams returns -4, start returns -3, and both reConnect
     * and reStart do nothing; no method in this class sets it back to false.
     */
    protected volatile boolean isStoped = false;
    /**
     * When false, handleHardDecodeError reports the error to the listener, except for HEVC
     * streams, which still switch to encode type 2 and restart.
     */
    private boolean mCanSwitchDecodeMode = true;
    /**
     * These two flags are applied again to AvManager on each start and cleared by internalRelease.
     */
    private boolean mIsSdkCollectVideo = false;
    private boolean mIsSdkCollectAudio = false;
    /**
     * The timestamp request flags. Video defaults to on and audio to off; setParams sends them to
     * each new data source after startPlay.
     */
    private boolean mVideoTimestamp = true;
    private boolean mAudioTimestamp = false;
    /**
     * The number of video frames to discard, sent to each new data source in setParams.
     */
    private int mDiscardVideoNum = 30;
    /**
     * Set when a decode switch begins, so only one switch is started per start call; start clears
     * it.
     */
    private AtomicBoolean mIsSwitchDecodeModing = new AtomicBoolean(false);
    /**
     * Used by setParams only when the H265 stream mode is 2. A decode-error switch away from HEVC
     * resets it to -1.
     */
    private int mForceUseEncodeType = -1;
    /**
     * Counted by log() for unsupported streams. The first frame and internalRelease reset it, and
     * reaching 3 reports 65520 instead of reconnecting.
     */
    private int mHandlerNoSupportStreamNum = 0;
    //使用ws传输数据
    private boolean useWs = false;
    /**
     * 0 for normal mode selection. 1 forces "tcp" and 4 forces "tcpP2P" in checkStreamingMode. Any
     * value of 1 or more also makes reConnect skip the in-place requestReconnect. logWithTag sets
     * it, and only the constructor resets it to 0.
     */
    private int restartStreamingProtocol = 0;

    /**
     * Built on a Dispatcher thread by initBaseInfo, so it and baseInfo can still be null just
     * after construction; most readers check for null first.
     */
    private SdkTrackingData sdkTrackingData;  // 数据tracking
    private BaseInfo baseInfo;
    /**
     * Forwarded through setEnabled, both by setAutoTcp and when setParams configures a new data
     * source.
     */
    private boolean autoTcp = true;
    /**
     * Lets handleWebRtcException act only once per setParams; setParams resets it before
     * installing the handler.
     */
    boolean isMciHandlerException = false;
    /**
     * -1 until some other code assigns it; getNavBarState returns it unchanged.
     */
    protected int navBarState = -1;
    protected boolean remoteKeyboardActive = true;

    /**
     * Runs on mHandlerThread. Restart steps, internal stop and release, the report flush, the
     * network test and delayed reconnects all run here in the order they were posted.
     */
    public class ManagerHandler extends Handler {

        public ManagerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HANDLER_RCONNECT_STOP:
                    // Messages sent without an obj do a full restart. stop(true) sends Boolean
                    // false, which stops the player without releasing it fully and posts no
                    // follow-up start.
                    boolean all = true;
                    Object obj = msg.obj;
                    if (obj instanceof Boolean) {
                        all = (boolean) obj;
                    }
                    hard2softStop(all);
                    break;
                case HANDLER_RCONNECT_START:
                    hard2softStart();
                    break;
                case HANDLER_REMOVE_TIMEOUT_LOG_FILE:
                    // Sent once from the constructor, so pending error reports are flushed before
                    // the session starts.
                    ErrorReporter.flushReport();
                    break;
                case HANDLER_SDK_STOP:
                    internalStop();
                    break;
                case HANDLER_SDK_RELEASE:
                    internalRelease();
                    break;
                case HANDLER_TEST_NET_STATE:
                    // Posted by start with a delay derived from the no-video-data timeout, and
                    // cancelled by removeNetTest.
                    testNetState();
                    break;
                case HANDLER_SDK_RECONNECT: {
                    // Posted with a 500 ms delay by isLevelEnabled for code 196612.
                    reConnect();
                }
                break;
            }
        }
    }

    /**
     * Shared connection and play state, passed to each data source through setController.
     * setCommonStates can replace it and internalRelease sets it to null, so every use here checks
     * for null.
     */
    private CommonStates commonStates = new CommonStates();
    /**
     * Passed to each data source through setSessionListener. In this class its callbacks serve as
     * session events: a protocol fallback, the codec type, the first frame, an unsupported stream
     * and an error code. setParams and the error paths also call isLevelEnabled directly to record
     * codes.
     */
    private Logger mInternalListener = new Logger() {
        @Override
        public void logWithTag(String tag, String content) {
            // Chooses the fallback for the next setParams: a p2p session falls back to tcpP2P (4)
            // and any other mode to tcp (1). Because the value is then at least 1, reConnect below
            // takes the full stop-and-start path.
            if (mSWPlayInfo != null && "p2p".equals(mSWPlayInfo.getWebrtcMode())) {
                // 切换 tcpP2P模式
                restartStreamingProtocol = 4;

            } else {
                //切换 tcp模式
                restartStreamingProtocol = 1;
            }

            // 原始的 apilevel
            mApiLevel = mOriginalApiLevel;
            reConnect();
        }

        @Override
        public void logMessage(String codecType) {
            try {
                if (mSWDataSourceListener != null) {
                    // Maps the codec string to the encode type. For example, "video/hevc" gives
                    // 10, while "video/avc" or any other string gives 2; the result is stored and
                    // reported to the listener.
                    int decodeType = "video/hevc".equals(codecType) ? 10 : 2;
                    mVideoDecodeType = decodeType;
                    mSWDataSourceListener.onDecodeVideoType(decodeType);
                }
            } catch (Exception e) {
                SWLog.ex(TAG, e);
            }
        }

        // A correct stream has arrived: clears the 196612 retry count and the unsupported-stream
        // count, and cancels the player's first-frame timeout. Timing is recorded afterwards only
        // when the flag is false.
        @Override
        public void logWithTagAndFlag(String videoData, String yuvData, boolean isFirstFrame) {
            // 如果连接成功，则抵消检测到问题增加的重试次数
            reset196612ReconnectInfo();
            // 接到第一个正确码流，清理已知问题的重连数
            mHandlerNoSupportStreamNum = 0;
            SWLog.i("first frame notify， num： " + mHandlerNoSupportStreamNum);
            synchronized (lockPlayer) {
                if (mSwPlayer != null) {
                    mSwPlayer.removeFirstFrameTimeout();
                }
            }
            // With the flag true, only the reset and the timeout removal happen. With it false,
            // the first-frame time is now minus the start time; for example, a start at 1000 ms
            // and a call at 1800 ms store 800.
            if (isFirstFrame) {
                return;
            }
            if (baseInfo != null) {
                long curTime = System.currentTimeMillis();
                baseInfo.setFirstFrameReceiveTime(curTime);
                long firstFrameTime = curTime - baseInfo.getStartPlayTime();
                baseInfo.setFirstFrameTime(firstFrameTime);
                if (null != mSdkView) {
                    // Records the view size as "widthxheight", for example "1080x1920".
                    baseInfo.setSurfaceResolution(mSdkView.getWidth() + "x" + mSdkView.getHeight());
                }
            }
        }

        // The cloud sent a stream this device cannot play. The next setParams uses encode type 2.
        // The first two occurrences reconnect, and the third reports 65520 through isLevelEnabled
        // and the listener instead.
        @Override
        public void log(String content) {
            mHandlerNoSupportStreamNum++;
            SWLog.i("need reconnect for not support video Stream， num： " + mHandlerNoSupportStreamNum);
            // 标记替换的码流，规避无意义循环
            mChangeVideoDecodeType = 2;
            // 累计出错三次之后，直接报错，不再无意义重连
            if (mHandlerNoSupportStreamNum >= 3) {
                if (mInternalListener != null) {
                    mInternalListener.isLevelEnabled(65520);
                }
                if (mSWDataSourceListener != null) {
                    mSWDataSourceListener.onDisconnected(false, 65520);
                }
            } else {
                reConnect();
            }
        }

        // Records the code in the tracking data and cancels the first-frame timeout. For a 196612
        // that needReconnect allows, it schedules a reconnect 500 ms later and returns false. For
        // every other code it returns true, leaving the handling to the caller.
        @Override
        public boolean isLevelEnabled(int code) {
            StatsUpdater.updateErrorCode(sdkTrackingData, code);
            if (needReconnect(code)) {
                synchronized (lockPlayer) {
                    if (mSwPlayer != null) {
                        mSwPlayer.removeFirstFrameTimeout();
                    }
                }
                //单独处理196612，延迟重连
                HandlerHelper.sendEmptyMessageDelayed(mManagerHandler, HANDLER_SDK_RECONNECT, RECONNECT_196612_SLEEP_TIME);
                return false;
            }
            synchronized (lockPlayer) {
                if (mSwPlayer != null) {
                    mSwPlayer.removeFirstFrameTimeout();
                }
            }
            return true;
        }

    };

    /**
     * 获取当前控制方式
     *
     * @return int
     * @see SWDataSource
     */
    public int currentControlMode() {
        synchronized (lockDataSource) {
            if (mSwDataSource != null) {
                return mSwDataSource.connectMode;
            }
        }
        return -1;
    }

    /**
     * 声画分离：申请脱离资源 或 申请加入资源
     *
     * @param avType video audio类型
     * @return int resultCode
     */
    public int screenCast(int avType) {
        synchronized (lockDataSource) {
            if (null != mSwDataSource) {
                return mSwDataSource.avTransReqAlt(avType);
            }
        }
        return -1;
    }

    /**
     * 屏幕共享
     *
     * @param type 屏幕token
     * @return int
     * @see SWDataSource
     */
    public int screenSharing(int type) {
        synchronized (lockDataSource) {
            if (null != mSwDataSource) {
                return mSwDataSource.screenSharing(type);
            }
        }
        return -2;
    }

    /**
     * 用户动态设置签名
     *
     * @param signInfo 签名信息
     * @return int
     * @see SWDataSource
     */
    public int setSessionId(String signInfo) {
        if (null != mSWPlayInfo) {
            mSWPlayInfo.setSessionId(signInfo);
        }
        int resultCode = -4;
        synchronized (lockDataSource) {
            if (null != mSwDataSource) {
                resultCode = mSwDataSource.setSessionId(signInfo);
            }
        }
        return resultCode;
    }

    /**
     * 本地剪切板数据同步到云端
     *
     * @param bytes 粘贴板数据
     */
    public void copyToRemote(byte[] bytes) {
        // The single-argument form passes true for isCopyToRemote.
        copyToRemote(bytes, true);
    }

    /**
     * 云端与本地剪切板数据同步
     *
     * @param bytes 粘贴板数据
     */
    public void copyToRemote(byte[] bytes, boolean isCopyToRemote) {
        // Null or empty data is logged and dropped before the lock is taken, so the length check
        // inside the lock cannot fail.
        if (bytes == null || bytes.length == 0) {
            Log.e(TAG, "copyToRemote value param value is empty.");
            return;
        }

        synchronized (lockDataSource) {
            if (null != mSwDataSource && bytes.length > 0) {
                mSwDataSource.copyToRemote(bytes, isCopyToRemote);
            }
        }
    }

    /**
     * Only code 196612 is counted. For example, the counts 1, 2 and 3 return true and 4 returns
     * false. The count keeps growing while false is returned, so further 196612 codes keep
     * returning false until reset196612ReconnectInfo runs on the first frame.
     */
    private boolean needReconnect(int code) {
        switch (code) {
            /*输入合法性校验错误*/
            case 196612:
                if (err196612ReconnectCount.incrementAndGet() > MAX_196612_RECONNECT) {
                    return false;
                }
                SWLog.i("reconnect for 196612, num： " + err196612ReconnectCount.get());
                return true;
        }
        return false;
    }

    /**
     * Declared after its first use; instance field initializers still run before the constructor
     * body.
     */
    private AtomicInteger err196612ReconnectCount = new AtomicInteger(0);

    private void reset196612ReconnectInfo() {
        err196612ReconnectCount.set(0);
    }

    /**
     * 统计业务发生次数，设置是否上报
     *
     * @param isReport 是否上报
     */
    public void setEvaData(boolean isReport) {
        if (null != commonStates) {
            commonStates.setEvaData(isReport);
        }
    }

    /**
     * 视频流分辨率变化时，是否重新设置包含画面分辨率参数的黑色边界
     *
     * @param notScreenRotation 不发生旋转
     */
    public void setNotScreenRotation(boolean notScreenRotation) {
        if (null != commonStates) {
            commonStates.setNotScreenRotation(notScreenRotation);
        }
    }

    /**
     * SDK监听刷帧，判断画面黑屏
     *
     * @param checkYuvCut 是否检测yuv画面黑屏
     */
    public void setCheckYuvCut(boolean checkYuvCut) {
        if (null != commonStates) {
            commonStates.setCheckYuvCut(checkYuvCut);
        }
    }

    /**
     * 设置是否处理控制事件
     *
     * @param controlEvent 控制事件开关
     */
    public void setControlEvent(boolean controlEvent) {
        if (null != commonStates) {
            commonStates.setControlEvent(controlEvent);
        }
    }

    /**
     * 设置业务类型
     *
     * @param onLineType 业务类型
     */
    public void setOnlineType(int onLineType) {
        if (null != commonStates) {
            commonStates.setOnlineType(onLineType);
        }
    }

    /**
     * Replaces the shared state object. A live data source keeps the old one until the next
     * setParams calls setController.
     */
    public void setCommonStates(CommonStates commonStates) {
        this.commonStates = commonStates;
    }

    /**
     * SDK是否设置可重连
     *
     * @param isReconnectable 游戏是否可重连
     */
    public void setReconnectable(boolean isReconnectable) {
        // Sets the flag in the shared state and on the live data source. pause and resume also
        // change the data source's flag, to false and true.
        if (null != commonStates) {
            commonStates.setReconnectable(isReconnectable);
        }
        synchronized (lockDataSource) {
            if (null != mSwDataSource) {
                mSwDataSource.setReconnectable(isReconnectable);
            }
        }
    }

    /**
     * 是否处理云端返回不支持视频流问题
     *
     * @param isHandleNotSupportVideo true 处理；false;不处理
     */
    public static void setSdkHandleNotSupportVideo(boolean isHandleNotSupportVideo) {
        // Static, so the setting applies to every instance through Util.
        Util.setSdkHandleNotSupportVideo(isHandleNotSupportVideo);
    }

    public static boolean isUseWebRtc() {
        return sUseWebRtc;
    }

    public static void setUseWebRtc(boolean useWebRtc) {
        sUseWebRtc = useWebRtc;
    }

    /**
     * Must be set before init, which reads it to choose the library load path. initAfterSoLoad
     * also passes it to WebrtcDataSource.
     */
    public static void setUseLocalSo(boolean useLocalSo) {
        sUseLocalSo = useLocalSo;
    }

    public static void requestCheckH265() {
        H265Checker.requestCheck();
    }

    public static void setAutoCheckH265(boolean autoCheck) {
        H265Checker.setAutoCheck(autoCheck);
    }

    public static void setRequestH265Timeout(long timeout, int retryCount) {
        H265Checker.setRequestTimeout(timeout);
        H265Checker.setRequestRetryCount(retryCount);
    }

    public static void setRequestH265Url(String url) {
        H265Checker.setRequestUrl(url);
    }

    /**
     * 设置是否使用SDK采集视频流
     *
     * @param isSdkCollectVideo true 使用；false;不使用
     */
    public void setUseSdkCollectVideo(boolean isSdkCollectVideo) {
        // The field is applied again to AvManager on each start, so the choice survives restarts
        // until internalRelease clears it.
        mIsSdkCollectVideo = isSdkCollectVideo;
        AvManager.setCollectVideo(isSdkCollectVideo);
    }

    /**
     * 设置是否使用SDK采集音频流
     *
     * @param isSdkCollectAudio true 使用；false;不使用
     */
    public void setUseSdkCollectAudio(boolean isSdkCollectAudio) {
        // Like the video flag, this is applied again on each start and cleared by internalRelease.
        mIsSdkCollectAudio = isSdkCollectAudio;
        AvManager.setCollectAudio(isSdkCollectAudio);
    }

    /**
     * 初始化SopPlay及相关资源
     */
    public PlaySdkManager(Context context) {
        // Delegates with isSwDecode false, which sets hardware decoding (mDecodeType 2).
        this(context, false);
    }

    /**
     * Completion callback used by the public init that sets so type 3. On code 0 it sets up H265
     * checking, error reporting and the WebRTC data source, and hands the caller's listener to
     * WebrtcDataSource.init instead of calling it. On any other code it passes the code and
     * message straight to the listener.
     */
    private static void initAfterSoLoad(final android.app.Application application, int position, Boolean isSizeMatchPosition, final String appId, final String appKey, final String key, final Boolean using64Bitso, final com.nortetec.base.PlayInitListener listener, int resultCode, String initMsg) {
        boolean isLoadSuccess = false;
        if (resultCode == 0) {
            SWLog.setSoLoadSuccess(true);
            // 初始化H265检测
            H265Checker.init();
            ErrorReporter.init();
            WebrtcDataSource.setLoadLibraryOnly(sUseLocalSo);
            WebrtcDataSource.init(application, position, isSizeMatchPosition, true, appId, appKey, key, using64Bitso, listener);
            isLoadSuccess = true;
        }
        if (!isLoadSuccess && listener != null) {
            listener.initCallBack(resultCode, initMsg);
        }
    }

    /**
     * 初始化SopPlay及相关资源
     */
    public static void init(final android.app.Application application, final String soPath, int position, final Boolean isSwDecode, final PlayInitListener listener,
                            final String appId, final String appKey, final String key, final Boolean using64Bitso, final String reportConfig) {
        // Sets so type 3 and wraps the listener, so a successful load continues into
        // initAfterSoLoad before the caller is told.
        ErrorReporter.setAppSecret(reportConfig);
        setSoType(3);
        init(application, soPath, position, isSwDecode,
                (code, msg) -> initAfterSoLoad(application, position, isSwDecode, appId, appKey, key, using64Bitso, listener, code, msg),
                appId, appKey, key, using64Bitso, reportConfig, 1, false);
    }

    /**
     * 初始化SopPlay及相关资源
     */
    public static void init(final android.app.Application application, String soPath, int position, final Boolean isSwDecode, final PlayInitListener listener,
                            final String appId, final String appKey, final String key, final Boolean using64Bitso, final String reportConfig, final boolean isAltType) {
        // Unlike the overload above, this one calls the caller's listener directly, without WebRTC
        // data source setup, and leaves sCurrentSoType unchanged.
        init(application, soPath, position, isSwDecode, listener, appId, appKey, key, using64Bitso, reportConfig, 1, isAltType);
    }

    /**
     * Shared loader. With no local library and an empty soPath, it fetches the library through
     * HandlerNetworkRequest asynchronously. Otherwise it loads synchronously, from soPath or as
     * the library "mci". retryNum starts at 1.
     */
    private static void init(final android.app.Application application, final String soPath, final int position, final Boolean isSwDecode, final PlayInitListener listener,
                             final String appId, final String appKey, final String key, final Boolean using64Bitso,
                             final String reportConfig, final int retryNum, boolean isAltType) {
        // A second call after a successful load reports code 0 immediately, whichever path would
        // have been taken.
        if (sIsInited) {
            if (listener != null) {
                listener.initCallBack(0, "Already initialized!");
            }
            return;
        }
        CommonUtils.sApplication = application;
        ErrorReporter.setAppSecret(reportConfig);
        // Network path: the listener is called from the request's callback rather than before this
        // method returns.
        if (!sUseLocalSo && TextUtils.isEmpty(soPath)) {
            final HandlerNetworkRequest request = new HandlerNetworkRequest();
            SWLog.e(15, "initCallBack num: " + retryNum);
            request.init(appId, appKey, key, using64Bitso, isAltType, sCurrentSoType, application, new PlayInitListener() {
                @Override
                public void initCallBack(int initErrorCode, String initMsg) {
                    SWLog.e(15, "initCallBack resultCode: " + initErrorCode
                            + ", msg: " + initMsg);
                    // On success the runtime is initialized with the soPath that was passed, which
                    // is empty on this path.
                    if (initErrorCode == 0) {
                        SWRuntime.getInstance().init(application, soPath, position, isSwDecode, reportConfig);
                    }
                    // Retries only on code 10005 whose message contains "-11", and while retryNum
                    // is below 3, so at most three requests are made in total. A message saying
                    // the 64-bit library was used in place of 32-bit switches the retry to 32-bit.
                    // The retry returns here, so the listener hears only from the final attempt.
                    if (initErrorCode == 10005 && !TextUtils.isEmpty(initMsg) && initMsg.contains("-11") && retryNum < 3) {
                        boolean tempUsing64Bitso = using64Bitso;
                        if (initMsg.contains("64-bit instead of 32-bit")) {
                            tempUsing64Bitso = false;
                        }
                        SWLog.e(15, "using64Bitso : " + tempUsing64Bitso);
                        init(application, soPath, position, isSwDecode, listener, appId, appKey, key, tempUsing64Bitso, reportConfig, retryNum + 1, isAltType);
                        return;
                    }
                    // A failure is reported as 10005; success marks the runtime as loaded.
                    if (initErrorCode != 0) {
                        ErrorReporter.reportError(10005, initMsg);
                    } else {
                        sIsInited = true;
                    }
                    if (listener != null) {
                        listener.initCallBack(initErrorCode, initMsg);
                    }
                    // The request is released after the listener has been told the result.
                    request.release();
                }
            });
            return;
        }
        // Catching Throwable also covers linking errors such as UnsatisfiedLinkError. Any load
        // failure is reported to the listener as 10005 with the -12 message.
        try {
            if (sUseLocalSo) {
                System.loadLibrary("mci");
            } else {
                System.load(soPath);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            AppKeyManager.setErrorMessage(ErrorMessages.get(8));
            ErrorReporter.reportError(10005, "errCode：-12, info: can't find so");
            if (listener != null) {
                listener.initCallBack(10005, "errCode：-12, info: can't find so");
            }
            return;
        }
        // The direct-load path initializes the runtime and reports "load local so!" with code 0.
        SWRuntime.getInstance().init(application, soPath, position, isSwDecode, reportConfig);
        sIsInited = true;

        if (listener != null) {
            listener.initCallBack(0, "load local so!");
        }
    }

    /**
     * Runs on a Dispatcher thread. It builds new tracking data, records the SDK and native
     * versions, and sets the log file path only when both the runtime data path and a log file
     * name are non-empty.
     */
    private void initBaseInfo() {
        sdkTrackingData = new SdkTrackingData();
        baseInfo = sdkTrackingData.getBaseInfo();
        baseInfo.setSdkVersion(AppKeyManager.getSdkVersion());
        baseInfo.setSoVersion(SWRuntime.getInstance().getVersion());
        if (!TextUtils.isEmpty(SWRuntime.dataPath)) {
            String logFileName = SdkLogFiles.getLogFileName(SWRuntime.dataPath);
            if (!TextUtils.isEmpty(logFileName)) {
                String logFile = SWRuntime.dataPath + "/" + logFileName;
                baseInfo.setLogFile(logFile);
            }
        }
    }

    /**
     * 初始化SopPlay及相关资源
     */
    public PlaySdkManager(Context context, Boolean isSwDecode) {
        // Tracking data is built asynchronously, so sdkTrackingData and baseInfo can still be null
        // when setParams or start first run.
        Dispatcher.execute(this::initBaseInfo);
        SWLog.i(" " + "PlaySdkManager raw isSWDecode: " + isSwDecode);
        AppKeyManager.init();
        AvManager.init(context);
        // Marks the release state as 0 for a fresh instance.
        if (null != commonStates && null != commonStates.getPlayState()) {
            commonStates.getPlayState().setReleaseState(0);
        }
        AppKeyManager.init();
        AppKeyManager.setSdkVersion("2.20.1");
        AppKeyManager.setSdkType(78);
        AppKeyManager.setClientOs("android tcp sdk");
        restartStreamingProtocol = 0;
        // The same mapping as setSWPlayer: true gives 1 (soft) and false gives 2 (hardware).
        if (isSwDecode) {
            mDecodeType = 1;
        } else {
            mDecodeType = 2;
        }
        // 传递owner
        if (null != context && context instanceof Activity) {
            mActivity = (Activity) context;
        }
        // The thread must be started before getLooper is called, or the handler has no looper to
        // bind to.
        mHandlerThread = new HandlerThread("PlaySdkManager");
        mHandlerThread.start();
        mManagerHandler = new ManagerHandler(mHandlerThread.getLooper());
        // The first queued task flushes leftover error reports on the handler thread.
        HandlerHelper.sendEmptyMessage(mManagerHandler, HANDLER_REMOVE_TIMEOUT_LOG_FILE);
        synchronized (lockPlayer) {
            mSwPlayer = PlayerBase.create(context, mDecodeType);
        }
        // The screen orientation lock is a static setting, cleared for each new instance.
        ScreenOrientation.setLocked(false);
        mForceUseEncodeType = -1;
        // Marks the state connected at construction; setParams and start set it back to false when
        // a session begins.
        if (null != commonStates) {
            commonStates.setConnected(true);
        }
        // Pause state 2 means not paused. resume acts only when the pause state is 1, so a resume
        // without an earlier pause returns early.
        if (null != commonStates && null != commonStates.getPlayState()) {
            commonStates.getPlayState().setPauseState(2);
            commonStates.getPlayState().setResumeState(1);
        }
    }

    //public-------------------------------------------------------------------------------

    /**
     * 暂停或恢复音频输出
     *
     * @param isResume {true：恢复音频；false：暂停音频}
     */
    public void audioPauseOrResume(boolean isResume) {
        // Stored so resume can apply it again to the player. The data source's setMuted receives
        // the same boolean.
        mIsAudioResume = isResume;
        synchronized (lockPlayer) {
            if (mSwPlayer != null)
                mSwPlayer.audioPauseResume(isResume);
        }
        synchronized (lockDataSource) {
            if (mSwDataSource != null)
                mSwDataSource.setMuted(isResume);
        }
    }

    /**
     * 是否自动切换解码模式
     *
     * @param isSwitchDecodeMode {true 允许自动切换；反之}
     */
    public void autoSwitchDecodeMode(boolean isSwitchDecodeMode) {
        // Read by handleHardDecodeError, which chooses between switching decode mode and reporting
        // to the listener.
        mCanSwitchDecodeMode = isSwitchDecodeMode;
    }

    /**
     * 设置默认画面方向
     *
     * @param isSizeMatchPosition 方向，只能为0或1
     */
    public void setDefaultRotation(int isSizeMatchPosition) {
        // Only 0 and 1 are accepted; any other value is logged and ignored.
        if (isSizeMatchPosition != 0 && isSizeMatchPosition != 1) {
            Log.e(TAG, "setDefaultRotation rotation param value " + isSizeMatchPosition + " is not equal 0 or 1.");
            return;
        }
        Util.setVideoScreenRotation(isSizeMatchPosition);
    }

    /**
     * 刷新是否为固定分辨率
     *
     * @param isFixedResolution {true 固定; 反之}
     */
    public void setFixedResolution(boolean isFixedResolution) {
        synchronized (lockDataSource) {
            if (mSwDataSource != null) {
                mSwDataSource.setFixedResolution(isFixedResolution);
            }
        }
    }

    /**
     * 游戏横竖屏切换
     *
     * @param isReverseLandscape {true：游戏为横屏时，重力感应模式下，向另一个方向旋转为横屏; 反之}
     */
    public void setGameScreenRotate(boolean isReverseLandscape) {
        // ScreenOrientation is static, so this affects every instance.
        ScreenOrientation.setReverseLandscape(isReverseLandscape);
    }

    /**
     * 是否强制竖屏
     *
     * @param isForcePortrait 强制竖屏
     */
    public void setForcePortrait(Boolean isForcePortrait) {
        CommonUtils.setForcePortrait(isForcePortrait);
        CommonUtils.setForcePortrait(isForcePortrait);
    }

    /**
     * 设置音视频格式
     *
     * @param paramsBean 音视频参数
     * @see AVEncodeParamsBean
     */
    public void setAVEncodeParams(AVEncodeParamsBean paramsBean) {
        if (paramsBean == null) {
            Log.e(TAG, "setAVEncodeParams paramsBean param value is null.");
            return;
        }
        AvManager.setEncodeParams(paramsBean);
    }

    /**
     * @param p2pType 设置码流类型
     */
    public void setProtocolMode(int p2pType) {
        // A global mode read by checkStreamingMode and checkUseP2P: 1 prefers tcp, 2 gw, 3 p2p and
        // 4 tcpP2P. release resets it to 0.
        CommonUtils.setProtocolMode(p2pType);
    }

    /**
     * 设置业务类型
     *
     * @param businessType 业务类型
     */
    public void setBusinessType(int businessType) {
        // Negative values are rejected. The value is also stored for setParams, but start
        // overrides it with the business type from commonStates.
        if (businessType < 0) {
            Log.e(TAG, "setBusinessType type param value " + businessType + " is less than 0 ");
            return;
        }
        mBusinessType = businessType;
        synchronized (lockDataSource) {
            if (null != mSwDataSource) {
                mSwDataSource.setBusinessType(businessType);
            }
        }
    }

    public void setH265StreamMode(int mode) {
        // Read by setParams: mode 2 uses the forced encode type or 2, mode 3 uses the saved
        // "keyEncodeType", and any other mode uses "autoEncodeType". During decode errors, mode 2
        // selects error code 10015 instead of 10010.
        CommonUtils.setH265StreamMode(mode);
    }

    /**
     * 持续发送空消息，防止断网
     *
     * @return int
     */
    public int keepLive() {
        // Sends an empty input to keep the connection active; returns -1 without a data source.
        synchronized (lockDataSource) {
            if (mSwDataSource != null) {
                return mSwDataSource.sendInputEmpty();
            }
        }
        return -1;
    }

    /**
     * 设置视频流自动调整
     *
     * @param enabled true 可以自动调整; 反之
     */
    public void setAutoControlVideoQuality(boolean enabled) {
        // The boolean is stored as 1 or 0 so setParams can send it to each new data source.
        mAutoControlVideoQuality = enabled ? 1 : 0;
        synchronized (lockDataSource) {
            if (mSwDataSource != null) {
                mSwDataSource.setAutoControlVideoQuality(mAutoControlVideoQuality);
            }
        }
    }

    /**
     * 指定使用的so类型
     */
    public static void setSoType(int soType) {
        // Read by the network request in init, so it must be set before init to take effect.
        sCurrentSoType = soType;
    }

    /**
     * 发送音视频数据
     *
     * @param avType    音视频类型
     * @param frameType 帧类型
     * @param data      数据
     * @return int 发送结果
     */
    public int sendAVData(int avType, int frameType, byte[] data) {
        // Bad input, a missing data source and an unhandled avType all return the same -2.
        if (avType < 0) {
            Log.e(TAG, "sendAVData avType param value " + avType + " is less than 0.");
            return -2;
        }
        if (frameType < 0) {
            Log.e(TAG, "sendAVData frameType param value " + frameType + " is less than 0.");
            return -2;
        }
        if (data == null || data.length == 0) {
            Log.e(TAG, "sendAVData data param value is empty.");
            return -2;
        }
        SWLog.d(12, "sendAVData avType: " + avType + ", frameType: " + frameType + ", len: " + data.length);
        synchronized (lockDataSource) {
            if (null != mSwDataSource) {
                // 211 goes to the audio path, and 199 and 212 both go to the video path; any other
                // avType falls through to -2.
                switch (avType) {
                    case SENSOR_TYPE_AUDIO:
                        return mSwDataSource.sendAudio(frameType, data);
                    case SENSOR_TYPE_FRONT_VIDEO:
                    case SENSOR_TYPE_BACK_VIDEO:
                        return mSwDataSource.sendVideo(frameType, data);
                    default:
                        break;
                }
            }
        }
        return -2;
    }

    /**
     * 发送传感器数据
     *
     * @param type 传感器类型
     * @param data 传感器数据
     * @see #SENSOR_TYPE_ACCELEROMETER #SENSOR_TYPE_GRAVITY #SENSOR_TYPE_GYRO #SENSOR_TYPE_ALTIMETER
     * #SENSOR_TYPE_COMPASS #SENSOR_TYPE_MAGNETOMETER
     * @return int 发送传感器结果
     */
    public int sendSensorData(int type, float[] data) {
        // Copies up to the first three values into a fixed array of three. Shorter input leaves
        // zeros; for example, {1.5, 2.0} sends x 1.5, y 2.0 and z 0. The break at index 2 stops
        // the loop before any fourth value is read.
        if (type < 0) {
            Log.e(TAG, "sendSensorData type param value " + type + " is less than 0.");
            return -2;
        }
        if (data == null || data.length == 0) {
            Log.e(TAG, "sendSensorData data param value is empty.");
            return -2;
        }
        float[] sensorData = new float[3];
        for (int i = 0; i < data.length; i++) {
            switch (i) {
                case 0:
                    sensorData[0] = data[i];
                    break;
                case 1:
                    sensorData[1] = data[i];
                    break;
                case 2:
                    sensorData[2] = data[i];
                    break;
                default:
                    Log.d(TAG, "sendSensorData type = " + type + " not support");
                    break;
            }
            if (i == sensorData.length - 1) {
                break;
            }
        }
        SWLog.d(11, "sendSensorData type = " + type + ", x: " + sensorData[0] + ", y: " + sensorData[1] + ", z: " + sensorData[2]);
        synchronized (lockDataSource) {
            if (null != mSwDataSource) {
                switch (type) {
                    case SENSOR_TYPE_ACCELEROMETER:
                        return mSwDataSource.sendInputAccelerometer(sensorData[0], sensorData[1], sensorData[2]);
                    case SENSOR_TYPE_GRAVITY:
                        return mSwDataSource.sendInputGravity(sensorData[0], sensorData[1], sensorData[2]);
                    case SENSOR_TYPE_GYRO:
                        return mSwDataSource.sendInputGyro(sensorData[0], sensorData[1], sensorData[2]);
                    case SENSOR_TYPE_MAGNETOMETER:
                        return mSwDataSource.sendInputMagnetometer(sensorData[0], sensorData[1], sensorData[2]);
                    case SENSOR_TYPE_COMPASS:
                        return mSwDataSource.sendInputCompass(sensorData[0], sensorData[1], sensorData[2]);
                    case SENSOR_TYPE_ALTIMETER:
                        // The altimeter sends only the first two values.
                        return mSwDataSource.sendInputAltimeter(sensorData[0], sensorData[1]);
                    default:
                        break;
                }
            }
        }
        // Types not listed, including 201, return -2.
        return -2;
    }

    /**
     * 发送单值传感器数据
     *
     * @param type  传感器类型
     * @param value 传感器数据
     * @see #SENSOR_TYPE_STEP_DETECTOR #SENSOR_TYPE_PEDOMETER #SENSOR_TYPE_PROXIMITY #SENSOR_TYPE_AMBIENT_LIGHT
     * #SENSOR_TYPE_TEMPERATURE #SENSOR_TYPE_PRESSURE
     * @return int 发送传感器结果
     */
    public int sendSensorData(int type, float value) {
        // Single-value sensors are not validated; an unhandled type, or a missing data source,
        // returns -2.
        synchronized (lockDataSource) {
            if (null != mSwDataSource) {
                switch (type) {
                    case SENSOR_TYPE_STEP_DETECTOR:
                        return mSwDataSource.sendStepDetector(value);
                    case SENSOR_TYPE_PRESSURE:
                        return mSwDataSource.sendInputPressure(value);
                    case SENSOR_TYPE_PEDOMETER:
                        return mSwDataSource.sendInputStepCount(value);
                    case SENSOR_TYPE_PROXIMITY:
                        return mSwDataSource.sendInputProximity(value);
                    case SENSOR_TYPE_AMBIENT_LIGHT:
                        return mSwDataSource.sendInputLight(value);
                    case SENSOR_TYPE_TEMPERATURE:
                        return mSwDataSource.sendInputTemperature(value);
                    default:
                        break;
                }
            }
        }
        return -2;
    }

    /**
     * 上报传感器位置数据
     *
     * @param longitude          经度
     * @param latitude           纬度
     * @param altitude           海拔
     * @param floor              楼层
     * @param horizontalAccuracy 水平精准度
     * @param verticalAccuracy   垂直精准度
     * @param speed              速度
     * @param orientation        方向
     * @param timestamp          时间戳
     * @return int 发送传感器结果
     */
    public int sendLocationData(float longitude, float latitude, float altitude, float floor, float horizontalAccuracy, float verticalAccuracy, float speed, float orientation, String timestamp) {
        // Everything is logged, then forwarded unchanged; returns -2 without a data source.
        SWLog.d(11, "sendLocationData longitude: " + longitude + ", latitude: " + latitude + ", altitude: " + altitude + ", floor: " + floor + ", horizontalAccuracy: "
                + horizontalAccuracy + ", verticalAccuracy: " + verticalAccuracy + ", speed: " + speed + ", direction: " + orientation + ", timestamp: " + timestamp);
        synchronized (lockDataSource) {
            if (mSwDataSource != null) {
                return mSwDataSource.sendInputLocation(longitude, latitude, altitude, floor, horizontalAccuracy,
                        verticalAccuracy, speed, orientation, timestamp);
            }
        }
        return -2;
    }

    /**
     * 将需要设置的属性+内容一起发送至云端
     *
     * @param type       传递的属性类型
     * @param attributes 传递的属性
     */
    public void setExtraData(int type, String attributes) {
        // All checks run inside the lock and only when a data source exists and the attributes are
        // non-empty; otherwise the call does nothing and logs nothing.
        synchronized (lockDataSource) {
            if (mSwDataSource != null && !TextUtils.isEmpty(attributes)) {
                if (type < 0) {
                    Log.e(TAG, "setExtraData type param value " + type + " is less than 0.");
                    return;
                }
                if (TextUtils.isEmpty(attributes)) {
                    Log.e(TAG, "setExtraData info param value is empty.");
                    return;
                }
                mSwDataSource.setExtraData(type, attributes);
            }
        }
    }

    /**
     * 发送输入字符串
     *
     * @param bytes 发送的数据
     */
    public void sendInputString(byte[] bytes) {
        // Empty data is logged only when a data source exists; without one the call returns
        // silently.
        synchronized (lockDataSource) {
            if (mSwDataSource != null) {
                if (bytes == null || bytes.length == 0) {
                    Log.e(TAG, "sendInputString value param value is empty.");
                    return;
                }
                DebugLog.debug("local_keyboard", "length: " + bytes.length);
                mSwDataSource.sendInputString(bytes);
            }
        }
    }

    /**
     * 设置默认按键key模式
     *
     * @param keyModel key模式
     * @see SWDataSource
     */
    public void sendKeyboardType(int keyModel) {
        // A negative mode is rejected only when a data source exists.
        synchronized (lockDataSource) {
            if (mSwDataSource != null) {
                if (keyModel < 0) {
                    Log.e(TAG, "sendKeyboardType type param value " + keyModel + " is less than 0 ");
                    return;
                }
                mSwDataSource.sendKeyboardSwitch(keyModel);
            }
        }
    }

    /**
     * 发送按键事件
     *
     * @param code         按键动作，-1为按下并抬起
     * @param keyEventType 键值
     * @see SWDataSource
     */
    public void sendKeyEvent(int code, int keyEventType) {
        // code -1 is a tap: home, back and menu have their own calls, and any other key sends 1
        // and then 2. code 0 maps to 1 and code 1 maps to 2, and any other code passes through
        // unchanged. For example, sendKeyEvent(0, KEYCODE_A) sends (1, KEYCODE_A).
        SWLog.d(8, "sendKeyEvent action : " + code + ", keyCode: " + keyEventType);
        synchronized (lockDataSource) {
            if (mSwDataSource != null) {
                if (code == -1) {
                    switch (keyEventType) {
                        case KeyEvent.KEYCODE_HOME:
                            mSwDataSource.sendHomeKey();
                            break;
                        case KeyEvent.KEYCODE_BACK:
                            mSwDataSource.sendBackKey();
                            break;
                        case KeyEvent.KEYCODE_MENU:
                            mSwDataSource.sendMenuKey();
                            break;
                        default:
                            mSwDataSource.sendKeyEvent(1, keyEventType);
                            mSwDataSource.sendKeyEvent(2, keyEventType);
                            break;
                    }
                } else if (code == 0) {
                    mSwDataSource.sendKeyEvent(1, keyEventType);
                } else if (code == 1) {
                    mSwDataSource.sendKeyEvent(2, keyEventType);
                } else {
                    mSwDataSource.sendKeyEvent(code, keyEventType);
                }
            }
        }
    }

    /**
     *发送滚动事件
     * @param motionEvent 事件
     */
    public void sendRoller(MotionEvent motionEvent) {
        // Sends the event to the local display view's onTouchEvent instead of to the data source.
        if (mSdkView != null && motionEvent != null) {
            mSdkView.getSwDisplay().onTouchEvent(motionEvent);
        }
    }

    /**
     * 手机游戏手柄操作
     *
     * @param index   手柄序号
     * @param pressed 游戏手柄事件
     * @param buttons 游戏手柄按键
     * @param lx      左摇杆x
     * @param ly      左摇杆y
     * @param rx      右摇杆x
     * @param ry      右摇杆y
     * @return int 反馈数据发送结果
     */
    public int sendJoystickInput(int index, int pressed, int buttons, int lx, int ly, int rx, int ry) {
        // The range checks run only when a data source exists. Two zeros are passed between
        // buttons and the stick axes.
        SWLog.d(8,
                "sendJoystickInput index: " + index + ", pressed : " + pressed + ", buttons : " + buttons + ", lx : " + lx + ", ly : " + ly + ", rx : " + rx + ", ry : " + ry);
        synchronized (lockDataSource) {
            if (mSwDataSource != null) {
                if (index < 0) {
                    Log.e(TAG, "sendJoystickInput index param value " + index + " is less than 0 ");
                    return -2;
                }
                if (pressed < 0) {
                    Log.e(TAG, "sendJoystickInput pressed param value " + pressed + " is less than 0 ");
                    return -2;
                }
                if (buttons < 0) {
                    Log.e(TAG, "sendJoystickInput buttons param value " + buttons + " is less than 0 ");
                    return -2;
                }

                return mSwDataSource.sendInputGameController(index, pressed, buttons, 0, 0, lx, ly, rx, ry);
            }
        }
        return -2;
    }

    /**
     * 设置云手机实例类型
     *
     * @param instanceType 实例类型
     * @see SWDataSource
     */
    public void setInstanceType(int instanceType) {
        // A negative type is rejected only when a data source exists.
        synchronized (lockDataSource) {
            if (mSwDataSource != null) {
                if (instanceType < 0) {
                    Log.e(TAG, "setInstanceType type param value " + instanceType + " is less than 0 ");
                    return;
                }
                mSwDataSource.setInstanceType(instanceType);
            }
        }
    }

    /**
     * 设置云手机导航栏是否显示
     *
     * @param isShow true yes;false no
     */
    public void setNavBarVisible(boolean isShow) {
        // Maps show to 1 and hide to 2.
        synchronized (lockDataSource) {
            if (mSwDataSource != null) {
                mSwDataSource.setNavBarState(isShow ? 1 : 2);
            }
        }
    }

    /**
     * 录屏 or 停止录屏
     *
     * @param token 录屏token
     * @see SWDataSource
     */
    public void saveVideo(final String token) {
        // Passes the token to the data source; without a data source nothing happens.
        synchronized (lockDataSource) {
            if (mSwDataSource != null) {
                mSwDataSource.saveVideo(token);
            }
        }
    }

    /**
     * 发送透传数据
     *
     * @param type            服务的token
     * @param bytes           需要发送的数据
     * @param binderServiceId service名字
     * @return int 返回透传消息发送结果
     */
    public int sendTransparentMsgReq(int type, byte[] bytes, String binderServiceId) {
        // Returns -2 when there is no data source.
        synchronized (lockDataSource) {
            if (mSwDataSource != null) {
                return mSwDataSource.sendTransparentMsgBase64(type, bytes, binderServiceId);
            }
        }
        return -2;
    }

    /**
     * 设置黑屏超时时间
     *
     * @param time 黑屏超时时间
     */
    public void setNoVideoDataTimeout(long time) {
        // Stored globally in Util. start uses it to time the network test.
        if (time < 0) {
            Log.e(TAG, "setNoVideoDataTimeout times param value " + time + " is less than 0.");
            return;
        }
        Util.setNoVideoDataTimeout(time);
    }

    /**
     * 设置无操作超时时间
     *
     * @param noOpsTimeOut      前台超时时间
     * @param foregroundTimeOut 后台超时时间
     */
    public void setNoOpsTimeOut(long noOpsTimeOut, long foregroundTimeOut) {
        // Both values must be non-negative. They are forwarded only to the live data source and
        // are not stored, so a rebuilt session does not receive them again.
        if (noOpsTimeOut < 0) {
            Log.e(TAG, "setNoOpsTimeOut foregroundTimeOut param value " + noOpsTimeOut + " is less than 0.");
            return;
        }
        if (foregroundTimeOut < 0) {
            Log.e(TAG, "setNoOpsTimeOut backgroundTimeOut param value " + foregroundTimeOut + " is less than 0.");
            return;
        }
        synchronized (lockDataSource) {
            if (mSwDataSource != null) {
                mSwDataSource.setNoOpsTimeOut(noOpsTimeOut, foregroundTimeOut);
            }
        }
    }

    /**
     * 设置暂停超时时间
     *
     * @param pauseTimeout 暂停超时时间
     */
    public void setPauseTimeout(long pauseTimeout) {
        // Stored globally; resume compares its pause and error gaps against this value.
        if (pauseTimeout < 0) {
            Log.e(TAG, "setPauseTimeout pauseTimeout param value " + pauseTimeout + " is less than 0.");
            return;
        }
        Util.setPauseTimeout(pauseTimeout);
    }

    /**
     * 获取SDK版本
     *
     * @return String
     */
    public String getVersion() {
        return "2.20.1";
    }

    /**
     * 当前协议类型
     *
     * @return String
     */
    public String getProtocolType() {
        // Returns the data source's name, or null when there is no data source.
        synchronized (lockDataSource) {
            if (null != mSwDataSource) {
                return mSwDataSource.getName();
            }
        }
        return null;
    }

    /**
     * 隐藏本地键盘
     */
    public void hideLocalKeyboard() {
        // The work is posted to the view's message queue with no delay, so it runs later on the
        // view's thread. The inner check is repeated because release may set mSdkView to null in
        // the meantime.
        try {
            if (null != mSdkView) {
                mSdkView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                      try {
                        if (mSdkView != null) {
                          mSdkView.setLocalInputActive(false);
                        }
                      } catch (Exception e) {
                        SWLog.ex("hideLocalKeyboard inner", e);
                      }
                    }
                }, 0);
            }
        } catch (Exception e) {
            SWLog.ex("hideLocalKeyboard", e);
        }
    }

    /**
     * 获取导航栏状态，-1表示未获取到状态
     *
     * @return int
     */
    public int getNavBarState() {
        return navBarState;
    }

    /**
     * 获取画面分辨率等级
     *
     * @return int
     */
    public int getVideoLevel() {
        // Returns -2 when there is no data source.
        synchronized (lockDataSource) {
            if (null != mSwDataSource) {
                return mSwDataSource.getVideoLevel();
            }
        }
        return -2;
    }

    /**
     * 打开麦克风
     */
    public void openMic() {
        AvManager.openMic();
    }

    /**
     * 打开摄像头
     */
    public void openCamera() {
        AvManager.openCamera();
    }

    /**
     * 设置鼠标hover大小
     *
     * @param adjustMouseHover hover大小
     */
    public void setAdjustMouseHover(int adjustMouseHover) {
        Util.setAdjustMouseHover(adjustMouseHover);
    }

    /**
     * 设置鼠标光标调整时间
     *
     * @param adjustMouse 调整时间
     */
    public void setAdjustCloudMouse(int adjustMouse) {
        Util.setAdjustMouseCursorTime(adjustMouse);
    }

    /**
     * 是否使用云手机鼠标UI
     *
     * @param useCloudMouse 是否使用鼠标
     */
    public void setUseCloudMouse(boolean useCloudMouse) {
        Util.setUseMouse(useCloudMouse);
    }

    /**
     * 设置滚轮步长和次数
     *
     * @param step 步长
     * @param num  次数
     */
    public void setRollerStep(int step, int num) {
        Util.setRollerStep(step);
        Util.setRollerNum(num);
    }

    /**
     * 设置远程键盘
     *
     * @param isRemoteKeyboardActive 是否使用云手机键盘，激活时隐藏本地键盘
     */
    public void setRemoteKeyboardActive(boolean isRemoteKeyboardActive) {
        // Hides the local keyboard first when the remote keyboard is turned on, then sends 1 or 0
        // to the data source.
        if (isRemoteKeyboardActive) {
            hideLocalKeyboard();
        }
        synchronized (lockDataSource) {
            if (null != mSwDataSource) {
                mSwDataSource.setRemoteKeyboardActive(isRemoteKeyboardActive ? 1 : 0);
            }
        }
    }

    /**
     * 获取当前远程键盘是否开启
     *
     * @return boolean
     */
    public boolean isRemoteKeyboardActive() {
        return remoteKeyboardActive;
    }

    /**
     * 是否允许播放语音
     *
     * @return boolean true允许播放，反之
     */
    public boolean isAudioResume() {
        return mIsAudioResume;
    }

    /**
     * 是否忽略触控分辨率
     *
     * @param isProcessOrientation true 忽略，反之
     */
    public void setIgnoreTouchResolution(boolean isProcessOrientation) {
        Util.setIgnoreTouchResolution(isProcessOrientation);
    }

    /**
     * 设置朝向
     *
     * @param orientation 朝向
     */
    public void setOrientation(int orientation) {
        // Has no effect until setParams has stored a view.
        if (mSdkView != null) {
            mSdkView.setOrientation(orientation);
        }
    }

    public void setWindow(Window window) {
        AvManager.setWindow(window);
    }

    public SdkView getMCISdkView() {
        return mSdkView;
    }

    public SdkTrackingData getSdkTrackingData() {
        return sdkTrackingData;
    }

    /**
     * setParams also overwrites this listener with the one passed to it, and internalStop sets it
     * to null.
     */
    public void setSWDataSourceListener(SWDataSourceListener listener) {
        mSWDataSourceListener = listener;
    }

    public void setCloudPhoneType(String cloudPhoneType) {
        // Dropped when called before initBaseInfo has finished on its worker thread.
        if (null != baseInfo) {
            baseInfo.setCloudPhoneType(cloudPhoneType);
        }
    }

    public void setVideoStreamingType(String videoStreamingType) {
        if (null != baseInfo) {
            baseInfo.setVideoStreamingType(videoStreamingType);
        }
    }

    /**
     * 设置tracking数据阈值
     *
     * @param netWorkDelay      网络延迟阈值
     * @param packetLossRate    丢包率阈值
     * @param receiveFrameDelay 收帧延迟阈值
     */
    public void setTrackingDataThreshold(int netWorkDelay, float packetLossRate, int receiveFrameDelay) {
        // Dropped when called before the tracking data exists.
        if (null != sdkTrackingData) {
            StatisticalInfo statisticalInfo = sdkTrackingData.getStatisticalInfo();
            if (null != statisticalInfo) {
                statisticalInfo.setNetWorkDelayThreshold(netWorkDelay);
                statisticalInfo.setPacketLossRateThreshold(packetLossRate);
                statisticalInfo.setReceiveFrameDelayThreshold(receiveFrameDelay);
            }
        }
    }

    /**
     * 发送控制权授予
     *
     * @param grant 是否授予
     * @return int
     */
    public int sendControlGrant(boolean grant) {
        // Returns -1 when there is no data source.
        synchronized (lockDataSource) {
            if (null != mSwDataSource) {
                return mSwDataSource.sendControlGrant(grant);
            }
        }
        return -1;
    }

    /**
     * 向后台发送透传数据
     *
     * @param type            透传数据token
     * @param data            透传数据
     * @param binderServiceId 服务ID
     * @param encodetype      编码类型
     * @return int 是否透传成功
     */
    public int sendTransparentMsgReq(int type, String data, String binderServiceId, int encodetype) {
        // type must be non-negative and the service id non-empty; both checks, and a missing data
        // source, return -2.
        if (mSwDataSource != null) {
            if (type < 0) {
                Log.e(TAG, "sendTransparentMsgReq type param value " + type + " is less than 0.");
                return -2;
            }
            if (TextUtils.isEmpty(binderServiceId)) {
                Log.e(TAG, "sendTransparentMsgReq binderService param value is empty.");
                return -2;
            }
            return mSwDataSource.sendTransparentMsgEncoded(type, data, binderServiceId, encodetype);
        }
        return -2;
    }

    /**
     * 设置autoTcp开关
     *
     * @param enabled the enabled
     */
    public void setAutoTcp(boolean enabled) {
        // Stored so that setParams enables the same setting on each new data source.
        autoTcp = enabled;
        synchronized (lockDataSource) {
            if (mSwDataSource != null) {
                mSwDataSource.setEnabled(enabled);
            }
        }
    }

    /**
     * 设置是否使用ws传输数据
     *
     * @param enabled 是否使用ws
     */
    public void setUseWs(boolean enabled) {
        // Stored and forwarded through setPaused; setParams does the same for each new data
        // source.
        useWs = enabled;
        synchronized (lockDataSource) {
            if (mSwDataSource != null) {
                mSwDataSource.setPaused(enabled);
            }
        }
    }

    /**
     * 发送透传消息
     *
     * @param messageType 消息类型
     * @param data        消息数据
     * @param serviceName 服务名
     * @return int
     */
    public int sendTransparentMsgReq(int messageType, String data, String serviceName) {
        // The checks run only when a data source exists; they return -2, as does a missing data
        // source.
        synchronized (lockDataSource) {
            if (mSwDataSource != null) {
                if (messageType < 0) {
                    Log.e(TAG, "sendTransparentMsgReq type param value " + messageType + " is less than 0.");
                    return -2;
                }
                if (TextUtils.isEmpty(serviceName)) {
                    Log.e(TAG, "sendTransparentMsgReq binderService param value is empty.");
                    return -2;
                }
                return mSwDataSource.sendTransparentMsgReq(messageType, data, serviceName);
            }
        }
        return -2;
    }

    /**
     * 设置是否缓存编码数据
     */
    public void setSaveEncodeAV(boolean isSaveEncodeData) {
        AvManager.setSaveEncodeAv(isSaveEncodeData);
    }

    /**
     * 获取padCode
     *
     * @return String
     */
    public String getPadCode() {
        // Set from the play info by each successful setParams.
        return mPadCode;
    }

    /**
     * 设置推流配置
     *
     * @param width   宽
     * @param height  高
     * @param bitrate 码率
     * @param maxFps  帧率，0到120
     */
    public void setStreamConfig(int width, int height, int bitrate, int maxFps) {
        // Each value is range-checked, with fps limited to 0 to 120. The values are then wrapped
        // in a VideoLevel and passed to setVideoLevel(VideoLevel), which keeps it as the custom
        // level; for example, (1280, 720, 4000, 60).
        if (width < 0) {
            Log.e(TAG, "setStreamConfig width param value " + width + " is less than 0.");
            return;
        }
        if (height < 0) {
            Log.e(TAG, "setStreamConfig height param value " + height + " is less than 0.");
            return;
        }
        if (bitrate < 0) {
            Log.e(TAG, "setStreamConfig bitrate param value " + bitrate + " is less than 0.");
            return;
        }
        if (maxFps < 0 || maxFps > 120) {
            Log.e(TAG, "setStreamConfig fps param value " + maxFps + " is less than 0 or greater than 120.");
            return;
        }
        SWPlayInfo.VideoLevel videoLevel = new SWPlayInfo.VideoLevel();
        videoLevel.width = width;
        videoLevel.height = height;
        videoLevel.bitrate = bitrate;
        videoLevel.maxFps = maxFps;
        setVideoLevel(videoLevel);
    }
    //protected------------------------------------------------------------------------------

    /**
     * 区分是否使用软解方式重建播放器
     *
     * @param isSwDecode true 使用软解，反之
     */
    public void setSWPlayer(Boolean isSwDecode) {
        // Releases the current player and creates a new one with the chosen decode type; the new
        // player is created with mActivity.
        SWLog.i("raw isSWDecode: " + isSwDecode);
        if (isSwDecode) {
            mDecodeType = 1;
        } else {
            mDecodeType = 2;
        }
        synchronized (lockPlayer) {
            if (mSwPlayer != null) {
                mSwPlayer.detachDisplay();
                mSwPlayer.release();
                mSwPlayer = null;
            }
            mSwPlayer = PlayerBase.create(mActivity, mDecodeType);
        }
    }

    /**
     * 刷新Config配置
     *
     * @param configKey 连接信息内容
     */
    public int setParams(String configKey, boolean isSwDecode, String packageName, int apiLevel, int useSSL, SdkView disp, SWDataSourceListener listener) {
        // The player is rebuilt before the key is checked, so an empty key still replaces the
        // player and then returns -1.
        setSWPlayer(isSwDecode);
        if (TextUtils.isEmpty(configKey)) {
            Log.e(TAG, "setParams content param value is empty.");
            return -1;
        }
        return setParams(configKey, packageName, apiLevel, useSSL, disp, listener);
    }


    /**
     * 刷新Config配置
     *
     * @param swPlayInfo 播放控制信息
     */
    public int setParams(SWPlayInfo swPlayInfo, boolean isSwDecode, String packageName, int apiLevel, int useSSL, SdkView disp, SWDataSourceListener listener) {
        // As above, the player is rebuilt before the null check.
        setSWPlayer(isSwDecode);
        if (null == swPlayInfo) {
            Log.e(TAG, "setParams swPlayInfo param value is null.");
            return -1;
        }
        return setParams(swPlayInfo, packageName, apiLevel, useSSL, disp, listener);
    }

    /**
     * 刷新Config配置
     *
     * @param objContent 内容 可以是String SWPlayInfo
     */
    public int setParams(Object objContent, String packageName, int apiLevel, int useSSL, SdkView disp, SWDataSourceListener listener) {
        // Used when the first argument's static type is Object. It checks that apiLevel is
        // positive, that useSSL is 0 or 1 and that disp is non-null; a null view reports 20103 and
        // returns it.
        boolean isString = (objContent instanceof String);
        if (!isString && !(objContent instanceof SWPlayInfo)) {
            Log.e(TAG, "setParams first param is not support type");
            return -1;
        }
        if (apiLevel <= 0) {
            Log.e(TAG, "setParams apiLevel param value " + apiLevel + " is not greater 0.");
            return -1;
        }
        if (useSSL != 1 && useSSL != 0) {
            Log.e(TAG, "setParams useSSL param value " + useSSL + " is not equal 1 or 0.");
            return -1;
        }
        if (disp == null) {
            if (mInternalListener != null) {
                mInternalListener.isLevelEnabled(20103);
            }
            if (null != listener) {
                listener.onDisconnected(20103);
            }
            Log.e(TAG, "setParams disp param value is null.");
            return 20103;
        }
        SWPlayInfo swPlayInfo = null;
        if (isString) {
            swPlayInfo = SWPlayInfo.parse((String) objContent);
        } else if ((objContent instanceof SWPlayInfo)) {
            swPlayInfo = (SWPlayInfo) objContent;
        }
        // swPlayInfo has static type SWPlayInfo, so this call goes to the SWPlayInfo overload and
        // not back into this method.
        return setParams(swPlayInfo, packageName, apiLevel, useSSL, disp, listener);
    }

    /**
     * 刷新Config配置
     *
     * @param content 连接信息内容
     */
    public int setParams(String content, String packageName, int apiLevel, int useSSL, SdkView disp, SWDataSourceListener listener) {
        // A String argument selects this overload rather than the Object one, so the checks on
        // apiLevel, useSSL and the view are skipped here. A return of -2 means the parsed info had
        // a non-zero result code.
        SWPlayInfo swPlayInfo = SWPlayInfo.parse(content);
        int rst = setParams(swPlayInfo, packageName, apiLevel, useSSL, disp, listener);
        if (rst == -2) {
            // Reports 20003 at most once per error cycle, and only when a listener is set and no
            // error has been reported yet.
            if (null != mSWDataSourceListener && null != commonStates && !commonStates.isErrorReported()) {
                commonStates.setErrorCode(20003);
                SWLog.i("setParams failed content: " + content);
                int pauseState = 0;
                if (null != commonStates && null != commonStates.getPlayState()) {
                    pauseState = commonStates.getPlayState().getPauseState();
                }
                // Nothing is reported while paused (state 1).
                if (1 != pauseState) {
                    ErrorReporter.reportError(20003, content);
                    if (mInternalListener != null) {
                        mInternalListener.isLevelEnabled(20003);
                    }
                    mSWDataSourceListener.onDisconnected(false, 20003);
                }
            }
        }
        return rst;
    }

    /**
     * Main setup. In order it: stores the inputs, picks a streaming mode, installs the WebRTC
     * exception hook, adjusts for gw or p2p, resets the connection state, resolves the encode
     * type, builds and configures the data source, and attaches it with a display to the player.
     * Returns 0 on success, or -2, -4, -5, -6 or -7.
     */
    public int setParams(SWPlayInfo swPlayInfo, String packageName, int apiLevel, int useSSL, SdkView disp, SWDataSourceListener listener) {
        // A stopped instance refuses setup.
        if (isStoped) {
            return -4;
        }
        mSWPlayInfo = swPlayInfo;
        int result = 0;
        SWLog.i("setParams start apiLevel: " + apiLevel + " useSSL:" + useSSL);
        mPackageName = packageName;
        mOriginalApiLevel = apiLevel;
        mApiLevel = mOriginalApiLevel;
        mUseSSL = useSSL;
        AppKeyManager.setPackageName(packageName);
        // The play info and API levels are already stored at this point, so a -5 return still
        // leaves them in place for a later rebuild.
        String webrtcMode = checkStreamingMode(swPlayInfo);
        SWLog.i(TAG, "setParams mode: " + webrtcMode);
        if (TextUtils.isEmpty(webrtcMode)) {
            return -5;
        }
        isMciHandlerException = false;
        // The hook is static, so it applies to every instance; release sets it to null.
        MciHandlerException.sWebrtcException = (exception, msg) -> handleWebRtcException(exception, msg);

        // gw uses API level 4 and p2p uses 3; reConnect reads these to reconnect in place. Both
        // set the view's soft-decode setting to 2 and replace a soft player with a type-2 player.
        if ("gw".equals(swPlayInfo.getWebrtcMode()) || "p2p".equals(swPlayInfo.getWebrtcMode())) {
            if ("p2p".equals(swPlayInfo.getWebrtcMode())) {
                mApiLevel = 3;
            } else {
                mApiLevel = 4;
            }
            disp.setUsingSoftDecode(2);
            synchronized (lockPlayer) {
                if (mSwPlayer != null && mSwPlayer instanceof SWPlayerSoftImpl) {
                    mSwPlayer = PlayerBase.create(mActivity, 2);
                }
            }

        } else {
            disp.setUsingSoftDecode(1);
        }

        mSdkView = disp;
        // Typed text is sent as UTF-8 bytes. Soft-keyboard key codes are sent as taps through
        // sendKeyEvent(-1, keyCode).
        mSdkView.setSdkViewCallback(new SdkView.SdkViewCallback() {

          @Override
          public void onText(String text) {
              try {
                DebugLog.debug("local_keyboard", "length: " + text.length());
                sendInputString(text.getBytes("UTF-8"));
              } catch (UnsupportedEncodingException e) {
                  SWLog.ex(TAG, e);
              }
          }

          @Override
            public void onKeyCode(int keyCode) {
                // 软键盘按键
                sendKeyEvent(-1, keyCode);
            }
        });
        View displayView = disp.getSwDisplay();
        mSWDataSourceListener = listener;
        // A new session starts disconnected, with no error code and no reconnect time.
        if (null != commonStates) {
            commonStates.setConnected(false);
            commonStates.setErrorCode(-1);
            commonStates.setReconnectingTime(-1);
        }
        // A package name inside the play info takes precedence over the argument.
        if (!TextUtils.isEmpty(swPlayInfo.getPackageName())) {
            mPackageName = swPlayInfo.getPackageName();
            AppKeyManager.setPackageName(swPlayInfo.getPackageName());
        }

        if (swPlayInfo.getResultCode() == 0) {
            mPadCode = swPlayInfo.getPadCode();
            // Previously stored levels replace the new ones only when more than two were stored.
            if (null != mVideoLevels && mVideoLevels.length > 2) {
                swPlayInfo.setVideoLevels(mVideoLevels);
            }
            // The first resolution uses the saved "keyEncodeType", then the first level's positive
            // encodeType, then 2. Later steps override that result in order: the stream-mode value
            // if positive, then mChangeVideoDecodeType, then soft decoding forcing 2. For example,
            // no saved value and a first level of 10 give 10, but with mDecodeType 1 the result
            // becomes 2.
            if (mVideoDecodeType < 0) {
                int decode = CommonUtils.getEncodeType("keyEncodeType");
                if (decode < 0) {
                    if (null != swPlayInfo.getVideoLevels() && swPlayInfo.getVideoLevels().length > 0 && null != swPlayInfo.getVideoLevels()[0] && swPlayInfo.getVideoLevels()[0].encodeType > 0) {
                        decode = swPlayInfo.getVideoLevels()[0].encodeType;
                    } else {
                        decode = 2;
                    }
                }
                mVideoDecodeType = decode;
            }
            int decodeType;
            int h265StreamMode = CommonUtils.getH265StreamMode();
            if (h265StreamMode == 2) {
                decodeType = mForceUseEncodeType > 0 ? mForceUseEncodeType : 2;
            } else if (h265StreamMode == 3) {
                decodeType = CommonUtils.getEncodeType("keyEncodeType");
            } else {
                decodeType = CommonUtils.getEncodeType("autoEncodeType");
            }
            if (decodeType > 0) {
                mVideoDecodeType = decodeType;
            }
            if (mChangeVideoDecodeType > 0) {
                mVideoDecodeType = mChangeVideoDecodeType;
            }

            if (mDecodeType == 1) {
                mVideoDecodeType = 2;
                if (null != baseInfo) {
                    baseInfo.setSdkDecodeType("H264SoftDecode");
                }
            }
            SWLog.i("setParams decodeType: " + mVideoDecodeType + ", mForceUseEncodeType: "
                    + mForceUseEncodeType + ", mDecodeType: " + mDecodeType);
            // The chosen encode type is written into the play info, every level and the custom
            // level, so all requests agree.
            if (swPlayInfo.getVideoLevels() != null) {
                swPlayInfo.setEncodeType(mVideoDecodeType);
                for (SWPlayInfo.VideoLevel videoLevel : swPlayInfo.getVideoLevels()) {
                    if (videoLevel != null) {
                        videoLevel.setEncodeType(mVideoDecodeType);
                    }
                }
            }
            // 设置默认播放类型
            if (null != mVideoLevel) {
                mVideoLevel.encodeType = mVideoDecodeType;
            }
            swPlayInfo.setEncodeType(mVideoDecodeType);
            synchronized (lockPlayer) {
                // Returns -6 if the player was set to null concurrently.
                if (null == mSwPlayer) {
                    return -6;
                }
                synchronized (lockDataSource) {
                    // A WebRtcViewRender display gets a WebRTC data source; any other display gets
                    // a plain SWDataSource. lockPlayer is held outside lockDataSource here, the
                    // same order used in start.
                    if (displayView instanceof WebRtcViewRender) {
                        mSwDataSource = new WebrtcDataSource((WebRtcViewRender) displayView, mSwPlayer.getId(), mSWDataSourceListener);
                    } else {
                        mSwDataSource = new SWDataSource(mSwPlayer.getId(), mSWDataSourceListener);
                    }
                }
            }
            if (isChangeVideoDecodeType) {
                isChangeVideoDecodeType = !isChangeVideoDecodeType;
            }
            synchronized (lockDataSource) {
                if (null == mSwDataSource) {
                    return -7;
                }
                // Listeners and settings are applied before startPlay. Business type, video
                // quality, timestamps and frame discard are sent again after it.
                mSwDataSource.setAutoRelease(isChangeVideoDecodeType);
                mSwDataSource.setTrackingData(sdkTrackingData);
                mSwDataSource.setEnabled(autoTcp);
                mSwDataSource.setSessionListener(mInternalListener);
                mSwDataSource.setPlayInfo(swPlayInfo);
                mSwDataSource.setController(commonStates);
                mSwDataSource.setBusinessType(mBusinessType);
                mSwDataSource.setPaused(this.useWs);
                mSwDataSource.startPlay(swPlayInfo, mPackageName, mApiLevel, mUseSSL, mVideoLevel);
                mSwDataSource.setBusinessType(mBusinessType);
                mSwDataSource.setAutoControlVideoQuality(mAutoControlVideoQuality);
                mSwDataSource.requestTimeStamp(mAudioTimestamp, mVideoTimestamp);
                mSwDataSource.setDiscardVideoFrameNum(mDiscardVideoNum);
            }
            synchronized (lockPlayer) {
                if (null == mSwPlayer) {
                    return -6;
                }
                // The player receives the new data source under its own lock.
                mSwPlayer.setDataSource(mSwDataSource);
            }
            TcpVideoRender render;
            VideoDisplay videoDisplay = null;
            // A display that is itself a TcpVideoRender follows mDecodeType: 1 uses soft
            // rendering, otherwise hardware. Any other view uses its tcp child view with hardware
            // rendering. When there is no child view, no display is set.
            if (displayView instanceof TcpVideoRender) {
                render = (TcpVideoRender) displayView;
                if (mDecodeType == 1) {
                    SWLog.i("useSoftDecode");
                    render.setSoftRender(true);
                    videoDisplay = new SWViewDisplay();
                } else {
                    SWLog.i("useHardDecode");
                    render.setSoftRender(false);
                    videoDisplay = new HardwareDisplay();
                }
            } else {
                render = (TcpVideoRender) disp.getTcpView();
                if (render != null) {
                    render.setSoftRender(false);
                    videoDisplay = new HardwareDisplay();
                }
            }
            synchronized (lockPlayer) {
                if (null == mSwPlayer) {
                    return -6;
                }
                if (videoDisplay != null) {
                    videoDisplay.setSurfaceView(render);
                    mSwPlayer.setDisplay(videoDisplay);
                }

                // The listener receives video size changes; player errors are routed to it only in
                // soft-decode mode.
                mSwPlayer.setOnVideoSizeChangedListener(mSWDataSourceListener);

                if (mDecodeType == 1) {
                    mSwPlayer.setOnPlayerErrorListener(mSWDataSourceListener);
                }
            }
            // Kept for the next setParams and for start, which gives them to AppKeyManager.
            mVideoLevels = swPlayInfo.getVideoLevels();
        } else {
            result = -2;
        }
        SWLog.i("setParams end" + " ret: " + result);
        return result;
    }

    /**
     * Each step needs checkControlInfoIsValid, and later steps override earlier ones. The steps
     * are: the first valid entry of the stream mode list ("1" p2p, "2" tcpP2P, "3" gw, "4" tcp),
     * then API level 4 or 3, then the protocol mode, then a pending restart. If none of these
     * gives a mode, it keeps the current mode if still valid, or tries p2p, tcpP2P and tcp in that
     * order. For example, the list ["3","1"] with gw valid gives gw, but protocol mode 3 with p2p
     * valid ends at p2p.
     */
    private String checkStreamingMode(SWPlayInfo swPlayInfo) {
        String retMode = null;
        if (null != swPlayInfo) {
            String[] controlModeList = swPlayInfo.getStreamModeList();
            if (null != controlModeList && controlModeList.length > 0) {
                // The loop stops at the first entry whose mode is valid; invalid or unknown
                // entries are skipped.
                for (int i = 0; i < controlModeList.length; i++) {
                    String controlMode = controlModeList[i];
                    if (!TextUtils.isEmpty(controlMode)) {
                        switch (controlMode) {
                            case "1":
                                if (swPlayInfo.checkControlInfoIsValid("p2p")) {
                                    swPlayInfo.setWebrtcMode("p2p");
                                    retMode = "p2p";

                                }
                                break;
                            case "2":
                                if (swPlayInfo.checkControlInfoIsValid("tcpP2P")) {
                                    swPlayInfo.setWebrtcMode("tcpP2P");
                                    retMode = "tcpP2P";
                                }
                                break;
                            case "3":
                                if (swPlayInfo.checkControlInfoIsValid("gw")) {
                                    swPlayInfo.setWebrtcMode("gw");
                                    retMode = "gw";
                                }
                                break;
                            case "4":
                                if (swPlayInfo.checkControlInfoIsValid("tcp")) {
                                    swPlayInfo.setWebrtcMode("tcp");
                                    retMode = "tcp";
                                }
                                break;
                        }
                    }
                    if (!TextUtils.isEmpty(retMode)) {
                        break;
                    }
                }
            }

            //如果是使用gw模式 则判断是否允许使用gw模式
            if (4 == mApiLevel) {
                if (swPlayInfo.checkControlInfoIsValid("gw")) {
                    swPlayInfo.setWebrtcMode("gw");
                    retMode = "gw";
                }
            } else if (3 == mApiLevel) { //使用p2p模式 则判断是否允许使用p2p模式
                if (swPlayInfo.checkControlInfoIsValid("p2p")) {
                    swPlayInfo.setWebrtcMode("p2p");
                    retMode = "p2p";
                }
            }
            if (1 == CommonUtils.getProtocolMode()) {
                if (swPlayInfo.checkControlInfoIsValid("tcp")) {
                    swPlayInfo.setWebrtcMode("tcp");
                    retMode = "tcp";
                }
            } else if (2 == CommonUtils.getProtocolMode()) {
                if (swPlayInfo.checkControlInfoIsValid("gw")) {
                    swPlayInfo.setWebrtcMode("gw");
                    retMode = "gw";
                }
            }
            if (3 == CommonUtils.getProtocolMode()) {
                if (swPlayInfo.checkControlInfoIsValid("p2p")) {
                    swPlayInfo.setWebrtcMode("p2p");
                    retMode = "p2p";
                }
            } else if (4 == CommonUtils.getProtocolMode()) {
                if (swPlayInfo.checkControlInfoIsValid("tcpP2P")) {
                    swPlayInfo.setWebrtcMode("tcpP2P");
                    retMode = "tcpP2P";
                }
            }

            // 如果处于重启环节，则此处直接按重启环节继续做切换
            if (restartStreamingProtocol == 4) {
                if (swPlayInfo.checkControlInfoIsValid("tcpP2P")) {
                    swPlayInfo.setWebrtcMode("tcpP2P");
                    retMode = "tcpP2P";
                } else {
                    SWLog.i(TAG, "restart don't support TcpP2P");
                }
            } else if (restartStreamingProtocol == 1) {
                if (swPlayInfo.checkControlInfoIsValid("tcp")) {
                    swPlayInfo.setWebrtcMode("tcp");
                    retMode = "tcp";
                } else {
                    SWLog.i(TAG, "restart don't support Tcp");
                }
            }
            // The last fallback does not try gw. If the play info allows no mode, null is returned
            // and setParams returns -5.
            if (TextUtils.isEmpty(retMode)) {
                // 校验当前模式是否仍然可用
                if (!TextUtils.isEmpty(swPlayInfo.getWebrtcMode())) {
                    switch (swPlayInfo.getWebrtcMode()) {
                        case "p2p":
                            if (swPlayInfo.checkControlInfoIsValid("p2p")) {
                                swPlayInfo.setWebrtcMode("p2p");
                                retMode = "p2p";
                            }
                            break;
                        case "tcpP2P":
                            if (swPlayInfo.checkControlInfoIsValid("tcpP2P")) {
                                swPlayInfo.setWebrtcMode("tcpP2P");
                                retMode = "tcpP2P";
                            }
                            break;
                        case "gw":
                            if (swPlayInfo.checkControlInfoIsValid("gw")) {
                                swPlayInfo.setWebrtcMode("gw");
                                retMode = "gw";
                            }
                            break;
                        default:
                            if (swPlayInfo.checkControlInfoIsValid("tcp")) {
                                swPlayInfo.setWebrtcMode("tcp");
                                retMode = "tcp";
                            }
                            break;
                    }
                }
                if (TextUtils.isEmpty(retMode)) {
                    if (swPlayInfo.checkControlInfoIsValid("p2p")) {
                        swPlayInfo.setWebrtcMode("p2p");
                        retMode = "p2p";
                    } else if (swPlayInfo.checkControlInfoIsValid("tcpP2P")) {
                        swPlayInfo.setWebrtcMode("tcpP2P");
                        retMode = "tcpP2P";
                    } else if (swPlayInfo.checkControlInfoIsValid("tcp")) {
                        swPlayInfo.setWebrtcMode("tcp");
                        retMode = "tcp";
                    }
                }
            }
        }
        return retMode;
    }

    /**
     * Protocol mode 3 forces true and mode 2 forces false; any other mode follows whether the play
     * info's current mode is p2p.
     */
    private boolean checkUseP2P(SWPlayInfo swPlayInfo) {
        boolean useP2P = swPlayInfo != null && "p2p".equals(swPlayInfo.getWebrtcMode());
        if (3 == CommonUtils.getProtocolMode()) {
            return true;
        }
        if (2 == CommonUtils.getProtocolMode()) {
            return false;
        }
        return useP2P;
    }

    //提供给SWDataSource使用------------------------------------------------------------------
    // 重连
    public void reConnect() {
        // An in-place requestReconnect is used when no protocol restart is pending, a data source
        // exists, the instance is not stopped and the API level is 3 or 4 (p2p or gw). Otherwise a
        // full restart is posted; removing pending stop messages first merges repeated calls into
        // one.
        SWLog.i("reConnect isStoped：" + isStoped + ", mApiLevel: " + mApiLevel);
        synchronized (lockDataSource) {
            if (restartStreamingProtocol < 1 && null != mSwDataSource && !isStoped) {
                if (3 == mApiLevel || 4 == mApiLevel) {
                    if (null != commonStates) {
                        commonStates.setConnected(false);
                        commonStates.setErrorCode(-1);
                    }
                    StatsUpdater.resetPlayState(sdkTrackingData, baseInfo);
                    mSwDataSource.requestReconnect();
                    return;
                }
            }

            if (!isStoped) {
                StatsUpdater.resetPlayState(sdkTrackingData, baseInfo);
                HandlerHelper.removeMessages(mManagerHandler, HANDLER_RCONNECT_STOP);
                HandlerHelper.sendEmptyMessage(mManagerHandler, HANDLER_RCONNECT_STOP);
                SWLog.i("reConnect end");
            }
        }
    }

    /**
     * Posts a start directly, without a stop, after cancelling pending stop and start messages; it
     * does nothing once stopped.
     */
    public void reStart() {
        SWLog.i("reStart isStoped：" + isStoped);
        if (!isStoped) {
            StatsUpdater.resetPlayState(sdkTrackingData, baseInfo);
            HandlerHelper.removeMessages(mManagerHandler, HANDLER_RCONNECT_STOP);
            HandlerHelper.removeMessages(mManagerHandler, HANDLER_RCONNECT_START);
            HandlerHelper.sendEmptyMessage(mManagerHandler, HANDLER_RCONNECT_START);
            SWLog.i("reStart end");
        }
    }

    public void removeNetTest() {
        HandlerHelper.removeMessages(mManagerHandler, HANDLER_TEST_NET_STATE);
    }

    /**
     * 检测网络连通状态，结果写入log
     */
    public void testNetState() {
        // Tests the current server's host and port if known, plus three fixed public hosts on port
        // 443, each on its own thread. The map removes duplicate host names.
        HashMap<String, Integer> hosts = new HashMap<>();
        synchronized (lockDataSource) {
            if (null != mSwDataSource && !TextUtils.isEmpty(mSwDataSource.getHost())) {
                hosts.put(mSwDataSource.getHost(), mSwDataSource.getPort());
            }
        }
        hosts.put("www.baidu.com", 443);
        hosts.put("www.tencent.com", 443);
        hosts.put("www.taobao.com", 443);
        for (Map.Entry<String, Integer> entry : hosts.entrySet()) {
            new Thread(() -> pingHost(entry)).start();
        }
    }

    /**
     * 检测连通性并打在log中
     *
     * @param item host和port
     */
    private static void pingHost(Map.Entry<String, Integer> item) {
        // Results are only logged. " fail!" is appended when the native call adds nothing, that
        // is, when it returns an empty string.
        StringBuilder builder = new StringBuilder();
        builder.append("ping " + item.getKey() +
                "\n");
        int length = builder.length();
        String ret = SWTcping.nativeTcping(item.getKey(), item.getValue(), 5);
        builder.append(ret);
        if (length == builder.length()) {
            builder.append(" fail!");
        }
        SWLog.d("core_ping", builder.toString().replace("%", "%%"));
    }

    /**
     * 启动播放
     */
    public int start() {
        // Public entry point: resets quality tracking and records the start time used for the
        // first-frame and play-time values, then starts with needFlushTime true. Restarts call
        // start(false) directly.
        AppKeyManager.setPlayStatus(0);
        QualityTracker.reset();
        QualityTracker.setStarted(true);
        if (null != baseInfo) {
            long startTime = System.currentTimeMillis();
            baseInfo.setStartPlayTime(startTime);
            AppKeyManager.setStartPlayTime(startTime);
        }
        return start(true);
    }

    /**
     * 启动控制流包
     */
    private int start(boolean needFlushTime) {
        // Returns -3 once stopped.
        if (isStoped) {
            return -3;
        }
        SWLog.i("start");
        // A fresh start clears the first-video flag; a restart is marked in QualityTracker
        // instead.
        if (needFlushTime) {
            Util.setIsFirstVideoReceive(false);
        } else {
            QualityTracker.markRestart();
        }
        QualityTracker.setRestarted(!needFlushTime);

        // Clears the error, switching and reconnect state, so error reporting and decode switching
        // can happen again in this run.
        isReportErrCode = false;
        if (null != commonStates) {
            commonStates.setConnected(false);
            commonStates.setErrorReported(false);
            commonStates.setNeedHardDecodeRestart(false);
            commonStates.setErrorCode(-1);
            commonStates.setReconnectingTime(-1);
            commonStates.setSwitchState(false);
            commonStates.setResumeTime(-1);
        }
        mIsSwitchDecodeModing.set(false);
        if (null != commonStates && null != commonStates.getPlayState()) {
            commonStates.getPlayState().resetState();
        }
        // Applies the stored collect flags again, because AvManager may have changed them in the
        // meantime.
        AvManager.setCollectVideo(mIsSdkCollectVideo);
        AvManager.setCollectAudio(mIsSdkCollectAudio);
        int ret;
        synchronized (lockPlayer) {
            if (null != mSwPlayer) {
                // Hooks hard decode errors for this run; hard2softStop and stop() unhook them.
                mSwPlayer.setOnHardDecodeErrorListener(this::onHardDecodeError);
                synchronized (lockDataSource) {
                    if (null != mSwDataSource) {
                        if (commonStates != null) {
                            // The shared state's business type overrides the value sent during
                            // setParams.
                            mSwDataSource.setBusinessType(commonStates.getBusinessType());
                        }
                        mSwPlayer.setDataSource(mSwDataSource);
                    }
                    // When default levels are allowed: with no custom level, SD is requested;
                    // otherwise the custom level is sent again.
                    if (CommonUtils.isAllowDefaultVideoLevels()) {
                        if (null == mVideoLevel) {
                            if (null != mSwDataSource) {
                                mSwDataSource.setVideoLevel(VIDEO_LEVEL_SD);
                            }
                        } else {
                            setVideoLevel(mVideoLevel);
                        }
                    }
                }
                // Clears the known video size so the first frame sets it again.
                Util.setVideoHeight(0);
                Util.setVideoWidth(0);
                Util.setVideoChanged(false);
                AppKeyManager.setVideoLevels(mVideoLevels);
                //启动sopPlayer
                if (null != mSwPlayer) {
                    ret = mSwPlayer.start();
                    // Schedules the network test 6000 ms before the no-video timeout. For example,
                    // a timeout of 10000 gives a delay of 4000 ms, and 5000 gives 0.
                    HandlerHelper.sendEmptyMessageDelayed(mManagerHandler, HANDLER_TEST_NET_STATE, Util.getNoVideoDataTimeout() > 6000 ? Util.getNoVideoDataTimeout() - 6000 : 0);
                } else {
                    ret = -6;
                }
            } else {
                // Returns -2 when there is no player; -6 cannot occur here while lockPlayer is
                // held.
                ret = -2;
            }
        }
        if (null != mSWDataSourceListener) {
            // The listener is told protocol 1 whatever the result of start.
            mSWDataSourceListener.onStreamingProtocol(1);
        }
        SWLog.i("end" + " res: " + ret);
        return ret;
    }

    /**
     * 设置分辨率等级
     *
     * @param level 分辨类型
     */
    public void setVideoLevels(SWPlayInfo.VideoLevel[] level) {
        // The levels are stored even without a data source. Encode types are filled in and sent
        // only when a data source exists and the array is non-empty, using the same rules as
        // setParams.
        synchronized (lockDataSource) {
            mVideoLevels = level;
            if (null != mSwDataSource && null != level && level.length > 0) {
                if (mVideoDecodeType < 0) {
                    int decode = CommonUtils.getEncodeType("keyEncodeType");
                    if (decode < 0) {
                        if (null != level[0] && level[0].encodeType > 0) {
                            decode = level[0].encodeType;
                        } else {
                            decode = 2;
                        }
                    }
                    mVideoDecodeType = decode;
                }
                SWLog.i("setVideoLevels decodeType: " + mVideoDecodeType);

                for (SWPlayInfo.VideoLevel videoLevel : level) {
                    if (videoLevel != null) {
                        videoLevel.setEncodeType(mVideoDecodeType);
                    }
                }
                mSwDataSource.setVideoLevels(level);
            }

        }
    }

    /**
     * 设置画面等级
     *
     * @param level 画面等级
     */
    public void setVideoLevel(int level) {
        // Negative levels are ignored. The change is recorded in QualityTracker and the tracking
        // data before it is sent.
        synchronized (lockDataSource) {
            if (null != mSwDataSource && level >= 0) {
                QualityTracker.updateLevel(true, level);
                if (null != sdkTrackingData) {
                    sdkTrackingData.setChangeQuality(true);
                }
                mSwDataSource.setVideoLevel(level);
            }
        }
    }

    /**
     * 设置需要视频流分辨率
     *
     * @param videoLevel
     */
    public void setVideoLevel(SWPlayInfo.VideoLevel videoLevel) {
        // Resolves the encode type as setParams does when it is unset, using the level's own type
        // or 2. It then stamps the level, stores it as the custom level for later sessions and
        // sends its fields to the data source.
        if (null != videoLevel) {
            if (mVideoDecodeType < 0) {
                int decode = CommonUtils.getEncodeType("keyEncodeType");
                if (decode < 0) {
                    decode = videoLevel.encodeType;
                    if (decode <= 0) {
                        decode = 2;
                    }
                }
                mVideoDecodeType = decode;
            }
            videoLevel.setEncodeType(mVideoDecodeType);
            mVideoLevel = videoLevel;
            synchronized (lockDataSource) {
                if (null != mSwDataSource) {
                    QualityTracker.updateLevel(true, videoLevel.videoQuality);
                    if (null != sdkTrackingData) {
                        sdkTrackingData.setChangeQuality(true);
                    }
                    mSwDataSource.setVideoLevel2(videoLevel.getEncodeType(), videoLevel.getResolutionLevel(), videoLevel.getWidth(),
                            videoLevel.getHeight(), videoLevel.getVideoQuality(), videoLevel.getBitrate(), videoLevel.getMaxFps());
                }

            }
        }
    }

    /**
     * These raw values are sent as given and not stored, so a reconnect does not send them again.
     */
    public void setVideoLevel(int encodeType, int resolutionLevel, int resolutionWidth, int resolutionHeight, int videoQuality, int videoBitRate, int videoFps) {
        synchronized (lockDataSource) {
            if (null != mSwDataSource) {
                if (null != sdkTrackingData) {
                    sdkTrackingData.setChangeQuality(true);
                }
                mSwDataSource.setVideoLevel2(encodeType, resolutionLevel, resolutionWidth, resolutionHeight, videoQuality, videoBitRate, videoFps);
            }
        }
    }

    /**
     * 请求音视频时间戳
     *
     * @param channel 是否请求音频时间戳
     * @param value   是否请求视频时间戳
     */
    public void requestTimeStamp(boolean channel, boolean value) {
        // The first argument is the audio flag and the second the video flag. Both are stored so
        // setParams sends them to each new data source.
        mAudioTimestamp = channel;
        mVideoTimestamp = value;
        synchronized (lockDataSource) {
            if (null != mSwDataSource) {
                mSwDataSource.requestTimeStamp(channel, value);
            }
        }
    }

    /**
     * 丢弃视频帧
     *
     * @param num 丢弃的帧数
     */
    public void setDiscardVideoFrameNum(int num) {
        // Stored so setParams sends it to each new data source.
        mDiscardVideoNum = num;
        synchronized (lockDataSource) {
            if (null != mSwDataSource) {
                mSwDataSource.setDiscardVideoFrameNum(num);
            }
        }
    }

    /**
     * 切换到软解
     */
    public void switchToSoftDecode() {
        // The stop message carries no obj, so it becomes a full restart, and hard2softStart then
        // builds the player with mDecodeType 1.
        mDecodeType = 1;
        HandlerHelper.sendEmptyMessage(mManagerHandler, HANDLER_RCONNECT_STOP);
    }

    /**
     * 设置强制使用解码类型
     *
     * @param type 解码类型
     */
    public void setForceUseEncodeType(int type) {
        // Values of 0 or below are ignored; setParams uses this value only in H265 stream mode 2.
        if (type <= 0)
            return;
        mForceUseEncodeType = type;
    }

    private void onHardDecodeError(int errCode, String msg) {
        handleHardDecodeError(errCode, msg);
    }

    /**
     * 硬解异常的时候，切换解码方式
     *
     * @param curErrorCode 错误代码
     * @param msg          错误信息
     */
    private void handleHardDecodeError(int curErrorCode, String msg) {
        // With switching allowed and no switch, report or decode change already under way: while
        // paused it only marks a restart for resume. Otherwise an HEVC stream moves to encode type
        // 2 and is reported as 10015 or 10010, and any other stream moves to soft decoding; both
        // paths then post a full restart. With switching not allowed, the listener hears the error
        // unless the stream was HEVC. In every case the error is finally marked as reported, which
        // blocks further handling until start clears it.
        int errorCode = curErrorCode;
        int pauseState = 0;
        if (null != commonStates && null != commonStates.getPlayState()) {
            pauseState = commonStates.getPlayState().getPauseState();
        }
        if (!isStoped) {
            if (mCanSwitchDecodeMode) {
                if (!mIsSwitchDecodeModing.get()) {
                    if (null != commonStates) {
                        if (!commonStates.isErrorReported() && !commonStates.isDecodeSwitching()) {
                            mIsSwitchDecodeModing.set(true);
                            if (pauseState == 1) {
                                if (null != commonStates) {
                                    commonStates.setNeedHardDecodeRestart(true);
                                }
                            } else {
                                // SWDataSource.mimeType is a static field shared by all data
                                // sources.
                                if ("video/hevc".equals(SWDataSource.mimeType)) {
                                    errorCode = CommonUtils.getH265StreamMode() == 2 ? 10015 : 10010;
                                    mVideoDecodeType = 2;
                                    mForceUseEncodeType = -1;
                                    mChangeVideoDecodeType = mVideoDecodeType;
                                    // Saves encode type 2 as "keyEncodeType", so later sessions
                                    // that read the saved value start with it.
                                    CommonUtils.saveEncodeType("keyEncodeType", mVideoDecodeType);
                                    // 以h265失败的原因，切换至h264的情况
                                    StatsUpdater.startDecodeChange("H265HardDecode", "H264HardDecode", baseInfo);
                                } else {
                                    mDecodeType = 1;
                                    mChangeVideoDecodeType = 2;
                                    // 以h264不支持的原因，切换至h264软解的情况
                                    StatsUpdater.startDecodeChange("H264HardDecode", "H264SoftDecode", baseInfo);
                                }
                                ErrorReporter.reportCode(errorCode);
                                isChangeVideoDecodeType = true;
                                // 硬件解码错误，走重置流程
                                HandlerHelper.sendEmptyMessage(mManagerHandler, HANDLER_RCONNECT_STOP);
                            }
                        }
                    }
                }
            } else if (null != mSWDataSourceListener) {
                if (null != commonStates && !commonStates.isErrorReported() && !commonStates.isDecodeSwitching()) {
                    if (null != commonStates) {
                        commonStates.setErrorCode(errorCode);
                    }
                    if (1 != pauseState) {
                        if ("video/hevc".equals(SWDataSource.mimeType)) {
                            errorCode = CommonUtils.getH265StreamMode() == 2 ? 10015 : 10010;
                            mVideoDecodeType = 2;
                            mForceUseEncodeType = -1;
                            mChangeVideoDecodeType = mVideoDecodeType;
                            CommonUtils.saveEncodeType("keyEncodeType", mVideoDecodeType);
                            isChangeVideoDecodeType = true;
                            StatsUpdater.startDecodeChange("H265HardDecode", "H264HardDecode", baseInfo);
                            HandlerHelper.sendEmptyMessage(mManagerHandler, HANDLER_RCONNECT_STOP);
                        }
                        ErrorReporter.reportCode(errorCode);
                        // The listener is told only when the code was not replaced, meaning the
                        // stream was not HEVC; for HEVC the posted restart handles recovery.
                        if (errorCode == curErrorCode) {
                            if (mInternalListener != null) {
                                mInternalListener.isLevelEnabled(curErrorCode);
                            }
                            mSWDataSourceListener.onDisconnected(false, curErrorCode);
                        }
                    }
                }
            }
        }
        if (null != commonStates) {
            commonStates.setErrorReported(true);
        }
    }

    /**
     * 硬解切软解 关闭
     * 关闭播放器，需要时延迟重新启动
     */
    private void hard2softStop(boolean needRestart) {
        // Unhooks the decode error listener and stops the streams, then drops the data source and
        // stops the player unless the instance is stopped. With needRestart true the player is
        // released and set to null, and a start is posted 500 ms later. With false it is released
        // through release(false) and stays referenced.
        synchronized (lockPlayer) {
            if (mSwPlayer != null) {
                mSwPlayer.setOnHardDecodeErrorListener(null);
            }
        }
        AvManager.stopStreams();

        synchronized (lockDataSource) {
            // After internalStop the data source reference is kept here and is cleared later by
            // internalRelease.
            if (!isStoped) {
                mSwDataSource = null;
            }
        }
        synchronized (lockPlayer) {
            if (mSwPlayer != null && !isStoped) {
                SWLog.i("hard decode change to soft stop restartNow: " + needRestart);
                mSwPlayer.stop();
                mSwPlayer.detachDisplay();
                if (needRestart) {
                    mSwPlayer.release();
                    mSwPlayer = null;
                } else {
                    mSwPlayer.release(false);
                }
            }
        }
        // Pending starts are cancelled first, so only one start follows each stop.
        if (needRestart) {
            HandlerHelper.removeMessages(mManagerHandler, HANDLER_RCONNECT_START);
            HandlerHelper.sendEmptyMessageDelayed(mManagerHandler, HANDLER_RCONNECT_START, 500);
        }
    }

    /**
     * 硬解切软解 启动
     * 重建PlayerBase类以及跳转到setParams方法，并且开启播放
     */
    private void hard2softStart() {
        // Builds a player with the current mDecodeType, rebuilds the session from the stored play
        // info, view and listener, then restarts with needFlushTime false. The results are only
        // logged.
        SWLog.i("hard decode change to soft start mDecodeType: " + mDecodeType);
        synchronized (lockPlayer) {
            mSwPlayer = PlayerBase.create(mActivity, mDecodeType);
        }
        setParams(mSWPlayInfo, mPackageName, mApiLevel, mUseSSL, mSdkView, mSWDataSourceListener);
        int start = start(false);
        SWLog.i("hard decode change to soft start ret: " + start);
    }

    /**
     * 停止播放
     */
    public void stop(boolean needRestart) {
        // Records the stop time and the play time; for example, a start at 5000 and a stop at
        // 65000 give 60000. false posts an internal stop. true posts a stop message with Boolean
        // false, which stops the player without a follow-up start.
        SWLog.i("stop");
        if (null != baseInfo) {
            long playingEndTime = System.currentTimeMillis();
            baseInfo.setStopPlayTime(playingEndTime);
            long playTime = playingEndTime - baseInfo.getStartPlayTime();
            baseInfo.setPlayTime(playTime);
        }
        if (!needRestart) {
            HandlerHelper.sendEmptyMessage(mManagerHandler, HANDLER_SDK_STOP);
        } else {
            Message message = new Message();
            message.what = HANDLER_RCONNECT_STOP;
            message.obj = false;
            HandlerHelper.removeMessages(mManagerHandler, HANDLER_RCONNECT_STOP);
            HandlerHelper.removeMessages(mManagerHandler, HANDLER_RCONNECT_START);
            HandlerHelper.sendMessage(mManagerHandler, message);
        }
    }

    /**
     * 停止
     */
    public void stop() {
        // Posts the internal stop, then unhooks and stops the player right away on the caller's
        // thread.
        stop(false);
        synchronized (lockPlayer) {
            if (mSwPlayer != null) {
                SWLog.d(TAG, "stop()" + mSwPlayer.mId);
                //解注册
                mSwPlayer.setOnHardDecodeErrorListener(null);
                mSwPlayer.stop();
            }
        }


    }

    /**
     * 内部停止
     */
    private synchronized void internalStop() {
        // Synchronized on this instance and run on the handler thread. The stop state goes from 1
        // to 2. The instance becomes stopped for good, and the listener is set to null so no later
        // callbacks reach the caller.
        SWLog.i("internalStop");
        if (null != commonStates && null != commonStates.getPlayState()) {
            commonStates.getPlayState().setStopState(1);
        }
        isStoped = true;
        if (null != commonStates) {
            commonStates.setConnected(false);
            commonStates.setErrorCode(-1);
        }
        mSWDataSourceListener = null;
        AvManager.stopStreams();
        if (null != commonStates && null != commonStates.getPlayState()) {
            commonStates.getPlayState().setStopState(2);
        }
        SWLog.i("internalStop end");
    }

    /**
     * 资源释放
     */
    private void internalRelease() {
        // Runs on the handler thread it tears down. removeCallbacksAndMessages drops anything
        // still queued, and quitSafely lets the current message finish first.
        SWLog.i("internalRelease");
        AvManager.releaseResources();
        if (null != commonStates && null != commonStates.getPlayState()) {
            commonStates.getPlayState().setReleaseState(1);
        }
        if (null != mManagerHandler) {
            mManagerHandler.removeCallbacksAndMessages(null);
            mManagerHandler = null;
        }
        if (null != mHandlerThread) {
            mHandlerThread.quitSafely();
            mHandlerThread = null;
        }
        // Everything the session holds is set to null, including the shared state. After this the
        // instance can no longer be set up again through the handler.
        commonStates = null;
        mSWPlayInfo = null;
        mChangeVideoDecodeType = -1;
        mHandlerNoSupportStreamNum = 0;
        mVideoLevel = null;
        mVideoLevels = null;
        mSdkView = null;
        synchronized (lockDataSource) {
            mSwDataSource = null;
        }
        mActivity = null;
        mIsSdkCollectVideo = false;
        mIsSdkCollectAudio = false;
        if (null != commonStates && null != commonStates.getPlayState()) {
            commonStates.getPlayState().setReleaseState(2);
        }
        SWLog.i("internalRelease end");
    }

    /**
     * 资源释放
     */
    public void release() {
        SWLog.i("release");
        // Clears the static WebRTC exception hook, posts the internal release, resets the global
        // protocol mode, and releases the player on the caller's thread.
        MciHandlerException.sWebrtcException = null;
        HandlerHelper.sendEmptyMessage(mManagerHandler, HANDLER_SDK_RELEASE);
        CommonUtils.setProtocolMode(0);
        synchronized (lockPlayer) {
            if (mSwPlayer != null) {
                mSwPlayer.detachDisplay();
                mSwPlayer.release();
                mSwPlayer = null;
            }
        }
    }

    public void resume() {
        // Acts only after pause has set state 1. It decides whether the pause timed out with an
        // error, needs a reconnect, or can simply continue.
        int pauseState = 0;
        if (null != commonStates && null != commonStates.getPlayState()) {
            pauseState = commonStates.getPlayState().getPauseState();
        }
        SWLog.i("resume pauseState: " + pauseState);
        if (1 != pauseState) {
            SWLog.i("resume don't call pasue");
            return;
        }
        synchronized (lockDataSource) {
            if (null != mSwDataSource) {
                mSwDataSource.onResume();
            }
        }

        long curTime = System.currentTimeMillis();
        long errorTime = -1;
        long reConnecttingTime = -1;
        if (null != commonStates) {
            errorTime = commonStates.getLastErrorTime();
            reConnecttingTime = commonStates.getReconnectingTime();
        }
        long timeoutPauseGap = curTime - Util.getPauseTime();
        long timeoutErrGap = curTime - errorTime;
        long reConnectGap = 0;
        if (reConnecttingTime > 0) {
            reConnectGap = curTime - reConnecttingTime;
            SWLog.i("resume currentTime： " + curTime + ", reConnecttingTime: " + reConnecttingTime + ", reconnectGap: " + reConnectGap);
        }
        boolean isTimeout = false;
        boolean isReportErrCode = false;
        boolean needRestart = false;
        if (!mHasErrCode) {
            // A timeout happens when a reconnect began more than pauseTimeout plus pauseErrGap
            // ago, or when an error (time above 0) is at least pauseTimeout old, the pause is at
            // least pauseTimeout plus pauseErrGap old and the pause came before the error. For
            // example, with 30000 and 5000: pause at 0, error at 10000 and resume at 50000 gives
            // 50000 and 40000, which is a timeout.
            if ((reConnectGap > Util.getPauseTimeout() + Util.getPauseErrGap()) || //超出断线重连的内部错误时间
                    ((timeoutErrGap >= Util.getPauseTimeout() && timeoutPauseGap >= Util.getPauseTimeout() + Util.getPauseErrGap()) && (errorTime > 0 && timeoutPauseGap > timeoutErrGap))) {
                isTimeout = true;
            }
            // Only an error already reported matters here: a timeout is reported, a network error
            // reconnects after resuming, and any other error is reported.
            if (null != commonStates && commonStates.isErrorReported()) {
                if (isTimeout) {
                    isReportErrCode = true;
                } else {
                    // 网络类错误只需要重连，其他错误直接上报
                    if (null != commonStates) {
                        if (Util.checkIsNetworkError(String.valueOf(commonStates.getErrorCode()))) {
                            SWLog.i("resume restart, timeoutErrGap： " + timeoutErrGap + ", timeoutPauseGap: " + timeoutPauseGap
                                    + ", errorCode: " + commonStates.getErrorCode());
                            needRestart = true;
                        } else {
                            isReportErrCode = true;
                        }
                    }

                }
            }
        } else {
            // An error reported before the pause is reported again on resume rather than
            // recovered.
            isReportErrCode = true;
        }
        if (isReportErrCode) {
            int errorCode = -1;
            if (null != commonStates) {
                errorCode = commonStates.getErrorCode();
            }
            SWLog.i("resume return, timeoutErrGap： " + timeoutErrGap + ", timeoutPauseGap: " + timeoutPauseGap
                    + ", errorCode: " + errorCode + ", mSWDataSourceListener = " + mSWDataSourceListener
                    + ", mHasErrCode: " + mHasErrCode);
            // 10007 reaches the listener only when one is set and no error existed before the
            // pause. In every reporting case, resume returns without resuming the streams or the
            // player.
            if (mSWDataSourceListener != null && !mHasErrCode) {
                AppKeyManager.setResumeErrorCode(errorCode);
                ErrorReporter.reportCode(10007);
                if (mInternalListener != null) {
                    mInternalListener.isLevelEnabled(10007);
                }
                mSWDataSourceListener.onDisconnected(false, 10007);
            }
            return;
        } else {
            // A hard decode error that arrived while paused is handled now with a reconnect.
            if (null != commonStates && !commonStates.isErrorReported() && commonStates.isNeedRestartHardDecode()) {
                SWLog.i("resume restart, isReportErrCode: " + isReportErrCode + ", isNeedRestartHardDecode() true");
                needRestart = true;
            }
        }

        // Streams resume and the play state moves back to not paused (2), with the resume state
        // going from 1 to 2 around the work below.
        AvManager.resumeStreams();
        if (null != commonStates) {
            commonStates.setReconnectingTime(-1);
        }
        // 设置播放状态
        if (null != commonStates && null != commonStates.getPlayState()) {
            commonStates.getPlayState().setPauseState(2);
            commonStates.getPlayState().setResumeState(1);
        }

        synchronized (lockDataSource) {
            if (null != mSwDataSource) {
                mSwDataSource.setReconnectable(true);
                // 重置视频，音频恢复状态
                mSwDataSource.resetTime(true);
                // Requests both media flags, 2 and 1 (value 3), reversing the 0 sent by pause.
                mSwDataSource.avTransReq(2 | 1);
            }
        }
        synchronized (lockPlayer) {
            if (mSwPlayer != null) {
                // The player resumes, and any mute set while paused is applied again.
                mSwPlayer.resume();
                mSwPlayer.audioPauseResume(mIsAudioResume);
            }
        }

        // 设置播放状态
        if (null != commonStates && null != commonStates.getPlayState()) {
            commonStates.getPlayState().setResumeState(2);
        }
        SWLog.i("resume end");
        // The reconnect runs only after the resume work is done.
        if (needRestart) {
            reConnect();
        }
    }

    /**
     * Snapshots whether an error was already reported, for resume, and marks pause state 1.
     * Streams and the media request are paused only when no Activity is held or it is not
     * finishing. The pause time is recorded for resume's timeout checks.
     */
    public void pause() {
        SWLog.i("pause");
        synchronized (lockDataSource) {
            if (null != mSwDataSource) {
                mSwDataSource.onPause();
            }
        }
        // 记录暂停前是否已经报过错误
        if (null != commonStates) {
            mHasErrCode = commonStates.isErrorReported();
        }
        // 设置前台后台标识
        if (null != commonStates && null != commonStates.getPlayState()) {
            commonStates.getPlayState().setPauseState(1);
        }
        synchronized (lockDataSource) {
            if (null != mSwDataSource) {
                mSwDataSource.resetTime(false);
                // With a finishing Activity, the streams and media request are left running and
                // the data source keeps its reconnect setting.
                if (null == mActivity || (null != mActivity && !mActivity.isFinishing())) {
                    AvManager.pauseStreams();
                    mSwDataSource.avTransReq(0);
                    mSwDataSource.setReconnectable(false);
                }
            }
        }
        Util.setPauseTime(System.currentTimeMillis());
        synchronized (lockPlayer) {
            if (null != mSwPlayer) {
                mSwPlayer.pause();
            }
        }
        SWLog.i("pause end");
    }

    /**
     * 处理WebRtc JNI回调Java时的异常，只处理一次
     *
     * @param exception 异常
     * @param msg       异常信息
     */

    private void handleWebRtcException(Exception exception, String msg) {
        // Handles only the first exception after each setParams: reports 10014 at level 1, records
        // it through isLevelEnabled, and tells the data source to disconnect with that code.
        if (!isMciHandlerException) {
            isMciHandlerException = true;
            ErrorReporter.reportErrorWithLevel(10014, msg, 1);
            SWLog.ex("JNICallJavaException", exception);
            if (mInternalListener != null) {
                mInternalListener.isLevelEnabled(10014);
            }
            synchronized (lockDataSource) {
                if (null != mSwDataSource) {
                    mSwDataSource.notifyDisconnected(10014, "WebRtcJNICallJavaException");
                }
            }
        }
    }

    /**
     * lockPlayer guards mSwPlayer and lockDataSource guards mSwDataSource; where both are held,
     * lockPlayer is taken first. Instance field initializers run before the constructor body, so
     * both locks exist when the constructor uses lockPlayer.
     */
    private final Object lockPlayer = new Object();
    private final Object lockDataSource = new Object();
}
