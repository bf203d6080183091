// Stand-in for the Aliyun one-click phone-number sign-in SDK: there is no carrier service; every check
// and token request answers through the failure callback that the service is not available.
package com.mobile.auth.gatewayauth;

import android.view.View;

public class AuthRegisterViewConfig {
    public static class Builder {
        /**
         * Setters drop their argument; the SDK's builder keeps them for its page.
         */
        public Builder setView(View view) { return this; }

        public Builder setRootViewId(int rootViewId) { return this; }

        public Builder setCustomInterface(CustomInterface customInterface) { return this; }

        public AuthRegisterViewConfig build() { return new AuthRegisterViewConfig(); }
    }
}
