// Stand-in for the AppsFlyer attribution SDK: nothing is sent; start is recorded locally and its
// listener hears that no request was made.
package com.appsflyer;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.appsflyer.attribution.AppsFlyerRequestListener;

import java.util.UUID;

public class AppsFlyerLib {
    /** The code start answers with: no request was sent. */
    public static final int NOT_SENT = 10;

    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    private AppsFlyerLib() {
    }

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    /**
     * The dev key, listener and context are ignored here, unlike AppsFlyer, whose init keeps them
     * and later hands conversion data to that listener.
     */
    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        Log.d("AppsFlyerLib", "init (recorded locally)");
        return this;
    }

    public void start(Context context, String devKey, AppsFlyerRequestListener listener) {
        Log.d("AppsFlyerLib", "start (recorded locally, nothing sent)");
        if (listener != null) {
            listener.onError(NOT_SENT, "nothing sent: attribution is not part of this build");
        }
    }

    /** The install id, made on the device once and kept, as the SDK does. */
    public synchronized String getAppsFlyerUID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("appsflyer-stand-in", Context.MODE_PRIVATE);
        String uid = prefs.getString("uid", null);
        if (uid == null) {
            uid = System.currentTimeMillis() + "-" + Math.abs(UUID.randomUUID().getMostSignificantBits());
            prefs.edit().putString("uid", uid).apply();
        }
        return uid;
    }
}
