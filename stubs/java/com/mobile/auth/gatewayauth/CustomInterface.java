// Stand-in for the Aliyun one-click phone-number sign-in SDK: there is no carrier service; every check
// and token request answers through the failure callback that the service is not available.
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface CustomInterface {
    void onClick(Context context);
}
