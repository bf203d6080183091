/*
 * Fetches OAuth app info by POSTing a JSON body that holds the platform id to a service URL, then
 * reports the reply through an AsyncResult. run builds the headers and body and sends them through
 * the RequestProxy. The listener turns the outcome into one onReceiveResult call: true with the
 * parsed JSONObject, or false with null.
 */
package oauth;

import com.tencent.qqmini.sdk.core.proxy.ProxyManager;
import com.tencent.qqmini.sdk.launcher.core.proxy.AsyncResult;
import com.tencent.qqmini.sdk.launcher.core.proxy.MiniAppProxy;
import com.tencent.qqmini.sdk.launcher.core.proxy.RequestProxy;
import com.tencent.qqmini.sdk.launcher.log.QMLog;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class OauthAppInfoTask implements Runnable {

    public final StringBuilder requestUrl;
    public final OauthMarker oauthMarker;
    public final AsyncResult callback;

    public OauthAppInfoTask(StringBuilder serviceUrl, OauthMarker oauthMarker, AsyncResult asyncResult) {
        this.requestUrl = serviceUrl;
        this.oauthMarker = oauthMarker;
        this.callback = asyncResult;
    }

    @Override
    public void run() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        RequestProxy requestProxy = ProxyManager.get(RequestProxy.class);
        // The StringBuilder is read when run executes, so any changes made to it before then are
        // used.
        String url = requestUrl.toString();
        // request body carries only the platform id
        JSONObject requestJson = new JSONObject();
        // If adding the id fails, the error is only logged and the request is sent with an empty
        // object, {}.
        try {
            requestJson.put("platform_id", ProxyManager.get(MiniAppProxy.class).getPlatformId());
        } catch (JSONException e) {
            QMLog.e("GetOauthAppInfoRequest", "getRequestJsonString throw e:", e);
        }
        requestProxy.request(url, requestJson.toString().getBytes(StandardCharsets.UTF_8), headers, "POST", 60, new RequestProxy.RequestListener() {

            @Override
            public void onRequestSucceed(int statusCode, byte[] body, Map<String, List<String>> headers) {
                JSONObject jsonObject;
                try {
                    // Success depends only on parsing, since statusCode is ignored. A body that is
                    // not a JSON object, such as a JSON array, lands in the catch and reports
                    // false.
                    String content = new String(body);
                    if (ProxyManager.get(MiniAppProxy.class).isDebugVersion()) {
                        QMLog.i("ChannelSdkOauthUtils", "onRequestSucceed result:" + content);
                    }
                    jsonObject = new JSONObject(content);
                    if (callback != null) {
                        callback.onReceiveResult(true, jsonObject);
                    }
                } catch (Throwable t) {
                    QMLog.e("ChannelSdkOauthUtils", "onRequestSucceed map res throw t:", t);
                    if (callback != null) {
                        callback.onReceiveResult(false, null);
                    }
                }

            }

            @Override
            public void onRequestFailed(int retCode, String retMsg) {
                QMLog.e("ChannelSdkOauthUtils", "onRequestFailed code:" + retCode + ", errorMsg:" + retMsg);
                // A transport failure reports false with null, exactly like a parse failure, so
                // the callback cannot tell the two apart.
                if (callback != null) {
                    callback.onReceiveResult(false, null);
                }
            }

            @Override
            public void onRequestHeadersReceived(int statusCode, Map<String, List<String>> headers) {
            }
        });

    }
}
