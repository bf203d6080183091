/*
 * A static shortcut to ChannelManager's singleton, so callers need no instance to read the
 * channel.
 */
package app.channel;

import app.user.ChannelManager;

/**
 * The app's channel name, as resolved by ChannelManager ("empty" when it has none).
 */
public class ChannelUtil {

    public static String getChannel() {
        return ChannelManager.getInstance().getChannel();
    }
}
