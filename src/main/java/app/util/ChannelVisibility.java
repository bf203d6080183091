package app.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import java.util.Locale;

import app.user.ChannelManager;

/**
 * CPS (pay-per-sale) channel rules. A CPS build is one whose channel name starts with "cps" in
 * any letter case. On CPS channels the agreement checkbox, the customer-service entries and some
 * promotion entries are not shown, and the agreement check is skipped.
 */
public class ChannelVisibility {

    public static final String CPS_PREFIX = "cps";

    public static boolean isCpsChannel(Context context) {
        return isCpsChannelName(ChannelManager.getInstance().getChannel());
    }

    public static boolean isCpsChannelName(String channel) {
        return !TextUtils.isEmpty(channel) && channel.toLowerCase(Locale.US).startsWith(CPS_PREFIX);
    }

    /**
     * Hides the view on CPS channels; on other channels it is left as the layout has it.
     */
    public static void hideForChannel(Context context, View view) {
        if (view != null && isCpsChannel(context)) {
            view.setVisibility(View.GONE);
        }
    }
}
