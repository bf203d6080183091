/*
 * Sends a string to the push service as a VRUpload data request. The string goes in the "data"
 * extra of a request tagged with this app's id, its package and a new request id, and is sent
 * through PushManager's callback send.
 */
package app.push;

import android.content.Context;

import app.push.core.RequestIdGenerator;
import app.proto.DataCommand;
import app.proto.ActionType;
import app.proto.PushRequest;

/**
 * 消息发送器
 */
public class PushMessageSender {
    public static void sendDataMessage(Context context, String data) {
        PushRequest request = new PushRequest();
        request.setCommand(DataCommand.VRUpload.value);
        request.setAppId(PushPrefs.getInstance(context).getAppId());
        request.setPackageName(context.getPackageName());
        request.addExtra("data", data);
        request.setRequestId(RequestIdGenerator.generate());
        PushManager.getInstance(context).sendMessageWithCallback(request, ActionType.Notification, null);
    }
}
