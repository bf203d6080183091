// Stand-in for the Pangle (CSJ) ad SDK: no ad network is reached; every load answers through its
// error callback that there is no ad.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
