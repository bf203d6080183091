// Stand-in for the GDT (Youlianghui) ad SDK: no ad network is reached; every load answers through
// its error callback that there is no ad.
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {
    private final UnifiedInterstitialADListener listener;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.listener = listener;
    }

    /** The listener hears onNoAD. */
    public void loadAD() {
        AdError.postNoAd(listener::onNoAD);
    }

    /** No ad is ever loaded. */
    public boolean isValid() { return false; }

    /**
     * Does nothing, unlike the SDK, which shows a loaded ad.
     */
    public void show() {
    }

    public void close() {
    }

    public void destroy() {
    }
}
