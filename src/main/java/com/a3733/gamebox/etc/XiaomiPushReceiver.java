/*
 * Forwards each Xiaomi push callback onto RxBus as a PushEvent tagged with a type code, so
 * subscribers elsewhere can react without touching this receiver. The three message callbacks
 * carry the MiPushMessage, and the command and register callbacks carry the MiPushCommandMessage.
 * A permission request also launches PermissionActivity.
 */
package com.a3733.gamebox.etc;

import android.content.Context;

import app.core.RxBus;

import com.a3733.gamebox.ui.etc.PermissionActivity;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

public class XiaomiPushReceiver extends PushMessageReceiver {

    public static final String TAG = "XiaomiPushReceiver";

    /**
     * Codes that tell subscribers which callback produced an event; they only need to be distinct
     * from each other.
     */
    public static final int TYPE_ARRIVED = 1001;
    public static final int TYPE_CLICKED = 1002;
    public static final int TYPE_THROUGH = 1003;
    public static final int TYPE_COMMAND = 1004;
    public static final int TYPE_REGISTER = 1005;

    /**
     * Exactly one of message or result is set, depending on the constructor used, and the other
     * stays null; check getType before reading either.
     */
    public static class PushEvent {

        public int type;
        public MiPushMessage message;
        public MiPushCommandMessage result;

        public PushEvent(int type, MiPushMessage message) {
            this.type = type;
            this.message = message;
        }

        public PushEvent(int type, MiPushCommandMessage result) {
            this.type = type;
            this.result = result;
        }

        public MiPushCommandMessage getResult() {
            return result;
        }

        public MiPushMessage getMessage() {
            return message;
        }

        public int getType() {
            return type;
        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        RxBus.getDefault().post(new PushEvent(TYPE_ARRIVED, message));
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        RxBus.getDefault().post(new PushEvent(TYPE_CLICKED, message));
    }

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        RxBus.getDefault().post(new PushEvent(TYPE_THROUGH, message));
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage result) {
        RxBus.getDefault().post(new PushEvent(TYPE_COMMAND, result));
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage result) {
        RxBus.getDefault().post(new PushEvent(TYPE_REGISTER, result));
    }

    @Override
    public void onRequirePermissions(Context context, String[] permissions) {
        // The superclass handler runs first, then PermissionActivity is started with the same
        // permission names.
        super.onRequirePermissions(context, permissions);

        PermissionActivity.start(context, permissions);
    }

}
