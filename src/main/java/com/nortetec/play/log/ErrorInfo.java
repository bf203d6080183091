/*
 * Adds log and error codes on top of CommonErrCode: consecutive integer codes 10009–10015 for
 * camera, H.265 decoding, first-frame, P2P and JNI events, plus string codes for network and P2P
 * failures.
 */
package com.nortetec.play.log;

import com.nortetec.base.log.CommonErrCode;

public interface ErrorInfo extends CommonErrCode {

    /**
     * 摄像头采集失败
     */
    int LOG_CMAERA_FAILED = 10009;
    int LOG_H265_DECODE_FAILED = 10010;
    int LOG_H265_DECODE_SUCCESS = 10011;
    int LOG_NO_RECEIVE_FIRST_FRAME_QUIT = 10012;
    int LOG_P2P_CHANGE_TCP_P2P = 10013;
    int LOG_WEBRTC_JNI_CALL_JAVA_EXCEPTION = 10014;
    int LOG_H265_MANUAL_DECODE_FAILED = 10015;

    /**
     * 网络相关
     */
    String NETWORK_DISCONNECTED = "196628"; //断网通知
    /**
     * These network and P2P codes are strings, not ints, so they cannot be compared directly with
     * the integer codes above.
     */
    String NETWORK_ERR_DNS = "65539"; //dns错误
    String NETWORK_ERR_START = "26"; //启动失败

    /**
     * P2P相关
     */
    String P2P_SHAKEONLINER_FAILED = "65522";

}
