/*
 * On connect, the bridge's messenger is set, its binding flag is cleared and its pending queue is
 * drained, all under the bridge's lock. The drained messages are then sent outside the lock. On
 * disconnect, the messenger and the binding flag are both cleared.
 */
package app.push.core;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import app.log.LogUtil;

/**
 * The bridge's connection to the push service: once bound, the messages queued while binding are
 * sent (with the bridge's messenger for the replies); a lost connection makes the next dispatch
 * bind again.
 */
public class MessengerServiceConnection implements ServiceConnection {
    public final XmsfBridge bridge;

    public MessengerServiceConnection(XmsfBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        LogUtil.logDebug("xmsf service connected");
        List<Message> pending;
        Messenger messenger;
        // The swap and the drain happen together under the bridge's lock, so a message queued at
        // the same time is either in this batch or sent with the new messenger, never left in the
        // queue.
        synchronized (bridge) {
            // The value returned by setServiceMessenger is the messenger used for the sends below.
            messenger = XmsfBridge.setServiceMessenger(bridge, new Messenger(service));
            XmsfBridge.setBinding(bridge, false);
            pending = new ArrayList<Message>(XmsfBridge.getPendingMessages(bridge));
            XmsfBridge.getPendingMessages(bridge).clear();
        }
        for (Message msg : pending) {
            try {
                // replyTo is set on each message so that the service can answer on the bridge's
                // client messenger.
                msg.replyTo = bridge.clientMessenger;
                messenger.send(msg);
            } catch (RemoteException e) {
                LogUtil.logThrowableError(e);
            }
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        LogUtil.logDebug("xmsf service disconnected");
        synchronized (bridge) {
            XmsfBridge.setServiceMessenger(bridge, null);
            XmsfBridge.setBinding(bridge, false);
        }
    }
}
