// Stand-in for the Aliyun one-click phone-number sign-in SDK: there is no carrier service; every check
// and token request answers through the failure callback that the service is not available.
package com.mobile.auth.gatewayauth;

import android.widget.ImageView;

/** The sign-in page's looks; this stand-in never shows the page, so the values are not kept. */
public class AuthUIConfig {
    public static class Builder {
        public Builder setStatusBarColor(int value) { return this; }

        public Builder setLightColor(boolean value) { return this; }

        public Builder setWebViewStatusBarColor(int value) { return this; }

        public Builder setNavColor(int value) { return this; }

        public Builder setNavText(String value) { return this; }

        public Builder setNavTextColor(int value) { return this; }

        public Builder setNavTextSize(int value) { return this; }

        public Builder setNavReturnImgPath(String value) { return this; }

        public Builder setNavReturnImgWidth(int value) { return this; }

        public Builder setNavReturnImgHeight(int value) { return this; }

        public Builder setWebNavColor(int value) { return this; }

        public Builder setWebNavTextColor(int value) { return this; }

        public Builder setWebNavTextSize(int value) { return this; }

        public Builder setWebNavReturnImgPath(String value) { return this; }

        public Builder setLogoHidden(boolean value) { return this; }

        public Builder setLogoScaleType(ImageView.ScaleType value) { return this; }

        public Builder setNumberColor(int value) { return this; }

        public Builder setNumberSize(int value) { return this; }

        public Builder setNumberLayoutGravity(int value) { return this; }

        public Builder setNumFieldOffsetY(int value) { return this; }

        public Builder setSloganTextSize(int value) { return this; }

        public Builder setSloganTextColor(int value) { return this; }

        public Builder setSloganOffsetY(int value) { return this; }

        public Builder setSloganText(String value) { return this; }

        public Builder setLogBtnText(String value) { return this; }

        public Builder setLogBtnTextSize(int value) { return this; }

        public Builder setLogBtnTextColor(int value) { return this; }

        public Builder setLogBtnBackgroundPath(String value) { return this; }

        public Builder setLogBtnOffsetY(int value) { return this; }

        public Builder setLogBtnLayoutGravity(int value) { return this; }

        public Builder setSwitchAccHidden(boolean value) { return this; }

        public Builder setPrivacyTextSize(int value) { return this; }

        public Builder setCheckBoxHeight(int value) { return this; }

        public Builder setCheckBoxWidth(int value) { return this; }

        public Builder setCheckedImgPath(String value) { return this; }

        public Builder setUncheckedImgPath(String value) { return this; }

        public Builder setPrivacyOffsetY_B(int value) { return this; }

        public Builder setPrivacyState(boolean value) { return this; }

        public Builder setPrivacyMargin(int value) { return this; }

        public Builder setCheckboxHidden(boolean value) { return this; }

        public Builder setLogBtnToastHidden(boolean value) { return this; }

        public Builder setPrivacyBefore(String value) { return this; }

        public Builder setPrivacyEnd(String value) { return this; }

        public Builder setVendorPrivacyPrefix(String value) { return this; }

        public Builder setVendorPrivacySuffix(String value) { return this; }

        public Builder setPageBackgroundPath(String value) { return this; }

        public Builder setScreenOrientation(int value) { return this; }

        public Builder setAppPrivacyOne(String name, String url) { return this; }

        public Builder setAppPrivacyTwo(String name, String url) { return this; }

        public Builder setAppPrivacyColor(int baseColor, int protocolColor) { return this; }

        public AuthUIConfig create() { return new AuthUIConfig(); }
    }
}
