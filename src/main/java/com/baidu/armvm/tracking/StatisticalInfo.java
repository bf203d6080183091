/*
 * Holds quality counters for network delay, packet loss, receive-frame delay and reconnects,
 * together with thresholds for the first three. Only the thresholds have setters, and those reject
 * non-positive or near-zero values. The counters and history builders are public fields written
 * from outside this class. toString emits a subset of the fields. The thresholds, packetLossTime,
 * packetLossRateMinValue, reconnectStartTime, reconnectTotalTime and reconnectLastTime are never
 * written to the JSON.
 */
package com.baidu.armvm.tracking;

import org.json.JSONException;
import org.json.JSONObject;

public class StatisticalInfo {

    // 1.NetworkDelay

    public int netWorkDelayThreshold = 100;

    public long netWorkDelayNum = 0;

    public int netWorkDelayMaxValue = 0;

    public int netWorkDelayAverageValue = 0;

    // 2.PacketLossRate

    public long packetLossTime = 0;

    public float packetLossRateThreshold = 0.001f;

    public int packetLossRateNum = 0;

    public float packetLossRateMaxValue = 0;

    public float packetLossAverageValue = 0;

    public float packetLossRateMinValue = 0;

    // 3.ReceiveFrameDelay

    public int receiveFrameDelayThreshold = 100;

    public long receiveFrameDelayNum = 0;

    public int receiveFrameDelayAverageValue = 0;

    public int receiveFrameDelayMaxValue = 0;

    // Reconnect Info

    public long reconnectStartTime = 0;

    /**
     * Null until assigned from outside. toString passes it straight to put, so while it is null
     * the qualityChangeInfo key is absent.
     */
    public StringBuilder qualityChangeInfo = null;

    public int reconnectMaxNum = 0;

    public int reconnectNum = 0;

    public int reconnectMinNum = 8;

    public int reconnectMinAverageTime = 0;

    public long reconnectTotalTime = 0;

    public int reconnectAverageNum = 0;

    public long reconnectMaxTime = 0;

    public long reconnectMinTime = 0;

    /**
     * Null until assigned from outside. toString writes this and reconnectHistoryNum only when
     * they are non-null.
     */
    public StringBuilder reconnectHistoryTime = null;

    public StringBuilder reconnectHistoryNum = null;

    public long reconnectLastTime = 0;

    public StatisticalInfo() {
    }

    public int getNetWorkDelayAverageValue() {
        return netWorkDelayAverageValue;
    }

    public int getNetWorkDelayMaxValue() {
        return netWorkDelayMaxValue;
    }

    public long getNetWorkDelayNum() {
        return netWorkDelayNum;
    }

    public float getPacketLossAverageValue() {
        return packetLossAverageValue;
    }

    public float getPacketLossRateMaxValue() {
        return packetLossRateMaxValue;
    }

    public int getPacketLossRateNum() {
        return packetLossRateNum;
    }

    public StringBuilder getQualityChangeInfo() {
        return qualityChangeInfo;
    }

    public int getReceiveFrameDelayAverageValue() {
        return receiveFrameDelayAverageValue;
    }

    public int getReceiveFrameDelayMaxValue() {
        return receiveFrameDelayMaxValue;
    }

    public long getReceiveFrameDelayNum() {
        return receiveFrameDelayNum;
    }

    public int getReconnectAverageNum() {
        return reconnectAverageNum;
    }

    public StringBuilder getReconnectHistoryNum() {
        return reconnectHistoryNum;
    }

    public StringBuilder getReconnectHistoryTime() {
        return reconnectHistoryTime;
    }

    public int getReconnectMaxNum() {
        return reconnectMaxNum;
    }

    public long getReconnectMaxTime() {
        return reconnectMaxTime;
    }

    public int getReconnectMinAverageTime() {
        return reconnectMinAverageTime;
    }

    public int getReconnectMinNum() {
        return reconnectMinNum;
    }

    public long getReconnectMinTime() {
        return reconnectMinTime;
    }

    public int getReconnectNum() {
        return reconnectNum;
    }

    /**
     * A value of zero or less is ignored. For example, setNetWorkDelayThreshold(0) keeps the
     * default of 100.
     */
    public void setNetWorkDelayThreshold(int netWorkDelayThreshold) {
        if (netWorkDelayThreshold > 0) {
            this.netWorkDelayThreshold = netWorkDelayThreshold;
        }
    }

    /**
     * The check is strictly greater than 0.0001f. setPacketLossRateThreshold(0.0001f) is ignored
     * and keeps 0.001f, while 0.002f is accepted.
     */
    public void setPacketLossRateThreshold(float packetLossRateThreshold) {
        if (packetLossRateThreshold > 0.0001f) {
            this.packetLossRateThreshold = packetLossRateThreshold;
        }
    }

    /**
     * A value of zero or less is ignored and the previous threshold, by default 100, stays.
     */
    public void setReceiveFrameDelayThreshold(int receiveFrameDelayThreshold) {
        if (receiveFrameDelayThreshold > 0) {
            this.receiveFrameDelayThreshold = receiveFrameDelayThreshold;
        }
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();

        try {
            json.put("netWorkDelayNum", getNetWorkDelayNum());

            json.put("netWorkDelayMaxValue", getNetWorkDelayMaxValue());

            json.put("netWorkDelayAverageValue", getNetWorkDelayAverageValue());

            json.put("packetLossRateNum", getPacketLossRateNum());

            json.put("packetLossRateMaxValue", getPacketLossRateMaxValue());

            json.put("packetLossAverageValue", getPacketLossAverageValue());

            json.put("receiveFrameDelayNum", getReceiveFrameDelayNum());

            json.put("receiveFrameDelayMaxValue", getReceiveFrameDelayMaxValue());

            json.put("receiveFrameDelayAverageValue", getReceiveFrameDelayAverageValue());

            // The StringBuilder is handed to put as is. When it is null, put removes the key
            // instead of writing a value.
            json.put("qualityChangeInfo", getQualityChangeInfo());

            json.put("reconnectNum", getReconnectNum());

            json.put("reconnectMaxNum", getReconnectMaxNum());

            // 8 is the initial value and stands for "no reconnect yet"
            json.put("reconnectMinNum", getReconnectMinNum() == 8 ? 0 : getReconnectMinNum());

            json.put("reconnectAverageNum", getReconnectAverageNum());

            json.put("reconnectMaxTime", getReconnectMaxTime());

            json.put("reconnectMinTime", getReconnectMinTime());

            json.put("reconnectMinAverageTime", getReconnectMinAverageTime());

            // The history builders are converted with toString so they are stored as plain
            // strings; a null builder means the key is skipped.
            if (reconnectHistoryNum != null) {
                json.put("reconnectHistoryNum", getReconnectHistoryNum().toString());
            }
            if (reconnectHistoryTime != null) {
                json.put("reconnectHistoryTime", getReconnectHistoryTime().toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json.toString();
    }
}
