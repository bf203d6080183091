/*
 * Asks the refresh_token endpoint to refresh a token for an openid. The JSON body holds the
 * platform id and the openid given to the constructor. If a put throws, the error is logged and
 * the partly built body is still returned.
 */
package channel.oauth.request;

import com.tencent.qqmini.sdk.core.proxy.ProxyManager;
import com.tencent.qqmini.sdk.launcher.core.proxy.MiniAppProxy;
import com.tencent.qqmini.sdk.launcher.log.QMLog;

import org.json.JSONException;
import org.json.JSONObject;

public class WxRefreshRequest extends OauthRequest {
    public final String openId;

    /**
     * A null openId is left out of the body, because org.json's put removes a key whose value is
     * null.
     */
    public WxRefreshRequest(String openId) {
        this.openId = openId;
    }

    @Override
    public String getRequestJsonString() {
        JSONObject req = new JSONObject();
        try {
            req.put("platform_id", ProxyManager.get(MiniAppProxy.class).getPlatformId());
            req.put("openid", this.openId);
        } catch (JSONException e) {
            QMLog.e("RefreshTokenRequest", "getRequestJsonString throw e:", e);
        }
        return req.toString();
    }

    @Override
    public String getPath() {
        return "/channel_sdk_oauth/refresh_token";
    }
}
