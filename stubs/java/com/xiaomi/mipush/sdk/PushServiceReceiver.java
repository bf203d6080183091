// Stand-in for the Xiaomi push SDK: no push server is reached; what the app hands to the SDK is
// recorded locally (preferences and the log) and nothing is sent.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.Log;

import java.util.List;

/**
 * The SDK's receiver for RECEIVE_MESSAGE intents: passes each one to the app's own
 * PushMessageReceiver (the other receiver of this package for that action).
 */
public class PushServiceReceiver extends BroadcastReceiver {
    public static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent query = new Intent(ACTION_RECEIVE_MESSAGE).setPackage(context.getPackageName());
        List<ResolveInfo> receivers;
        try {
            receivers = context.getPackageManager().queryBroadcastReceivers(query, PackageManager.GET_INTENT_FILTERS);
        } catch (RuntimeException e) {
            return;
        }
        if (receivers == null) {
            return;
        }
        for (ResolveInfo info : receivers) {
            ActivityInfo ai = info.activityInfo;
            if (ai == null || getClass().getName().equals(ai.name)) {
                continue;
            }
            try {
                Class<?> type = Class.forName(ai.name, true, context.getClassLoader());
                if (PushMessageReceiver.class.isAssignableFrom(type)) {
                    ((PushMessageReceiver) type.getDeclaredConstructor().newInstance()).onReceive(context, intent);
                }
            } catch (ReflectiveOperationException | RuntimeException e) {
                Log.w("MiPush", "cannot hand the message to " + ai.name + ": " + e);
            }
        }
    }
}
