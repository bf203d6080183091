// Stand-in for the QQ mini-game open-SDK settings (com.tencent.qqmini.minigame.opensdk.config.OpenSdkConfig).
// A plain value holder built by its Builder.
package com.tencent.qqmini.minigame.opensdk.config;

public class OpenSdkConfig {

    public final boolean useOauth;
    public final String qqOpenAppId;
    public final String wxOpenAppId;
    public final boolean isDebugVersion;

    private OpenSdkConfig(Builder builder) {
        this.useOauth = builder.useOauth;
        this.qqOpenAppId = builder.qqOpenAppId;
        this.wxOpenAppId = builder.wxOpenAppId;
        this.isDebugVersion = builder.isDebugEnv;
    }

    public static class Builder {

        private boolean useOauth;
        private String qqOpenAppId;
        private String wxOpenAppId;
        private boolean isDebugEnv;

        public Builder setUseOauth(boolean useOauth) {
            this.useOauth = useOauth;
            return this;
        }

        public Builder setQqOpenAppId(String qqOpenAppId) {
            this.qqOpenAppId = qqOpenAppId;
            return this;
        }

        public Builder setWxOpenAppId(String wxOpenAppId) {
            this.wxOpenAppId = wxOpenAppId;
            return this;
        }

        public Builder setIsDebugEnv(boolean isDebugEnv) {
            this.isDebugEnv = isDebugEnv;
            return this;
        }

        public OpenSdkConfig build() {
            return new OpenSdkConfig(this);
        }
    }
}
