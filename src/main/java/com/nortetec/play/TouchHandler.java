/*
 * Turns MotionEvents from the GL view into coordinates in the decoded video's space, then either
 * sends mouse-style input through SWDataSource or passes the pointer arrays to the listener.
 * updatePointers refills pointerX, pointerY and pressure on every event, onTouchEvent picks a
 * path, and adjustMouseCursor decides when a cursor correction is sent. The lock is the one
 * HardwareDisplay holds while setting handlers; after release no more events may arrive, since
 * view and dataSource are null.
 */
package com.nortetec.play;

import android.graphics.Point;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

import com.baidu.armvm.log.SWLog;

public class TouchHandler {

    private SWDataSource dataSource;
    private byte[] lock;
    private PointerEventHandler listener;
    private GLSurfaceView view;

    public TouchHandler(SWDataSource dataSource, byte[] lock, PointerEventHandler keyHandler,GLSurfaceView view){
        this.dataSource = dataSource;
        this.lock = lock;
        this.listener = keyHandler;
        this.view = view;
    }

    public void release(){
        dataSource = null;
        view = null;
        lock = null;
        listener = null;
    }


    private int lastAction;
    /**
     * Reused for every event and capped at 8 pointers; entries past the current pointer count keep
     * values from earlier events.
     */
    private final int[] pointerX = new int[8];
    private final int[] pointerY = new int[8];
    private final float[] pressure = new float[8];

    private boolean firstMove = true;
    private volatile boolean leftDown = false;

    /**
     * -9999 means no mouse position has been seen yet.
     */
    private int lastX = -9999;
    private int lastY = -9999;

    private long lastMoveTime = 0;
    private int adjustX = -9999;
    private int adjustY = -9999;

    public boolean onTouchEvent(MotionEvent event, Point point, boolean isOrig) {
        SWLog.d(16, "event.getToolType(0) " + event.getToolType(0) + "event.getAction()：" + event.getAction() + ", event: " + event.toString());
        // Masking with 255 drops the pointer index bits, leaving the plain action code.
        lastAction = event.getAction() & 255;
        int pointerCount = Math.min(event.getPointerCount(), 8);
        updatePointers(event,point,isOrig);
        boolean mouseClick = (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_UP) &&
            (event.getToolType(0) == MotionEvent.TOOL_TYPE_MOUSE || event.getToolType(0) == MotionEvent.TOOL_TYPE_FINGER) &&
            Util.isUseMouse();
        // On DOWN a code-24 call with the mapped point goes first, then a code-19 call with action
        // 1; UP sends only the code-19 call with action 2 and clears leftDown.
        if (mouseClick) {
            int action = 2;
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                action = 1;
                leftDown = true;
                dataSource.sendInputGameController(0, 0, 24, 0, 0, pointerX[0], pointerY[0], 0, 0);
            } else {
                leftDown = false;
            }
            SWLog.d(16, "HandlerTouchEvent send action: " + action + "buttons: 19, x: " + pointerX[0] + ", y: " + pointerY[0]);
            dataSource.sendInputGameController(0, action, 19, 0, 0, 0, 0, 0, 0);
            return true;
        } else {
            // In mouse mode a move (2) from a mouse or finger, or a hover move (7), counts as a
            // mouse move and is rewritten to 7 before forwarding.
            boolean mouseMove = (lastAction == 7 || (lastAction == 2 && (event.getToolType(0) == MotionEvent.TOOL_TYPE_MOUSE || event.getToolType(0) == MotionEvent.TOOL_TYPE_FINGER))) && Util.isUseMouse();
            if (mouseMove) {
                lastAction = 7;
                SWLog.d(16, "mouse move1 x: " + pointerX[0] + ", y: " + pointerY[0] + ", mLastCoordinateX: " + lastX + ", mLastCoordinateY: " + lastY);
                // The event is consumed without forwarding when a correction was just sent or no
                // earlier point exists, as on the first move.
                if (adjustMouseCursor(22, pointerX, pointerY) || lastX == -9999) {
                    lastX = pointerX[0];
                    lastY = pointerY[0];
                    return true;
                }
            }
            synchronized (lock) {
                if (listener != null) {
                    listener.onPointerEvent(lastAction, pointerCount, pointerX, pointerY, pressure, event);
                }
            }
            return true;
        }
    }

    private void updatePointers(MotionEvent event, Point point, boolean isOrig) {
        int glWidth = view.getWidth();
        int glHeight = view.getHeight();
        int decodeWidth = point.x;
        int decodeHeight = point.y;
        // 忽略触摸分辨率时，按竖屏宽高换算坐标
        if (Util.isIgnoreTouchResolution() && decodeWidth > decodeHeight) {
            decodeWidth = point.y;
            decodeHeight = point.x;
        }
        int count = Math.min(event.getPointerCount(), 8);
        for(int i = 0; i < count && i < 8; ++i) {
            float currentX = event.getX(i);
            float currentY = event.getY(i);
            SWLog.d(16, "onTouchEvent, currentX:" + currentX + ", currentY:" + currentY);
            float ratioX = currentX / ((float)glWidth * 1.0F);
            float ratioY = currentY / ((float)glHeight * 1.0F);
            // Landscape sizes and original-orientation events scale directly; otherwise the touch
            // is rotated into portrait. Example: view 1080x1920, video 720x1280, touch (540, 480):
            // direct scaling gives (360, 320), rotation gives x = 720 × (1 − 0.25) = 540 and y =
            // 1280 × 0.5 = 640.
            if (decodeWidth > decodeHeight) {
                pointerX[i] = (int)((float)decodeWidth * ratioX);
                pointerY[i] = (int)((float)decodeHeight * ratioY);
            } else if (isOrig) {
                pointerX[i] = (int)((float)decodeWidth * ratioX);
                pointerY[i] = (int)((float)decodeHeight * ratioY);
            } else {
                pointerX[i] = (int)((float)decodeWidth * (1.0F - ratioY));
                pointerY[i] = (int)((float)decodeHeight * ratioX);
            }
            // Only negative Y is clamped to 0; X is stored as computed.
            if (pointerY[i] < 0) {
                pointerY[i] = 0;
            }
            SWLog.d(17, "onTouchEvent, mX:" + pointerX[i] + ", mY:" + pointerY[i]);
            pressure[i] = event.getPressure(i);
        }
    }

    /**
     * Returns true only when it sends a correction. With no button held, a move of 3 or more
     * pixels on either axis from the last corrected point, or 22500 ms since the timer, qualifies;
     * a gap beyond Util.getAdjustMouseCursorTime() re-arms firstMove and restarts the timer, so at
     * most one correction goes out between re-arms. The button argument is only logged.
     */
    private boolean adjustMouseCursor(int button, int[] x, int[] y) {
        long gap = System.currentTimeMillis() - lastMoveTime;
        int gapX = Math.abs(x[0] - adjustX);
        int gapY = Math.abs(y[0] - adjustY);
        SWLog.d(16, "adjustMouseCursor gap: " + gap +
            ", mIsMouseFirstMove: " + firstMove + ", buttons: " + button + ", gapX: " + gapX + ", gapY: " + gapY +
            ", time1: 3, time2: " +
            Util.getAdjustMouseCursorTime() + ", mMouseHandlerTime: " + lastMoveTime + ", mIsMouseLeftDown: " + leftDown);

        if (!leftDown && (gapX >= 3 || gapY >= 3 || gap >= 22500)) {
            if (gap > Util.getAdjustMouseCursorTime()) {
                firstMove = true;
                lastMoveTime = System.currentTimeMillis();
            }

            if (firstMove) {
                adjustX = x[0];
                adjustY = y[0];
                SWLog.d(16, "adjustMouseCursor send adjust x: " + x[0] + ", y: " + y[0]);
                dataSource.sendInputGameController(0, 0, 24, 0, 0, x[0], y[0], 0, 0);
                firstMove = false;
                return true;
            }
        }

        return false;
    }
}
