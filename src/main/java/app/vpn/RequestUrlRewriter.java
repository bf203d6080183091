/*
 * Swaps the address of an OkHttp request for one of the two base addresses in Constants, parsing
 * the base again on every call.
 */
package app.vpn;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * Points a request at the primary or the backup API address, keeping its path and query. A
 * request is left as it is while that address is not configured.
 */
public class RequestUrlRewriter {

    public static Request rewritePrimary(Request request) {
        return rewrite(request, Constants.primaryBaseUrl);
    }

    public static Request rewriteBackup(Request request) {
        return rewrite(request, Constants.backupBaseUrl);
    }

    static Request rewrite(Request request, String baseUrl) {
        // HttpUrl.parse returns null for text it can't read, which leaves the request unchanged,
        // the same as a missing base.
        HttpUrl base = baseUrl == null ? null : HttpUrl.parse(baseUrl);
        if (base == null) {
            return request;
        }
        // Only scheme, host and port change, and any path in the base address is not used. A
        // request to host A on port 443 for /api/x?y=1 with a base on host B port 8080 goes to
        // B:8080/api/x?y=1.
        HttpUrl url = request.url().newBuilder()
                .scheme(base.scheme())
                .host(base.host())
                .port(base.port())
                .build();
        return request.newBuilder().url(url).build();
    }
}
