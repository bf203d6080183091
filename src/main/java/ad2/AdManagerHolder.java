/*
 * Wraps the ad SDK so that static fields hold the app id and ad slot ids, `init` starts the SDK
 * once, and each load method builds an `AdSlot` request and then shows or renders the ad it gets
 * back. Callers set `appId` before calling `initIfConfigured`, which skips init while `appId` is
 * null or empty. `initialized` turns true only inside the SDK's success callback, which can arrive
 * after `init` has returned. Full-screen and reward videos are shown directly over the activity.
 * Banner and native express ads are rendered into a caller-supplied `FrameLayout`, and
 * `AdLoadCallback` or `RewardCallback` reports load, render and close outcomes. All state is
 * static, shared by every caller, and accessed without any locking.
 */
package ad2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.util.List;

public class AdManagerHolder {
    /**
     * Log tag used by the SDK init callbacks to report success or failure.
     */
    public static final String TAG = "TTAdManagerHolder";
    public static boolean initStarted;
    /**
     * Read by `buildConfig` when `init` runs, so it must be assigned before `initIfConfigured` or
     * `init` is called.
     */
    public static String appId;
    public static String bannerCodeId;
    public static String fullScreenCodeId;
    public static String splashCodeId;
    public static String userIp;
    public static String mediaExtra;
    // Ad position ids (code ids) of the configured slots, set from the ad config at start.
    public static String nativeCodeId;
    public static String rewardCodeId;
    // True once the SDK reported a successful init; the loaders are used only then.
    public static boolean initialized;

    /**
     * Builds the SDK config from the `appId` value at call time. Changing `appId` after init does
     * not reconfigure the SDK. All the other options are fixed here.
     */
    public static TTAdConfig buildConfig(Context context) {
        return new TTAdConfig.Builder()
                .appId(appId)
                .appName("Sample App")
                .useTextureView(true) //使用TextureView控件播放视频
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .directDownloadNetworkType(4, 3)
                .supportMultiProcess(false)//是否支持多进程，true支持
                .needClearTaskReset()
                .build();
    }

    /**
     * SDK init is asynchronous. `initialized` may still be false right after this returns and
     * flips only when the SDK calls `success`.
     */
    public static void init(Context applicationContext) {

        // initStarted is set whether the SDK init later succeeds or fails, so a failed init is never
        // retried by a later call to this method.
        if (!initStarted) {
            TTAdSdk.init(applicationContext, buildConfig(applicationContext), new TTAdSdk.InitCallback() {
                @Override
                public void fail(int code, String msg) {
                    // A failed init is only logged: `initialized` stays false and `initStarted`
                    // stays true.
                    Log.i(TAG, "fail:  code = " + code + " msg = " + msg);
                }

                @Override
                public void success() {
                    Log.i(TAG, "success: " + TTAdSdk.isInitSuccess());
                    // Set only in this callback, so it reflects an SDK-confirmed start rather than
                    // just an attempt.
                    initialized = true;
                }
            });

            // Set right after `TTAdSdk.init` returns rather than inside the callbacks, so a second
            // call made while init is still pending does not start a second init.
            initStarted = true;
        }
    }

    /**
     * Used by the loaders to create a `TTAdNative` for each request. Each load method gets a fresh
     * native instance.
     */
    public static TTAdManager getAdManager() {
        return TTAdSdk.getAdManager();
    }

    /**
     * Example: with `appId` null or empty, this returns without touching `initStarted`, so a later
     * call made after `appId` is assigned can still start the SDK.
     */
    public static void initIfConfigured(Context context) {
        if (TextUtils.isEmpty(appId)) {
            return;
        }
        init(context);
    }

    /**
     * Requests one full-screen video and shows it only once the no-argument cached callback fires.
     * Load errors go to `adLoadCallback.onError`. This method does not call `onFullScreenAdLoad`.
     */
    public static void loadFullScreenAd(Activity activity, String codeId, AdLoadCallback adLoadCallback) {
        //step2:创建TTAdNative对象,用于调用广告请求接口
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        //step3:创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();
        //step4:请求全屏视频广告，缓存完成后展示
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            // Holds the ad between the load callback and the cache callback. Each request gets its
            // own anonymous listener, so separate requests do not share this field.
            public TTFullScreenVideoAd loadedAd;

            @Override
            public void onError(int code, String message) {
                // The SDK error code and message are dropped; the caller only learns that loading
                // failed.
                if (adLoadCallback != null) adLoadCallback.onError();

            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // Stored instead of shown, because the video is played only after caching
                // completes.
                loadedAd = ad;
            }

            // This variant is left empty; showing happens in the no-argument variant below.
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {

            }

            @Override
            public void onFullScreenVideoCached() {
                TTFullScreenVideoAd ad = loadedAd;
                if (ad != null) {
                    ad.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
                    // Cleared after showing so that a repeated cache callback cannot show the same
                    // ad a second time.
                    loadedAd = null;
                }
            }
        });
    }

    /**
     * `callback` is dereferenced without a null check, so it must be non-null. `onFinish` is the
     * only callback method used here, for load errors, video errors and close alike. Reward events
     * arrive but are ignored.
     */
    public static void loadRewardAd(Activity act, String codeId, RewardCallback callback) {
        //step2:创建TTAdNative对象,用于调用广告请求接口
        TTAdNative mTTAdNative = getAdManager().createAdNative(act.getApplicationContext());

        //step3:创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();
        //step4:请求广告，加载完成后展示
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // A load failure reports `onFinish` as well, so the caller gets the same end
                // signal whether or not a video played.
                callback.onFinish();
            }

            @Override
            public void onRewardVideoAdLoad(final TTRewardVideoAd ad) {
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onAdVideoBarClick() {

                    }

                    @Override
                    public void onAdClose() {
                        callback.onFinish();
                    }


                    @Override
                    public void onVideoComplete() {

                    }

                    @Override
                    public void onVideoError() {
                        callback.onFinish();
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String message) {

                    }

                    @Override
                    public void onSkippedVideo() {

                    }

                    @Override
                    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {

                    }
                });
                // Shown as soon as it loads, without waiting for the cache callbacks, which do
                // nothing. The interaction listener is attached first so that close and error
                // events reach `callback`.
                ad.showRewardVideoAd(act);
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {

            }

            @Override
            public void onRewardVideoCached() {

            }
        });
    }

    /**
     * Returns silently on a null container, with no callback. The container is cleared up front,
     * so any previous ad disappears while the new one loads. The flow is: load, take the first ad,
     * report it, attach listeners, then `render()`. The ad view enters the container only in
     * `onRenderSuccess`.
     */
    public static void loadBannerAd(Activity activity, String codeId, int width, int height, FrameLayout container, AdLoadCallback adLoadCallback) {
        if (container == null) return;
        TTAdNative mTTAdNative = getAdManager().createAdNative(activity);
        container.removeAllViews();
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, height) //期望模板广告view的size
                .build();
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int code, String message) {
                if (container != null) container.removeAllViews();
                // The container is emptied before reporting, so a failed load leaves no stale ad
                // visible.
                if (adLoadCallback != null) adLoadCallback.onError();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty or null list returns without any callback, leaving the already-cleared
                // container empty.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                TTNativeExpressAd ad = ads.get(0);
                ad.setSlideIntervalTime(30 * 1000);// 轮播间隔时间是30s
                // Reported before rendering. If rendering later fails, the caller receives
                // `onNativeAdLoad` followed by `onError`.
                if (adLoadCallback != null) adLoadCallback.onNativeAdLoad(ad);
                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        if (adLoadCallback != null) adLoadCallback.onError();
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        if(container != null){
                            // Clearing before `addView` keeps at most one ad view in the
                            // container, even if render success fires more than once.
                            container.removeAllViews();
                            container.addView(view);
                        }
                    }
                });
                //设置dislike弹窗
                ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onShow() {
                    }

                    @Override
                    public void onSelected(int position, String value, boolean enforce) {
                        // Dismissing the ad through the dislike dialog just empties the container;
                        // no callback is told.
                        container.removeAllViews();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                //可选，下载类广告设置下载监听
                if (ad.getInteractionType() == 4) {
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        @Override
                        public void onIdle() {

                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        }


                        @Override
                        public void onInstalled(String fileName, String appName) {
                        }
                    });
                }
                // Called last so the interaction, dislike and download listeners are already in
                // place when render results arrive.
                ad.render();
            }
        });
    }

    /**
     * Follows the same flow as `loadBannerAd`, except that it requests a native express ad with
     * deep links enabled. The same null-container early return and up-front clearing apply.
     */
    public static void loadNativeAd(Activity activity, String codeId, int width, int height, FrameLayout container, AdLoadCallback adLoadCallback) {
        if (container == null) return;
        TTAdNative mTTAdNative = getAdManager().createAdNative(activity);
        container.removeAllViews();
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, height) //期望模板广告view的size
                .build();
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int code, String message) {
                if (container != null) container.removeAllViews();
                if (adLoadCallback != null) adLoadCallback.onError();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0) {
                    return;
                }
                TTNativeExpressAd ad = ads.get(0);
                ad.setSlideIntervalTime(30 * 1000);// 轮播间隔时间是30s
                // As with banners, `onNativeAdLoad` precedes rendering and can be followed by
                // `onError` if rendering fails.
                if (adLoadCallback != null) adLoadCallback.onNativeAdLoad(ad);
                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        if (adLoadCallback != null) adLoadCallback.onError();
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        if(container != null){
                            // Replaces rather than appends, so the container holds only the newest
                            // rendered view.
                            container.removeAllViews();
                            container.addView(view);
                        }
                    }
                });
                //设置dislike弹窗
                ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onShow() {
                    }

                    @Override
                    public void onSelected(int position, String value, boolean enforce) {
                        // The dislike choice removes the ad without notifying `adLoadCallback`.
                        container.removeAllViews();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                //可选，下载类广告设置下载监听
                if (ad.getInteractionType() == 4) {
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        @Override
                        public void onIdle() {

                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        }


                        @Override
                        public void onInstalled(String fileName, String appName) {
                        }
                    });
                }
                ad.render(); //调用render开始渲染广告
            }
        });
    }

    /**
     * Within this class, `onNativeAdLoad` comes from the banner and native loaders, and `onError`
     * comes from load errors and render failures. `onFullScreenAdLoad` is not called by this
     * class.
     */
    public interface AdLoadCallback {
        void onNativeAdLoad(TTNativeExpressAd ad);

        void onFullScreenAdLoad(TTFullScreenVideoAd ad);

        void onError();
    }

    /**
     * `loadRewardAd` calls only `onFinish`, so implementations cannot rely on `onError` from that
     * method.
     */
    public interface RewardCallback {
        void onFinish();

        void onError();
    }
}
