/*
 * Exposes an access token and user id for SWHttp's SaaS calls.
 */
package com.nortetec.commonplaysdk;

public class SaasCredential {

    public String getAccessToken() {
        throw null;
    }

    public String getUserId() {
        throw null;
    }
}
