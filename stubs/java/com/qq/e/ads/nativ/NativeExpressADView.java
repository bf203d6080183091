// Stand-in for the GDT (Youlianghui) ad SDK: no ad network is reached; every load answers through
// its error callback that there is no ad.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

/** Never handed out by this stand-in (loads fail); present for the types the app declares. */
public class NativeExpressADView extends FrameLayout {
    public NativeExpressADView(Context context) {
        super(context);
    }

    /**
     * Empty; the SDK renders the ad here.
     */
    public void render() {
    }

    public void destroy() {
    }
}
