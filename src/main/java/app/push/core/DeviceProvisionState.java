/*
 * A lazily created, process-wide singleton that reads the global provisioned flag through its
 * context's content resolver and gives the flag's URI so that callers can observe changes.
 */
package app.push.core;

import android.content.Context;
import android.net.Uri;
import android.provider.Settings;

/**
 * Whether the device has finished its first setup (Settings.Global.DEVICE_PROVISIONED): 1 when
 * it has, 0 while not. Push registration waits for it on the system push channel.
 */
public class DeviceProvisionState {
    /**
     * Volatile so the double-checked lock in getInstance publishes a fully built instance.
     */
    private static volatile DeviceProvisionState instance;
    private final Context context;

    private DeviceProvisionState(Context context) {
        this.context = context;
    }

    public static DeviceProvisionState getInstance(Context context) {
        if (instance == null) {
            synchronized (DeviceProvisionState.class) {
                if (instance == null) {
                    // The application context is kept when there is one, so the singleton holds no
                    // activity; the context of the first call is the one used from then on.
                    instance = new DeviceProvisionState(context.getApplicationContext() != null ? context.getApplicationContext() : context);
                }
            }
        }
        return instance;
    }

    /** 1 when provisioned, 0 when not; an unreadable setting counts as provisioned. */
    public int getProvisioned() {
        try {
            // A missing setting reads as 1, and any non-zero value maps to 1, so for example 2
            // reads as provisioned.
            return Settings.Global.getInt(context.getContentResolver(), Settings.Global.DEVICE_PROVISIONED, 1) == 0 ? 0 : 1;
        } catch (Exception e) {
            return 1;
        }
    }

    /** The setting's URI, for an observer that waits for provisioning. */
    public Uri getProvisionUri() {
        return Settings.Global.getUriFor(Settings.Global.DEVICE_PROVISIONED);
    }
}
