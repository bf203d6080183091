/*
 * Answers cloud-phone device requests on the client. Brightness is applied to the play window
 * obtained from AvManager. Sensor switches for the microphone and the front or back camera go to
 * AvManager only when collection of that kind is enabled. A false return tells the caller that the
 * SDK did not handle the request.
 */
package com.nortetec.base.device;

import android.view.Window;
import android.view.WindowManager;

import com.baidu.armvm.av.AVListener;
import com.baidu.armvm.av.AVUtils;
import com.nortetec.base.media.AvManager;

/**
 * Device requests of the cloud phone that the SDK serves itself: screen brightness and, when the
 * app lets the SDK collect them, camera and microphone.
 */
public class DeviceController {

    /**
     * Applies a brightness of 0..1 (negative: system default) to the play window.
     */
    public static void setBrightness(float brightness) {
        final Window window = AvManager.getWindow();
        if (window == null) {
            return;
        }
        // Posting to the decor view runs the change on the UI thread that owns the window. Values
        // above 1 are capped, so 1.5 becomes 1, and a negative value hands control back to the
        // system setting.
        window.getDecorView().post(() -> {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.screenBrightness = brightness < 0 ? WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE : Math.min(brightness, 1f);
            window.setAttributes(lp);
        });
    }

    /**
     * Turns a sensor on (1) or off (0). True when the SDK handled it; false leaves it to the app.
     */
    public static boolean switchSensor(int sensorType, int on, String param, AVListener listener) {
        switch (sensorType) {
            case AVUtils.SENSOR_TYPE_AUDIO:
                if (!AvManager.isCollectAudio()) {
                    return false;
                }
                // Any value other than 1 closes, so 0 and unexpected numbers both stop capture.
                if (on == 1) {
                    AvManager.startMic(listener);
                } else {
                    AvManager.closeMic();
                }
                return true;
            case AVUtils.SENSOR_TYPE_FRONT_VIDEO:
            case AVUtils.SENSOR_TYPE_BACK_VIDEO:
                if (!AvManager.isCollectVideo()) {
                    return false;
                }
                if (on == 1) {
                    AvManager.startCamera(sensorType == AVUtils.SENSOR_TYPE_FRONT_VIDEO, listener);
                } else {
                    AvManager.closeCamera();
                }
                return true;
            default:
                return false;
        }
    }
}
