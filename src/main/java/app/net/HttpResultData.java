/*
 * Holds the outcome of an HTTP request made over HttpURLConnection: the body text, request and
 * response byte counts, a result code, an error message and a copy of the response headers. The
 * constructor fills every field in one step, and the accessor overrides and toString only read
 * them back.
 */
package app.net;

import com.tencent.open.a.g;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HttpResultData implements g {
    public String content;
    public int responseSize;
    public int requestSize;
    public int resultCode;
    public String errorMsg;

    public Map<String, List<String>> headers;

    public HttpResultData(HttpURLConnection conn, String content, int responseSize, int requestSize, int resultCode, String errorMsg) {
        this.content = content;
        this.responseSize = responseSize;
        this.requestSize = requestSize;
        this.resultCode = resultCode;
        this.errorMsg = errorMsg;
        // Headers start as an empty map so callers can always read them, even when conn is null or
        // reports no header fields; putAll copies the entries into this object's own map.
        headers = new HashMap<String, List<String>>();
        if (null != conn) {
            Map<String, List<String>> m = conn.getHeaderFields();
            if (null != m) {
                headers.putAll(m);
            }
        }
    }

    @Override
    public String a() {
        return content;
    }

    @Override
    public int b() {
        return responseSize;
    }

    @Override
    public int c() {
        return requestSize;
    }

    @Override
    public int d() {
        return resultCode;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + '@' + hashCode() + '\n'
                + "content = [" + content + ']' + '\n'
                + "responseSize = " + responseSize + '\n'
                + "requestSize = " + requestSize + '\n'
                + "resultCode = " + resultCode + '\n'
                + "errorMsg = " + errorMsg;
    }
}
