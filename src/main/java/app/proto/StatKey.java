/*
 * Lists the stats record keys with fixed wire codes grouped in ranges: 1 to 3 general, 10 to 18
 * GSLB, 20 to 28 connection and 30 to 34 channel errors. getCode, not the ordinal, is what is
 * sent, so reordering the constants changes nothing on the wire, but changing a code does.
 */
package app.proto;

/**
 * Keys of the channel stats records; the code is what goes on the wire.
 */
public enum StatKey {
    PING_RTT(1),
    CHANNEL_STATS_COUNTER(2),
    GSLB_REQUEST_SUCCESS(3),
    GSLB_TCP_NOACCESS(10),
    GSLB_TCP_NETUNREACH(11),
    GSLB_TCP_CONNREFUSED(12),
    GSLB_TCP_NOROUTETOHOST(13),
    GSLB_TCP_TIMEOUT(14),
    GSLB_TCP_INVALARG(15),
    GSLB_TCP_UKNOWNHOST(16),
    GSLB_TCP_ERR_OTHER(17),
    GSLB_ERR(18),
    CONN_TCP_NOACCESS(20),
    CONN_TCP_NETUNREACH(21),
    CONN_TCP_CONNREFUSED(22),
    CONN_TCP_NOROUTETOHOST(23),
    CONN_TCP_TIMEOUT(24),
    CONN_TCP_INVALARG(25),
    CONN_TCP_UKNOWNHOST(26),
    CONN_TCP_ERR_OTHER(27),
    CONN_XMPP_ERR(28),
    CHANNEL_TCP_READTIMEOUT(30),
    CHANNEL_TCP_CONNRESET(31),
    CHANNEL_TCP_BROKEN_PIPE(32),
    CHANNEL_TCP_ERR(33),
    CHANNEL_XMPPEXCEPTION(34);

    private final int code;

    StatKey(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
