// Stand-in for the Pangle (CSJ) ad SDK: no ad network is reached; every load answers through its
// error callback that there is no ad.
package com.bytedance.sdk.openadsdk;

import android.view.ViewGroup;

/** Never handed out by this stand-in (loads fail); present for the types the app declares. */
public interface CSJSplashAd {
    interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    void showSplashView(ViewGroup container);

    void setSplashAdListener(SplashAdListener listener);
}
