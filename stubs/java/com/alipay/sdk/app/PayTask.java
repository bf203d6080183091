// Stand-in for the Alipay payment SDK: no payment is ever made; every payment answers unpaid
// (result code 6001, the user left the cashier). Only a test may set another answer, through
// PayTask.setTestResult.
package com.alipay.sdk.app;

import android.app.Activity;

import com.alipay.sdk.util.H5PayResultModel;

public class PayTask {
    /** The code of an unpaid payment: the user left the cashier. */
    public static final String RESULT_UNPAID = "6001";

    private static volatile String testResultCode = RESULT_UNPAID;
    private static volatile String testReturnUrl;

    /**
     * The activity is ignored here, unlike Alipay's PayTask, which uses it to open the Alipay app
     * or its cashier page.
     */
    public PayTask(Activity activity) {
    }

    /**
     * Test hook: the answer the next payments get. Only tests call this; the app never does, so in
     * the app every payment stays unpaid. Pass null to go back to unpaid.
     */
    public static void setTestResult(String resultCode, String returnUrl) {
        testResultCode = resultCode == null ? RESULT_UNPAID : resultCode;
        testReturnUrl = resultCode == null ? null : returnUrl;
    }

    /**
     * Takes over the Alipay cashier pages the real SDK would hand to the Alipay app (true), and
     * answers them on a worker thread, as the SDK does; other pages are left to the WebView (false).
     */
    public boolean payInterceptorWithUrl(String url, boolean isShowPayLoading, final H5PayCallback callback) {
        if (url == null || !(url.startsWith("alipays:") || url.startsWith("alipay:")
                || url.contains("mclient.alipay.com/cashier") || url.contains("mclient.alipay.com/h5Continue"))) {
            return false;
        }
        final H5PayResultModel result = new H5PayResultModel();
        result.setResultCode(testResultCode);
        result.setReturnUrl(testReturnUrl);
        if (callback != null) {
            new Thread(() -> callback.onPayResult(result), "PayTask").start();
        }
        return true;
    }
}
