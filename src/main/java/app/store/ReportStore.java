/*
 * Defines the three calls every store answers. upload only sends what earlier flushes have written
 * to files, so records still pending in memory wait for the next flush.
 */
package app.store;

/**
 * A store of client report records: pending records are written to files by flush, and upload
 * hands the written files on and removes them. The name is the type of record it keeps ("event",
 * "perf"), also used for its directory and its last-upload time.
 */
public interface ReportStore {
    String getName();

    void flush();

    void upload();
}
