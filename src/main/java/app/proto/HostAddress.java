package app.proto;

import java.net.InetSocketAddress;

/**
 * A host with an optional port; a port of zero or less means none and is left out of toString.
 */
public final class HostAddress {
    public String host;
    public int port;

    public HostAddress(String host, int port) {
        this.host = host;
        this.port = port;
    }

    public int getPort() {
        return this.port;
    }

    public static InetSocketAddress toSocketAddress(String address, int defaultPort) {
        HostAddress hostAddress = parse(address, defaultPort);
        return new InetSocketAddress(hostAddress.getHost(), hostAddress.getPort());
    }

    /**
     * Splits at the last colon. A port that fails to parse, or is zero or less, falls back to the
     * defaultPort. For example, "h:0" with defaultPort = 80 gives h:80. With no colon, the whole string is the
     * host.
     */
    public static HostAddress parse(String address, int defaultPort) {
        int colon = address.lastIndexOf(":");
        if (colon != -1) {
            String host = address.substring(0, colon);
            try {
                int port = Integer.parseInt(address.substring(colon + 1));
                if (port > 0) {
                    return new HostAddress(host, port);
                }
                return new HostAddress(host, defaultPort);
            } catch (NumberFormatException unused) {
                return new HostAddress(host, defaultPort);
            }
        }
        return new HostAddress(address, defaultPort);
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
