// Stand-in for the Umeng analytics SDK: events are recorded locally (kept in memory and logged);
// nothing is sent.
package com.umeng.commonsdk;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.listener.OnGetOaidListener;

public final class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private UMConfigure() {
    }

    /**
     * Only records the channel; Umeng's preInit instead prepares reporting under appKey, which is
     * ignored here.
     */
    public static void preInit(Context context, String appKey, String channel) {
        MobclickAgent.record("preInit", channel);
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        MobclickAgent.record("init", channel);
    }

    public static void submitPolicyGrantResult(Context context, boolean granted) {
        MobclickAgent.record("policyGrant", String.valueOf(granted));
    }

    /** No device id service is asked: the listener hears an empty OAID. */
    public static void getOaid(Context context, OnGetOaidListener listener) {
        if (listener != null) {
            listener.onGetOaid("");
        }
    }
}
