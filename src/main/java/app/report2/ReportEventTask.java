/*
 * Runnable posted by reportEvent, so adding an event, with its count check and flush scheduling,
 * happens on the manager's single executor thread.
 */
package app.report2;

import app.report.EventRecord;

public class ReportEventTask implements Runnable {
    public final ReportManager manager;
    public final EventRecord event;
    public ReportEventTask(ReportManager reportManager, EventRecord event) {
        this.manager = reportManager;
        this.event = event;
    }

    @Override
    public void run() {
        ReportManager.queueEvent(manager, event);
    }
}
