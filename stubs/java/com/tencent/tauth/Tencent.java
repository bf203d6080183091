// Stand-in for the QQ Connect (Tencent open) SDK: QQ is never there; sign-in answers that QQ is not
// installed and no session is ever valid.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class Tencent {
    /** The code sign-in answers with: QQ is not installed. */
    public static final int ERROR_QQ_NOT_INSTALLED = -6;

    private static boolean permissionGranted;

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public static void setIsPermissionGranted(boolean granted) {
        permissionGranted = granted;
    }

    /**
     * Always false, while the QQ Connect SDK checks whether QQ is installed on the device.
     */
    public boolean isQQInstalled(Context context) {
        return false;
    }

    public boolean isSessionValid() {
        return false;
    }

    /** Signs nobody in: the listener hears onError, QQ is not installed. */
    public int login(Activity activity, String scope, final IUiListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onError(
                    new UiError(ERROR_QQ_NOT_INSTALLED, "QQ is not installed", null)));
        }
        return ERROR_QQ_NOT_INSTALLED;
    }
}
