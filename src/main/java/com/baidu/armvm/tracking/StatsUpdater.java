/*
 * Static helpers that fold incoming measurements into the tracking objects held by an
 * SdkTrackingData or BaseInfo. The measurements are network delay, frame receive delay, packet
 * loss, frame timing, error codes, video parameters and decoder switches. Each update creates the
 * StatisticalInfo, ErrorCodeInfo or DecodeChangeInfo it needs on first use, then keeps running
 * sums, counts and maxima, and recomputes the stored average from the sum on every accepted
 * sample. Thresholds stored on StatisticalInfo decide which delay and loss samples are counted at
 * all. The methods take no locks and mutate the shared objects in place.
 */
package com.baidu.armvm.tracking;

import android.text.TextUtils;

import com.baidu.armvm.log.SWLog;

import org.json.JSONException;
import org.json.JSONObject;

public class StatsUpdater {

    /**
     * Reads a delay from a JSON string and records it in the network-delay statistics only when it
     * is positive and at or above netWorkDelayThreshold. Null, empty or unparsable JSON leaves
     * delayTime at -1, so nothing is recorded, and the parse error is only printed.
     */
    public static void updateDelayFromJson(SdkTrackingData stats, String json) {
        int delayTime = -1;
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jsonObj = new JSONObject(json);
                // The delayTime key takes precedence. The fallback key is read only when delayTime
                // is absent, and its value is halved with integer division, e.g. 120 and 121 both
                // become 60.
                if (jsonObj.has("delayTime")) {
                    delayTime = jsonObj.getInt("delayTime");
                } else if (jsonObj.has("")) {
                    delayTime = jsonObj.getInt("");
                    delayTime = delayTime / 2;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Zero and negative delays, including the -1 default, are dropped before any
        // StatisticalInfo is created.
        if (delayTime > 0 && stats != null) {
            StatisticalInfo statisticalInfo = stats.getStatisticalInfo();
            if (statisticalInfo == null) {
                statisticalInfo = new StatisticalInfo();
                stats.setStatisticalInfo(statisticalInfo);
            }

            // Samples below the threshold are ignored entirely and change neither the sum, the
            // count nor the maximum.
            if (statisticalInfo.netWorkDelayThreshold <= delayTime) {
                SWLog.d("handlerNetWorkDelay networkDelay: " + delayTime);
                // packetLossTime serves here as the running sum of accepted network delays, and
                // the average below divides it by netWorkDelayNum.
                statisticalInfo.packetLossTime += delayTime;
                statisticalInfo.netWorkDelayNum++;

                if (delayTime > statisticalInfo.netWorkDelayMaxValue) {
                    statisticalInfo.netWorkDelayMaxValue = delayTime;
                }

                // The average is recomputed from the running sum on each accepted sample and cast
                // to int, which truncates, e.g. a sum of 250 over 3 samples gives 83.
                if (statisticalInfo.netWorkDelayNum > 0) {
                    statisticalInfo.netWorkDelayAverageValue = (int) (statisticalInfo.packetLossTime / statisticalInfo.netWorkDelayNum);
                }
            }
        }
    }

    /**
     * Does the same accumulation as updateDelayFromJson, but for receive-frame delay and with the
     * value passed in directly. There is no positivity check: any delayTime at or above
     * receiveFrameDelayThreshold is counted. A null stats makes the call a no-op.
     */
    public static void updateDelay(SdkTrackingData stats, int delayTime) {

        if (stats != null) {
            StatisticalInfo statisticalInfo = stats.getStatisticalInfo();
            if (statisticalInfo == null) {
                statisticalInfo = new StatisticalInfo();
                stats.setStatisticalInfo(statisticalInfo);
            }

            if (statisticalInfo.receiveFrameDelayThreshold <= delayTime) {
                // reconnectStartTime holds the running sum for this metric, and the average below
                // divides it by receiveFrameDelayNum, e.g. 40 and 61 give 50.
                statisticalInfo.reconnectStartTime += delayTime;
                statisticalInfo.receiveFrameDelayNum++;

                if (delayTime > statisticalInfo.receiveFrameDelayMaxValue) {
                    statisticalInfo.receiveFrameDelayMaxValue = delayTime;
                }

                if (statisticalInfo.receiveFrameDelayNum > 0) {
                    statisticalInfo.receiveFrameDelayAverageValue = (int) (statisticalInfo.reconnectStartTime / statisticalInfo.receiveFrameDelayNum);
                }
            }
        }
    }

    /**
     * Parses width, height, bitrate and fps, and forwards them to updateResolution only when all
     * four are present and positive. A key that is present with a value of zero or less aborts at
     * once. A missing key leaves its value at -1, which also blocks the update, e.g.
     * {width:1280,height:720,bitrate:4000,fps:30} is recorded but the same object without fps is
     * not.
     */
    public static void updateVideoParamsFromJson(SdkTrackingData stats, String json) {
        if (stats == null || TextUtils.isEmpty(json)) {
            return;
        }

        try {
            JSONObject jsonObj = new JSONObject(json);
            int width = -1;
            if (jsonObj.has("width")) {
                width = jsonObj.getInt("width");
                if (width <= 0) {
                    return;
                }
            }

            int height = -1;
            if (jsonObj.has("height")) {
                height = jsonObj.getInt("height");
                if (height <= 0) {
                    return;
                }
            }

            int bitrate = -1;
            if (jsonObj.has("bitrate")) {
                bitrate = jsonObj.getInt("bitrate");
                if (bitrate <= 0) {
                    return;
                }
            }

            int fps = -1;
            if (jsonObj.has("fps")) {
                fps = jsonObj.getInt("fps");
                if (fps <= 0) {
                    return;
                }
            }

            if (width > 0 && height > 0 && bitrate > 0 && fps > 0) {
                updateResolution(stats, width, height, bitrate, fps);
            }

        } catch (JSONException e) {
            // Malformed JSON or a non-numeric value ends parsing, and nothing is recorded.
            e.printStackTrace();
        }
    }

    /**
     * Accumulates packet-loss rates that are at or above packetLossRateThreshold.
     * packetLossRateMinValue is used as the running sum, and packetLossAverageValue is that sum
     * divided by packetLossRateNum. No int cast is applied here, unlike the delay averages.
     */
    public static void updatePacketLoss(SdkTrackingData stats,  float packetLoss) {

        if (stats != null) {
            StatisticalInfo statisticalInfo = stats.getStatisticalInfo();
            if (statisticalInfo == null) {
                statisticalInfo = new StatisticalInfo();
                stats.setStatisticalInfo(statisticalInfo);
            }

            if (statisticalInfo.packetLossRateThreshold <= packetLoss) {
                SWLog.d("handlerPackageLoss packetLoss: " + packetLoss);
                statisticalInfo.packetLossRateMinValue += packetLoss;
                statisticalInfo.packetLossRateNum++;
                if (packetLoss > statisticalInfo.packetLossRateMaxValue) {
                    statisticalInfo.packetLossRateMaxValue = packetLoss;
                }
                if (statisticalInfo.packetLossRateNum > 0) {
                    statisticalInfo.packetLossAverageValue = statisticalInfo.packetLossRateMinValue / statisticalInfo.packetLossRateNum;
                }
            }
        }
    }

    /**
     * Records one frame-timing sample as two parallel series. frameTime feeds reconnectTotalTime,
     * reconnectMaxNum, reconnectMinNum and reconnectAverageNum. waitFrameTime feeds
     * reconnectLastTime, reconnectMaxTime, reconnectMinTime and reconnectMinAverageTime. Both
     * series are averaged over the single count reconnectNum. Unlike the other updaters there is
     * no threshold, so every call counts.
     */
    public static void updateFrameTime(SdkTrackingData stats, final int frameTime, long waitFrameTime) {
        if (stats != null) {
            StatisticalInfo statisticalInfo = stats.getStatisticalInfo();

            if (statisticalInfo == null) {
                statisticalInfo = new StatisticalInfo();
                stats.setStatisticalInfo(statisticalInfo);
            }

            // reconnectTotalTime is the running sum of frame times, e.g. samples 16, 17 and 33
            // give a sum of 66 and an average of 22.
            statisticalInfo.reconnectTotalTime += frameTime;
            statisticalInfo.reconnectNum += 1;

            if (frameTime > statisticalInfo.reconnectMaxNum) {
                statisticalInfo.reconnectMaxNum = frameTime;
            }

            if (frameTime < statisticalInfo.reconnectMinNum) {
                statisticalInfo.reconnectMinNum = frameTime;
            }

            if (statisticalInfo.reconnectNum > 0) {
                statisticalInfo.reconnectAverageNum = (int) (statisticalInfo.reconnectTotalTime / statisticalInfo.reconnectNum);
            }

            // The first sample starts the history without a separator, so three calls with 16, 17
            // and 33 yield 16->17->33 rather than a leading arrow.
            if (statisticalInfo.reconnectHistoryNum == null) {
                statisticalInfo.reconnectHistoryNum = new StringBuilder();
                statisticalInfo.reconnectHistoryNum.append(frameTime);
            } else {
                statisticalInfo.reconnectHistoryNum.append("->").append(frameTime);
            }

            // reconnectLastTime is the running sum of wait times. It is divided by the same
            // reconnectNum that was incremented for frameTime, so both values must arrive together
            // in this one call for the averages to stay consistent.
            statisticalInfo.reconnectLastTime += waitFrameTime;

            if (waitFrameTime > statisticalInfo.reconnectMaxTime) {
                statisticalInfo.reconnectMaxTime = waitFrameTime;
            }
            if (waitFrameTime < statisticalInfo.reconnectMinTime) {
                statisticalInfo.reconnectMinTime = waitFrameTime;
            }

            if (statisticalInfo.reconnectNum > 0) {
                statisticalInfo.reconnectMinAverageTime = (int) (statisticalInfo.reconnectLastTime / statisticalInfo.reconnectNum);
            }

            if (statisticalInfo.reconnectHistoryTime == null) {
                statisticalInfo.reconnectHistoryTime = new StringBuilder();
                statisticalInfo.reconnectHistoryTime.append(waitFrameTime);
            } else {
                statisticalInfo.reconnectHistoryTime.append("->").append(waitFrameTime);
            }
        }
    }

    /**
     * Records an error. It stamps the error time, marks the current play session as stopped, and
     * classifies the code by its leading decimal digits as either an SDK error or a server error.
     * Each call overwrites the earlier ErrorCodeInfo fields, so only the latest error is kept
     * until resetPlayState clears it.
     */
    public static void updateErrorCode(SdkTrackingData stats, int errorCode) {
        if (stats != null) {

            ErrorCodeInfo errCodeInfo = stats.getErrorCodeInfo();
            if (errCodeInfo == null) {
                errCodeInfo = new ErrorCodeInfo();
                stats.setErrorCodeInfo(errCodeInfo);
            }

            BaseInfo baseInfo = stats.getBaseInfo();
            // Without a BaseInfo the error is still recorded; only the stop time and the played
            // duration since startPlayTime are skipped.
            if (baseInfo != null) {
                long nowTime = System.currentTimeMillis();
                baseInfo.setStopPlayTime(nowTime);
                baseInfo.setPlayTime(nowTime - baseInfo.getStartPlayTime());
            }

            errCodeInfo.errTime = System.currentTimeMillis();

            errCodeInfo.errorCode = errorCode;
            // Classification works on the decimal text. For example, 100042
            // (AVideoDecoder.DECODE_DECODING_ABNORMAL) starts with 100 and counts as an SDK error,
            // while 500 counts as a server error. Negative codes start with '-' and so always land
            // in the server branch.
            String errCode = String.valueOf(errorCode);
            if (errCode.startsWith("262") ||
                    errCode.startsWith("100") ||
                    errCode.startsWith("131") ||
                    errCode.startsWith("262") ||
                    errCode.startsWith("655")) {
                errCodeInfo.sdkErrCode = true;
                errCodeInfo.serverErrCode = false;
            } else {
                errCodeInfo.sdkErrCode = false;
                errCodeInfo.serverErrCode = true;
            }
        }
    }

    /**
     * Appends a width and height, bitrate and fps entry to qualityChangeInfo. This happens on the
     * first call, and afterwards only when stats.changeQuality is set. Later entries are preceded
     * by " -> ".
     */
    public static void updateResolution(SdkTrackingData stats, int width, int height, int bitrate, int fps) {

        if (null != stats) {
            StatisticalInfo statisticalInfo = stats.getStatisticalInfo();

            if (statisticalInfo == null) {
                statisticalInfo = new StatisticalInfo();
                stats.setStatisticalInfo(statisticalInfo);
            }

            boolean newRecord = false;
            // A null builder marks the very first record, which is written even when changeQuality
            // is false.
            if (statisticalInfo.qualityChangeInfo == null) {
                statisticalInfo.qualityChangeInfo = new StringBuilder();
                newRecord = true;
            }

            if (stats.changeQuality || newRecord) {
                // The flag is cleared before writing, so repeated calls without a new quality
                // change append nothing.
                stats.changeQuality = false;

                if (!newRecord) {
                    statisticalInfo.qualityChangeInfo.append(" -> ");
                }

                statisticalInfo.qualityChangeInfo.append(width).append("").append(height);
                statisticalInfo.qualityChangeInfo.append(", ").append(bitrate);
                statisticalInfo.qualityChangeInfo.append(", ").append(fps);
            }
        }
    }

    /**
     * Completes a decoder switch begun by startDecodeChange. It stores 0 for success or -1 for
     * failure, plus the end time and the duration since the stored start time. It never creates a
     * DecodeChangeInfo, so it does nothing when BaseInfo holds none.
     */
    public static void updateChangeResult(BaseInfo baseInfo, boolean success) {
        if (baseInfo != null) {
            DecodeChangeInfo decodeChangeInfo = baseInfo.getDecodeChangeInfo();
            if (decodeChangeInfo != null) {

                decodeChangeInfo.setChangResult(success ? 0 : -1);
                long nowTime = System.currentTimeMillis();
                decodeChangeInfo.setChangeEndTime(nowTime);
                decodeChangeInfo.setChangeTime(nowTime - decodeChangeInfo.getChangeStartTime());
            }
        }
    }

    /**
     * Starts timing a decoder switch and extends the history chain. The first switch records "old
     * -> new", and later ones append only " -> new", e.g. hw -> sw followed by sw -> hw gives hw
     * -> sw -> hw. It must run before updateChangeResult, which measures from the start time set
     * here.
     */
    public static void startDecodeChange(String oldDecoder, String newDecoder, BaseInfo baseInfo) {
        if (baseInfo != null) {

            DecodeChangeInfo decodeChangeInfo = baseInfo.getDecodeChangeInfo();
            if (decodeChangeInfo == null) {
                decodeChangeInfo = new DecodeChangeInfo();
                baseInfo.setDecodeChangeInfo(decodeChangeInfo);
            }

            decodeChangeInfo.setChangeStartTime(System.currentTimeMillis());
            decodeChangeInfo.setOriginalType(oldDecoder);
            decodeChangeInfo.setTargetType(newDecoder);

            String historyDHInfo = decodeChangeInfo.getHistoricalInfo();
            if (TextUtils.isEmpty(historyDHInfo)) {
                decodeChangeInfo.setHistoricalInfo(oldDecoder + " -> " + newDecoder);
            } else {
                decodeChangeInfo.setHistoricalInfo(historyDHInfo + " -> " + newDecoder);
            }
        }
    }

    /**
     * Prepares for a new play session after a stop. If a stop time is recorded, the idle gap from
     * that stop until now is added to freeTime, and the stop and play times are zeroed, so a
     * second call adds nothing more. The error record is dropped, so the next updateErrorCode
     * creates a fresh one.
     */
    public static void resetPlayState(SdkTrackingData statisticsInfo, BaseInfo baseInfo) {
        if (baseInfo != null) {
            if (baseInfo.getStopPlayTime() > 0) {
                long nowTime = System.currentTimeMillis();
                baseInfo.setFreeTime(baseInfo.getFreeTime() + (nowTime - baseInfo.getStopPlayTime()));
                baseInfo.setStopPlayTime(0);
                baseInfo.setPlayTime(0);
            }
        }

        if (statisticsInfo != null) {
            statisticsInfo.setErrorCodeInfo(null);
        }
    }

}
