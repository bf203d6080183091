/*
 * Runnable posted by reportPerf, so adding a perf record, with its count check and flush
 * scheduling, happens on the manager's single executor thread.
 */
package app.report2;

import app.report.PerfRecord;

public class PerfRecordTask implements  Runnable{
    public final ReportManager manager;
    public final PerfRecord record;

    public PerfRecordTask(ReportManager reportManager, PerfRecord perfRecord) {
        this.manager = reportManager;
        this.record = perfRecord;
    }
    @Override
    public void run() {
        ReportManager.queuePerfRecord(manager, record);
    }
}
