/*
 * Static entry points that connect the channels of PushType with PushTaskManager, PushManager and
 * PushCache. Channel start-up and availability go through PushTaskManager's lifecycles. Tokens
 * come in through dispatchToken, are stored, and are uploaded with the channel's upload command;
 * createExtra and getToken read them back. Intents and commands go to PushManager. The remaining
 * methods convert channel data: token strings, JSON messages, log levels and the app's receiver
 * class.
 */
package app.push;

import android.content.Context;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

import app.log.LogUtil;
import app.proto.AppContext;
import app.proto.AppInfoUtils;

/**
 * Routes the tokens of the other push channels (Huawei, FCM, COS, FTOS) to the push service. A
 * channel's token is kept in the "mipush_extra" preferences as "token_" + the channel name.
 */
public final class PushDispatcher {
    private PushDispatcher() {
    }

    /**
     * The extra values of a token command for that channel: its stored token (empty when none),
     * the channel code, and the app's package and version.
     */
    public static HashMap<String, String> createExtra(Context context, PushType type) {
        HashMap<String, String> extra = new HashMap<String, String>();
        // The key uses the enum constant name, so renaming a PushType constant leaves tokens
        // stored under the old name unread.
        String token = context.getSharedPreferences("mipush_extra", Context.MODE_PRIVATE).getString("token_" + type.name(), "");
        extra.put("token", token);
        // push_type carries the numeric code as text, not the constant name.
        extra.put("push_type", String.valueOf(type.code));
        extra.put("package_name", context.getPackageName());
        extra.put("app_version", AppInfoUtils.getVersionName(context, context.getPackageName()));
        return extra;
    }

    /** The aggregate push switch changed: the channels are started or stopped to match it. */
    public static void onSwitchChanged(Context context) {
        // applySwitch acts on the flag already held by PushTaskManager and does not reread
        // settings, so setAggregateEnabled must run first for a change to take effect.
        PushTaskManager.getInstance(context).applySwitch();
    }
    /** The upload command of each channel's token. */
    public static PushCommand uploadCommand(PushType type) {
        // Any type not listed falls to the FTOS command, so a new PushType constant needs its own
        // case here.
        switch (type) {
            case ASSEMBLE_PUSH_HUAWEI:
                return PushCommand.UPLOAD_HUAWEI_TOKEN;
            case ASSEMBLE_PUSH_FCM:
                return PushCommand.UPLOAD_FCM_TOKEN;
            case ASSEMBLE_PUSH_COS:
                return PushCommand.UPLOAD_COS_TOKEN;
            default:
                return PushCommand.UPLOAD_FTOS_TOKEN;
        }
    }

    /** The application context the push client was started with (PushManager.init). */
    public static Context getContext(PushType type) {
        // The type is ignored; every channel gets the same context, which may be null, a case
        // getToken handles.
        return AppContext.get();
    }

    /** A channel is available when the aggregate switch is on and its manager is registered. */
    public static boolean isAvailable(Context context, PushType type) {
        // getLifecycle also makes and caches the lifecycle on its first call, so checking
        // availability can create it.
        return PushTaskManager.getInstance(context).getLifecycle(type) != null;
    }

    /** True when any channel is available. */
    public static boolean isPushAvailable(Context context) {
        // Stops at the first available type, so lifecycles of later types may not be made yet.
        for (PushType type : PushType.values()) {
            if (isAvailable(context, type)) {
                return true;
            }
        }
        return false;
    }

    /** Starts the channel, which registers with its vendor and later hands its token to TokenReceiveTask. */
    public static void register(Context context, PushType type) {
        // A null lifecycle, from the switch being off or no provider, makes this a no-op.
        PushLifecycle lifecycle = PushTaskManager.getInstance(context).getLifecycle(type);
        if (lifecycle != null) {
            lifecycle.onStart();
        }
    }

    /** Sends a PushCommand, named by command, for the channel with the channel's token extra. */
    public static void sendCommand(Context context, PushType type, String command) {
        PushCommand pushCommand;
        try {
            // valueOf throws both for null and for a name that matches no constant, and both cases
            // are logged and dropped; the match is case-sensitive, so "UPLOAD_FCM_TOKEN" resolves
            // while "upload_fcm_token" does not.
            pushCommand = PushCommand.valueOf(command);
        } catch (Exception e) {
            LogUtil.logError("ASSEMBLE_PUSH : unknown command " + command);
            return;
        }
        PushManager.getInstance(context).syncCommand(null, pushCommand, type);
    }

    /** The channel's stored token; empty when there is none or the client was not started. */
    public static String getToken(PushType type) {
        Context context = getContext(type);
        if (context == null) {
            return "";
        }
        return context.getSharedPreferences("mipush_extra", Context.MODE_PRIVATE).getString("token_" + type.name(), "");
    }

    /** The token itself from a "token:value" item; any other value is returned as it is. */
    public static String resolveToken(Context context, String token) {
        // Only the first colon splits, e.g. "token:ab:cd" gives "ab:cd"; null, empty and other
        // strings come back unchanged, and context is not used.
        if (!TextUtils.isEmpty(token) && token.startsWith("token:")) {
            return token.substring(token.indexOf(":") + 1);
        }
        return token;
    }

    /**
     * Stores a channel's new token and uploads it; an unchanged token that is already synced is not
     * uploaded again.
     */
    public static void dispatchToken(Context context, PushType type, String token) {
        android.content.SharedPreferences sp = context.getSharedPreferences("mipush_extra", Context.MODE_PRIVATE);
        String old = sp.getString("token_" + type.name(), "");
        PushCommand command = uploadCommand(type);
        // token must not be null, since equals is called on it. The upload is skipped only when
        // the stored token is equal and PushCache marks the command "synced"; an equal token not
        // yet synced is sent again.
        if (token.equals(old) && "synced".equals(PushCache.getInstance(context).getExtra(command))) {
            LogUtil.logInfo("ASSEMBLE_PUSH : token not changed");
            return;
        }
        // commit writes synchronously, so the new token is stored before syncCommand runs.
        sp.edit().putString("token_" + type.name(), token).commit();
        PushManager.getInstance(context).syncCommand(null, command, type);
    }

    /** Applies the aggregate push switch again, starting or stopping the channels to match it. */
    public static void requestPushSwitch(Context context) {
        PushTaskManager.getInstance(context).applySwitch();
    }

    /** Hands an intent of a channel to the push service; dropped before the client was started. */
    public static void processIntent(Intent intent) {
        // A null manager or a null intent both lead to no call.
        PushManager manager = PushManager.getInstance();
        if (manager != null && intent != null) {
            manager.sendIntent(intent);
        }
    }

    /** level: 1 verbose, 2 debug, 3 info, anything else error. */
    public static void logMessage(String message, int level) {
        // e.g. level 0 or 4 logs as an error.
        switch (level) {
            case 1:
                LogUtil.logVerbose(message);
                break;
            case 2:
                LogUtil.logDebug(message);
                break;
            case 3:
                LogUtil.logInfo(message);
                break;
            default:
                LogUtil.logError(message);
                break;
        }
    }

    /** A new instance of the app's own PushMessageReceiver, or null when none is declared. */
    public static PushMessageReceiver getReceiver(Context context) {
        try {
            // Receivers are scanned in the order the package manager lists them, and the first
            // concrete PushMessageReceiver subclass wins.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_RECEIVERS);
            if (packageInfo.receivers == null) {
                return null;
            }
            for (ActivityInfo info : packageInfo.receivers) {
                try {
                    Class<?> cls = Class.forName(info.name);
                    if (PushMessageReceiver.class.isAssignableFrom(cls)
                            && !java.lang.reflect.Modifier.isAbstract(cls.getModifiers())) {
                        // newInstance needs an accessible no-argument constructor; a class that
                        // fails to load or to build is skipped by the empty catch, and the scan
                        // goes on.
                        return (PushMessageReceiver) cls.newInstance();
                    }
                } catch (Throwable ignored) {
                }
            }
        } catch (Exception e) {
            LogUtil.logThrowableError(e);
        }
        return null;
    }

    /**
     * A message from a channel's "pushMsg" JSON: messageId, content, title, description, the
     * notify and pass-through fields and the "extra" object; a string that is not JSON becomes the
     * content.
     */
    public static MiPushMessage toMiPushMessage(String json) {
        MiPushMessage message = new MiPushMessage();
        // Null or empty input gives a message with nothing set.
        if (TextUtils.isEmpty(json)) {
            return message;
        }
        try {
            JSONObject object = new JSONObject(json);
            // A null fallback leaves absent string keys null, and the int fields fall back to 0.
            message.setMessageId(object.optString("messageId", null));
            message.setContent(object.optString("content", null));
            message.setTitle(object.optString("title", null));
            message.setDescription(object.optString("description", null));
            message.setTopic(object.optString("topic", null));
            message.setAlias(object.optString("alias", null));
            message.setUserAccount(object.optString("userAccount", null));
            message.setCategory(object.optString("category", null));
            message.setMessageType(object.optInt("messageType", 0));
            message.setNotifyType(object.optInt("notifyType", 0));
            message.setNotifyId(object.optInt("notifyId", 0));
            message.setPassThrough(object.optInt("passThrough", 0));
            JSONObject extra = object.optJSONObject("extra");
            if (extra != null) {
                HashMap<String, String> map = new HashMap<>();
                Iterator<String> keys = extra.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // Every extra value becomes a string, e.g. {"n":1} gives "1", and a nested
                    // object becomes its JSON text.
                    map.put(key, extra.optString(key));
                }
                message.setExtra(map);
            }
        } catch (Exception e) {
            // For input the JSONObject constructor rejects, e.g. "hello" or a JSON array, the raw
            // string becomes the content.
            message.setContent(json);
        }
        return message;
    }
}
