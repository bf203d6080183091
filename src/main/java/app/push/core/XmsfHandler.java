/*
 * A Handler bound to the looper it is given; each reply is logged with its what code and is not
 * processed further.
 */
package app.push.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.log.LogUtil;

/**
 * Receives the push service's replies on the bridge's messenger; they are logged.
 */
public class XmsfHandler extends Handler {
    public final XmsfBridge bridge;

    public XmsfHandler(XmsfBridge bridge, Looper looper) {
        super(looper);
        this.bridge = bridge;
    }

    @Override
    public void handleMessage(Message msg) {
        LogUtil.logDebug("xmsf reply what=" + msg.what);
    }
}
