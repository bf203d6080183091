package com.nortetec.play;

/**
 * Common part of the network data sources (TCP and WebRTC): the lock their native calls share
 * and the stream state around the decoder source.
 */
public abstract class BaseDataSource extends DecoderSource {
    /**
     * Monitor for every call into the native session.
     */
    protected final Object extraData = new Object();
    protected TrackFormat trackFormat;
    protected FinishCallback mCallback;

    @Override
    public void setFormat(TrackFormat format) {
        super.setFormat(format);
        trackFormat = format;
        currentFormat = format;
    }

    @Override
    public void setCallback(FinishCallback callback) {
        super.setCallback(callback);
        mCallback = callback;
    }
}
