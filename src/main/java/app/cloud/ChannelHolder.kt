/*
 * Caches the distribution channel from ChannelUtil and the SIM operator name from
 * TelephonyManager; each is looked up on first use and then served from a field.
 */
package app.cloud

import android.content.Context
import android.telephony.TelephonyManager
import app.channel.ChannelUtil
import com.blankj.utilcode.util.Utils

/**
 * 渠道号提供者：缓存渠道号。
 */
object ChannelHolder {
    private var channel: String? = null

    /**
     * 获取渠道号：优先返回缓存值；缓存为空时通过 ChannelUtil 获取并缓存，取不到时缓存空串。
     */
    fun getChannel(): String? {
        // If ChannelUtil throws, channel stays null, so this call may return null and the next
        // call tries again.
        try {
            if (channel == null) {
                channel = ChannelUtil.getChannel()
            }
            if (channel == null) {
                channel = ""
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return channel
    }

    /**
     * 运营商信息：SIM 卡运营商名称，读取一次后缓存；取不到时为空串。
     */
    object OperatorInfoHolder {
        private var operatorName: String? = null

        @JvmStatic
        fun getOperatorName(): String {
            if (operatorName == null) {
                // Unlike getChannel, a failure here is stored as an empty string, so the lookup is
                // never retried.
                operatorName = try {
                    val tm = Utils.getApp().getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
                    tm?.simOperatorName ?: ""
                } catch (e: Exception) {
                    ""
                }
            }
            return operatorName ?: ""
        }
    }
}
