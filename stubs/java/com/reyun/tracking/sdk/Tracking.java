// Stand-in for the Reyun tracking (attribution) SDK: events are recorded locally (logged); nothing
// is sent and there is no tracking device id.
package com.reyun.tracking.sdk;

import android.content.Context;
import android.util.Log;

public final class Tracking {
    private static final String TAG = "Tracking";

    private Tracking() {
    }

    public static void preInit(Context context, String appKey) {
        Log.d(TAG, "preInit");
    }

    public static void initWithKeyAndChannelId(Context context, InitParameters parameters) {
        Log.d(TAG, "init channel=" + (parameters == null ? null : parameters.channelId));
    }

    /** No tracking service hands out an id: null. */
    public static String getDeviceId() {
        return null;
    }

    public static void setRegisterWithAccountID(String accountId) {
        Log.d(TAG, "register " + accountId);
    }

    public static void setLoginSuccessBusiness(String accountId) {
        Log.d(TAG, "login " + accountId);
    }

    /**
     * Only the transaction id is logged; the real SDK also reports the payment type, currency and
     * amount.
     */
    public static void setPayment(String transactionId, String paymentType, String currencyType, float currencyAmount) {
        Log.d(TAG, "payment " + transactionId);
    }

    public static void exitSdk() {
        Log.d(TAG, "exit");
    }
}
