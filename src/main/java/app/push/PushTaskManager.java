/*
 * Keeps one shared manager that makes, caches, starts and stops each push channel's lifecycle
 * according to an aggregate flag. The flag is read from PushConfig once, when the instance is
 * built. After that only setAggregateEnabled changes it, and applySwitch must then run to bring
 * the lifecycles in line. The lifecycles map is guarded by the instance's monitor.
 */
package app.push;

import android.content.Context;

import java.util.HashMap;

import app.proto.PushSetting;
import app.push.core.PushConfig;

/**
 * Keeps one lifecycle per push channel (Huawei, FCM, COS, FTOS) while the aggregate push switch is
 * on. The lifecycles are made by PushServiceFactory from the registry; with the switch off none is
 * handed out, and the ones made before are stopped.
 */
public class PushTaskManager {
    /**
     * volatile so the double-checked locking in getInstance never hands out a half-built instance.
     */
    private static volatile PushTaskManager instance;

    public final Context context;
    public volatile boolean aggregateEnabled;
    public final HashMap<PushType, PushLifecycle> lifecycles = new HashMap<>();

    private PushTaskManager(Context context) {
        this.context = context;
        // Missing settings default to enabled, as in AggregateSwitchJob.
        this.aggregateEnabled = PushConfig.getInstance(context).getBoolean(PushSetting.AggregatePushSwitch.getKey(), true);
    }

    public static PushTaskManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PushTaskManager.class) {
                if (instance == null) {
                    // Keeps the application context when there is one and otherwise the context
                    // passed in; the context given on later calls is ignored.
                    Context app = context.getApplicationContext();
                    instance = new PushTaskManager(app != null ? app : context);
                }
            }
        }
        return instance;
    }

    /** The channel's lifecycle, made on first use; null with the switch off or no manager registered. */
    public synchronized PushLifecycle getLifecycle(PushType type) {
        if (!aggregateEnabled) {
            return null;
        }
        PushLifecycle lifecycle = lifecycles.get(type);
        if (lifecycle == null) {
            // A null from the factory is not cached, so the next call asks the factory again.
            lifecycle = PushServiceFactory.getProvider(context, type);
            if (lifecycle != null) {
                lifecycles.put(type, lifecycle);
            }
        }
        return lifecycle;
    }

    /** Starts every channel when the switch is on, stops and drops the made ones when it is off. */
    public void applySwitch() {
        if (aggregateEnabled) {
            for (PushType type : PushType.values()) {
                // onStart runs on every call, also on lifecycles started before, and outside the
                // lock.
                PushLifecycle lifecycle = getLifecycle(type);
                if (lifecycle != null) {
                    lifecycle.onStart();
                }
            }
        } else {
            HashMap<PushType, PushLifecycle> made;
            synchronized (this) {
                // Copying and clearing under the lock, then calling onStop outside it, keeps the
                // lock free during the callbacks; turning the switch back on makes fresh
                // lifecycles through the factory.
                made = new HashMap<>(lifecycles);
                lifecycles.clear();
            }
            for (PushLifecycle lifecycle : made.values()) {
                lifecycle.onStop();
            }
        }
    }

    public static Context getContext(PushTaskManager manager) {
        return manager.context;
    }

    public static boolean isAggregateEnabled(PushTaskManager manager) {
        return manager.aggregateEnabled;
    }

    public static void setAggregateEnabled(PushTaskManager manager, boolean enabled) {
        // Changes the flag only; nothing starts or stops until applySwitch runs.
        manager.aggregateEnabled = enabled;
    }
}
