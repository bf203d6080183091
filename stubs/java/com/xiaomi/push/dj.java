// Stand-in for the Xiaomi push SDK: no push server is reached; what the app hands to the SDK is
// recorded locally (preferences and the log) and nothing is sent.
// The SDK ships this class under a shrunk name, which the app's code uses; it is kept here.
package com.xiaomi.push;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.xiaomi.mipush.sdk.PushLog;

/** Records which activities were used in this session (from sessionStart, seconds); sends nothing. */
public class dj implements Application.ActivityLifecycleCallbacks {
    private final String sessionStart;

    public dj(Context context, String sessionStart) {
        this.sessionStart = sessionStart;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        PushLog.record("session " + sessionStart + " resumed " + activity.getClass().getName());
    }

    @Override
    public void onActivityPaused(Activity activity) {
        PushLog.record("session " + sessionStart + " paused " + activity.getClass().getName());
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
