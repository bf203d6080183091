// Stand-in for the WebRTC peer-connection client's callback interface (the client SDK, with its
// native WebRTC stack, which these machines lack); WebrtcClient, its stand-in, reports through it.
package com.nortetec.play.webrtc.client;

import com.baidu.armvm.mciwebrtc.IceCandidate;

/**
 * Events of a WebrtcClient: local ICE candidates, the first rendered frame, signalling and stats
 * messages ("answerSdp", stats, errors), video size changes and connect supervision.
 */
public interface WebrtcClientCallback {
    void onIceCandidate(IceCandidate candidate);

    void onFirstFrameRendered();

    void onWebRtcCallBack(String type, String msg);

    void onVideoResolutionChanged(int videoWidth, int videoHeight, int rotation);

    void checkConnectTimeout();

    void reCreateWebrtcClient();
}
