/*
 * MessageHandler adapter that forwards each request, with its type and meta info, to
 * PushManager.sendMessageWithCallback. Its getName returns the reg secret stored in PushPrefs.
 */
package app.push;

import android.content.Context;

import app.proto.MessageHandler;
import app.proto.ActionType;
import app.proto.PushMetaInfo;
import app.proto.PushRequest;

public class PushHybridBridge implements MessageHandler {
    public Context context;

    public PushHybridBridge(Context context) {
        this.context = context;
    }

    @Override
    public String getName() {
        return PushPrefs.getInstance(context).getRegSecret();
    }

    @Override
    public void onMessage(PushRequest pushRequest, ActionType messageType, PushMetaInfo pushMetaInfo) {
        PushManager.getInstance(context).sendMessageWithCallback(pushRequest, messageType, pushMetaInfo);
    }
}
