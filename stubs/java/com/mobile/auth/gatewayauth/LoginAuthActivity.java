// Stand-in for the Aliyun one-click phone-number sign-in SDK: there is no carrier service; every check
// and token request answers through the failure callback that the service is not available.
// The sign-in page; this stand-in never opens it.
package com.mobile.auth.gatewayauth;

import android.app.Activity;

public class LoginAuthActivity extends Activity {
    private String mVendorProtocol;
    private String mVendorClick;
}
