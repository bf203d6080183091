/*
 * Collects StatsRecord items from any thread, under the instance lock, into a bounded FIFO and
 * hands them all out at once as one StatsData. It also holds the shared ErrorHolder.
 */
package app.proto;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * Queues channel stats records until StatsReporter.getStatsData takes them as one StatsData.
 * The queue keeps at most MAX_QUEUED records; the oldest are dropped first.
 */
public class StatsManager {
    public static final int MAX_QUEUED = 100;

    private static final StatsManager instance = new StatsManager();
    private static final ErrorHolder errorHolder = new ErrorHolder();

    private final LinkedList<StatsRecord> queue = new LinkedList<>();

    /** The last error seen on the push connection, read when a failed bind is classified. */
    public static class ErrorHolder {
        private volatile Exception lastError;

        public Exception getLastError() {
            return lastError;
        }

        public void setLastError(Exception lastError) {
            this.lastError = lastError;
        }
    }

    public static StatsManager getInstance() {
        return instance;
    }

    public static ErrorHolder getErrorHolder() {
        return errorHolder;
    }

    /**
     * Both factories stamp the current wall-clock time; the key stays -1 until the caller sets it,
     * or until submit copies an event's type.
     */
    public StatsRecord newRecord() {
        StatsRecord record = new StatsRecord();
        record.setTime(System.currentTimeMillis());
        return record;
    }

    public StatsEvent createEvent() {
        StatsEvent event = new StatsEvent();
        event.setTime(System.currentTimeMillis());
        return event;
    }

    public synchronized void submit(StatsRecord record) {
        if (record == null) {
            return;
        }
        if (record instanceof StatsEvent) {
            // An event's key is taken from eventType here, so the check below sees it.
            record.setKey(((StatsEvent) record).eventType);
        }
        // Records without a key are dropped here, because StatsRecord.validate would otherwise
        // fail the whole StatsData write.
        if (record.key < 0) {
            return;
        }
        queue.add(record);
        // Adding the 101st record drops the oldest one, which keeps the queue at MAX_QUEUED.
        while (queue.size() > MAX_QUEUED) {
            queue.removeFirst();
        }
    }

    /** Takes every queued record; null when nothing is queued. */
    public synchronized StatsData pollData() {
        if (queue.isEmpty()) {
            return null;
        }
        StatsData data = new StatsData();
        // Copying and clearing under the same lock means every record is handed out exactly once.
        data.setRecords(new ArrayList<>(queue));
        queue.clear();
        return data;
    }
}
