// Stand-in for the GDT (Youlianghui) ad SDK: no ad network is reached; every load answers through
// its error callback that there is no ad.
package com.qq.e.ads.nativ;

public class ADSize {
    public static final int FULL_WIDTH = -1;
    public static final int AUTO_HEIGHT = -2;

    /**
     * Both values are dropped.
     */
    public ADSize(int width, int height) {
    }
}
