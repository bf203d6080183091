// Stand-in for the WebRTC native stack's decoder wrapper: its decode counters (frames decoded and
// their total decode time since last read).
package com.baidu.armvm.mciwebrtc;

public class VideoDecoderWrapper {
    public static volatile int sDecodeNum = 0;
    public static volatile int sDecodeTimeMs = 0;
}
