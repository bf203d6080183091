package com.nortetec.base.http;

/**
 * Whether the library loader may contact an address: only valid https addresses.
 */
public class UrlChecker {
    public static boolean isAllowed(String url) {
        return UrlValidator.isValidUrl(url) && url.trim().toLowerCase().startsWith("https://");
    }
}
