/*
 * Gives the register screen the agreement and privacy page addresses, read from
 * ApiEndpoints.HelpPages on every call.
 */
package api;

import app.api.ApiEndpoints;

/**
 * Web page addresses used by the register screen.
 */
public class ApiConfig {

    public static class ActivityUrls {

        public static String getUserAgreementUrl() {
            return ApiEndpoints.HelpPages.agreementUrl();
        }

        public static String getPrivacyPolicyUrl() {
            return ApiEndpoints.HelpPages.privacyUrl();
        }
    }
}
