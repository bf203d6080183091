// Stand-in for the WeChat open SDK: WeChat is never there; the API says the app is not installed,
// sends nothing, and hands no response to the app.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public final class WXAPIFactory {
    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) { return false; }

            /** WeChat is not there. */
            @Override
            public boolean isWXAppInstalled() { return false; }

            @Override
            public int getWXAppSupportAPI() { return 0; }

            /** Nothing is sent: there is no WeChat to send to. */
            @Override
            public boolean sendReq(BaseReq req) { return false; }

            /** No intent comes from WeChat, so the handler is never called. */
            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) { return false; }
        };
    }
}
