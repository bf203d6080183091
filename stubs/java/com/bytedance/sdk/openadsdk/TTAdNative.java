// Stand-in for the Pangle (CSJ) ad SDK: no ad network is reached; every load answers through its
// error callback that there is no ad.
package com.bytedance.sdk.openadsdk;

import java.util.List;

/** Every load answers through the listener's error callback that there is no ad. */
public class TTAdNative {
    public interface CSJSplashAdListener {
        void onSplashLoadSuccess();

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    /**
     * Here the timeout is ignored, while the SDK's splash load gives up once the timeout has
     * passed.
     */
    public void loadSplashAd(AdSlot slot, final CSJSplashAdListener listener, int timeout) {
        NoAd.post(() -> listener.onSplashLoadFail(new CSJAdError(NoAd.CODE, NoAd.MESSAGE)));
    }

    public void loadNativeExpressAd(AdSlot slot, final NativeExpressAdListener listener) {
        NoAd.post(() -> listener.onError(NoAd.CODE, NoAd.MESSAGE));
    }

    public void loadBannerExpressAd(AdSlot slot, final NativeExpressAdListener listener) {
        NoAd.post(() -> listener.onError(NoAd.CODE, NoAd.MESSAGE));
    }

    public void loadFullScreenVideoAd(AdSlot slot, final FullScreenVideoAdListener listener) {
        NoAd.post(() -> listener.onError(NoAd.CODE, NoAd.MESSAGE));
    }

    public void loadRewardVideoAd(AdSlot slot, final RewardVideoAdListener listener) {
        NoAd.post(() -> listener.onError(NoAd.CODE, NoAd.MESSAGE));
    }
}
