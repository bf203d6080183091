package app.push;

import android.content.Context;

import java.util.HashMap;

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
        String token = context.getSharedPreferences("mipush_extra", Context.MODE_PRIVATE).getString("token_" + type.name(), "");
        extra.put("token", token);
        extra.put("push_type", String.valueOf(type.code));
        extra.put("package_name", context.getPackageName());
        extra.put("app_version", AppInfoUtils.getVersionName(context, context.getPackageName()));
        return extra;
    }

    /** The aggregate push switch changed: the channels are started or stopped to match it. */
    public static void onSwitchChanged(Context context) {
        PushTaskManager.getInstance(context).applySwitch();
    }
}
