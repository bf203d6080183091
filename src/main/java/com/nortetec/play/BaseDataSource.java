/*
 * Extends DecoderSource with what the TCP and WebRTC sources share. Subclasses provide start, the
 * native handle and the pointer handler, which also answers getKeyHandler. This class keeps the
 * server address, stream format and finish callback in fields the subclasses read directly.
 */
package com.nortetec.play;

import com.baidu.armvm.videodecoder.ConfigurableVideoDecoder;

/**
 * Common part of the network data sources (TCP and WebRTC) over the decoder source: the lock
 * their native calls share, the stream format and the session life cycle.
 */
public abstract class BaseDataSource extends DecoderSource {
    /**
     * Monitor for every call into the native session.
     */
    protected final Object extraData = new Object();
    protected TrackFormat trackFormat;
    protected FinishCallback mCallback;
    /** Address of the stream server of the current session. */
    protected String ip;
    protected int port;
    /** Whether the last disconnect was passed on to the listener. */
    protected volatile boolean disconnected;

    /**
     * Where the players send touches and keys.
     */
    public abstract PointerEventHandler getPointerEventHandler();

    /**
     * Handle of the native session, 0 while none exists.
     */
    public abstract long getNativeContext();

    public abstract int start();

    @Override
    public PointerEventHandler getKeyHandler() {
        return getPointerEventHandler();
    }

    public String getHost() {
        return ip;
    }

    public int getPort() {
        return port;
    }

    public void setId(int id) {
        deviceId = id;
    }

    /**
     * Only raises the inherited stopped flag; nothing here closes a connection or a native
     * session.
     */
    public void stop() {
        stopped = true;
    }

    /**
     * Hook for the sources that create a client per signalling session (WebRTC); the TCP source
     * has none.
     */
    public void setName(int sessionNumber) {
    }

    /**
     * Hook for the sources that measure the gap between decoded frames.
     */
    public void resetLastFrameTime() {
    }

    @Override
    public void setFormat(TrackFormat format) {
        // The format is kept in three places: the parent's copy, trackFormat and the inherited
        // currentFormat, so any of them gives the same value. Calling super first runs the
        // parent's handling before the copies are set.
        super.setFormat(format);
        trackFormat = format;
        currentFormat = format;
    }

    /**
     * A video format given as decoder settings becomes the decoder session.
     */
    public void setFormat(ConfigurableVideoDecoder.DecoderConfig config) {
        // Leaves trackFormat and currentFormat alone, so they keep the last TrackFormat.
        setDecoderSession(config);
    }

    @Override
    public void setCallback(FinishCallback callback) {
        super.setCallback(callback);
        // mCallback mirrors the parent's callback so subclasses can call it directly.
        mCallback = callback;
    }
}
