// Stand-in for the GDT (Youlianghui) ad SDK: no ad network is reached; every load answers through
// its error callback that there is no ad.
package com.qq.e.comm.managers;

import android.content.Context;

public final class GDTAdSdk {
    private GDTAdSdk() {
    }

    /**
     * Empty in this stub; the real SDK initializes itself with this app id.
     */
    public static void init(Context context, String appId) {
    }
}
