// Stand-in for the Pangle (CSJ) ad SDK: no ad network is reached; every load answers through its
// error callback that there is no ad.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;

/** Never handed out by this stand-in (loads fail); present for the types the app declares. */
public interface TTNativeExpressAd {
    interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    void setExpressInteractionListener(ExpressAdInteractionListener listener);

    void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback);

    void setDownloadListener(TTAppDownloadListener listener);

    /** How a click is handled; 4 means the ad downloads an app. */
    int getInteractionType();

    /** Carousel interval of a banner, in ms. */
    void setSlideIntervalTime(int intervalTime);

    void render();

    void destroy();
}
