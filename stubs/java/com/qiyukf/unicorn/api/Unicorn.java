// Stand-in for the Qiyu (NetEase) customer-service chat SDK: no chat service is there; init logs
// that chat is not available and nothing is ever opened.
package com.qiyukf.unicorn.api;

import android.content.Context;
import android.util.Log;

public final class Unicorn {
    private Unicorn() {
    }

    /** Says so and opens nothing: customer-service chat is not available in this build. */
    public static void initSdk() {
        Log.w("Unicorn", "customer-service chat is not available in this build; nothing is opened");
    }

    /** Opens no chat: says that customer-service chat is not available, for the source it was asked from. */
    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        Log.w("Unicorn", "customer-service chat \"" + title + "\" is not available in this build"
                + (source == null ? "" : " (asked from " + source.title + " " + source.uri + ")") + "; nothing is opened");
    }
}
