// Stand-in for the QQ mini-game SDK's trace report (reporting.TraceReportTask): the SDK's report
// server can't be had; the engine's trace statistics are written to the SDK's log and nothing is sent.
package reporting

import com.tencent.mobileqq.triton.statistic.TraceStatistics
import com.tencent.qqmini.sdk.launcher.log.QMLog

/**
 * Reports the engine's trace statistics of one mini app (or game, [isGame]) to the SDK's log; nothing
 * is written when reporting is off.
 */
class TraceReportTask(
    private val statistics: TraceStatistics,
    private val isGame: Boolean,
    private val appId: String,
    private val reportEnabled: Boolean
) : Runnable {
    override fun run() {
        if (!reportEnabled) return
        QMLog.i("[minigame] TraceReport", "appId=$appId game=$isGame trace=$statistics")
    }
}
