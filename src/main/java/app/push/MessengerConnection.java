/*
 * Connects PushManager to its bound service. On connect it stores the service's messenger, clears
 * the binding flag and flushes the messages queued while no messenger existed. On disconnect it
 * drops the messenger and clears the flag.
 */
package app.push;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import java.util.List;

import app.log.LogUtil;

public class MessengerConnection implements ServiceConnection {
    public final PushManager service;

    public MessengerConnection(PushManager service) {
        this.service = service;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The flush runs under the manager's lock, so any other code that synchronizes on the
        // manager sees either the full queue or an empty one.
        synchronized (this.service) {
            PushManager.setServiceMessenger(this.service, new Messenger(service));
            PushManager.setBinding(this.service, false);

            // Queued messages are sent in list order. A message that fails to send is logged and
            // is still dropped by the clear below.
            for (Message msg : PushManager.getCachedMessages(this.service)) {
                try {
                    PushManager.getServiceMessenger(this.service).send(msg);
                } catch (RemoteException e) {
                    LogUtil.logThrowableError(e);
                }
            }

            PushManager.getCachedMessages(this.service).clear();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Runs without the manager's lock, unlike onServiceConnected.
        PushManager.setServiceMessenger(this.service, (Messenger) null);
        PushManager.setBinding(this.service, false);
    }
}
