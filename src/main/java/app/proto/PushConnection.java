/*
 * Immutable holder of a connection's host name, set once at construction.
 */
package app.proto;

/**
 * The push service's current connection, as far as the stats need it: the host it is connected to.
 */
public class PushConnection {
    private final String host;

    public PushConnection(String host) {
        this.host = host;
    }

    public String getHost() {
        return host;
    }
}
