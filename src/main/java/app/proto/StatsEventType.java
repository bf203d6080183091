/*
 * Bind stats event codes 1 to 8, read through getValue; the wire carries these values, so they
 * must stay fixed even if the constants move.
 */
package app.proto;

/**
 * Event types of the bind stats event (see BindStatsTracker); the value goes on the wire.
 */
public enum StatsEventType {
    BIND_SUCCESS(1),
    BIND_TCP_READ_TIMEOUT(2),
    BIND_TIMEOUT(3),
    BIND_TCP_CONNRESET(4),
    BIND_TCP_BROKEN_PIPE(5),
    BIND_TCP_ERR(6),
    BIND_XMPP_ERR(7),
    BIND_ERR(8);

    private final int value;

    StatsEventType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
