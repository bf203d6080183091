// Stand-in for the Triton trace statistics (com.tencent.mobileqq.triton.statistic.TraceStatistics).
// The engine never produces traces here; our code only passes the object along.
package com.tencent.mobileqq.triton.statistic;

public class TraceStatistics {
}
