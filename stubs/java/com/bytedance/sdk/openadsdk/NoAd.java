// Stand-in for the Pangle (CSJ) ad SDK: no ad network is reached; every load answers through its
// error callback that there is no ad.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

/** Error code and message every load reports, delivered on the main thread as the SDK does. */
final class NoAd {
    static final int CODE = 20001;
    static final String MESSAGE = "no ad: the ad SDK is not part of this build";

    private NoAd() {
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
