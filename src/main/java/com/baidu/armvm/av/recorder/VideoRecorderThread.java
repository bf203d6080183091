/*
 * Consumer thread that takes raw preview frames from a queue filled by addFrame and hands each to
 * its encoder, which rotates it into a reusable buffer and encodes it. The loop waits on lock
 * while recording is false, sleeps 10 ms when the queue is empty, and ends once stopped is set.
 * stopRecording sets that flag, drops the queue, releases the encoder and wakes the loop. Frames
 * are only encoded after setRecording(true), followed by wakeUp when the loop is already waiting.
 */
package com.baidu.armvm.av.recorder;

import com.baidu.armvm.av.AVUtils;
import com.baidu.armvm.av.CameraState;
import com.baidu.armvm.av.DataCallback;

import java.util.Vector;

public class VideoRecorderThread extends Thread {

    public VideoEncoder encoder;

    public Vector<byte[]> frames;
    /**
     * Zero-length array used only as the monitor for the wait in run and the notifies in
     * stopRecording and wakeUp.
     */
    public final Object[] lock = new Object[0];
    public volatile boolean recording = false;
    public volatile boolean stopped = false;

    /**
     * The encoder is built, given the callback and configured here on the caller's thread, before
     * start runs the loop.
     */
    public VideoRecorderThread(int width, int height, int frameRate, DataCallback callback) {
        super.setName("VideoRecorderThread#" + hashCode());
        frames = new Vector<>();
        this.encoder = new VideoEncoder(this, width, height, frameRate);
        this.encoder.setDataListener(callback);
        this.encoder.configure();
    }

    public void clearFrames() {
        if (frames != null) {
            frames.clear();
        }
    }

    public synchronized void setRecording(boolean r) {
        recording = r;
    }

    /**
     * Reads frames once into a local so a concurrent stopRecording that nulls the field cannot
     * cause a null dereference; frames are accepted whether or not recording is true.
     */
    public void addFrame(byte[] bytes) {
        Vector<byte[]> queue = frames;
        if (queue == null || stopped) {
            return;
        }
        AVUtils.handlerDebugLog("VideoEncoder addFrame frameBytes.size():" + queue.size());
        queue.add(bytes);
    }


    /**
     * stopped is set first so addFrame and the loop take no more work, then the queue is cleared
     * and dropped, the encoder released, and the waiting loop notified so it sees stopped and
     * exits.
     */
    public void stopRecording() {
        stopped = true;
        frames.clear();
        frames = null;
        encoder.release();
        synchronized (lock) {
            lock.notifyAll();
        }
        encoder = null;
    }

    public synchronized boolean isRecording() {
        return recording;
    }

    /**
     * setRecording does not notify, so a loop already waiting needs this call after recording is
     * set to true.
     */
    public void wakeUp() {
        synchronized (lock) {
            lock.notifyAll();
        }
    }

    @Override
    public void run() {
        super.run();
        byte[] convertBuffer = null;
        while (!stopped) {

            // Every pass turns a video state of 2 into 3, including passes made while not
            // recording.
            if (2 == CameraState.getVideoState()) {
                CameraState.setVideoState(3);
            }

            if (!recording) {
                synchronized (lock) {
                    try {
                        // The flags are rechecked under the lock before waiting; an interrupt
                        // simply restarts the loop.
                        if (!recording && !stopped) {
                            lock.wait();
                        }
                    } catch (InterruptedException e) {
                    }
                }
                continue;
            }

            Vector<byte[]> queue = frames;
            if (queue == null || queue.isEmpty()) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    AVUtils.handlerLog("VideoEncoder VideoRecorder sleep exception" + e.getMessage());
                }
                continue;
            }

            byte[] frameBytes;
            // Locking the Vector itself makes the size checks and removals one step with respect
            // to its other synchronized calls such as add.
            synchronized (queue) {
                if (queue.isEmpty()) {
                    continue;
                }
                // drop the backlog down to 15 frames once more than 40 are queued
                int size = queue.size();
                if (size > 40) {
                    while (size > 15) {
                        queue.remove(0);
                        size = queue.size();
                    }
                }

                // Example: with 45 queued, the oldest 30 are discarded, leaving 15, and the oldest
                // of those is taken, so 14 remain.
                frameBytes = queue.remove(0);
            }

            if (frameBytes == null || frameBytes.length <= 0) {
                continue;
            }
            // Allocated once from the first frame's length and reused for every later frame.
            if (convertBuffer == null) {
                convertBuffer = new byte[frameBytes.length];
            }

            if (encoder != null) {
                try {
                    // An encode error is logged and that frame skipped; the loop keeps running.
                    encoder.rotateAndEncode(frameBytes, convertBuffer);
                    encoder.encodeFrame(convertBuffer);
                } catch (Exception e){
                    AVUtils.handlerLog("VideoEncoder VideoRecorder exception" + e.getMessage());
                }
            }
        }
    }


}
