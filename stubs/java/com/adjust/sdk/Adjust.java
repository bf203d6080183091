// Stand-in for the Adjust attribution SDK: nothing is sent, so no adid is ever assigned (the SDK
// gives null until its server has attributed the install).
package com.adjust.sdk;

import android.util.Log;

public class Adjust {
    private Adjust() {
    }

    /**
     * This only logs, whereas Adjust's own onCreate starts the SDK with the given configuration.
     */
    public static void onCreate(AdjustConfig config) {
        Log.d("Adjust", "onCreate (" + config.environment + ", recorded locally, nothing sent)");
    }

    public static String getAdid() {
        return null;
    }
}
