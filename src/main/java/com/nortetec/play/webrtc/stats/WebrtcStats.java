/*
 * Collects WebRTC stream figures in plain fields set one by one from each stats report, then
 * formats them as log lines or a JSON object. In each report, setBytesReceived must come before
 * setLastPacketReceivedTimestamp. The latter computes the receive rate from the current byte count
 * and then makes that count the baseline for the next report.
 */
package com.nortetec.play.webrtc.stats;

import java.util.Locale;

/**
 * Figures of the WebRTC stream, fed report by report from the peer connection stats. The receive
 * rate comes from the byte count difference between two reports.
 */
public class WebrtcStats {
    private long videoPacketsReceived;
    private long audioPacketsReceived;
    private long packetsLost;
    private long framesReceived;
    private long framesDropped;
    private int frameWidth;
    private int frameHeight;
    private int fps;
    private int rtt;
    private int decodeTime;
    private long upRate;
    private long bytesReceived;
    /**
     * -1 marks that no report has come yet, so the first report only sets the baseline and
     * downRate stays 0.
     */
    private long lastBytesReceived = -1;
    private long lastPacketReceivedTimestamp;
    private long lastRateTimestamp;
    /** kbit/s */
    private long downRate;

    public void setVideoPacketsReceived(long count) {
        videoPacketsReceived = count;
    }

    public void setAudioPacketsReceived(long count) {
        audioPacketsReceived = count;
    }

    public void setPacketsLost(long count) {
        packetsLost = count;
    }

    public void setFramesReceived(long count) {
        framesReceived = count;
    }

    public void setFramesDropped(long count) {
        framesDropped = count;
    }

    public void setFrameWidth(int width) {
        frameWidth = width;
    }

    public void setFrameHeight(int height) {
        frameHeight = height;
    }

    public void setFps(int fps) {
        this.fps = fps;
    }

    public int getFps() {
        return fps;
    }

    public void setRtt(int rtt) {
        this.rtt = rtt;
    }

    public int getRtt() {
        return rtt;
    }

    public void setDecodeTime(int decodeTime) {
        this.decodeTime = decodeTime;
    }

    public int getDecodeTime() {
        return decodeTime;
    }

    public void setUpRate(long upRate) {
        this.upRate = upRate;
    }

    public long getUpRate() {
        return upRate;
    }

    public void setBytesReceived(long bytes) {
        bytesReceived = bytes;
    }

    /**
     * Closes a report: the receive rate is the bytes since the previous report over the time
     * between their last-packet timestamps (ms).
     */
    public void setLastPacketReceivedTimestamp(long timestamp) {
        // Skipped when time does not move forward or the byte count falls, e.g. after a counter
        // reset. downRate then keeps its last value while the baseline moves on.
        if (lastBytesReceived >= 0 && timestamp > lastRateTimestamp && bytesReceived >= lastBytesReceived) {
            // Bytes times 8, divided by milliseconds, gives bits per ms, which equals kbit/s:
            // 250,000 bytes in 1,000 ms give 2,000,000 / 1,000 = 2000.
            downRate = (bytesReceived - lastBytesReceived) * 8 / (timestamp - lastRateTimestamp);
        }
        lastBytesReceived = bytesReceived;
        lastRateTimestamp = timestamp;
        lastPacketReceivedTimestamp = timestamp;
    }

    public long getDownRate() {
        return downRate;
    }

    /**
     * Lost share of video packets in percent, two decimals ("0.00" before any packet).
     */
    public String getPacketLost() {
        long total = videoPacketsReceived + packetsLost;
        // e.g. 990 received and 10 lost give 10 * 100 / 1000 = 1.00. Locale.US keeps the decimal
        // separator a dot in every locale.
        double percent = total <= 0 ? 0d : packetsLost * 100d / total;
        return String.format(Locale.US, "%.2f", percent);
    }

    public String getNetworkInfo() {
        // upRate and rtt appear exactly as set, with no unit conversion.
        return "downRate:" + downRate + ",upRate:" + upRate + ",rtt:" + rtt + ",packetLost:" + getPacketLost();
    }

    public String getVideoInfo() {
        return frameWidth + "x" + frameHeight + ",fps:" + fps + ",decodeTime:" + decodeTime
                + ",framesReceived:" + framesReceived + ",framesDropped:" + framesDropped;
    }

    @Override
    public String toString() {
        // packetLost is written in quotes as a JSON string, while the other figures are bare
        // numbers.
        return "{\"downRate\":" + downRate + ",\"upRate\":" + upRate + ",\"fps\":" + fps + ",\"rtt\":" + rtt
                + ",\"decodeTime\":" + decodeTime + ",\"packetLost\":\"" + getPacketLost() + "\""
                + ",\"frameWidth\":" + frameWidth + ",\"frameHeight\":" + frameHeight
                + ",\"videoPacketsReceived\":" + videoPacketsReceived + ",\"audioPacketsReceived\":" + audioPacketsReceived
                + ",\"framesReceived\":" + framesReceived + ",\"framesDropped\":" + framesDropped
                + ",\"lastPacketReceivedTimestamp\":" + lastPacketReceivedTimestamp + "}";
    }
}
