/*
 * Serializes the item and wraps the bytes in a TinyDataMessage that carries the item's id, package
 * and category plus the app id from PushPrefs. The message is then handed to
 * PushManager.sendTinyData.
 */
package app.push.core;

import android.content.Context;

import app.log.LogUtil;
import app.proto.ClientUploadDataItem;
import app.proto.MessageSerializer;
import app.proto.TinyDataMessage;
import app.push.PushManager;
import app.push.PushPrefs;

/**
 * Hands a statistics item to the push service as a tiny-data message.
 */
public final class UploadDispatcher {
    private UploadDispatcher() {
    }

    public static void dispatch(Context context, ClientUploadDataItem item) {
        byte[] data = MessageSerializer.serialize(item);
        // An item that cannot be serialized is dropped after a log line; nothing is sent for it.
        if (data == null) {
            LogUtil.logInfo("tiny data item could not be serialized: " + item.getId());
            return;
        }
        TinyDataMessage message = new TinyDataMessage().setId(item.getId())
                .setAppId(PushPrefs.getInstance(context).getAppId())
                .setPackageName(item.getPackageName()).setCategory(item.getCategory()).setData(data);
        PushManager.getInstance(context).sendTinyData(message);
    }
}
