package app.cloud

import app.channel.ChannelUtil

/**
 * 渠道号提供者：缓存渠道号。
 */
object ChannelHolder {
    private var channel: String? = null

    /**
     * 获取渠道号：优先返回缓存值；缓存为空时通过 ChannelUtil 获取并缓存，取不到时缓存空串。
     */
    fun getChannel(): String? {
        // After the first call, the cached value stays null only if ChannelUtil throws.
        try {
            if (channel == null) {
                channel = ChannelUtil.getChannel()
            }
            // An empty string is cached so that a missing channel is not looked up again on later
            // calls.
            if (channel == null) {
                channel = ""
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return channel
    }
}
