/*
 * Static helpers around the push SDK for the ASSEMBLE_PUSH_HUAWEI channel and shared push state.
 * Most calls forward to PushDispatcher, PushCache or PushTaskManager. Connect and token timestamps
 * live in the private "mipush_extra" preferences, where the save methods write them and the expiry
 * checks compare them with the current time. Notification clicks and pass-through extras are
 * unpacked from JSON and delivered to the app's PushMessageReceiver.
 */
package app.push;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.log.LogUtil;

import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.json.JSONArray;
import org.json.JSONObject;

public class MiPushHelper {
    /**
     * Public process-wide switch that is read and written through isEnabled and setEnabled.
     */
    public static boolean enabled = false;

    public static boolean isPushAvailable(Context context) {
        return PushDispatcher.isPushAvailable(context);
    }

    /**
     * Requires a non-empty token both before and after resolveToken, plus a cached
     * UPLOAD_HUAWEI_TOKEN extra equal to "synced".
     */
    public static boolean isHuaweiTokenSynced(Context context) {
        String token = PushDispatcher.getToken(PushType.ASSEMBLE_PUSH_HUAWEI);
        if (TextUtils.isEmpty(token)) return false;
        token = PushDispatcher.resolveToken(context, token);
        String uploaded = PushCache.getInstance(context).getExtra(PushCommand.UPLOAD_HUAWEI_TOKEN);
        return !TextUtils.isEmpty(token) && !TextUtils.isEmpty(uploaded) && "synced".equals(uploaded);
    }

    public static boolean isMiuiPushSupported(Context context) {
        return MiPushClient.shouldUseMIUIPush(context);
    }

    public static void sendHuaweiCommand(Context context, String command) {
        PushDispatcher.sendCommand(context, PushType.ASSEMBLE_PUSH_HUAWEI, command);
    }

    /**
     * commit writes synchronously. All the timestamp methods are static synchronized, so they
     * share the class lock and a save and a check never interleave here.
     */
    public static synchronized void saveConnectTime(Context context) {
        SharedPreferences sp = context.getSharedPreferences("mipush_extra", Context.MODE_PRIVATE);
        sp.edit().putLong("last_connect_time", System.currentTimeMillis()).commit();
    }

    public static synchronized void saveTokenTime(Context context) {
        SharedPreferences sp = context.getSharedPreferences("mipush_extra", Context.MODE_PRIVATE);
        sp.edit().putLong("last_get_token_time", System.currentTimeMillis()).commit();
    }

    /**
     * A missing timestamp reads as -1, which makes the gap huge and so counts as expired. abs
     * treats a stored time in the future the same way. For example, a connect saved 3000 ms ago
     * gives 3000 > 5000, which is false, so it is not expired.
     */
    public static synchronized boolean isConnectTimeExpired(Context context) {
        SharedPreferences sp = context.getSharedPreferences("mipush_extra", Context.MODE_PRIVATE);
        long interval = 5000;
        return Math.abs(System.currentTimeMillis() - sp.getLong("last_connect_time", -1)) > interval;
    }

    public static synchronized boolean isTokenTimeExpired(Context context) {
        SharedPreferences sp = context.getSharedPreferences("mipush_extra", Context.MODE_PRIVATE);
        // 1000 × 3600 × 48 = 172,800,000 ms, which is 48 hours.
        long interval = 1000L * 3600 * 48;
        return Math.abs(System.currentTimeMillis() - sp.getLong("last_get_token_time", -1)) > interval;
    }

    public static void flushHuaweiTask(Context context) {
        PushLifecycle lifecycle = PushTaskManager.getInstance(context).getLifecycle(PushType.ASSEMBLE_PUSH_HUAWEI);
        if (lifecycle != null) lifecycle.onStart();
    }

    /**
     * Takes the "pushMsg" value from the first array element that has one. If parsing fails, the
     * error is logged and an empty payload is used. A message whose extras contain "notify_effect"
     * is not passed on to the receiver.
     */
    public static void dispatchNotificationClicked(Context context, String extras) {
        String data = "";
        if (!TextUtils.isEmpty(extras)) {
            try {
                JSONArray array = new JSONArray(extras);
                if (array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject extObject = array.getJSONObject(i);
                        if (extObject.has("pushMsg")) {
                            data = extObject.getString("pushMsg");
                            break;
                        }
                    }
                }
            } catch (Exception ex) {
                LogUtil.logError(ex.toString());
            }
        }
        PushMessageReceiver receiver = PushDispatcher.getReceiver(context);
        if (receiver != null) {
            MiPushMessage miMessage = PushDispatcher.toMiPushMessage(data);
            if (miMessage.getExtra().containsKey("notify_effect")) return;
            receiver.onNotificationMessageClicked(context, miMessage);
        }
    }

    /**
     * Uses the "content" field of the extras object. When that field is missing or the text cannot
     * be parsed, the receiver still gets a message built from an empty string.
     */
    public static void dispatchPassThrough(Context context, String extras) {
        String content = "";
        try {
            if (!TextUtils.isEmpty(extras)) {
                JSONObject json = new JSONObject(extras);
                if (json.has("content")) {
                    content = json.getString("content");
                }
            }
        } catch (Exception ex) {
            LogUtil.logError(ex.toString());
        }
        PushMessageReceiver receiver = PushDispatcher.getReceiver(context);
        if (receiver != null) {
            receiver.onReceivePassThroughMessage(context, PushDispatcher.toMiPushMessage(content));
        }
    }

    public static void logMessage(String message, int level) {
        PushDispatcher.logMessage(message, level);
    }

    /**
     * Forwards the intent unchanged, the same way FcmPushHelper.handleFcmIntent does.
     */
    public static void processIntent(Intent intent) {
        PushDispatcher.processIntent(intent);
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean enabled) {
        MiPushHelper.enabled = enabled;
    }


}
