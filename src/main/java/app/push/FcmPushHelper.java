/*
 * Connects Firebase Cloud Messaging events to the MiPush receiver flow through PushDispatcher,
 * using the ASSEMBLE_PUSH_FCM type. Registration, commands and intents are forwarded unchanged.
 * Incoming data maps carry the payload under "pushMsg", which is converted to a MiPushMessage and
 * handed to the app's PushMessageReceiver.
 */
package app.push;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiTinyDataClient;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.Map;

public class FcmPushHelper {
    /**
     * True only when PushDispatcher reports the FCM type available and MiPushClient also has FCM
     * push switched on.
     */
    public static boolean isFcmAvailable(Context context) {
        return PushDispatcher.isAvailable(context, PushType.ASSEMBLE_PUSH_FCM) &&
                MiPushClient.getOpenFCMPush(context);
    }

    public static void handleFcmRegister(Context context) {
        PushDispatcher.register(context, PushType.ASSEMBLE_PUSH_FCM);
    }

    public static void sendFcmCommand(Context context, String command) {
        PushDispatcher.sendCommand(context, PushType.ASSEMBLE_PUSH_FCM, command);
    }

    public static void handleFcmIntent(Intent intent) {
        PushDispatcher.processIntent(intent);
    }

    /**
     * Does nothing when "pushMsg" is missing or empty, or when no receiver is returned. Otherwise
     * the payload is delivered as an arrived notification.
     */
    public static void dispatchFcmMessage(Context context, Map<String, String> data) {
        String message = data.get("pushMsg");
        if (!TextUtils.isEmpty(message)) {
            PushMessageReceiver receiver = PushDispatcher.getReceiver(context);
            if (receiver != null) {
                MiPushMessage miMessage = PushDispatcher.toMiPushMessage(message);
                receiver.onNotificationMessageArrived(context, miMessage);
            }
        }
    }

    /**
     * Passes "fcm", the count 1 and a fixed message to MiTinyDataClient.upload, using the context
     * PushDispatcher holds for FCM.
     */
    public static void reportDeletedMessages() {
        Context context = PushDispatcher.getContext(PushType.ASSEMBLE_PUSH_FCM);
        String deletedMessage = "some fcm messages was deleted ";
        MiTinyDataClient.upload(context, "fcm", (long) 1, deletedMessage);
    }

    /**
     * Follows the same checks as dispatchFcmMessage, but delivers the payload as a pass-through
     * message instead.
     */
    public static void dispatchFcmPassThrough(Context context, Map<String, String> data) {
        String message = data.get("pushMsg");
        if (!TextUtils.isEmpty(message)) {
            PushMessageReceiver receiver = PushDispatcher.getReceiver(context);
            if (receiver != null) {
                receiver.onReceivePassThroughMessage(context, PushDispatcher.toMiPushMessage(message));
            }
        }
    }
}
