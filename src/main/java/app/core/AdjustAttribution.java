/*
 * Starts the Adjust SDK at most once, and only when HomeConfig turns it on and gives a non-empty
 * app token. getInstance creates the single object lazily, and getAdidValue gives "" until init
 * has succeeded.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;

import app.user.HomeConfig;

/**
 * Adjust attribution: started once, when the server config turns it on and gives the app token;
 * the adid is read from the SDK each time it is asked for.
 */
public class AdjustAttribution {

    public static volatile AdjustAttribution instance;

    /**
     * The outer null test skips the lock once the object is built. The inner test stops two
     * threads that both saw null from each creating one.
     */
    public static AdjustAttribution getInstance() {
        if (instance == null) {
            synchronized (AdjustAttribution.class) {
                if (instance == null) {
                    instance = new AdjustAttribution();
                }
            }
        }
        return instance;
    }

    public boolean initialized = false;

    public void init(Context context) {
        String appToken = HomeConfig.getInstance().getAccessAdjustKey();
        // Returns with nothing started, so a later call made after the config arrives can still
        // start it.
        if (initialized || !HomeConfig.getInstance().isAccessAdjustIo() || TextUtils.isEmpty(appToken)) return;
        Adjust.onCreate(new AdjustConfig(context.getApplicationContext(), appToken, AdjustConfig.ENVIRONMENT_PRODUCTION));
        initialized = true;
    }

    /** The adid, or "" while the SDK has none (not started, or not attributed yet). */
    public String getAdidValue() {
        // Before init has succeeded the SDK is never asked.
        String adid = initialized ? Adjust.getAdid() : null;
        return adid == null ? "" : adid;
    }
}
