// Stand-in for the WebRTC peer-connection client (native WebRTC stack), which these machines lack.
// It keeps the session state it is given; starting reports through the callback that WebRTC is
// not available.
package com.nortetec.play.webrtc.client;

import android.app.Application;
import android.content.Context;

import com.baidu.armvm.mciwebrtc.IceCandidate;
import com.baidu.armvm.mciwebrtc.VideoDecoder;
import com.baidu.armvm.videorender.webrtc.drawer.SurfaceViewRenderer;

import java.util.ArrayList;
import java.util.List;

public class WebrtcClient {
    public static final String ERROR_TYPE = "error";
    public static final String UNAVAILABLE = "webrtc not available";

    private final WebrtcClientCallback callback;
    private final List<IceCandidate> remoteCandidates = new ArrayList<>();
    private VideoDecoder.ClientCallback decoderCallback;
    private SurfaceViewRenderer renderer;
    private String remoteSdp;
    private boolean audioResumed;
    private boolean started;

    public WebrtcClient(WebrtcClientCallback callback) {
        this.callback = callback;
    }

    public static void initialize(Application application) {
    }

    public void create(Context context, VideoDecoder.ClientCallback decoderCallback) {
        this.decoderCallback = decoderCallback;
    }

    public void setRenderer(SurfaceViewRenderer renderer) {
        this.renderer = renderer;
    }

    public void setAudioResumed(boolean resumed) {
        audioResumed = resumed;
    }

    public void setRemoteSdp(String sdp) {
        remoteSdp = sdp;
    }

    public void addIceCandidate(IceCandidate candidate) {
        remoteCandidates.add(candidate);
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        started = true;
        callback.onWebRtcCallBack(ERROR_TYPE, UNAVAILABLE);
    }

    public void reset(boolean audioResumed, boolean keepRenderer) {
        this.audioResumed = audioResumed;
        remoteCandidates.clear();
        remoteSdp = null;
        if (!keepRenderer) {
            renderer = null;
        }
        started = false;
    }

    public void stop() {
        started = false;
        remoteCandidates.clear();
        renderer = null;
        decoderCallback = null;
    }
}
