/*
 * Checks and converts the videoLevels entry of a parameter map into SWPlayInfo.VideoLevel objects,
 * returning either that array or an error string, which the caller must tell apart with
 * instanceof.
 */
package com.nortetec.commonplaysdk;

import android.text.TextUtils;

import com.nortetec.base.SWPlayInfo;

import java.util.HashMap;

/**
 * 将视频参数转换成 VideoLevel
 */

public class VideoLevelConverter {

    /**
     * 将 videoLevels 参数转换成 VideoLevel 数组
     * @param params 包含 videoLevels 的参数
     * @return
     * 如果是string 则说明转换失败，字符串是原因
     * 如果是VideoLevel数组，则成功,并可以直接返回
     */
    public static Object convertVideoLevels(HashMap<String, Object> params) {

        String errMsg = null;

        SWPlayInfo.VideoLevel[] videoLevels = null;
        // The do-while(false) lets each failed check break out to the single return below; a null
        // map skips every check and returns null.
        do {
            if (params != null) {
                if (!params.containsKey("videoLevels")) {
                    errMsg = "autoControlQuality = true, must set videoLevels";
                    break;
                }
                Object videoLevelsObj = params.get("videoLevels");
                // A value that is already VideoLevel[] is returned as is without validation; any
                // other type, including null under the key, gets the type error.
                if (!(videoLevelsObj instanceof VideoParam[])) {
                    if (videoLevelsObj instanceof SWPlayInfo.VideoLevel[]) {
                        return (SWPlayInfo.VideoLevel[])videoLevelsObj;
                    }
                    errMsg = "videoLevels type must VideoParam[]";
                    break;
                }
                VideoParam[] vps = (VideoParam[]) videoLevelsObj;
                // Only an empty array is rejected here, so one entry is enough.
                boolean isValid = vps != null && vps.length >= 1;
                if (!isValid) {
                    errMsg = "videoLevels.length must be greater than 1";
                    break;
                }

                videoLevels = new SWPlayInfo.VideoLevel[vps.length];
                // A break inside this loop leaves only the loop, not the do-while; the errMsg it
                // set still makes the method return the message, so the first invalid entry
                // decides the error and the partly filled array is dropped.
                for (int count = 0; count < vps.length; count++) {
                    VideoParam vp = vps[count];

                    if (vp.getWidth() < 1) {
                        errMsg = "width must be greater than 0";
                        break;
                    }
                    if (vp.getHeight() < 1) {
                        errMsg = "height must be greater than 0";
                        break;
                    }
                    if (vp.getBitrate() < 1) {
                        errMsg = "bitrate must be greater than 0";
                        break;
                    }
                    if (vp.getFps() < 1) {
                        errMsg = "fps must be greater than 0";
                        break;
                    }
                    if (vp.getVideoQuality() < 1) {
                        errMsg = "videoQuality must be greater than 0";
                        break;
                    }
                    SWPlayInfo.VideoLevel videoLevel = new SWPlayInfo.VideoLevel();
                    videoLevel.width = vp.getWidth();
                    videoLevel.height = vp.getHeight();
                    // Both fps bounds take the single fps value, e.g. fps 30 gives minFps = maxFps
                    // = 30.
                    videoLevel.maxFps = vp.getFps();
                    videoLevel.minFps = vp.getFps();
                    videoLevel.bitrate = vp.getBitrate();
                    videoLevel.videoQuality = vp.getVideoQuality();
                    videoLevels[count] = videoLevel;
                }
            }
        } while (false);

        // A non-empty message wins; otherwise the built array is returned, or null when params was
        // null.
        if (!TextUtils.isEmpty(errMsg)) {
            return errMsg;
        } else {
            return videoLevels;
        }
    }
}
