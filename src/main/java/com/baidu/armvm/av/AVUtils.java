/*
 * Static hub that opens and stops the camera, runs the audio encoder, and turns their encoded
 * output into frames for one AVListener and, optionally, files. The camera controller and audio
 * encoder push buffers through dataCallback. Audio gets a 7-byte ADTS header. Video is split into
 * SPS, PPS and key frame pieces. Both can be appended to timestamped .aac or .h264 files when
 * saveData is set. Camera lifecycle follows CameraState: opening moves the video state from 1 or 5
 * to 2, and stopping goes through 4 to 5. A stop requested while opening is deferred to a
 * background thread that waits for the open to finish. Failures reported through
 * handlerLog(Exception, String) trigger delayed restarts, capped by restartCount, which a received
 * SPS resets.
 */
package com.baidu.armvm.av;

import android.content.Context;
import android.hardware.camera2.CameraManager;
import android.view.TextureView;

import com.baidu.armvm.av.audio.AudioConfig;
import com.baidu.armvm.av.audio.AudioEncoder;
import com.baidu.armvm.av.camera.CameraConfig;
import com.baidu.armvm.av.camera.CameraController;
import com.baidu.armvm.av.camera.VideoEncoder;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AVUtils {
    public static final String TAG = "AVUtils";

    /**
     * Passed as the first onFrame argument; every video frame in this class is sent with
     * SENSOR_TYPE_BACK_VIDEO.
     */
    public static final int SENSOR_TYPE_AUDIO = 211;
    public static final int SENSOR_TYPE_BACK_VIDEO = 212;
    public static final int SENSOR_TYPE_FRONT_VIDEO = 199;

    public static final String VIDEO_MIME = "video/";
    public static final String AUDIO_MIME = "audio/";

    /**
     * restartCamera gives up once restartCount exceeds this value. The poll interval paces the
     * deferred-stop wait and the pause after a restart's release. The restart delay comes before
     * each restart attempt.
     */
    public static final int TRY_RESTART_NUM = 3;
    public static final long POLL_INTERVAL_MS = 50L;
    public static final long RESTART_DELAY_MS = 30L;

    //video 相关变量
    public static TextureView textureView;
    /**
     * A single listener is shared by audio and video; startAudio and internalOpenCamera each
     * replace it.
     */
    public static AVListener listener;
    public static boolean debugEnabled = false;
    /**
     * Counts restart attempts since the last SPS arrived; sendVideoFrame resets it to 0 and
     * restartCamera increments it.
     */
    public static int restartCount;
    public static CameraController cameraController;
    /**
     * Monitor guarding creation and teardown of cameraController in internalOpenCamera and
     * doStopCamera.
     */
    public static char[] lock = new char[0];
    /**
     * Shared by both streams: whichever of startAudio or internalOpenCamera ran last decides
     * whether any frame is written to file.
     */
    public static boolean saveData;
    public static CameraConfig cameraConfig;
    public static Context context;
    public static BufferedOutputStream videoOutputStream;
    /**
     * SPS and PPS from the latest configuration buffer, each including its start code; re-sent
     * ahead of later key frames and cleared when the camera stops.
     */
    public static byte[] spsData;
    public static byte[] ppsData;
    /**
     * Set while a deferred-stop thread waits for an open to finish; volatile because that thread
     * polls it.
     */
    public static volatile boolean stopping;
    public static AudioConfig audioConfig;

    //audio 相关变量
    public static BufferedOutputStream audioOutputStream;
    public static AudioEncoder audioRecorder;
    /**
     * Receives encoder output: type 2 is audio, type 1 is video, and other types are dropped; the
     * offset argument is not used.
     */
    public static DataCallback dataCallback = new DataCallback() {
        @Override
        public void onData(int type, ByteBuffer buf, int offset, int size) {
            // The copy reads from the buffer's current position, so the copied array starts at
            // index 0.
            if (buf == null || size <= 0) {
                return;
            }
            byte[] array = new byte[size];
            buf.get(array);
            if (type == 2) {//audio
                onAudioData(array, 0, size);

            } else if (type == 1) {//video
                onVideoData(array, 0, size);
            }
        }
    };


    public static TextureView getTextureView() {
        return textureView;
    }

    //audio

    public static void onAudioData(byte[] data, int offset, int length) {
        sendAudioFrame(data, offset, length);
    }

    //video

    public static void onVideoData(byte[] data, int offset, int length) {
        sendVideoFrame(data, offset, length);
    }

    public static int getRestartCount() {
        return restartCount;
    }

    /**
     * Returns the count before the increment.
     */
    public static int incrementRestartCount() {
        return restartCount++;
    }

    public static void releaseCamera() {
        doStopCamera();
    }

    public static AVListener getListener() {
        return listener;
    }

    public static Context getContext() {
        return context;
    }

    public static CameraConfig getCameraConfig() {
        return cameraConfig;
    }

    public static boolean isStopping() {
        return stopping;
    }

    public static boolean setStopping(boolean stopping) {
        return AVUtils.stopping = stopping;
    }

    /**
     * 填充 ADTS 头部信息 为AacEncode准备
     */
    public static synchronized void fillAdtsHeader(byte[] packet, int packetLen) {
        // Writes the 7-byte ADTS header into packet[0..6], where packetLen is the whole frame
        // length including the header. Profile 2 is stored as profile minus 1. When audioConfig is
        // null (no audio started, or after closeAudioOutput), the header bytes stay zero.
        byte profile = 2;

        if (audioConfig == null) {
            return;
        }
        int samplerate = mappingAacSampleRate(audioConfig.sampleRate);
        int channelCfg = audioConfig.channelCount;
        packet[0] = (byte) 0xFF;

        packet[1] = (byte) 0xF1;

        // Example at 44100 Hz stereo: sample-rate index 4 and channel count 2 give byte 2 = 64 +
        // 16 + 0 = 0x50.
        packet[2] = (byte) (((profile - 1) << 6) + (samplerate << 2) + (channelCfg >> 2));

        // The 13-bit frame length is split across bytes 3 to 5: its top 2 bits go here, the middle
        // 8 go next, and the low 3 sit at the top of byte 5. For stereo with packetLen 100, bytes
        // 3 to 5 become 0x80, 0x0C and 0x9F.
        packet[3] = (byte) ((((channelCfg & 3) << 6) + (packetLen >> 11)));

        packet[4] = (byte) (((packetLen & 0x7FF) >> 3));

        // 0x1F here and 0xFC in byte 6 set the 11-bit buffer fullness field to all ones and the
        // trailing block-count field to zero.
        packet[5] = (byte) (((packetLen & 7) << 5) + 0x1F);

        packet[6] = (byte) 0xFC;
    }

    /**
     * Scans for a four-byte start code 00 00 00 01 whose next byte has NAL type 8, keeping the
     * last match. Returns the index just before that start code, which is one less than the number
     * of bytes ahead of it. With no match, or an array of 5 bytes or fewer, the result is 0.
     */
    public static int findPpsOffset(byte[] srcData) {
        if (srcData == null) {
            return 0;
        }

        int ppsOffset = 0;
        int len = srcData.length - 5;
        for (int i = 0; i < len; i++) {
            //检索pps的偏移得到pps的数据和长度
            if (srcData[i] == 0x00 && srcData[i + 1] == 0x00
                    && srcData[i + 2] == 0x00 && srcData[i + 3] == 0x01
                    && (srcData[i + 4] & 0x1f) == 8) {
                ppsOffset = i - 1;
            }
        }
        return ppsOffset > 5 || ppsOffset < len ? ppsOffset : 0;
    }

    /**
     * Same scan as findPpsOffset for NAL type 5, starting at startOffset so only data after the
     * PPS is searched; the last match wins.
     */
    public static int findIdrOffset(byte[] srcData, int startOffset) {
        if (srcData == null) {
            return 0;
        }
        int idrOffset = 0;
        int len = srcData.length - 5;
        for (int i = startOffset; i < len; i++) {
            //检索idr的偏移得到idr的数据和长度
            if (srcData[i] == 0x00 && srcData[i + 1] == 0x00
                    && srcData[i + 2] == 0x00 && srcData[i + 3] == 0x01
                    && (srcData[i + 4] & 0x1f) == 5) {
                idrOffset = i - 1;
            }
        }
        return idrOffset > 5 || idrOffset < len ? idrOffset : 0;
    }

    /**
     * Copies the payload behind a 7-byte ADTS header. For example, a 93-byte payload becomes a
     * 100-byte frame whose header records 100.
     */
    public static void sendAudioFrame(byte[] data, int offset, int length) {
        if (data != null && data.length > 0) {
            byte[] frame = new byte[7 + length];
            fillAdtsHeader(frame, frame.length);
            System.arraycopy(data, offset, frame, 7, length);
            if (listener != null) {
                if (length == 2) { //静音
                    listener.onFrame(SENSOR_TYPE_AUDIO, 0, frame);
                } else {
                    listener.onFrame(SENSOR_TYPE_AUDIO, 1, frame);
                }
            }
            // The file copy is written whether or not a listener is set.
            writeFrame(2, frame);
        }
    }


    public static void sendVideoFrame(byte[] data, int offset, int length) {
        if (listener != null) {
            if (data != null && data.length > 0) {
                // The NAL type is read at index 4, right after a four-byte start code at the front
                // of data; type 7 means the buffer opens with an SPS.
                if ((data[4] & 0x1f) == 0x07) {  //sps + pps + idr
                    //find pps
                    int ppsOffset = findPpsOffset(data);  //0x07 => 0x08
                    if (ppsOffset > 0) {
                        // Example: with start codes for SPS at 0, PPS at 10 and IDR at 18 in a
                        // 500-byte buffer, ppsOffset is 9, spsLen 10, idrOffset 17, ppsLen 8 and
                        // iFrameLen 482. Each piece keeps its own start code.
                        int spsLen = ppsOffset + 1;
                        int ppsLen = length - spsLen;
                        // Without a key frame, the PPS is taken to run to the end of the buffer
                        // and iFrameLen stays -1.
                        int iFrameLen = -1;
                        //find idr
                        int idrOffset = findIdrOffset(data, ppsOffset); //0x08 => 0x05
                        if (idrOffset > 0) {
                            ppsLen = idrOffset + 1 - spsLen; //idr偏移 + 1 - sps长度
                            iFrameLen = length - spsLen - ppsLen; //总长度 - sps长度 - pps长度
                        }
                        if (spsLen > 0 && ppsLen > 0) {
                            // A configuration buffer is taken as proof that the camera works, so
                            // the restart budget is reset.
                            restartCount = 0;
                            spsData = new byte[spsLen];
                            System.arraycopy(data, offset, spsData, 0, spsLen); //sps 数据从下标0开始
                            ppsData = new byte[ppsLen];
                            System.arraycopy(data, ppsOffset + offset + 1, ppsData, 0, ppsLen);
                            handlerDebugLog("handVideoData iFrameLen: " + iFrameLen);
                            // SPS and PPS are cached either way, but nothing is sent unless a key
                            // frame followed them.
                            if (iFrameLen > 0) { //包含关键帧，也要把sps + pps 一起发送
                                byte[] iFrame = new byte[iFrameLen];
                                System.arraycopy(data, idrOffset + 1 + offset, iFrame, 0, iFrameLen);
                                listener.onFrame(SENSOR_TYPE_BACK_VIDEO, 0, spsData);
                                listener.onFrame(SENSOR_TYPE_BACK_VIDEO, 1, ppsData);
                                listener.onFrame(SENSOR_TYPE_BACK_VIDEO, 2, iFrame);

                            }
                        }
                    }

                } else if ((data[4] & 0x1f) == 0x05) { //关键帧
                    // A stand-alone key frame gets the cached headers re-sent first, so decoding
                    // can start from it. Before any SPS has been seen, only the frame itself goes
                    // out.
                    if (spsData != null && ppsData != null) {
                        listener.onFrame(SENSOR_TYPE_BACK_VIDEO, 0, spsData); //sps 对应type=0
                        listener.onFrame(SENSOR_TYPE_BACK_VIDEO, 1, ppsData); //pps 对应type=1
                    }
                    listener.onFrame(SENSOR_TYPE_BACK_VIDEO, 2, data); //frame 对应type=2
                } else {
                    listener.onFrame(SENSOR_TYPE_BACK_VIDEO, 3, data); //frame 为P帧，直接发送
                }
            }
        }
        // The unsplit buffer goes to file, so the .h264 file keeps the encoder's own byte stream.
        writeFrame(1, data);
    }

    /**
     * Tears the camera down under lock, with state 4 while stopping and 5 when done; a later call
     * that finds state 5 returns at once.
     */
    public static void doStopCamera() {
        synchronized (lock) {
            // 5: 已关闭
            if (5 == CameraState.getVideoState()) {
                return;
            }
            handlerLog("camera stopCamera start mCamera2Handler = " + cameraController);
            CameraState.setVideoState(4);
            if (cameraController != null) {
                cameraController.stopCamera();
                cameraController = null;
            }
            closeVideoOutput();
            // Headers are dropped so key frames after a later reopen never carry headers from the
            // previous session.
            spsData = null;
            ppsData = null;
            textureView = null;
            CameraState.setVideoState(5);
            handlerLog("camera stopCamera end");
        }
    }

    /**
     * Opens a new file: type 2 goes to audio/ as audio_yyyyMMdd_HHmmss.aac, any other type to
     * video/ as video_yyyyMMdd_HHmmss.h264. Does nothing unless saveData is set. If creating or
     * opening the file fails, the matching stream field keeps its previous value.
     */
    public static void createOutputFile(int type) {
        if (!saveData) {
            return;
        }
        String path = getExternalStorageFilePath();
        String video_path = path + "video/";
        String video_audio_path = path + "audio/";
        String output = video_path;
        if (2 == type) {
            output = video_audio_path;
        }
        File file = new File(output);
        if (!file.exists()) {
            file.mkdirs();
        }
        String date = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());

        String v_path = video_path + "video_" + date + ".h264";
        String a_path = video_audio_path + "audio_" + date + ".aac";
        if (2 == type) { //音频流
            output = a_path;
        } else {
            output = v_path;
        }
        File tFile = new File(output);
        if (!tFile.exists()) {
            try {
                tFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
        }
        try {
            if (2 == type) {
                audioOutputStream = new BufferedOutputStream(new FileOutputStream(tFile));
            } else {
                videoOutputStream = new BufferedOutputStream(new FileOutputStream(tFile));
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * External calls set restartState 2, which a deferred-stop thread reads to reopen the camera
     * after releasing it; outState 2 also ends that thread's wait early. internalOpenCamera is
     * always called here with isInternalCall false.
     */
    public static synchronized void startCamera(Context context, CameraConfig config, TextureView view, AVListener listener, boolean isInternalCall) {
        if (!isInternalCall) {
            CameraState.setRestartState(2);
        }
        CameraState.setOutState(2);
        VideoEncoder.clearSupportedCodecs();
        // The view is stored here because internalOpenCamera does not store it, and restarts and
        // deferred reopens read it back.
        AVUtils.textureView = view;
        internalOpenCamera(context, config, false, view, listener);

    }

    /**
     * Closes the audio file and clears audioConfig. Being synchronized on the class like
     * fillAdtsHeader, it cannot clear the config while a header is being built. The stream field
     * is nulled even when close fails.
     */
    public static synchronized void closeAudioOutput() {
        OutputStream stream = audioOutputStream;
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                audioOutputStream = null;
            }
        }
        audioConfig = null;
    }

    /**
     * Appends to the audio file for type 2 and to the video file otherwise. Does nothing when
     * saving is off or the stream is absent, and write errors are only printed.
     */
    public static void writeFrame(int type, byte[] frame) {
        if (!saveData) {
            return;
        }
        try {
            if (2 == type) {
                if (audioOutputStream != null) {
                    audioOutputStream.write(frame, 0, frame.length);
                }

            } else {
                if (videoOutputStream != null) {
                    videoOutputStream.write(frame, 0, frame.length);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * External calls set restartState 4 so a pending deferred stop will not reopen the camera. A
     * repeated stop while outState is already 4 is ignored.
     */
    public static synchronized void stopCameraInternal(boolean isInternalCall) {
        handlerLog("stopCamera internalState：" + CameraState.getVideoState() + ", outState: " + CameraState.getOutState() + "，isInternalCall： " + isInternalCall);
        if (!isInternalCall) {
            CameraState.setRestartState(4);
        }
        if (CameraState.getOutState() == 4) {
            return;
        }
        CameraState.setOutState(4);
        // 2: 正在打开，需等待打开结束后再关闭
        if (2 == CameraState.getVideoState()) {
            // Only one waiting thread runs at a time: a stop that finds stopping already set
            // returns here.
            if (stopping) {
                return;
            }
            new Thread(new Runnable() {
                @Override
                public void run() {
                    setStopping(true);
                    long timeout = 0;
                    // Polls every 50 ms for at most 30000 ms (600 polls) until the open leaves
                    // state 2, stopping is cleared, or a new start sets outState 2.
                    while (2 == CameraState.getVideoState()
                            && timeout < 30000L && AVUtils.isStopping()
                            && 2 != CameraState.getOutState()) {
                        try {
                            Thread.sleep(POLL_INTERVAL_MS);
                            timeout += POLL_INTERVAL_MS;
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    // A start that arrived during the wait found the video state still 2, so its
                    // own open returned early. This thread therefore releases the camera and
                    // performs the reopen, unless the camera is paused or an external stop came
                    // after that start.
                    if (AVUtils.isStopping()) {
                        releaseCamera();
                        CameraState.setOutState(5);
                        setStopping(false);
                        if (2 == CameraState.getRestartState() && !CameraState.isPaused()) {
                            handlerLog("need startCamera");
                            if (getContext() != null && getCameraConfig() != null && getListener() != null) {
                                internalOpenCamera(getContext(), getCameraConfig(), false, getTextureView(), getListener());
                            }
                        }
                    }
                }
            }).start();
        } else {
            // When the camera is not being opened, the stop runs synchronously.
            doStopCamera();
            CameraState.setOutState(5);
        }
    }

    /**
     * Closes the video file if one is open; the field is nulled even when close throws, so the
     * next createOutputFile starts a fresh stream.
     */
    public static void closeVideoOutput() {
        OutputStream stream = videoOutputStream;
        if (stream == null) {
            return;
        }
        try {
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            videoOutputStream = null;
        }
    }

    /**
     * Returns the video and out states to 1, which internalOpenCamera accepts, and unpauses;
     * restartState is left as it was.
     */
    public static void clearState() {
        CameraState.setPaused(false);
        CameraState.resetStates();
    }

    /**
     * Prefers the app's external files directory. If that lookup throws or yields null, it falls
     * back to a path built from the package name. A non-null result ends with '/', and the result
     * is null when no context is set.
     */
    public static String getExternalStorageFilePath() {
        String path = null;
        if (context != null) {
            try {
                path = context.getExternalFilesDir(null).getPath();
            } catch (Exception ignored) {
            }
            if (path == null && context != null) {
                path = "/sdcard/Android/data/" + context.getPackageName() + "/files/";
            }
            if (path != null && !path.endsWith("/")) {
                path += "/";
            }
        }
        return path;
    }

    /**
     * Forwards only when debugEnabled is set.
     */
    public static void handlerDebugLog(String msg) {
        if (debugEnabled && listener != null) {
            listener.onLog(msg);
        }
    }

    public static void handlerLog(String msg) {
        if (listener != null) {
            listener.onLog(msg);
        }
    }


    /**
     * Opens the camera only from state 5 or 1 and only when no controller exists; the state check
     * runs before taking lock, the controller check inside it. Context, config and listener are
     * kept for restarts and deferred reopens. Prints the current call stack on every call.
     */
    public static void internalOpenCamera(Context context, CameraConfig cfg, boolean isInternalCall, TextureView view, AVListener listener) {
        handlerLog("internalOpenCamera internalState：" + CameraState.getVideoState() + ", outState: " + CameraState.getOutState());
        new RuntimeException("print stacktrace").printStackTrace();
        // 仅在已关闭(5)或初始(1)状态下打开
        if (5 != CameraState.getVideoState() && 1 != CameraState.getVideoState()) {
            return;
        }
        synchronized (lock) {
            if (cfg == null || cameraController != null) { //前后摄像头都只需要初始化一次
                return;
            }
            // State 2 marks the open as in progress, and stop requests that see it defer to a
            // waiting thread.
            CameraState.setVideoState(2);
            AVUtils.context = context;
            AVUtils.cameraConfig = cfg;
            cameraController = new CameraController(isInternalCall, view);
            cameraController.setListener(dataCallback);
            AVUtils.listener = listener;
            // This overwrites the saveData value that startAudio set.
            AVUtils.saveData = cfg.isSaveVideoData;
            // Runs after saveData is assigned, since createOutputFile checks it.
            createOutputFile(1);
            CameraManager cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
            cameraController.setupCamera(cameraManager, cfg);
            cameraController.openCamera();
        }
    }

    /**
     * 映射AAC音频采样频率
     *
     * @param sampleRate 音频采样频率
     * @return 对应AAC Sample Rate索引
     */
    public static int mappingAacSampleRate(int sampleRate) {
        // Maps a rate to its ADTS sampling-frequency index, so 44100 gives 4 and 7350 gives 12; 0
        // and any unlisted rate give 11.
        int index;
        switch (sampleRate) {
            case 96000:
                index = 0;
                break;
            case 88200:
                index = 1;
                break;
            case 64000:
                index = 2;
                break;
            case 48000:
                index = 3;
                break;
            case 44100:
                index = 4;
                break;
            case 32000:
                index = 5;
                break;
            case 24000:
                index = 6;
                break;
            case 22050:
                index = 7;
                break;
            case 16000:
                index = 8;
                break;
            case 12000:
                index = 9;
                break;
            case 11025:
                index = 10;
                break;
            case 7350:
                index = 12;
                break;
            case 0:
            default:
                index = 11;
                break;
        }
        return index;
    }

    /**
     * 打开摄像头
     *
     * @param context 上下文
     * @param config  配置文件 {@link CameraConfig}
     * @param view    画面预览 {@link TextureView}
     * @param listener 回调
     */
    public static synchronized void openCamera(final Context context, final CameraConfig config, final TextureView view, final AVListener listener) {
        // Ignored while paused.
        if (!CameraState.isPaused()) {
            startCamera(context, config, view, listener, false);
        }
    }

    /**
     * 暂停音视频
     */
    public static void pause() {
        // Pauses audio and sets the paused flag before stopping the camera, so a deferred-stop
        // thread will not reopen it. The stop is internal, so restartState is untouched.
        if (audioRecorder != null) {
            audioRecorder.setPaused(true);
        }
        handlerLog("pause");
        CameraState.setPaused(true);
        stopCameraInternal(true);
    }

    /**
     * 释放音视频
     */
    public static synchronized void releaseAV() {
        // stopCamera may hand off to a waiting thread. Clearing context, config and listener
        // afterwards keeps that thread from reopening, since it needs all three.
        stopAudio();
        stopCamera();
        VideoEncoder.clearSupportedCodecs();
        listener = null;
        context = null;
        cameraConfig = null;
    }

    /**
     * 重启摄像头
     */
    public static synchronized void restartCamera(final String log) {
        // Runs on a new thread after a 30 ms delay. With TRY_RESTART_NUM 3, attempts that find the
        // count at 0 to 3 reopen the camera. The attempt that finds 4 reports the error, sets
        // video state 3 and releases the camera.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(RESTART_DELAY_MS);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (getRestartCount() > TRY_RESTART_NUM) {
                    if (getListener() != null) {
                        getListener().onError("restartCamera 3 times failed");
                    }
                    CameraState.setVideoState(3);
                    releaseCamera();
                    return;
                }
                handlerLog("restart Camera start sRestartNum: " + getRestartCount());
                incrementRestartCount();

                if (getContext() != null && getCameraConfig() != null && getListener() != null) {
                    // All four values are read before releaseCamera, which clears the stored view.
                    Context context = getContext();
                    CameraConfig config = getCameraConfig();
                    AVListener listener = getListener();
                    TextureView view = getTextureView();

                    releaseCamera();
                    try {
                        Thread.sleep(POLL_INTERVAL_MS);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // A stop in progress or completed cancels the reopen.
                    if (4 == CameraState.getOutState() || 5 == CameraState.getOutState()) { //stop restart
                        CameraState.setVideoState(3);
                    } else {
                        // An error message containing "need change encode type" makes the reopen
                        // pass isInternalCall true to the controller.
                        internalOpenCamera(context, config, log != null && log.contains("need change encode type"), view, listener);
                    }
                }
                handlerLog("restart Camera end");
            }
        }).start();

    }

    /**
     * 恢复摄像头
     */
    public static void resume() {
        // Only clears the pause flag and resumes audio; nothing here reopens the camera.
        handlerLog("resume");
        CameraState.setPaused(false);

        if (audioRecorder != null) {
            audioRecorder.setPaused(false);
        }
    }

    /**
     * 设置重启次数
     */
    public static void setReStartNum(int reStartNum) {
        restartCount = reStartNum;
    }

    /**
     * 打开麦克风，启动音频编码
     * 音频获取结果通过{@link AVListener} 回调
     *
     * @param cfg      编码配置 {@link AudioConfig}
     * @param listener 回调函数
     */
    public static void startAudio(AudioConfig cfg, AVListener listener) {
        // Any running recorder is stopped first. The audio config then replaces the shared
        // saveData flag and listener, and the output file is created before encoding starts.
        if (cfg == null) {
            return;
        }
        stopAudio();
        audioConfig = cfg;
        saveData = audioConfig.isSaveAudioData;
        AVUtils.listener = listener;
        audioRecorder = new AudioEncoder(cfg);
        audioRecorder.setDataListener(dataCallback);
        createOutputFile(2);
        audioRecorder.start();
        audioRecorder.beginEncode();

    }

    /**
     * 关闭麦克风，停止音频编码
     * 和startAudio的接口需配对使用
     */
    public static void stopAudio() {

        // Asks the encoder thread to stop and waits at most 2 s for it. Then it releases the
        // encoder and closes the audio file; errors from release are only printed.
        if (audioRecorder != null) {
            audioRecorder.requestStop();
            try {
                audioRecorder.join(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            try {
                audioRecorder.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            closeAudioOutput();
            audioRecorder = null;
        }
    }

    /**
     * 关闭摄像头，停止视频编码
     */
    public static synchronized void stopCamera() {
        stopCameraInternal(false);
    }

    /**
     * 处理日志并停止并重启
     */
    public static void handlerLog(Exception e, String msg) {
        // onLog is called only when e is null, but onException is always called. The restart is
        // requested even with no listener set, and msg is passed on so restartCamera can choose
        // the encode mode.
        if (listener != null) {
            if (e == null) {
                listener.onLog(msg);
            }
            listener.onException(e, msg);
        }
        handlerLog("handlerLog restartCamera");
        restartCamera(msg);
    }


}
