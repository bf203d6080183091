package app.proto;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One timing sample, stored as JSON under the short keys cost, size, ts, wt and expt.
 */
public class PerfRecord {
    public long cost;
    public String exceptionName;
    public long size;
    public long timestamp;
    public int weight;

    public PerfRecord() {
        this(0, 0, 0, null);
    }

    public int getWeight() {
        return this.weight;
    }

    /**
     * Every key except expt is required and throws if absent. optString gives an empty string for
     * a missing expt.
     */
    public PerfRecord fromJson(JSONObject jSONObject) throws JSONException {
        this.cost = jSONObject.getLong("cost");
        this.size = jSONObject.getLong("size");
        this.timestamp = jSONObject.getLong("ts");
        this.weight = jSONObject.getInt("wt");
        this.exceptionName = jSONObject.optString("expt");
        return this;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("cost", this.cost);
        jSONObject.put("size", this.size);
        jSONObject.put("ts", this.timestamp);
        jSONObject.put("wt", this.weight);
        jSONObject.put("expt", this.exceptionName);
        return jSONObject;
    }

    /**
     * The timestamp is the creation time, and only the exception's simple class name is kept.
     */
    public PerfRecord(int i, long j, long j2, Exception exception) {
        this.weight = i;
        this.cost = j;
        this.size = j2;
        this.timestamp = System.currentTimeMillis();
        if (exception != null) {
            this.exceptionName = exception.getClass().getSimpleName();
        }
    }
}
