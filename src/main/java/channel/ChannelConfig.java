/*
 * Process-wide holder for the SDK's Context and appKey; ChannelRequest.buildPackageInfo reads
 * appKey through SingletonHolder.getInstance().
 */
package channel;

import android.content.Context;

public final class ChannelConfig {

    public static final class SingletonHolder {

        public static final ChannelConfig INSTANCE = new ChannelConfig();

        public static ChannelConfig getInstance() {
            return INSTANCE;
        }
    }

    public Context context;

    public String appKey;
}
