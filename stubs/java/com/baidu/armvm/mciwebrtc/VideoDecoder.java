// Stand-in for the WebRTC native stack's video decoder interface: its decode callbacks.
package com.baidu.armvm.mciwebrtc;

public interface VideoDecoder {
    interface ClientCallback {
        void onDecodedFrame();

        void onDecodedNotify(int what, String arg);
    }
}
