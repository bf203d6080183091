// Stand-in for the QQ mini-game SDK network proxy (com.tencent.qqmini.sdk.launcher.core.proxy.RequestProxy).
// Abstract: an implementation is registered with the proxy service engine; the listener reports the
// outcome of one request.
package com.tencent.qqmini.sdk.launcher.core.proxy;

import java.util.List;
import java.util.Map;

public abstract class RequestProxy {

    public abstract boolean request(String url, byte[] body, Map<String, String> headers, String method, int timeoutSeconds, RequestListener listener);

    public interface RequestListener {

        void onRequestHeadersReceived(int statusCode, Map<String, List<String>> headers);

        void onRequestSucceed(int statusCode, byte[] responseBody, Map<String, List<String>> headers);

        void onRequestFailed(int errorCode, String errorMsg);
    }
}
