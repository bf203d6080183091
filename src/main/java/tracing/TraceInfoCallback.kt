/*
 * Receives trace statistics from the engine and posts a TraceReportTask on the ThreadManager
 * sub-thread handler, tagged with the held app's id.
 */
package tracing

import com.tencent.mobileqq.triton.statistic.GetTraceInfoCallback
import com.tencent.mobileqq.triton.statistic.TraceStatistics
import com.tencent.qqmini.sdk.core.manager.ThreadManager
import reporting.TraceReportTask

class TraceInfoCallback(
    val context: AppInfoHolder,
    val reportEnabled: Boolean
) : GetTraceInfoCallback {
    override fun onGetTraceInfo(statistics: TraceStatistics) {
        // A missing base info or app id is sent as an empty string.
        val appId = context.miniAppBaseInfo?.appId ?: ""
        ThreadManager.getSubThreadHandler().post(
            TraceReportTask(
                statistics,
                true,
                appId,
                reportEnabled
            )
        )
    }
}
