/*
 * Drives one WebRTC playback session on top of SWDataSource. The static init path either loads the
 * native library or runs a network init that retries, and it marks the process as initialized.
 * Each instance posts a 10001 handler message carrying a counter, and setName(int) builds the
 * client. Remote SDP (setName(String)) and candidates (setUrl) that arrive before the client
 * exists are buffered, then replayed when it is built. Client callbacks feed signaling, ICE state
 * and JSON statistics into a WebrtcStats object that is published to the listener. Touches go out
 * through TouchEventHandler and come back via onTouchPoints.
 */
package com.nortetec.play.webrtc;

import android.app.Application;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.baidu.armvm.log.SWLog;
import com.baidu.armvm.mciwebrtc.IceCandidate;
import com.baidu.armvm.mciwebrtc.VideoDecoder;
import com.baidu.armvm.mciwebrtc.VideoDecoderWrapper;
import com.baidu.armvm.tracking.StatsUpdater;
import com.baidu.armvm.videorender.config.ResolutionInfo;
import com.baidu.armvm.videorender.webrtc.drawer.SurfaceViewRenderer;
import com.baidu.armvm.videorender.webrtc.widget.TouchCallback;
import com.baidu.armvm.videorender.webrtc.widget.WebRtcViewRender;
import com.nortetec.base.PlayInitListener;
import com.nortetec.base.SWDataSourceListener;
import com.nortetec.base.SWPlayInfo;
import com.nortetec.base.report.AppKeyManager;
import com.nortetec.base.report.Encoder;
import com.nortetec.base.report.ErrorCodes;
import com.nortetec.base.report.ErrorReporter;
import com.nortetec.base.so.HandlerNetworkRequest;
import com.nortetec.base.util.CommonUtils;
import com.nortetec.play.SWDataSource;
import com.nortetec.play.Util;
import com.nortetec.play.webrtc.client.WebrtcClient;
import com.nortetec.play.webrtc.client.WebrtcClientCallback;
import com.nortetec.play.webrtc.stats.WebrtcStats;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class WebrtcDataSource extends SWDataSource implements WebrtcClientCallback, TouchCallback {
    private static final String TAG = "SWDataSourceWebrtc";
    /**
     * When true, initWebrtc only calls System.loadLibrary and skips the network init.
     */
    private static Boolean loadLibraryOnly = false;

    /**
     * Process-wide: once true, every later initWebrtc call reports code 0 at once and does no
     * work.
     */
    private static boolean initialized = false;
    protected SurfaceViewRenderer surfaceRenderer;

    private WebrtcClient webrtcClient = null;
    /**
     * Sent as arg1 of each 10001 message; reCreateWebrtcClient pre-increments it, so every
     * recreation carries a new number.
     */
    private int num = 1;
    /**
     * Only the latest SDP and candidate are held, so a second value that arrives before the client
     * exists replaces the first.
     */
    private String pendingCandidate = null;
    private String pendingSdp = null;
    /**
     * Reset to false when a client is built and set to true on the connected ICE state; avTransReq
     * is refused until then.
     */
    private boolean iceConnected = false;
    private boolean audioResumed;

    private volatile boolean firstFrameRendered;
    /**
     * Starting at 10 makes the first stats report without video log at once (11 reaches 3, then
     * resets to 0); after that, every third report logs.
     */
    private int noVideoCount = 10;
    private WebrtcStats stats;
    /**
     * Because it is incremented before the >= 1 test, the performance line is logged on every
     * video stats report.
     */
    private int printCount = 1;
    /**
     * Milliseconds of the last decoded frame; -1 means no frame since the client was built or
     * reset, so no delay is measured.
     */
    private long lastFrameTime = 0;
    /**
     * Holds the last mime type sent to the session listener, so a message goes out only when the
     * decoder type changes.
     */
    private String lastMineType = "";
    private SWPlayInfo playInfo;

    public WebrtcDataSource(SurfaceViewRenderer surfaceRenderer, int mask,
                            SWDataSourceListener l) {
        // Constructor steps: clear the disconnected flag, post the 10001 message with num 1, and
        // register for touches only when the renderer is a WebRtcViewRender. Audio starts not
        // resumed until setMuted(true).
        super(mask, l);
        this.surfaceRenderer = surfaceRenderer;
        audioResumed = false;

        disconnected = false;
        Message msg = Message.obtain();
        msg.what = 10001;
        msg.arg1 = num;
        sendHandlerMessage(true, msg);

        if (surfaceRenderer instanceof WebRtcViewRender) {
            WebRtcViewRender webrtcRender = (WebRtcViewRender) surfaceRenderer;
            webrtcRender.setITouch(this);
        }
    }

    /**
     * Locks the instance first and then the class, in the same order as setName(int). Clearing the
     * pending values keeps signaling from an old session from being replayed into the next client.
     */
    private synchronized void stopWebrtcClient() {
        synchronized (WebrtcDataSource.class) {
            if (webrtcClient != null) {
                SWLog.i(TAG, "stopWebrtcClient start");
                webrtcClient.stop();
                webrtcClient = null;
                SWLog.i(TAG, "stopWebrtcClient end");
            }
            pendingCandidate = null;
            pendingSdp = null;
        }
    }

    /**
     * Runs initWebrtc as attempt 1 with a fresh request; only on result 0 does it also initialize
     * WebrtcClient, then it forwards the result either way.
     */
    public static void init(Application application, int logLevel, boolean supportedP2P, boolean useHardwareH265Encode, String appid, String serverNo, String moduleName, Boolean using64Bitso,
                            PlayInitListener initListener) {
        CommonUtils.sApplication = application;
        initWebrtc(application, appid, serverNo, moduleName, using64Bitso, 1, null, new PlayInitListener() {
            @Override
            public void initCallBack(int resultCode, String msg) {
                if (resultCode == 0) {
                    if (application != null) {
                        WebrtcClient.initialize(application);
                    }
                }
                if (initListener != null) {
                    initListener.initCallBack(resultCode, msg);
                }
            }
        });
    }

    public static void initWebrtc(Application application, String appid, String serverNo,
                                  String moduleName, Boolean using64Bitso, int retry,
                                  HandlerNetworkRequest
                                          handlerNetworkRequest, PlayInitListener initListener) {
        if (initialized) {
            if (initListener != null) {
                initListener.initCallBack(0, "webrtc Already initialized!");
            }
            return;
        }
        CommonUtils.sApplication = application;
        // A failed load records error code 8, reports 10005 and returns without setting
        // initialized, so a later call can try again.
        if (loadLibraryOnly) {
            try {
                System.loadLibrary("jingle_peerconnection_mci_so");
            } catch (Throwable e) {
                e.printStackTrace();
                AppKeyManager.setErrorInfo(ErrorCodes.get(8));
                final String errMsg = "errCode：-12, info: can't find so";
                ErrorReporter.report(10005, errMsg);
                if (initListener != null) {
                    initListener.initCallBack(10005, errMsg);
                }
                return;
            }
            initialized = true;
            if (initListener != null) {
                initListener.initCallBack(0, "load webrtc so!");
            }
            return;
        }

        // On a retry the caller's request object is passed back in, so every attempt shares one
        // request, which is released only once at the end.
        HandlerNetworkRequest request = handlerNetworkRequest;
        if (request == null) {
            request = new HandlerNetworkRequest();
        }
        final HandlerNetworkRequest handlerRequest = request;
        request.init(appid, serverNo, moduleName, using64Bitso, false, 2,
                application,
                (resultCode, msg) -> retryInit(retry, using64Bitso, application, appid, serverNo, moduleName, handlerRequest, initListener, resultCode, msg));
    }

    /**
     * Retries only when the result is 10005 and the message contains "-11", while retry is below
     * 3; starting from 1, this allows two retries and three attempts in all. A message saying
     * 64-bit instead of 32-bit switches the next attempt to 32-bit. Any other outcome is reported
     * or marks the process initialized, then the listener is told and the request is released.
     */
    private static void retryInit(int retry, Boolean using64Bitso, Application application,
                                  String appid, String serverNo, String moduleName,
                                  HandlerNetworkRequest handlerRequest,
                                  PlayInitListener initListener, int resultCode, String msg) {
        SWLog.e(TAG, "initCallBack resultCode: " + resultCode + ", msg: " + msg);
        if (resultCode == 10005 && !TextUtils.isEmpty(msg) && msg.contains("-11") && retry < 3) {
            // using64Bitso is unboxed here, so on the retry path it must not be null.
            boolean using64bit = using64Bitso;
            if (msg.contains("64-bit instead of 32-bit")) {
                using64bit = false;
            }
            SWLog.e(TAG, "using64Bitso : " + using64bit);
            initWebrtc(application, appid, serverNo, moduleName, using64bit, retry + 1,
                    handlerRequest, initListener);
            return;
        }
        if (resultCode != 0) {
            ErrorReporter.report(10005, msg);
        } else {
            initialized = true;
        }
        if (initListener != null) {
            initListener.initCallBack(resultCode, msg);
        }
        handlerRequest.release();
    }

    @Override
    public void onIceCandidate(IceCandidate candidate) {
        SWLog.i(TAG, "sendWebrtcCandidate");
        sendWebrtcCandidate(candidate.sdpMid, candidate.sdpMLineIndex, candidate.sdp);
    }

    @Override
    public synchronized void setName(int num) {
        synchronized (WebrtcDataSource.class) {
            SWLog.d(TAG, "onCreateWebrtcClient num: " + num);
            if (surfaceRenderer != null) {
                //创建初始化
                if (webrtcClient == null) {
                    webrtcClient = new WebrtcClient(this);
                    lastFrameTime = -1;
                    // The decode callbacks run with lastFrameTime at -1, so the first frame after
                    // creation only sets the baseline.
                    webrtcClient.create(CommonUtils.sApplication, new VideoDecoder.ClientCallback() {

                        @Override
                        public void onDecodedFrame() {
                            long now = System.currentTimeMillis();
                            if (getLastFrameTime(WebrtcDataSource.this) > 0) {
                                // Example: a last frame at 1000 ms and now at 1033 ms gives a
                                // delay of 33 passed to StatsUpdater.
                                int delay = (int) (now - getLastFrameTime(WebrtcDataSource.this));
                                StatsUpdater.updateDelay(trackingData, delay);
                            }
                            setLastFrameTime(WebrtcDataSource.this,now);
                        }

                        @Override
                        public void onDecodedNotify(int what, String arg) {
                            // Code 0 carries the decoder's output format string.
                            if (what == 0){
                                if (baseInfo != null) {
                                    baseInfo.setOutputFormat(arg);
                                }
                            }
                        }
                    });
                    if (surfaceRenderer != null) {
                        webrtcClient.setRenderer(surfaceRenderer);
                    }
                    // Applies the mute state that setMuted may have stored before the client
                    // existed.
                    webrtcClient.setAudioResumed(audioResumed);
                    iceConnected = false;
                    // The SDP is replayed before the candidate because WebRTC accepts remote
                    // candidates only after a remote description is set.
                    if (!TextUtils.isEmpty(pendingSdp)) {
                        setName(pendingSdp);
                    }
                    if (!TextUtils.isEmpty(pendingCandidate)) {
                        setUrl(pendingCandidate);
                    }
                }
            }
        }
    }

    @Override
    public synchronized void setName(String url) {
        pendingSdp = url;
        SWLog.d(TAG, "onWebrtcSdp len: " + url.length() + ", sdp: " + url);
        if (!TextUtils.isEmpty(url) && webrtcClient != null) {
            pendingSdp = null;
            webrtcClient.setRemoteSdp(url);
        }

    }

    @Override
    public int avTransReq(int playtype) {
        SWLog.i(TAG, "aAVTransReq playtype: " + playtype + ", isIceConnected: " + iceConnected);
        // Returns -1 until the ICE state has reported connected.
        if (iceConnected) {
            return super.avTransReq(playtype);
        }
        return -1;
    }

    @Override
    public synchronized void setUrl(String url) {
        SWLog.d(TAG, "onWebrtcCandidate candidate: " + url);
        pendingCandidate = url;
        if (!TextUtils.isEmpty(url) && webrtcClient != null) {
            pendingCandidate = null;
            try {
                JSONObject obj = new JSONObject(url);
                String strSdpMid = null;
                if (obj.has("sdpMid")) {
                    strSdpMid = obj.getString("sdpMid");
                }
                int sdpMLineIndex = -1;
                if (obj.has("sdpMLineIndex")) {
                    sdpMLineIndex = obj.getInt("sdpMLineIndex");
                }
                String candidate = null;
                if (obj.has("candidate")) {
                    candidate = obj.getString("candidate");
                    if (connectMode == 3) {
                        candidate = replaceRemoteAddress(candidate);
                    }
                }
                webrtcClient.addIceCandidate(new IceCandidate(strSdpMid, sdpMLineIndex, candidate));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Finds the first IPv4 address followed by whitespace and a port, such as "a.b.c.d 50000", and
     * swaps in the first remote entry's UDP IP and port. The swap happens only when that entry is
     * complete, with a non-empty IP and a positive port. String.replace swaps every occurrence of
     * the matched text. Otherwise the candidate comes back unchanged.
     */
    private String replaceRemoteAddress(String candidate) {
        if (!TextUtils.isEmpty(candidate) && null != playInfo) {
            String regexIP = "(?:(?:25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.){3}(?:25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\s+\\d+";
            Pattern patternIP = Pattern.compile(regexIP);
            Matcher matcher = patternIP.matcher(candidate);
            String ipAndPort = null;
            if (matcher.find()) {
                ipAndPort = matcher.group();
            }
            if (!TextUtils.isEmpty(ipAndPort) && null != playInfo) {
                SWPlayInfo.WebrtcRemoteList[] remoteInfo = playInfo.getWebrtcRemoteLists();
                // 当前针对只有一个ｐｅｅｒ的情况
                int serverPort = 0;
                String serverIP = null;
                if (remoteInfo != null && remoteInfo.length > 0) {
                    if (null != remoteInfo) {
                        SWPlayInfo.WebrtcRemoteList remote = remoteInfo[0];
                        if (remote != null && remote.isComplete && !TextUtils.isEmpty(remote.remoteUdpIp) && remote.remoteUdpPort > 0) {
                            serverIP = remote.remoteUdpIp;
                            serverPort = remote.remoteUdpPort;
                        }
                    }
                }

                if (!TextUtils.isEmpty(serverIP) && serverPort > 0) {
                    String serverIpAndPort = serverIP + " " + serverPort;
                    candidate = candidate.replace(ipAndPort, serverIpAndPort);
                }
            }
        }
        return candidate;
    }

    @Override
    public void checkConnectTimeout() {
        // Starts the client once, then removes any queued 10002 message before posting a new one
        // 1000 ms later, so at most one check is pending.
        if (webrtcClient != null && !webrtcClient.isStarted()) {
            webrtcClient.start();
            removeHandlerMessages(false, 10002);
            Message msg = Message.obtain();
            msg.what = 10002;
            sendHandlerMessageDelayed(false, msg, 1000);
        }
    }

    @Override
    public void reCreateWebrtcClient() {
        // The old client and its pending signaling are dropped before the 10001 message asks for a
        // new client with the next num.
        stopWebrtcClient();
        SWLog.i(TAG, "onReCreateWebrtcClient start");
        Message msg = Message.obtain();
        msg.what = 10001;
        msg.arg1 = ++num;
        sendHandlerMessage(true, msg);
        SWLog.i(TAG, "onReCreateWebrtcClient end");
    }

    @Override
    public synchronized void stop() {
        SWLog.i(TAG, "stop");
        // The client, play info and disconnected flag are cleared before the base stop runs.
        stopWebrtcClient();
        playInfo = null;
        disconnected = false;

        super.stop();
    }

    @Override
    public void onFirstFrameRendered() {
        SWLog.i(TAG, "onFirstFrameRendered");
        firstFrameRendered = true;
        // Reads a global flag: the listener gets the screen size only when no first video had been
        // received yet. The flag is then set, so later first frames skip the notice while it stays
        // set.
        boolean isFirstFrame = Util.isFirstVideoReceive();
        if (dataSourceListener != null && !isFirstFrame) {
            ResolutionInfo resolution = ResolutionInfo.getInstance();
            dataSourceListener.onRenderedFirstFrame(null, resolution.getScreenWidth(), resolution.getScreenHeight());
        }
        Util.setIsFirstVideoReceive(true);
        if (sessionListener != null) {
            sessionListener.logWithTagAndFlag("firstVideoStream", "first frame", isFirstFrame);
        }
    }

    @Override
    public void onWebRtcCallBack(String type, String msg) {
        switch (type) {
            // In connect mode 4, every CR and LF becomes a backslash followed by r or n, so a
            // two-line SDP travels as one line of text. Other modes send it as is.
            case "answerSdp":
                if (connectMode == 4) {
                    StringBuilder sdpBuilder = new StringBuilder();
                    for (int i = 0; i < msg.length(); i++) {
                        char t = msg.charAt(i);
                        if (t == '\r') {
                            sdpBuilder.append("\\r");
                        } else if (t == '\n') {
                            sdpBuilder.append("\\n");
                        } else {
                            sdpBuilder.append(t);
                        }
                    }
                    msg = sdpBuilder.toString();
                }

                SWLog.d(TAG, "onWebRtcCallBack type: " + type + ", msg:length: " + msg.length());
                sendWebrtcSdp(msg);
                break;
            case "RTCStats":
                handleRtcStats(msg);
                break;
            case "CRWI":
                handleRttReport(msg);
                break;
            case "VideoReceiveStream":
                handleVideoReceiveStream(msg);
                break;
            // Only the connected state is acted on: it records result 0 and the time since play
            // started, then checkConnectTimeout starts the client.
            case "iceConnectState":
                if ("iceConnectConnected".equals(msg)) {
                    if (baseInfo != null) {
                        baseInfo.setWebrtcLinkConnectResult(0);
                        baseInfo.setWebrtcLinkConnectTime(System.currentTimeMillis() - baseInfo.getStartPlayTime());
                    }
                    iceConnected = true;
                    checkConnectTimeout();
                }
                break;
        }
    }

    /**
     * Cuts the text from the "{ssrc:" marker to its end and parses that as JSON; a marker at
     * position 0 or an absent one is ignored. stats is null here until handleRtcStats or setToken
     * has created it.
     */
    private void handleVideoReceiveStream(String currentValue) {
        if (!TextUtils.isEmpty(currentValue)) {
            String data = currentValue;
            int ssrcStart = data.indexOf("{ssrc:");
            if (ssrcStart > 0) {
                data = data.substring(ssrcStart);
                try {
                    JSONObject stats = new JSONObject(data);
                    if (stats.has("decode_ms")) {
                        int decoderTime = stats.getInt("decode_ms");
                        if (this.stats != null) {
                            this.stats.setDecodeTime(decoderTime);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Example: "...rtt=45,loss=..." yields "rtt=45", and skipping its four-character prefix gives
     * 45. A missing marker or comma throws, the exception is swallowed, and stats stay unchanged.
     */
    private void handleRttReport(String currentValue) {
        if (!TextUtils.isEmpty(currentValue)) {
            String data = currentValue;
            try {
                String rtt = data.substring(data.indexOf("rtt="));
                String rttVal = rtt.substring(0, rtt.indexOf(","));
                int rttNum = Integer.valueOf(rttVal.substring(4));
                if (stats != null) {
                    stats.setRtt(rttNum);
                }
                SWLog.d(TAG, "handlerCRWI rtt: " + rttNum);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onMotionEvent(MotionEvent event, boolean landscape) {
        TouchEventHandler.handleMotionEvent(event, landscape, this);
    }

    @Override
    public void onTouchPoints(int eventAction, int pointCount, int[] pointerX, int[] pointerY,
                              float[] pressure) {
        SWLog.d(16,
                "webrtc eventAction: " + eventAction + ", x: " + pointerX[0] + ", y: " + pointerY[0]);
        resetTime(true);
        sendTouchEventAsync(eventAction, pointCount, pointerX, pointerY, pressure);
    }

    @Override
    public void onVideoResolutionChanged(int videoWidth, int videoHeight, int dissolution) {
        SWLog.i(TAG, "onVideoResolutionChanged videoW: " + videoWidth + ", videoH: " + videoHeight + ", rotation: " + dissolution);
        // Stored as text such as "1280 x 720"; the third argument is only logged.
        AppKeyManager.setResolution(videoWidth + " x " + videoHeight);
        if (dataSourceListener != null) {
            dataSourceListener.onVideoSizeChanged(videoWidth, videoHeight);
        }
    }

    /**
     * Each call takes one JSON report; reports for video and audio are told apart by mediaType.
     */
    private void handleRtcStats(String output) {
        if (stats == null) {
            stats = new WebrtcStats();
        }
        if (TextUtils.isEmpty(output) || stats == null) {
            return;
        }

        try {
            if (!firstFrameRendered) {
                noVideoCount++;
                if (noVideoCount >= 3) {
                    SWLog.i(TAG, "handlerWebrtcStatus info no video: " + output);
                    noVideoCount = 0;
                }
            }

            JSONObject statusObj = new JSONObject(output);
            if (statusObj.has("decoderImplementation")) {
                String decoder = statusObj.getString("decoderImplementation");
                // Defaults to H264 decoding; a decoder name containing hevc or h265 in any case
                // switches the type to H265 and the mime type to video/hevc.
                String decodeType = "H264HardDecode";
                String mineType = "video/avc";
                if (this.baseInfo != null && this.baseInfo.getClientOsInfo() != null) {
                    this.baseInfo.getClientOsInfo().setDecodeName(decoder);
                    if (!TextUtils.isEmpty(decoder)) {
                        if (decoder.toLowerCase().contains("hevc") || decoder.toLowerCase().contains("h265")) {
                            decodeType = "H265HardDecode";
                            mineType = "video/hevc";
                        }
                        if (this.baseInfo != null) {
                            this.baseInfo.setSdkDecodeType(decodeType);
                        }
                        if (sessionListener != null && !TextUtils.equals(mineType, lastMineType)) {
                            lastMineType = mineType;
                            sessionListener.logMessage(mineType);
                        }
                    }
                }
            }
            //audio和video都会有，通过mediaType判断
            if (statusObj.has("mediaType")) {
                String mediaType = statusObj.getString("mediaType");

                if ("video".equals(mediaType)) {

                    if (statusObj.has("packetsReceived")) {
                        long videoPacketsReceived = statusObj.getLong("packetsReceived");
                        stats.setVideoPacketsReceived(videoPacketsReceived);
                    }

                    if (statusObj.has("packetsLost")) {
                        long packetsLost = statusObj.getLong("packetsLost");
                        stats.setPacketsLost(packetsLost);
                    }

                    if (statusObj.has("framesReceived")) {
                        long frameReceived = statusObj.getLong("framesReceived");
                        stats.setFramesReceived(frameReceived);
                        if (statusObj.has("framesDecoded")) {
                            statusObj.getLong("framesDecoded");
                            if (statusObj.has("framesDropped")) {
                                statusObj.getLong("framesDropped");
                            }
                        }
                    }


                    if (statusObj.has("frameWidth")) {
                        int frameWidth = statusObj.getInt("frameWidth");
                        stats.setFrameWidth(frameWidth);
                    }

                    if (statusObj.has("frameHeight")) {
                        int frameHeight = statusObj.getInt("frameHeight");
                        stats.setFrameHeight(frameHeight);
                    }

                    if (statusObj.has("framesDropped")) {
                        long framesDropped = statusObj.getLong("framesDropped");
                        stats.setFramesDropped(framesDropped);
                    }

                    if (statusObj.has("bytesReceived")) {
                        long bytesReceived = statusObj.getLong("bytesReceived");
                        stats.setBytesReceived(bytesReceived);
                    }


                    if (statusObj.has("lastPacketReceivedTimestamp")) {
                        long lastPacketReceivedTimeStamp = (long) statusObj.getDouble("lastPacketReceivedTimestamp");
                        stats.setLastPacketReceivedTimestamp(lastPacketReceivedTimeStamp);
                    }


                    // Reports without framesPerSecond set fps to 0 rather than keeping the old
                    // value.
                    if (statusObj.has("framesPerSecond")) {
                        int framePerSecond = (int) statusObj.getDouble("framesPerSecond");
                        stats.setFps(framePerSecond);
                    } else {
                        stats.setFps(0);
                    }

                    if (statusObj.has("decoderImplementation")) {
                        String decoder = statusObj.getString("decoderImplementation");
                        AppKeyManager.setDecoderName(decoder);
                    }
                    if (dataSourceListener != null && stats != null) {
                        // Averages the decoder's static counters and then zeroes them, for example
                        // 300 ms over 30 frames gives 10 ms per frame.
                        if (VideoDecoderWrapper.sDecodeNum > 0 && VideoDecoderWrapper.sDecodeTimeMs > 0) {
                            stats.setDecodeTime(VideoDecoderWrapper.sDecodeTimeMs / VideoDecoderWrapper.sDecodeNum);
                            VideoDecoderWrapper.sDecodeNum = 0;
                            VideoDecoderWrapper.sDecodeTimeMs = 0;
                        }

                        String statsJson = stats.toString();
                        printCount++;
                        if (printCount >= 1) {
                            // The logged rtt is half the stored value.
                            SWLog.i("performance", "downRate:" + stats.getDownRate() + ", upRate:" + stats.getUpRate() + ", fps:" + stats.getFps() + ", rtt:" + stats.getRtt() / 2 + ", decodeTime:" + stats.getDecodeTime() + ", packetLost:" + stats.getPacketLost());
                            printCount = 0;
                        }
                        AppKeyManager.setStatsInfo(Encoder.encode(statsJson));
                        AppKeyManager.setNetworkInfo(stats.getNetworkInfo());
                        AppKeyManager.setVideoInfo(stats.getVideoInfo());
                        // The packet-loss text goes to tracking only when it parses as a decimal
                        // number.
                        if (Util.isDoubleOrFloat(stats.getPacketLost())) {
                            StatsUpdater.updatePacketLoss(trackingData, Float.valueOf(stats.getPacketLost()));
                        }
                        dataSourceListener.onPlayInfo(statsJson);
                    }
                } else if ("audio".equals(mediaType)) {
                    if (statusObj.has("packetsReceived")) {
                        long audioPacketsReceived = statusObj.getLong("packetsReceived");
                        stats.setAudioPacketsReceived(audioPacketsReceived);
                    }
                }
            }


        } catch (JSONException e) {
            SWLog.ex("handlerWebrtcStatus", e);
            SWLog.e("handlerWebrtcStatus", output);
        } catch (NumberFormatException e) {
            SWLog.ex("handlerWebrtcStatus", e);
            SWLog.e("handlerWebrtcStatus", output);
        }

    }

    @Override
    public void setToken(String output) {
        if (TextUtils.isEmpty(output)) {
            return;
        }
        try {
            JSONObject statusObj = new JSONObject(output);

            if (stats == null) {
                stats = new WebrtcStats();
            }

            if (statusObj.has("upRate")) {
                long upRate = statusObj.getLong("upRate");
                stats.setUpRate(upRate);
            }
            if (2 == businessType) {
                if (statusObj.has("rtt")) {
                    int rtt = statusObj.getInt("rtt");
                    stats.setRtt(rtt);
                }
            } else {
                if (statusObj.has("delayTime")) {
                    int rtt = statusObj.getInt("delayTime");
                    stats.setRtt(rtt);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void notifyReconnecting(int arg, int retryTimes) {
        if (dataSourceListener != null) {
            dataSourceListener.onReconnecting(arg, retryTimes);
        }
        stopWebrtcClient();
    }

    @Override
    public void setMuted(boolean isResume) {
        SWLog.i(TAG, "audioPauseOrResume isResume: " + isResume);
        // Stored so that a client built later starts in the same mute state.
        this.audioResumed = isResume;
        if (webrtcClient != null) {
            webrtcClient.setAudioResumed(isResume);
        }
    }

    @Override
    public void notifyDisconnected(int arg, String errMsg) {
        // In connect mode 3, when the check allows a switch to TCP P2P, the switch is recorded and
        // no disconnect is reported.
        if (connectMode == 3 && Util.checkSupportP2P2TcpP2P(arg, playInfo)) {
            AppKeyManager.setErrorCode(arg);
            ErrorReporter.reportValue(10013, 1);
            SWLog.i(TAG, "P2pChangeTcpP2p");
            if (sessionListener != null) {
                sessionListener.logWithTag("p2pChangeTcpP2p", "P2pChangeTcpP2p");
            }
            return;
        }
        // With no session listener, every disconnect counts; otherwise its level check decides.
        disconnected = sessionListener != null ? sessionListener.isLevelEnabled(arg) : true;
        if (dataSourceListener != null && disconnected) {
            dataSourceListener.onDisconnected(true, arg, errMsg);
        }
    }

    @Override
    public void resetLastFrameTime() {
        if (webrtcClient != null) {
            // Resets the client and drops the frame baseline, so the next decoded frame records no
            // delay.
            webrtcClient.reset(audioResumed, true);
        }
        lastFrameTime = -1;

    }

    @Override
    public void setPlayInfo(SWPlayInfo playInfo) {
        this.playInfo = playInfo;
    }

    public static void setLoadLibraryOnly(boolean loadLibraryOnly) {
        WebrtcDataSource.loadLibraryOnly = loadLibraryOnly;
    }


    /**
     * Static accessors let the decode callback read and write lastFrameTime on the outer instance.
     */
    public static long setLastFrameTime(WebrtcDataSource webrtcDataSource, long now) {
        webrtcDataSource.lastFrameTime = now;
        return now;
    }

    public static long getLastFrameTime(WebrtcDataSource webrtcDataSource) {
        return webrtcDataSource.lastFrameTime;
    }
}
