// Stand-in for the WebRTC native stack's hook for exceptions thrown on its callback threads.
package com.baidu.armvm.mciwebrtc;

public class MciHandlerException {
    public interface WebrtcExceptionHandler {
        void onException(Exception exception, String msg);
    }

    public static volatile WebrtcExceptionHandler sWebrtcException;
}
