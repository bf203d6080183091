/*
 * Holds one stream's settings and the collaborators players reach through it: the CommonStates
 * controller, tracking data, decoder session, listeners and the TrackFormat. Most members are
 * plain setters and getters, and the lifecycle hooks here do nothing; AudioPlayer reads getFormat
 * when opening and readSample plus controller while decoding.
 */
package com.nortetec.play;

import state.CommonStates;

import com.baidu.armvm.tracking.BaseInfo;
import com.baidu.armvm.tracking.SdkTrackingData;
import com.baidu.armvm.videodecoder.ConfigurableVideoDecoder;
import com.nortetec.base.Logger;
import com.nortetec.base.SWPlayInfo;

import java.util.ArrayList;
import java.util.List;

public class DecoderSource {
    protected int deviceId;
    protected String label;
    public int videoWidth;
    public int videoHeight;
    protected byte[] lock = new byte[0];
    protected int bufferSize = 0;
    protected boolean paused = false;
    protected boolean enabled = true;
    protected boolean autoRelease = false;
    protected volatile boolean stopped = false;
    /**
     * AudioPlayer treats a null controller differently by stage: open still configures audio, but
     * its decode loop skips samples until a controller allowing audio is present.
     */
    public CommonStates controller;
    public BaseInfo baseInfo;
    public SdkTrackingData trackingData;
    protected List<Integer> trackIndices = new ArrayList<>();
    protected FinishCallback callback = null;
    protected StreamListener listener = null;
    protected ConfigurableVideoDecoder.DecoderConfig decoderSession;
    protected Logger sessionListener;
    /**
     * getFormat and setFormat use the private format field below, not this one.
     */
    protected TrackFormat currentFormat;

    public int readSample(DecoderInputBuffer buffer, int processType) {
        throw null;
    }

    public int readNextSample(DecoderInputBuffer buffer, int mediaType) {
        throw null;
    }

    /**
     * Does not assign the name field, so getName returns null unless that field is set directly.
     */
    public void setName(String name) {

    }

    public PointerEventHandler getKeyHandler() {
        throw null;
    }

    protected String name;

    public String getName() {
        return name;
    }

    public long getDuration() {
        throw null;
    }

    public ConfigurableVideoDecoder.DecoderConfig getDecoderSession() {
        return this.decoderSession;
    }

    public void onStart() {

    }

    public void onStop() {

    }

    /**
     * Clears only the controller, session listener and tracking references; format, callbacks,
     * listeners and flags keep their values.
     */
    public void reset() {
        controller = null;
        sessionListener = null;
        trackingData = null;
        baseInfo = null;
    }

    public void onPause() {

    }

    public void onResume() {

    }

    public int getPosition() {
        throw null;
    }

    public void flush() {
        throw null;
    }

    public void seekTo(int position) {
        throw null;
    }

    public void setPriority(int priority) {

    }

    public void setBufferSize(int size) {
        bufferSize = size;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void setPlayInfo(SWPlayInfo info) {

    }

    public void setUrl(String url) {

    }

    public int getDeviceId() {
        return deviceId;
    }

    public void setToken(String token) {

    }

    public String getLabel() {
        return label;
    }

    public void setAutoRelease(boolean autoRelease) {
        this.autoRelease = autoRelease;
    }

    public void setMuted(boolean muted) {

    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setController(CommonStates controller) {
        this.controller = controller;
    }

    private TrackFormat format;

    public TrackFormat getFormat() {
        return format;
    }

    public void setFormat(TrackFormat msg) {
        format = msg;
    }

    public interface FinishCallback {
        void onFinished(DecoderSource source);
    }

    public interface StreamListener {
        void onProgress(DecoderSource source, int value);

        void onStateChanged(DecoderSource source, int state, int code, boolean flag);
    }

    public void setDecoderSession(ConfigurableVideoDecoder.DecoderConfig decoderSession){
        this.decoderSession = decoderSession;
    }

    public void setCallback(FinishCallback callback){
        this.callback = callback;
    }

    public void setListener(StreamListener listener) {
        this.listener = listener;
    }

    public void setSessionListener(Logger sessionListener){
        this.sessionListener = sessionListener;
    }

    /**
     * baseInfo is refreshed only for non-null data; passing null clears trackingData but leaves
     * the previous baseInfo in place.
     */
    public void setTrackingData(SdkTrackingData trackingData){
        this.trackingData = trackingData;
        if (this.trackingData != null) {
            this.baseInfo = trackingData.getBaseInfo();
        }
    }
}
