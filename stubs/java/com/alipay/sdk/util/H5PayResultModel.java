// Stand-in for the Alipay payment SDK: no payment is ever made; every payment answers unpaid
// (result code 6001, the user left the cashier). Only a test may set another answer, through
// PayTask.setTestResult.
package com.alipay.sdk.util;

public class H5PayResultModel {
    private String resultCode;
    private String returnUrl;

    public String getResultCode() { return resultCode; }

    public void setResultCode(String resultCode) { this.resultCode = resultCode; }

    public String getReturnUrl() { return returnUrl; }

    public void setReturnUrl(String returnUrl) { this.returnUrl = returnUrl; }
}
