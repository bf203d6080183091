package app.proto;

import java.net.InetSocketAddress;

/**
 * A host with an optional port; a port of zero or less means none and is left out of toString.
 */
public final class HostAddress {
    public String host;
    public int port;

    public HostAddress(String str, int i) {
        this.host = str;
        this.port = i;
    }

    public int getPort() {
        return this.port;
    }

    public static InetSocketAddress toSocketAddress(String str, int i) {
        HostAddress parse = parse(str, i);
        return new InetSocketAddress(parse.getHost(), parse.getPort());
    }

    /**
     * Splits at the last colon. A port that fails to parse, or is zero or less, falls back to the
     * default i. For example, "h:0" with i = 80 gives h:80. With no colon, the whole string is the
     * host.
     */
    public static HostAddress parse(String str, int i) {
        int lastIndexOf = str.lastIndexOf(":");
        if (lastIndexOf != -1) {
            String substring = str.substring(0, lastIndexOf);
            try {
                int parseInt = Integer.parseInt(str.substring(lastIndexOf + 1));
                if (parseInt > 0) {
                    return new HostAddress(substring, parseInt);
                }
                return new HostAddress(substring, i);
            } catch (NumberFormatException unused) {
                return new HostAddress(substring, i);
            }
        }
        return new HostAddress(str, i);
    }

    public String getHost() {
        return this.host;
    }

    @Override
    public String toString() {
        if (this.port <= 0) {
            return this.host;
        }
        return this.host + ":" + this.port;
    }
}
