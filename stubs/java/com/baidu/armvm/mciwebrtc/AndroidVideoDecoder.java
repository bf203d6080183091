// Stand-in for the WebRTC native stack's hardware video decoder, which these machines lack: only
// its evaluation-log switch.
package com.baidu.armvm.mciwebrtc;

public class AndroidVideoDecoder {
    public static volatile boolean sAllowPrintEvaLog = false;
}
