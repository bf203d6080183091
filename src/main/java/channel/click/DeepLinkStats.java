/*
 * Builds a small parameter map for each launch report and hands it to the shared reporter's
 * delegate, whose enabled flag decides whether anything is sent.
 */
package channel.click;

import java.util.HashMap;

import app.stat.EventReporter;
import channel.core.DeepLinkTarget;

/**
 * Statistics of the targets the channel SDK opens.
 */
public final class DeepLinkStats {
    private DeepLinkStats() {
    }

    /**
     * Reports that the target app was started; launchType tells how (0: right after its
     * installation finished).
     */
    public static void reportAppLaunch(DeepLinkTarget target, int launchType) {
        if (target == null) {
            return;
        }
        EventReporter.Delegate delegate = ChannelSdkRuntime.Holder.getInstance().eventReporter.delegate;
        // With the delegate disabled, no map is built and nothing is reported; a null package goes
        // into the map as a null value.
        if (delegate.enabled) {
            HashMap<String, String> params = new HashMap<>();
            params.put("tgt_pkg", target.getTargetPackage());
            params.put("launch_type", String.valueOf(launchType));
            delegate.report("ad_sdk", "c_al", params);
        }
    }
}
