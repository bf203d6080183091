package app.proto;

import android.content.Context;

import java.io.IOException;
import java.util.List;

/**
 * How a request is sent (1 a GET, 2 a POST); the subclass sends it and returns the response body.
 */
public abstract class RequestType {
    private final int type;

    public RequestType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /** Whether the request may be sent now: only with a network connection. */
    public boolean canRequest(Context context, String url, List<NameValue> params) {
        return NetUtils.isNetworkAvailable(context);
    }

    public abstract String doRequest(Context context, String url, List<NameValue> params) throws IOException;
}
