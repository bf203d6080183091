/*
 * Holds the ad settings as public statics that are set from outside this class, starts the ad SDK
 * once an app id is present, and wraps three kinds of ad load behind small callbacks instead of
 * the SDK listeners. initSdk must run before any load. Each load method takes a position id,
 * builds the SDK object with an adapter listener and starts loading at once. Native express views
 * go straight into the caller's container, interstitials are returned for the caller to show, and
 * reward videos reduce every ending to one finish callback.
 */
package ad;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import java.util.List;
import java.util.Map;

/**
 * GDT (广点通) ads: the app id and position ids delivered by the ad config, the SDK start, and the
 * native express, interstitial and reward video loads used by the pages.
 */
public class AdLoader {
    /**
     * Log tag of the no-ad and error messages written below.
     */
    public static final String TAG = "AdLoader";

    /**
     * initSdk does nothing while this is null or empty, so the SDK is never started before an app
     * id has been set.
     */
    public static String appId;
    /** Position id for the interstitial slot (config state 1). */
    public static String interstitialPosId;
    /** Position id for the reward slot (config state 2). */
    public static String rewardPosId;
    /** Position id for the banner slot (config state 3). */
    public static String bannerPosId;
    public static String nativePosId;
    public static String feedPosId;

    /** True once the SDK has been started with an app id; checked before any position is used. */
    public static boolean initialized;

    /**
     * Starts the SDK once, and only when the config delivered an app id; later calls do nothing.
     */
    public static void initSdk(Context context) {
        // Both guards make repeat and early calls harmless: after a start, or with no app id yet,
        // the call returns without touching the SDK.
        if (initialized || TextUtils.isEmpty(appId)) {
            return;
        }
        // The SDK is given the application context, not the Activity or other short-lived context
        // the caller passed in.
        GDTAdSdk.init(context.getApplicationContext(), appId);
        // Set only after init returns; if init throws, the flag stays false and the next call
        // tries again.
        initialized = true;
    }

    /**
     * Loads one native express ad of full width and automatic height into container. The view is
     * added and rendered on load and handed to the listener, which must destroy it with its page;
     * "no ad" and render failures go to onFail. Closing the ad empties the container.
     */
    public static void loadNativeExpress(Activity activity, String posId, final ViewGroup container, final NativeListener listener) {
        // FULL_WIDTH with AUTO_HEIGHT asks for an ad as wide as its container, with a height the
        // SDK fits to the content.
        NativeExpressAD nativeExpressAD = new NativeExpressAD(activity, new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT), posId,
                new NativeExpressAD.NativeExpressADListener() {
                    @Override
                    public void onNoAD(AdError error) {
                        // A null error logs an empty message instead of throwing, and the caller
                        // still gets onFail.
                        Log.i(TAG, "native onNoAD: " + (error == null ? "" : error.getErrorMsg()));
                        listener.onFail();
                    }

                    @Override
                    public void onADLoaded(List<NativeExpressADView> views) {
                        // loadAD(1) below asks for a single ad, so only the first view is used; a
                        // null or empty list counts as a failure.
                        if (views == null || views.isEmpty()) {
                            listener.onFail();
                            return;
                        }
                        NativeExpressADView adView = views.get(0);
                        // Clearing first keeps an earlier ad or placeholder from staying beside
                        // the new view when the same container is reused.
                        container.removeAllViews();
                        container.addView(adView);
                        // onLoad follows the render request directly rather than onRenderSuccess,
                        // so a caller that already got onLoad can still get onFail later through
                        // onRenderFail.
                        adView.render();
                        listener.onLoad(adView);
                    }

                    @Override
                    public void onRenderFail(NativeExpressADView view) {
                        // The failed view is taken out of the container before the caller hears of
                        // the failure.
                        container.removeAllViews();
                        listener.onFail();
                    }

                    @Override
                    public void onRenderSuccess(NativeExpressADView view) {
                    }

                    @Override
                    public void onADExposure(NativeExpressADView view) {
                    }

                    @Override
                    public void onADClicked(NativeExpressADView view) {
                    }

                    @Override
                    public void onADClosed(NativeExpressADView view) {
                        // Closing both removes and destroys the view here, leaving the page's
                        // container empty.
                        container.removeAllViews();
                        view.destroy();
                    }

                    @Override
                    public void onADLeftApplication(NativeExpressADView view) {
                    }
                });
        nativeExpressAD.loadAD(1);
    }

    /**
     * Starts loading an interstitial; the caller shows it from onADReceive.
     */
    public static UnifiedInterstitialAD loadInterstitial(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        // The SDK object is returned so the caller can show it once onADReceive arrives and
        // release it later; loadAD only starts the request.
        UnifiedInterstitialAD interstitialAD = new UnifiedInterstitialAD(activity, posId, listener);
        interstitialAD.loadAD();
        return interstitialAD;
    }

    /**
     * Starts loading a reward video. onLoad comes when the video is ready to show; onFinish comes
     * once, when the shown video is closed or when loading or playing fails, so the caller's next
     * step always runs.
     */
    public static RewardVideoAD loadRewardVideo(Context context, String posId, final RewardListener listener) {
        // Of the SDK callbacks, only onADLoad, onADClose and onError reach the listener; reward,
        // show, click and completion events stop here.
        RewardVideoAD rewardVideoAD = new RewardVideoAD(context, posId, new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                listener.onLoad();
            }

            @Override
            public void onVideoCached() {
            }

            @Override
            public void onADShow() {
            }

            @Override
            public void onADExpose() {
            }

            @Override
            public void onReward(Map<String, Object> map) {
            }

            @Override
            public void onADClick() {
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onADClose() {
                // Close and error both map to onFinish, so the caller cannot tell a watched video
                // from a failed one.
                listener.onFinish();
            }

            @Override
            public void onError(AdError error) {
                Log.i(TAG, "reward onError: " + (error == null ? "" : error.getErrorMsg()));
                listener.onFinish();
            }
        });
        rewardVideoAD.loadAD();
        return rewardVideoAD;
    }

    /**
     * Callbacks of loadNativeExpress: onLoad gets the view already added to the container, and
     * onFail covers no ad, an empty result and a render failure.
     */
    public interface NativeListener {
        void onLoad(NativeExpressADView adView);

        void onFail();
    }

    /**
     * Callbacks of loadRewardVideo: show the video only after onLoad, and continue the page flow
     * in onFinish.
     */
    public interface RewardListener {
        void onLoad();

        void onFinish();
    }
}
