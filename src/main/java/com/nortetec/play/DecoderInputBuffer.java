/*
 * Reusable holder for one encoded sample. haveData is false for a null or empty array, and reset
 * returns the buffer to that state.
 */
package com.nortetec.play;

/**
 * One encoded sample taken from the data source (filled by native code): its bytes, presentation
 * time and the time before which frames may be discarded.
 */
public class DecoderInputBuffer {
    public byte[] data;
    public long pts;
    public long discardPts;

    public DecoderInputBuffer(byte[] data) {
        this.data = data;
    }

    public boolean haveData() {
        return data != null && data.length > 0;
    }

    /**
     * Takes the other buffer's sample (the bytes are shared, not copied).
     */
    public void copyFrom(DecoderInputBuffer other) {
        // Both buffers now point to one array, so writing into either one's bytes changes the
        // other.
        data = other.data;
        pts = other.pts;
        discardPts = other.discardPts;
    }

    public void reset() {
        data = null;
        pts = 0;
        discardPts = 0;
    }
}
