// Stand-in for the Qiyu (NetEase) customer-service chat SDK: no chat service is there; init logs
// that chat is not available and nothing is ever opened.
package com.qiyukf.unicorn.api;

import android.util.Log;

public final class Unicorn {
    private Unicorn() {
    }

    /** Says so and opens nothing: customer-service chat is not available in this build. */
    public static void initSdk() {
        Log.w("Unicorn", "customer-service chat is not available in this build; nothing is opened");
    }
}
