// Stand-in for the GDT (Youlianghui) ad SDK: no ad network is reached; every load answers through
// its error callback that there is no ad.
package com.qq.e.ads.rewardvideo;

import android.content.Context;

import com.qq.e.comm.util.AdError;

public class RewardVideoAD {
    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.listener = listener;
    }

    /** The listener hears onError. */
    public void loadAD() {
        AdError.postNoAd(listener::onError);
    }

    /**
     * Always false; the SDK reports whether this ad was shown.
     */
    public boolean hasShown() { return false; }

    /** No ad is ever loaded. */
    public boolean isValid() { return false; }

    public void showAD() {
    }
}
