/*
 * An event report that adds an id, a type, a time and content to the BaseReport JSON. toJson
 * builds on super.toJson and returns null if the base returned null or a put fails. toJsonString
 * only delegates, so that null becomes an empty string.
 */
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

    @Override
    public JSONObject toJson() {
        try {
            JSONObject json = super.toJson();
            if (json == null) {
                return null;
            }
            json.put("eventId", this.eventId);
            json.put("eventType", this.eventType);
            json.put("eventTime", this.eventTime);

            // A null eventContent is written as "", so the key is always present, unlike a null
            // eventId, which the put call leaves out.
            String content = this.eventContent;
            if (content == null) {
                content = "";
            }
            json.put("eventContent", content);
            return json;
        } catch (JSONException e) {
            LogUtil.logThrowableError(e);
            return null;
        }
    }
}
