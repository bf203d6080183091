/*
 * Fallback web addresses for the mine functions, each built by ApiEndpoints.HelpPages when it is
 * called; the private constructor leaves only static use.
 */
package app.api;

/**
 * Web pages the "mine" functions fall back to when the server sends no url of their own.
 */
public final class ActivityUrls {

    private ActivityUrls() {
    }

    /**
     * The built-in home page: the weixin index on the help base.
     */
    public static String getHomeUrl() {
        return ApiEndpoints.HelpPages.weixinUrl();
    }

    public static String getRebateUrl() {
        return ApiEndpoints.HelpPages.requiteUrl();
    }

    public static String getUseGuideUrl() {
        return ApiEndpoints.HelpPages.useGuideUrl();
    }
}
