/*
 * Carries an OAuth code to the trans_oauth_code endpoint. The JSON body holds the platform id and
 * the code given to the constructor. If a put throws JSONException, the error is logged and the
 * partly filled body is still returned.
 */
package channel.oauth.request;

import com.tencent.qqmini.sdk.core.proxy.ProxyManager;
import com.tencent.qqmini.sdk.launcher.core.proxy.MiniAppProxy;
import com.tencent.qqmini.sdk.launcher.log.QMLog;

import org.json.JSONException;
import org.json.JSONObject;

public class WxAuthRequest extends OauthRequest {
    public final String code;

    /**
     * The code is kept as given. org.json's put removes the key when the value is null, so a null
     * code is simply left out of the body.
     */
    public WxAuthRequest(String code) {
        this.code = code;
    }

    @Override
    public String getRequestJsonString() {
        JSONObject req = new JSONObject();
        try {
            req.put("platform_id", ProxyManager.get(MiniAppProxy.class)
                    .getPlatformId());
            req.put("code", this.code);
        } catch (JSONException e) {
            QMLog.e("TransOauthCodeRequest", "getRequestJsonString throw e:", e);
        }
        return req.toString();
    }

    @Override
    public String getPath() {
        return "/channel_sdk_oauth/trans_oauth_code";
    }
}
