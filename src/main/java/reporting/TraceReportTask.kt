package reporting

import com.tencent.mobileqq.triton.statistic.TraceStatistics
import com.tencent.qqmini.sdk.launcher.log.QMLog

/**
 * Reports the engine's trace statistics of one mini app (or game, [isGame]); nothing is sent when
 * reporting is off.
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
