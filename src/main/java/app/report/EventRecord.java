package app.report;

import app.log.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class EventRecord extends BaseReport {

    public String eventId;
    public String eventContent;
    public long eventTime;
    public int eventType;

    public static EventRecord create() {
        return new EventRecord();
    }

    @Override
    public String toJsonString() {
        return super.toJsonString();
    }

    /**
     * Extends the base JSON; any failure, in the base or here, makes this return null.
     */
    @Override
    public JSONObject toJson() {
        try {
            JSONObject jSONObject = super.toJson();
            if (jSONObject == null) {
                return null;
            }
            jSONObject.put("eventId", this.eventId);
            jSONObject.put("eventType", this.eventType);
            jSONObject.put("eventTime", this.eventTime);

            // A null content is written as "" so the key is always present; eventId is not
            // replaced this way.
            String str = this.eventContent;
            if (str == null) {
                str = "";
            }
            jSONObject.put("eventContent", str);
            return jSONObject;
        } catch (JSONException e) {
            LogUtil.logThrowableError(e);
            return null;
        }
    }
}
