/*
 * Wraps an OkHttp Response together with the request size. The constructor takes the status code
 * and the body's declared length. The body text is read only on the first call to a() and is then
 * cached in content.
 */
package app.net;

import com.tencent.open.a.g;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.ResponseBody;

public class OkHttpResult implements g {
    public String content = null;
    public Response response;
    public int requestSize;
    public int resultCode;
    public int responseSize;

    public OkHttpResult(Response response, int requestSize) {
        this.response = response;
        this.requestSize = requestSize;
        resultCode = response.code();
        ResponseBody body = this.response.body();
        if (body != null) {
            // contentLength() returns -1 when the length is unknown, so responseSize can be -1;
            // the int cast also truncates lengths above Integer.MAX_VALUE.
            responseSize = (int) body.contentLength();
        } else {
            responseSize = 0;
        }
    }

    @Override
    public String a() throws IOException {
        if (content == null) {
            ResponseBody body = response.body();
            if (body != null) {
                content = body.string();
            }
            // A missing or null body is stored as an empty string, so later calls return it
            // without reading the response again.
            if (content == null) {
                content = "";
            }
        }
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
        return getClass().getSimpleName() + '@' + hashCode() + content + resultCode + requestSize + responseSize;
    }
}
