/*
 * Carries out the mini-game open SDK proxy's WeChat requests. wxAuth sends the given jsCode and
 * wxRefreshToken sends the current pay openId, each through SdkRequestDispatcher.requestOauth with
 * an AsyncResult that translates the reply for the optional IWXRequestListener. A success with a
 * JSON body passes that JSON to onRequestSucceed. Failures reach onRequestFailed with -100090, or,
 * when a failed refresh reply carries a body, with the errcode from that body. With a null
 * listener, results are dropped.
 */
package app.proxy;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.tencent.qqmini.minigame.opensdk.proxy.IWXRequestListener;
import com.tencent.qqmini.minigame.opensdk.proxy.MiniGameOpenSdkProxy;
import com.tencent.qqmini.sdk.core.proxy.ProxyManager;
import com.tencent.qqmini.sdk.launcher.core.proxy.AsyncResult;
import com.tencent.qqmini.sdk.launcher.core.proxy.MiniAppProxy;
import com.tencent.qqmini.sdk.launcher.log.QMLog;

import channel.oauth.request.WxRefreshRequest;
import channel.oauth.request.WxAuthRequest;
import channel.oauth.request.SdkRequestDispatcher;

import org.json.JSONObject;

/**
 * MiniGameOpenSdkProxy 默认实现。
 * 通过 {@link SdkRequestDispatcher} 发送微信授权与刷新 token 请求。
 */
public class OpenSdkProxyImpl implements MiniGameOpenSdkProxy {

    private static final String TAG = "MiniGameOpenSdkProxyDefault";

    @Override
    public void wxAuth(Context context, String jsCode, @Nullable IWXRequestListener requestListener) {
        // Success needs both isSuccess and a non-null body; a success flag with a null body is
        // reported as failure with a null message.
        AsyncResult result = new AsyncResult() {
            @Override
            public void onReceiveResult(boolean isSuccess, JSONObject jsonResult) {
                if (requestListener != null) {
                    if (isSuccess && jsonResult != null) {
                        Bundle responseBundle = new Bundle();
                        responseBundle.putString("intent_key_wx_login_result", jsonResult.toString());
                        requestListener.onRequestSucceed(jsonResult);
                    } else {
                        requestListener.onRequestFailed(-100090, null);
                    }
                }
            }
        };
        WxAuthRequest request = new WxAuthRequest(jsCode);
        SdkRequestDispatcher.requestOauth(request, result);
    }

    @Override
    public void wxRefreshToken(Context context, @Nullable IWXRequestListener requestListener) {
        // The openId comes from the registered MiniAppProxy; TextUtils.isEmpty also rejects null,
        // and then no request is sent.
        MiniAppProxy miniAppProxy = ProxyManager.get(MiniAppProxy.class);
        String openId = miniAppProxy.getPayOpenId();
        if (TextUtils.isEmpty(openId)) {
            QMLog.e(TAG, "wxRefreshToken openId invalid " + openId);
            if (requestListener != null) {
                requestListener.onRequestFailed(-100090, "wxRefreshToken openId invalid");
            }
            return;
        }

        AsyncResult result = new AsyncResult() {
            @Override
            public void onReceiveResult(boolean isSuccess, JSONObject jsonResult) {
                if (requestListener != null) {
                    if (isSuccess && jsonResult != null) {
                        requestListener.onRequestSucceed(jsonResult);
                    } else if (jsonResult != null) {
                        try {
                            // A failure body without errcode yields 0, so {"errmsg":"x"} becomes
                            // onRequestFailed(0, "x").
                            int errorCode = jsonResult.optInt("errcode", 0);
                            String errorMsg = jsonResult.optString("errmsg");
                            QMLog.d(TAG, "sendWXRequest errorCode:" + errorCode + ", errorMsg:" + errorMsg);
                            requestListener.onRequestFailed(errorCode, errorMsg);
                        } catch (Throwable e) {
                            QMLog.e(TAG, "sendWXRequest response get body string throw:", e);
                            requestListener.onRequestFailed(-100090, null);
                        }
                    } else {
                        // A missing body always maps to -100090, whether isSuccess was true or
                        // false.
                        requestListener.onRequestFailed(-100090, null);
                    }
                }
            }
        };
        WxRefreshRequest request = new WxRefreshRequest(openId);
        SdkRequestDispatcher.requestOauth(request, result);
    }
}
