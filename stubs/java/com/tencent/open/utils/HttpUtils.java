// Stand-in for the QQ Connect (Tencent open) SDK: QQ is never there; sign-in answers that QQ is not
// installed and no session is ever valid.
package com.tencent.open.utils;

public final class HttpUtils {
    private HttpUtils() {
    }

    public static class NetworkUnavailableException extends Exception {
        public NetworkUnavailableException(String message) {
            super(message);
        }
    }

    public static class HttpStatusException extends Exception {
        public HttpStatusException(String message) {
            super(message);
        }
    }
}
