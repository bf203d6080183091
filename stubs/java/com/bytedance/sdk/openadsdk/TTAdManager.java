// Stand-in for the Pangle (CSJ) ad SDK: no ad network is reached; every load answers through its
// error callback that there is no ad.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }
}
