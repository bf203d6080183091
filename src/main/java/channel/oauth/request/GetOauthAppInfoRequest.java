/*
 * Describes the request for the OAuth app-info endpoint. Its JSON body carries only the platform
 * id taken from the mini-app proxy. If that put throws, the error is logged and the empty object
 * is still returned as "{}".
 */
package channel.oauth.request;

import com.tencent.qqmini.sdk.core.proxy.ProxyManager;
import com.tencent.qqmini.sdk.launcher.core.proxy.MiniAppProxy;
import com.tencent.qqmini.sdk.launcher.log.QMLog;

import org.json.JSONException;
import org.json.JSONObject;

public class GetOauthAppInfoRequest extends OauthRequest {

    @Override
    public String getRequestJsonString() {
        JSONObject req = new JSONObject();
        try {
            req.put("platform_id", ProxyManager.get(MiniAppProxy.class).getPlatformId());
        } catch (JSONException e) {
            QMLog.e("GetOauthAppInfoRequest", "getRequestJsonString throw e:", e);
        }
        return req.toString();
    }

    @Override
    public String getPath() {
        return "/channel_sdk_oauth/get_oauth_app_info";
    }
}
