/*
 * Parses the trimmed text with java.net.URI and accepts it only with an http or https scheme and a
 * non-empty host; any parse failure yields false instead of an exception.
 */
package com.nortetec.base.http;

import android.text.TextUtils;

import java.net.URI;

/**
 * Whether a text is an absolute http(s) address with a host.
 */
public class UrlValidator {
    public static boolean isValidUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        try {
            URI uri = new URI(url.trim());
            String scheme = uri.getScheme();
            return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                    && !TextUtils.isEmpty(uri.getHost());
        } catch (Exception e) {
            return false;
        }
    }
}
