// Stand-in for the GDT (Youlianghui) ad SDK: no ad network is reached; every load answers through
// its error callback that there is no ad.
package com.qq.e.comm.util;

import android.os.Handler;
import android.os.Looper;

public class AdError {
    /** The code every load of this stand-in reports. */
    public static final int NO_AD = 5004;

    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() { return errorCode; }

    public String getErrorMsg() { return errorMsg; }

    /** The no-ad answer, delivered on the main thread as the SDK does. */
    public static void postNoAd(final java.util.function.Consumer<AdError> callback) {
        // The real AdError has no such method; this stub answers every load through it.
        new Handler(Looper.getMainLooper()).post(
                () -> callback.accept(new AdError(NO_AD, "no ad: the ad SDK is not part of this build")));
    }
}
