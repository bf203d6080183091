/*
 * Adds performance-specific calls to ReportStore. load hands over the manager's map of package,
 * then code, then record, and add merges a record into it.
 */
package app.store;

import java.util.HashMap;

import app.report.BaseReport;
import app.report.PerfRecord;

/**
 * Store of performance records. The manager's map holds the pending records per key, one record
 * per code, whose counts and latencies add up.
 */
public interface PerfReportStore extends ReportStore {
    void load(HashMap<String, HashMap<String, BaseReport>> pending);

    void add(PerfRecord record);
}
