// Stand-in for the Alipay payment SDK: no payment is ever made; every payment answers unpaid
// (result code 6001, the user left the cashier). Only a test may set another answer, through
// PayTask.setTestResult.
package com.alipay.sdk.app;

import com.alipay.sdk.util.H5PayResultModel;

public interface H5PayCallback {
    void onPayResult(H5PayResultModel result);
}
