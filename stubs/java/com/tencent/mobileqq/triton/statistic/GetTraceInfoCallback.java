// Stand-in for the Triton trace callback (com.tencent.mobileqq.triton.statistic.GetTraceInfoCallback).
// Interface only: implemented by our TraceInfoCallback.
package com.tencent.mobileqq.triton.statistic;

public interface GetTraceInfoCallback {
    void onGetTraceInfo(TraceStatistics statistics);
}
