/*
 * Builds statistics records through the StatsManager singleton and submits them: plain counters,
 * explicit records, error reports, and elapsed-time records. Timings come in pairs.
 * recordStartTime stores a timestamp in the shared StartTimes map under a composite key, and
 * recordEndTime later reads that entry, submits the elapsed milliseconds and removes it, so a
 * start must come before its end. Error reports go through ErrorClassifier to choose the key and
 * count. getStatsData polls pending data and serializes it.
 */
package app.proto;

import app.log.LogUtil;
import com.xiaomi.push.service.OooOOO0_2;
import com.xiaomi.push.service.XMPushService;

import java.util.Hashtable;

public class StatsReporter {

    /**
     * Holds the pending start times shared by recordStartTime and recordEndTime, keyed by type in
     * the high byte and key in the low 24 bits.
     */
    public static class StartTimes {
        public static Hashtable<Integer, Long> timestamps = new Hashtable<>();
    }

    public static final int PING_RTT_KEY = StatKey.PING_RTT.getCode();

    /**
     * Returns null when StatsManager has nothing to poll, otherwise the serialized bytes of the
     * polled data.
     */
    public static byte[] getStatsData() {
        StatsData statsData = StatsManager.getInstance().pollData();
        if (statsData != null) {
            return MessageSerializer.serialize(statsData);
        } else {
            return null;
        }
    }

    /**
     * Uses type 0 and the ping round-trip key, so it pairs only with markEnd.
     */
    public static void markStart() {
        recordStartTime(0, PING_RTT_KEY);
    }

    /**
     * Sets only key and count; type, value and name are left as newRecord supplied them.
     */
    public static void reportCounter(int number) {
        StatsRecord record = StatsManager.getInstance().newRecord();
        record.setKey(StatKey.CHANNEL_STATS_COUNTER.getCode());
        record.setCount(number);
        StatsManager.getInstance().submit(record);

    }



    /**
     * 记录开始时间
     *
     * @param type
     * @param key
     */
    public static synchronized void recordStartTime(int type, int key) {
        // Keys must be at most 16777214, because 0xFFFFFF itself is rejected. Example: type 1 with
        // key 5 gives 0x01000005. Only the low 8 bits of type survive the shift, and a second
        // start for the same pair overwrites the first timestamp.
        if (key < 0xFFFFFF) {
            // type in the high byte, key in the low 24 bits
            StartTimes.timestamps.put(type << 24 | key, System.currentTimeMillis());
        } else {
            LogUtil.logError("stats key should less than 16777215");
        }
    }


    /**
     * Type is narrowed to a byte and times becomes the record's value.
     */
    public static void reportRecord(int type, int key, int times, String data, int number) {
        StatsRecord record = StatsManager.getInstance().newRecord();
        record.setType((byte) type);
        record.setKey(key);
        record.setValue(times);
        record.setName(data);
        record.setCount(number);
        StatsManager.getInstance().submit(record);
    }

    /**
     * Each call creates and registers a new BindStatsTracker for the given service and listener.
     */
    public static void reportConnection(XMPushService xmPushService, OooOOO0_2.OooO0O0_2 listener) {
        new BindStatsTracker(xmPushService, listener).register();
    }




    /**
     * 记录结束时间
     *  @param type
     * @param key
     * @param data
     * @param number
     */
    public static synchronized void recordEndTime(int type, int key, String data, int number) {
        long currentTime = System.currentTimeMillis();
        // Must be built exactly as in recordStartTime or the lookup misses.
        int typeKey = (type << 24) | key;
        if (StartTimes.timestamps.containsKey(typeKey)) {
            StatsRecord record = StatsManager.getInstance().newRecord();
            record.setKey(key);
            // Elapsed milliseconds, cast to int. Example: start at 1000 and end at 1250 gives a
            // value of 250.
            record.setValue((int) (currentTime - StartTimes.timestamps.get(typeKey)));
            record.setName(data);
            // A number of -1, as markEnd passes, leaves the count unset.
            if (number > -1) {
                record.setCount(number);
            }
            StatsManager.getInstance().submit(record);
            // Removing the entry means a repeated end call without a new start logs "stats key not
            // found".
            StartTimes.timestamps.remove(typeKey);
        } else {
            LogUtil.logError("stats key not found");
        }
    }

    public static void reportGslbResult(String name, int code, Exception e) {
        StatsRecord record = StatsManager.getInstance().newRecord();
        // A positive code is a success and becomes the value; otherwise the exception picks the
        // key and count.
        if (code > 0) {
            record.setKey(StatKey.GSLB_REQUEST_SUCCESS.getCode());
            record.setName(name);
            record.setValue(code);
            StatsManager.getInstance().submit(record);
        } else {
            try {
                ErrorClassifier.ErrorInfo errorInfo = ErrorClassifier.classifyGslb(e);
                record.setKey(errorInfo.key.getCode());
                record.setCount(errorInfo.code);
                record.setName(name);
                StatsManager.getInstance().submit(record);
            } catch (NullPointerException e1) {

            }
        }
    }

    public static void reportException(String name, Exception e) {
        try {
            // Same pattern as the failure branch of reportGslbResult, using classifyException
            // instead.
            ErrorClassifier.ErrorInfo errorInfo = ErrorClassifier.classifyException(e);
            StatsRecord record = StatsManager.getInstance().newRecord();
            record.setKey(errorInfo.key.getCode());
            record.setCount(errorInfo.code);
            record.setName(name);
            StatsManager.getInstance().submit(record);
        } catch (NullPointerException e1) {

        }
    }

    public static void markEnd() {
        // Passes a null name and a count of -1 so the count stays unset.
        recordEndTime(0, PING_RTT_KEY, null, -1);
    }

    public static void reportError(String name ,Exception e) {
        try {
            // Differs from reportException only in calling classifyError.
            ErrorClassifier.ErrorInfo errorInfo = ErrorClassifier.classifyError(e);
            StatsRecord record = StatsManager.getInstance().newRecord();
            record.setKey(errorInfo.key.getCode());
            record.setCount(errorInfo.code);
            record.setName(name);
            StatsManager.getInstance().submit(record);
        } catch (NullPointerException e1) {

        }
    }
}
