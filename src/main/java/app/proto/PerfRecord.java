/*
 * Holds a weight, cost, size, creation time and an optional exception class name. It converts to
 * and from a JSONObject with the short keys cost, size, ts, wt and expt.
 */
package app.proto;

import org.json.JSONException;
import org.json.JSONObject;

public class PerfRecord {
    public long cost;
    public String exceptionName;
    public long size;
    public long timestamp;
    public int weight;

    /**
     * All numbers are zero and there is no exception name, but the timestamp is still set to the
     * current time.
     */
    public PerfRecord() {
        this(0, 0, 0, null);
    }

    public int getWeight() {
        return this.weight;
    }

    /**
     * Fills this instance in place and returns it. A missing cost, size, ts or wt throws
     * JSONException, while a missing expt becomes an empty string.
     */
    public PerfRecord fromJson(JSONObject json) throws JSONException {
        this.cost = json.getLong("cost");
        this.size = json.getLong("size");
        this.timestamp = json.getLong("ts");
        this.weight = json.getInt("wt");
        this.exceptionName = json.optString("expt");
        return this;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("cost", this.cost);
        json.put("size", this.size);
        json.put("ts", this.timestamp);
        json.put("wt", this.weight);
        // JSONObject.put with a null value removes the key, so a record with no exception is
        // written without expt and reads back with an empty, not null, name.
        json.put("expt", this.exceptionName);
        return json;
    }

    public PerfRecord(int weight, long cost, long size, Exception exception) {
        this.weight = weight;
        this.cost = cost;
        this.size = size;
        // Wall-clock milliseconds at construction; fromJson overwrites it.
        this.timestamp = System.currentTimeMillis();
        if (exception != null) {
            // Only the simple name is kept, for example "IOException" for a java.io.IOException.
            this.exceptionName = exception.getClass().getSimpleName();
        }
    }
}
