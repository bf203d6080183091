/*
 * A performance report that adds a code, a count and a latency to the BaseReport JSON. toJson
 * appends these three keys to the base object and returns null when the base is null or a put
 * fails.
 */
package app.report;

import app.log.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class PerfRecord extends BaseReport {

    public static final long UNSET_VALUE = -1;
    public int code;
    public long perfCounts;
    public long perfLatencies;

    public static PerfRecord create() {
        return new PerfRecord();
    }

    /**
     * Count and latency start at -1, the same value as UNSET_VALUE, so a figure that was never set
     * is serialised as -1 rather than 0.
     */
    public PerfRecord() {
        this.perfCounts = -1;
        this.perfLatencies = -1;
    }

    @Override
    public String toJsonString() {
        return super.toJsonString();
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = null;
        try {
            json = super.toJson();
            if (json == null) {
                return null;
            }
            json.put("code", this.code);
            json.put("perfCounts", this.perfCounts);
            json.put("perfLatencies", this.perfLatencies);
        } catch (JSONException e) {
            LogUtil.logThrowableError(e);
            return null;
        }
        return json;
    }
}
