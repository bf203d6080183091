// Stand-in for the Walle channel reader (com.meituan.android.walle, not served on Maven Central): reads
// the channel that Walle writes into the APK Signing Block (id 0x71777777, a JSON object).
package com.meituan.android.walle;

import java.util.Map;

public class ChannelInfo {
    private final String channel;
    private final Map<String, String> extraInfo;

    public ChannelInfo(String channel, Map<String, String> extraInfo) {
        this.channel = channel;
        this.extraInfo = extraInfo;
    }

    public String getChannel() {
        return channel;
    }

    public Map<String, String> getExtraInfo() {
        return extraInfo;
    }
}
