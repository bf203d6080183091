// Stand-in for the Xiaomi push SDK: no push server is reached; what the app hands to the SDK is
// recorded locally (preferences and the log) and nothing is sent.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

/**
 * The app's push receiver. onReceive hands a message intent (built in this process, nothing comes
 * from a server) to the matching callback.
 */
public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String MESSAGE_TYPE = "message_type";
    public static final String KEY_MESSAGE = "key_message";
    public static final String KEY_COMMAND = "key_command";
    public static final String KEY_PERMISSIONS = "key_permissions";
    public static final int TYPE_MESSAGE = 1;
    public static final int TYPE_COMMAND = 3;
    public static final int TYPE_PERMISSIONS = 5;
    public static final String COMMAND_REGISTER = "register";

    @Override
    public void onReceive(Context context, Intent intent) {
        int type = intent.getIntExtra(MESSAGE_TYPE, 0);
        if (type == TYPE_MESSAGE) {
            Serializable s = intent.getSerializableExtra(KEY_MESSAGE);
            if (s instanceof MiPushMessage) {
                MiPushMessage message = (MiPushMessage) s;
                if (message.getPassThrough() == 1) {
                    onReceivePassThroughMessage(context, message);
                } else if (message.isNotified()) {
                    onNotificationMessageArrived(context, message);
                } else {
                    onNotificationMessageClicked(context, message);
                }
            }
        } else if (type == TYPE_COMMAND) {
            Serializable s = intent.getSerializableExtra(KEY_COMMAND);
            if (s instanceof MiPushCommandMessage) {
                MiPushCommandMessage command = (MiPushCommandMessage) s;
                onCommandResult(context, command);
                if (COMMAND_REGISTER.equals(command.getCommand())) {
                    onReceiveRegisterResult(context, command);
                }
            }
        } else if (type == TYPE_PERMISSIONS) {
            String[] permissions = intent.getStringArrayExtra(KEY_PERMISSIONS);
            if (permissions != null) {
                onRequirePermissions(context, permissions);
            }
        }
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }

    public void onRequirePermissions(Context context, String[] permissions) {
    }
}
