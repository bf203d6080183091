/*
 * Static helpers and process-wide settings for the player. It covers error-code checks, adding the
 * H.264 prefix, message encoding, log-file cleanup, hardware decoder detection, and getters and
 * setters for mouse, scroll, pause, video size and no-video timing values. All state lives in
 * static fields, so every caller in the process shares one copy, and flags read across threads are
 * volatile. Some setters convert seconds to milliseconds while others store the value as given.
 * The width and height setters raise videoChanged on any change, and it stays set until
 * setVideoChanged clears it.
 */
package com.nortetec.play;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.baidu.armvm.log.SWLog;
import com.nortetec.base.SWPlayInfo;
import com.nortetec.base.util.CommonUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Util extends CommonUtils {
    private static final String TAG = Util.class.getSimpleName();
    public static final int MSG_ENCODE_NON = 0;
    public static final int MSG_ENCODE_BASE64 = 1;
    /**
     * Lists the modes that decodeMsg and encodeMsg act on.
     */
    public static final Integer[] MSG_ENCODE_ARRAY = new Integer[]{MSG_ENCODE_NON, MSG_ENCODE_BASE64};

    public final static byte[] H264_HEADS = new byte[]{(byte) 0, (byte) 0, (byte) 0, (byte) 1};
    public final static String REQUEST_H264 = "requestH264";

    private static int rollerStep = 50;
    private static int rollerNum = 3;
    private static int rollerSleepTime = 25;
    public static final int ADJUST_MOUSE_MIN = 3;
    /**
     * Default is 3 * 5 * 1000 = 15000 ms. setAdjustMouseCursorTime takes seconds.
     */
    private static int adjustMouseCursorTime = ADJUST_MOUSE_MIN * 5 * 1000;
    private static int videoWidth = 0;
    private static int videoHeight = 0;
    private static volatile boolean videoChanged = false;
    private static int videoScreenRotation = 0;
    private static int adjustMouseHover = 0;
    /**
     * Read by SWViewDisplay's watchdog on its handler thread.
     */
    private static volatile boolean isFirstVideoReceive = false;
    /**
     * setNoVideoDataTimeout takes seconds, so 30 gives this default.
     */
    public static long noVideoDataTimeout = 30000;//Unit millisecond
    public static boolean ignoreTouchResolution = false;
    public static volatile int sTestHard2Test = -1;

    private static long pauseTimeout = 50000;
    /**
     * Starts at -1. The pause setters store their values unchanged, with no unit conversion.
     */
    private static long pauseTime = -1;
    private static long pauseErrGap = 4000;

    private static boolean sSdkHandleNotSupportVideo = true;
    private static boolean useMouse = false;

    public static boolean checkIsNetworkError(int err) {
        // Turns the code into its decimal string so the prefix rule below can be applied.
        return checkIsNetworkError(String.valueOf(err));
    }

    public static boolean checkIsNetworkError(String err) {
        // A code counts as a network error if its decimal form starts with "26" or equals one of
        // the three listed values, so 2600 and 26001 both match through the prefix. A null string
        // throws NullPointerException.
        boolean isNetworkErr = err.startsWith("26") ||
                err.equals("196628") ||
                err.equals("65539") ||
                err.equals("65522");
        return isNetworkErr;
    }

    /**
     * True only when playInfo is given, err is a network error or 10014, and the first remote
     * entry has a non-empty TCP address and a positive port. Any exception while reading the list
     * is logged and gives false, and every false result is logged with the play info.
     */
    public static boolean checkSupportP2P2TcpP2P(int err, SWPlayInfo playInfo) {
        String strErr = String.valueOf(err);
        boolean isSupport = false;
        if (playInfo != null && !TextUtils.isEmpty(strErr)
                && (Util.checkIsNetworkError(err) ||
                err == 10014)) {
            try {
                SWPlayInfo.WebrtcRemoteList[] webrtcRemoteLists = playInfo.getWebrtcRemoteLists();
                if (webrtcRemoteLists != null && webrtcRemoteLists.length > 0) {
                    SWPlayInfo.WebrtcRemoteList webrtcRemoteList0 = webrtcRemoteLists[0];
                    if (webrtcRemoteList0 != null && !TextUtils.isEmpty(webrtcRemoteList0.remoteTcpIp) && webrtcRemoteLists[0].remoteTcpPort > 0) {
                        isSupport = true;
                    }
                }
            } catch (Exception e) {
                SWLog.ex("checkSupportP2P2TcpP2P", e);
            }

        }

        if (!isSupport) {
            if (playInfo != null) {
                SWLog.e("checkSupportP2P2TcpP2P: err=" + strErr + "info=" + playInfo.toString());
            } else {
                SWLog.e("checkSupportP2P2TcpP2P: err=" + strErr + "info=null");
            }
        }
        return isSupport;
    }

    /**
     * Null or empty input and data that already has the prefix come back as the same array.
     * Otherwise a new array 4 bytes longer is built, so a 10-byte payload becomes 14 bytes with
     * the prefix in indexes 0 to 3.
     */
    public static byte[] addH264Heads(byte[] data) {
        if (data != null && data.length > 0) {
            if (!hasH264Heads(data)) {
                SWLog.w("mci", "h264 data has't heads!");
                byte[] res = new byte[data.length + 4];
                System.arraycopy(H264_HEADS, 0, res, 0, 4);
                System.arraycopy(data, 0, res, 4, data.length);
                data = res;
            }
        }
        return data;
    }

    public static int ceilDivide(int val, int divide) {
        // Integer ceiling of val/divide for positive operands: ceilDivide(10, 4) = (10 + 3) / 4 =
        // 3. A divide of 0 throws ArithmeticException, and val near Integer.MAX_VALUE overflows
        // the sum.
        return (val + divide - 1) / divide;
    }

    /**
     * Returns null for a non-String or empty input, an unknown mode or a failed Base64 decode.
     * Plain mode returns the input as it is. Decoded bytes are turned into text with the default
     * charset, while encodeMsg uses UTF-8.
     */
    public static String decodeMsg(Object object, int encrypt) {
        String msg = null;
        if (object != null && object instanceof String) {
            String enc = (String) object;
            if (!TextUtils.isEmpty(enc)) {
                if (encrypt == MSG_ENCODE_NON) {
                    msg = enc;
                } else {
                    try {
                        if (encrypt == MSG_ENCODE_BASE64) {
                            byte[] msgdata = Base64.decode(enc, Base64.DEFAULT);
                            msg = new String(msgdata);
                        } else {
                            SWLog.e("decodeMsg encryptType: " + encrypt + " is not support");
                        }
                    } catch (Exception e) {
                        SWLog.ex("decodeMsg", e);
                    }
                }
            }
        }
        return msg;
    }

    /**
     * Null or empty text, or an unknown mode, gives null. Base64.DEFAULT output contains line
     * breaks, including one at the end.
     */
    public static String encodeMsg(String msg, int encrypt) {
        String enc = null;
        if (!TextUtils.isEmpty(msg)) {
            if (encrypt == MSG_ENCODE_NON) {
                enc = msg;
            } else if (encrypt == MSG_ENCODE_BASE64) {
                try {
                    byte[] data = msg.getBytes("UTF-8");
                    enc = Base64.encodeToString(data, Base64.DEFAULT);
                } catch (UnsupportedEncodingException e) {
                    SWLog.ex("encodeMsg", e);
                }
            }
        }
        return enc;
    }

    public static int getAdjustMouseCursorTime() {
        return adjustMouseCursorTime;
    }

    public static int getAdjustMouseHover() {
        return adjustMouseHover;
    }

    public static long getNoVideoDataTimeout() {
        return noVideoDataTimeout;
    }

    public static long getPauseErrGap() {
        return pauseErrGap;
    }

    public static long getPauseTime() {
        return pauseTime;
    }

    public static long getPauseTimeout() {
        return pauseTimeout;
    }

    public static int getRollerNum() {
        return rollerNum;
    }

    public static int getRollerSleepTime() {
        return rollerSleepTime;
    }

    public static int getRollerStep() {
        return rollerStep;
    }

    public static int getVideoHeight() {
        return videoHeight;
    }

    public static int getVideoScreenRotation() {
        return videoScreenRotation;
    }

    public static int getVideoWidth() {
        return videoWidth;
    }

    /**
     * Deletes .log files directly inside baseFolder, not in subfolders, whose name date is more
     * than outOfDate days before now. A name is read as three characters, then three
     * dash-separated numbers for year, month and day, then ".log". A part that is not a number
     * throws NumberFormatException out of the method and stops the loop.
     */
    public static void handlerFileOutOfDate(File baseFolder, int outOfDate) throws Exception {
        if (baseFolder != null && baseFolder.isDirectory() && outOfDate > 0) {
            File[] files = baseFolder.listFiles();
            if (files != null && files.length > 0) {
                long currentTime = System.currentTimeMillis();

                for (int i = 0; i < files.length; i++) {
                    if (files[i].isFile()) {
                        String filename = files[i].getName();
                        if (filename != null && filename.endsWith(".log")) {
                            // the file name carries the date after a three character prefix
                            String dateTimeStr = filename.substring(3);
                            String[] arrayDate = dateTimeStr.split("-");
                            if (arrayDate != null && arrayDate.length == 3) {
                                int year = Integer.valueOf(arrayDate[0]);
                                int month = Integer.valueOf(arrayDate[1]) - 1;  //Calendar month from 0 to 11
                                String daystr = arrayDate[2];
                                // The day part still ends with ".log", so its last four characters
                                // are cut off before parsing.
                                int day = Integer.valueOf(daystr.substring(0, daystr.length() - 4));
                                Calendar calendarLog = Calendar.getInstance();
                                calendarLog.set(year, month, day, 0, 0, 0);
                                // One day is 86400000 ms, so with outOfDate 7 a file is deleted
                                // once its day began more than 604800000 ms ago.
                                long md = 3600 * 24 * 1000;
                                if (currentTime - calendarLog.getTimeInMillis() > md * outOfDate) {
                                    files[i].delete();
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    public static boolean hasH264Heads(byte[] data) {
        // Needs at least four bytes, with each of the first four equal to H264_HEADS.
        boolean has = data != null && data.length > 3
                && data[0] == H264_HEADS[0] && data[1] == H264_HEADS[1]
                && data[2] == H264_HEADS[2] && data[3] == H264_HEADS[3];
        return has;
    }

    /**
     * Joins the values with commas, so [1, 2, 3] gives "1,2,3", an empty list gives "" and a null
     * element shows as "null".
     */
    public static String intList2String(List<Integer> list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(list.get(i));
        }

        return sb.toString();
    }

    public static boolean isDoubleOrFloat(String str) {
        // Accepts an optional sign followed by any mix of digits and dots, so "", "+" and "1.2.3"
        // all match. A null str throws.
        String regExp = "^[-\\+]?[.\\d]*$";
        Pattern p = Pattern.compile(regExp);
        Matcher m = p.matcher(str);
        return m.matches();
    }

    public static boolean isFirstVideoReceive() {
        return isFirstVideoReceive;
    }

    public static boolean isIgnoreTouchResolution() {
        return ignoreTouchResolution;
    }

    public static boolean isSdkHandleNotSupportVideo() {
        return sSdkHandleNotSupportVideo;
    }

    /**
     * Becomes true once any decoder whose name lacks "google" lists the MIME type. break leaves
     * only the inner loop, but the result stays true. Errors are logged and leave the result
     * false.
     */
    private static boolean isSupportMediaCodecHardDecoder(String MIME_TYPE) {
        boolean isSupportHard = false;
        try {
            int numCodecs = MediaCodecList.getCodecCount();
            for (int i = 0; i < numCodecs; i++) {
                MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);

                // skip encoders and Google's software codecs
                if (!codecInfo.isEncoder() && (!codecInfo.getName().contains("google"))) {
                    String[] types = codecInfo.getSupportedTypes();
                    for (String type : types) {
                        if (type.equals(MIME_TYPE)) {
                            isSupportHard = true;
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.d("checkomx", "isSupportMediaCodecHardDecoder error");
        }

        return isSupportHard;
    }

    public static boolean isUseHard() {

        // Checks only the "video/avc" MIME type.
        if (isSupportMediaCodecHardDecoder("video/avc") == false) {
            return false;
        }

        return true;
    }

    public static boolean isUseMouse() {
        return useMouse;
    }

    public static boolean isVideoChanged() {
        return videoChanged;
    }

    public static void setAdjustMouseCursorTime(int time) {
        // Takes seconds: 3 becomes 3000 ms.
        Util.adjustMouseCursorTime = time * 1000;
    }

    public static void setAdjustMouseHover(int adjustMouseHover) {
        Util.adjustMouseHover = adjustMouseHover;
    }

    public static void setIgnoreTouchResolution(boolean ignore) {
        Util.ignoreTouchResolution = ignore;
    }

    public static void setIsFirstVideoReceive(boolean isFirstVideoReceive) {
        Util.isFirstVideoReceive = isFirstVideoReceive;
    }

    public static void setNoVideoDataTimeout(long timeout) {
        // Takes seconds: 30 becomes 30000 ms.
        Util.noVideoDataTimeout = timeout * 1000;//Unit millisecond
    }

    public static void setPauseErrGap(long pauseErrGap) {
        Util.pauseErrGap = pauseErrGap;
    }

    public static void setPauseTime(long pauseTime) {
        Util.pauseTime = pauseTime;
    }

    public static void setPauseTimeout(long pauseTimeout) {
        Util.pauseTimeout = pauseTimeout;
    }

    public static void setRollerNum(int rollerNum) {
        Util.rollerNum = rollerNum;
    }

    public static void setRollerSleepTime(int rollerSleepTime) {
        Util.rollerSleepTime = rollerSleepTime;
    }

    public static void setRollerStep(int rollerStep) {
        Util.rollerStep = rollerStep;
    }

    public static void setSdkHandleNotSupportVideo(boolean sdkHandleNotSupportVideo) {
        sSdkHandleNotSupportVideo = sdkHandleNotSupportVideo;
    }

    public static void setUseMouse(boolean useMouse) {
        Util.useMouse = useMouse;
        Log.d(TAG, "setUseMouse useMouse = " + useMouse);
    }

    public static void setVideoChanged(boolean videoChanged) {
        Util.videoChanged = videoChanged;
    }

    public static void setVideoHeight(int videoHeight) {
        // Setting the same height again leaves videoChanged as it was.
        if (Util.videoHeight != videoHeight)
            Util.setVideoChanged(true);
        Util.videoHeight = videoHeight;
    }

    public static void setVideoScreenRotation(int videoScreenRotation) {
        Util.videoScreenRotation = videoScreenRotation;
    }

    public static void setVideoWidth(int videoWidth) {
        // Same rule as setVideoHeight: only a different value raises videoChanged.
        if (Util.videoWidth != videoWidth)
            Util.setVideoChanged(true);
        Util.videoWidth = videoWidth;
    }

    /**
     * An interrupt is printed and swallowed. Thread.sleep clears the interrupted status when it
     * throws, so the caller is not told.
     */
    public static void sleep(long millisecond) {
        try {
            Thread.sleep(millisecond);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
