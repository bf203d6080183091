/*
 * On every content change, refreshes PushManager's availability flag from DeviceProvisionState.
 * Once the cached switch state is non-zero, it unregisters itself so that later changes are
 * ignored, and it sends pending intents if a network is available.
 */
package app.push;

import android.database.ContentObserver;
import android.os.Handler;

import app.proto.NetUtils;
import app.push.core.DeviceProvisionState;

/**
 * 观察设备状态变化, 状态就绪后注销自身并在有网络时发送待处理请求
 */
public class PushSwitchObserver extends ContentObserver {
    public final PushManager service;

    public PushSwitchObserver(PushManager service, Handler handler) {
        super(handler);
        this.service = service;
    }

    @Override
    public void onChange(boolean selfChange) {
        PushManager.setXmsfAvailable(service, DeviceProvisionState.getInstance(service.context).getProvisioned());
        // A state of zero leaves the observer registered to wait for the next change.
        if (PushManager.getCachedSwitchState(service) != 0) {
            service.context.getContentResolver().unregisterContentObserver(this);
            if (NetUtils.isNetworkAvailable(service.context)) {
                service.sendPendingIntent();
            }
        }
    }
}
