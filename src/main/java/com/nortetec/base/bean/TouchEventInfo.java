/*
 * Immutable holder of one touch action with per-pointer coordinates and pressure. The arrays are
 * stored as passed, not copied, so later changes by the caller show through.
 */
package com.nortetec.base.bean;

/**
 * One touch event queued for sending to the cloud device.
 */
public class TouchEventInfo {
    private final int action;
    private final int pointerCount;
    /**
     * Nothing checks that x, y and pressure each hold pointerCount entries.
     */
    private final int[] x;
    private final int[] y;
    private final float[] pressure;

    public TouchEventInfo(int action, int pointerCount, int[] x, int[] y, float[] pressure) {
        this.action = action;
        this.pointerCount = pointerCount;
        this.x = x;
        this.y = y;
        this.pressure = pressure;
    }

    public int getAction() {
        return action;
    }

    public int getPointerCount() {
        return pointerCount;
    }

    public int[] getX() {
        return x;
    }

    public int[] getY() {
        return y;
    }

    public float[] getPressure() {
        return pressure;
    }
}
