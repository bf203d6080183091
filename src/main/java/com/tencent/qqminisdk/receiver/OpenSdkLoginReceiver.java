/*
 * All instances share one pending result through a static field, so setResult on any instance
 * replaces it, and the first broadcast that arrives uses it up.
 */
package com.tencent.qqminisdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tencent.qqmini.sdk.launcher.core.proxy.AsyncResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Completes the mini-game's pending login (MiniGameProxyImpl.postLoginEvent) when the login
 * broadcast (QQMiniGameManager.sendLoginResult) arrives: its "content" is the login info JSON, and
 * a missing or unreadable content fails the login. The pending result is used once.
 */
public class OpenSdkLoginReceiver extends BroadcastReceiver {
    public static volatile AsyncResult asyncResult;

    /**
     * Replaces the pending login result; null drops it (login dialog cancelled).
     */
    public void setResult(AsyncResult result) {
        asyncResult = result;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The field is read into a local and cleared before the callback runs. A second broadcast
        // then finds null and is ignored, and a new result set from inside the callback is kept.
        AsyncResult result = asyncResult;
        if (result == null) {
            return;
        }
        asyncResult = null;
        String content = intent.getStringExtra("content");
        if (TextUtils.isEmpty(content)) {
            // An empty JSONObject goes with false, so the callback never receives null.
            result.onReceiveResult(false, new JSONObject());
            return;
        }
        try {
            result.onReceiveResult(true, new JSONObject(content));
        } catch (JSONException e) {
            result.onReceiveResult(false, new JSONObject());
        }
    }
}
