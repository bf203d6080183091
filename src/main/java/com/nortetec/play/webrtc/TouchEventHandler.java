/*
 * Turns an Android MotionEvent into touch points on the remote screen and passes them to a
 * TouchCallback. Each pointer's view coordinates are divided by the video size held in the shared
 * ResolutionInfo, scaled to the screen size, and rotated for portrait screens outside landscape
 * mode. The masked action is then mapped to a code: 0 for down, 1 for a lift or cancel, 2 for a
 * move. Results are kept in three static arrays that every call reuses, so all callers share and
 * overwrite one buffer.
 */
package com.nortetec.play.webrtc;

import android.view.MotionEvent;

import com.baidu.armvm.log.SWLog;
import com.baidu.armvm.videorender.config.ResolutionInfo;
import com.baidu.armvm.videorender.webrtc.widget.TouchCallback;

import java.util.Arrays;

public class TouchEventHandler {

    private static final String logTag = "a";
    /**
     * Pointers beyond eight in one event are dropped, and the count passed on is capped to match.
     */
    private static final int maxTouchPointCount = 8;
    /**
     * Slots at or past the current pointCount keep values from earlier events; the callback gets
     * the whole arrays plus the count.
     */
    private static final int[] pointerX = new int[maxTouchPointCount];
    private static final int[] pointerY = new int[maxTouchPointCount];
    private static final float[] pressure = new float[maxTouchPointCount];

    /**
     * Returns false without calling back when any of the four sizes is zero or negative, or when
     * the action is not one of the handled cases.
     */
    public static boolean handleMotionEvent(MotionEvent event, boolean isLandscape, TouchCallback callback) {
        ResolutionInfo resolution = ResolutionInfo.getInstance();

        int screenWidth = resolution.getScreenWidth();
        int screenHeight = resolution.getScreenHeight();
        int videoWidth=resolution.getVideoWidth();
        int videoHeight=resolution.getVideoHeight();

        if (screenWidth <= 0||screenHeight<=0 || videoWidth <= 0||videoHeight<=0) {
            SWLog.e(logTag, "handlerMotionEvent resolution error！");
            return false;
        }
        int eventAction = -1;
        int pointCount = Math.min(event.getPointerCount(), maxTouchPointCount);
        int action = event.getAction() & MotionEvent.ACTION_MASK;

        // Normalize view coordinates and scale them to the remote screen;
        // in portrait without isLandscape the axes are rotated.
        for (int i = 0; i < pointCount && i < maxTouchPointCount; i++) {
            float x = event.getX(i);
            float y = event.getY(i);
            float normX = x / (videoWidth * 1.0f);
            float normY = y / (videoHeight * 1.0f);

            if (screenWidth > screenHeight) {
                pointerX[i] = (int) (screenWidth * normX);
                pointerY[i] = (int) (screenHeight * normY);
            } else {
                if (isLandscape) {
                    pointerX[i] = (int) (screenWidth * normX);
                    pointerY[i] = (int) (screenHeight * normY);
                } else {
                    // Example: a 720x1280 screen with 1000x2000 video and a touch at 250,500 gives
                    // normX 0.25 and normY 0.25, so X = 720*0.75 = 540 and Y = 1280*0.25 = 320.
                    pointerX[i] = (int) (screenWidth * (1f - normY));
                    pointerY[i] = (int) (screenHeight * normX);
                }
            }

            // A negative Y, from a touch above the mapped area, becomes 0; X keeps its sign.
            if (pointerY[i] < 0) {
                pointerY[i] = 0;
            }

            // If reading the pressure throws, the slot keeps the pressure from an earlier event.
            try {
                pressure[i] = event.getPressure(i);
            } catch (IllegalArgumentException e1) {
                e1.printStackTrace();
            }

        }

        switch (action) {
            case MotionEvent.ACTION_CANCEL:
                // On a cancel or final lift, every reported slot is set to -1, overwriting the
                // mapped values, so the remote side sees all points released.
                Arrays.fill(pointerX, 0, pointCount, -1);
                Arrays.fill(pointerY, 0, pointCount, -1);
                Arrays.fill(pressure, 0, pointCount, -1);
                eventAction = 1;
                break;
            case MotionEvent.ACTION_UP: {
                Arrays.fill(pointerX, 0, pointCount, -1);
                Arrays.fill(pointerY, 0, pointCount, -1);
                Arrays.fill(pressure, 0, pointCount, -1);
                eventAction = 1;
                break;
            }

            case MotionEvent.ACTION_POINTER_UP: {
                int pointerIndex = event.getActionIndex();
                // The pointer index selects the slot, so indexes at or beyond pointCount
                // are not cleared, yet the lift is still reported.
                if (pointerIndex >= 0 && pointerIndex < pointCount) {
                    pointerX[pointerIndex] = -1;
                    pointerY[pointerIndex] = -1;
                    pressure[pointerIndex] = -1;
                }
                eventAction = 1;
                break;
            }

            // A first touch or an added pointer is reported as code 0 together with the positions
            // of all current pointers.
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_DOWN: {
                eventAction = 0;
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                eventAction = 2;
                break;
            }
        }


        boolean result = false;
        // Any other action leaves eventAction at -1, so nothing is sent and false is returned; a
        // handled action still returns true when the callback is null.
        if (eventAction > -1) {
            result = true;
            if (callback != null) {
                callback.onTouchPoints(eventAction, pointCount, pointerX, pointerY, pressure);
            }
        }

        return result;
    }
}
