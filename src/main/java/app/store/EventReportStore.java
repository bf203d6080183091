/*
 * Adds event-specific calls to ReportStore. load hands the store the manager's map, and add queues
 * a single event into it.
 */
package app.store;

import java.util.ArrayList;
import java.util.HashMap;

import app.report.BaseReport;
import app.report.EventRecord;

/**
 * Store of report events. The manager's map holds the pending events, listed per key.
 */
public interface EventReportStore extends ReportStore {
    void load(HashMap<String, ArrayList<BaseReport>> pending);

    void add(EventRecord event);
}
