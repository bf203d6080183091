// Stand-in for the Pangle (CSJ) ad SDK: no ad network is reached; every load answers through its
// error callback that there is no ad.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    private TTAdSdk() {
    }

    /** Init never succeeds: the callback hears fail. */
    public static void init(Context context, TTAdConfig config, final InitCallback callback) {
        if (callback != null) {
            NoAd.post(() -> callback.fail(NoAd.CODE, NoAd.MESSAGE));
        }
    }

    /**
     * This stub always returns false, while the SDK reports true once init has succeeded.
     */
    public static boolean isInitSuccess() {
        return false;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
