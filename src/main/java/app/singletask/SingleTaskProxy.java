/*
 * Records which target components one proxy slot is hosting, so that a start request can reuse the
 * proxy intent that already hosts its component. Lookups are keyed by the ComponentName alone, so
 * the package and class must both match and the target's action and extras play no part. The
 * constructor keeps the given map itself rather than a copy.
 */
package app.singletask;

import android.content.ComponentName;
import android.content.Intent;

import java.util.Map;

/**
 * One single-task proxy slot of the virtual container: its slot index and the activities it
 * hosts, each target component mapped to the proxy intent that started it.
 */
public class SingleTaskProxy {

    public final int slotIndex;
    public final Map<ComponentName, Intent> hosted;

    public SingleTaskProxy(int slotIndex, Map<ComponentName, Intent> hosted) {
        this.slotIndex = slotIndex;
        this.hosted = hosted;
    }

    public int getSlotIndex() {
        return slotIndex;
    }

    /**
     * The proxy intent already hosting the target's component, or null when this slot does not
     * host it.
     */
    public Intent findProxyIntent(Intent target) {
        // A target without an explicit component can never match a hosted entry, so it gets null
        // rather than a map lookup.
        if (target == null || target.getComponent() == null || hosted == null) return null;
        return hosted.get(target.getComponent());
    }
}
