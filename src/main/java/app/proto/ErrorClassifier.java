/*
 * Sorts failures of the push connection into report buckets. classifyGslb and classifyException
 * share one socket-failure index from socketFailure, which picks the slot in GSLB_KEYS or
 * CONN_KEYS and is also reported as the code. classifyError and classify handle errors on an open
 * channel or a failed bind: they test the same messages in the same order, but classifyError
 * returns stats keys and classify returns bind event types. Every test reads the innermost cause's
 * message through rootMessage, so errno text on a wrapped cause still decides the bucket.
 */
package app.proto;

import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * Maps an exception to the stats key (and a code) it is reported under. The exception is matched
 * by its cause's message first, then by its own type; null input throws NullPointerException,
 * which the callers catch to drop the report.
 */
public class ErrorClassifier {

    /** A stats key and the code reported as its count. */
    public static class ErrorInfo {
        public StatKey key;
        public int code;
    }

    /** A bind event type and the detail (the error text) annotated on the event. */
    public static class Result {
        public StatsEventType type;
        public String detail;
    }

    /** The message of the innermost cause, or of the exception itself. */
    private static String rootMessage(Throwable t) {
        Throwable cause = t;
        // Walks to the innermost cause, and the self-reference test stops on a cause that points
        // to itself.
        while (cause.getCause() != null && cause.getCause() != cause) {
            cause = cause.getCause();
        }
        String message = cause.getMessage();
        // Falling back to the class name means callers can call contains without a null check; a
        // bare SocketTimeoutException with no message yields "SocketTimeoutException", which
        // matches none of the errno texts.
        return message == null ? cause.getClass().getSimpleName() : message;
    }

    /** Index of the socket failure: 0 EACCES, 1 ENETUNREACH, 2 ECONNREFUSED, 3 EHOSTUNREACH,
     * 4 timeout, 5 EINVAL, 6 unknown host, 7 other. */
    private static int socketFailure(Throwable t) {
        String message = rootMessage(t);
        // Message tests come before type tests, so errno text wins: a ConnectException whose root
        // message contains EACCES gives 0, not 2. The type tests look at t itself, never at its
        // causes.
        if (message.contains("EACCES")) {
            return 0;
        }
        if (message.contains("ENETUNREACH")) {
            return 1;
        }
        if (message.contains("ECONNREFUSED") || t instanceof ConnectException) {
            return 2;
        }
        if (message.contains("EHOSTUNREACH") || t instanceof NoRouteToHostException) {
            return 3;
        }
        if (message.contains("ETIMEDOUT") || t instanceof SocketTimeoutException) {
            return 4;
        }
        if (message.contains("EINVAL")) {
            return 5;
        }
        if (t instanceof UnknownHostException) {
            return 6;
        }
        return 7;
    }

    /**
     * Indexed by socketFailure, so the order must match its numbering; a new failure kind needs
     * both arrays and the index list extended together.
     */
    private static final StatKey[] GSLB_KEYS = {StatKey.GSLB_TCP_NOACCESS, StatKey.GSLB_TCP_NETUNREACH,
            StatKey.GSLB_TCP_CONNREFUSED, StatKey.GSLB_TCP_NOROUTETOHOST, StatKey.GSLB_TCP_TIMEOUT,
            StatKey.GSLB_TCP_INVALARG, StatKey.GSLB_TCP_UKNOWNHOST, StatKey.GSLB_TCP_ERR_OTHER};

    private static final StatKey[] CONN_KEYS = {StatKey.CONN_TCP_NOACCESS, StatKey.CONN_TCP_NETUNREACH,
            StatKey.CONN_TCP_CONNREFUSED, StatKey.CONN_TCP_NOROUTETOHOST, StatKey.CONN_TCP_TIMEOUT,
            StatKey.CONN_TCP_INVALARG, StatKey.CONN_TCP_UKNOWNHOST, StatKey.CONN_TCP_ERR_OTHER};

    private static ErrorInfo info(StatKey key, int code) {
        ErrorInfo info = new ErrorInfo();
        info.key = key;
        info.code = code;
        return info;
    }

    /** A failed GSLB (host list) request; anything that is not a socket failure is GSLB_ERR. */
    public static ErrorInfo classifyGslb(Exception e) {
        // Only a direct cause is checked for SocketException, and deeper wrapping falls through to
        // GSLB_ERR. For example, a SocketException whose root message is "connect failed:
        // ECONNREFUSED" gives index 2, so key GSLB_TCP_CONNREFUSED and code 2.
        if (e instanceof SocketException || e instanceof UnknownHostException || e instanceof SocketTimeoutException
                || e.getCause() instanceof SocketException) {
            int failure = socketFailure(e);
            return info(GSLB_KEYS[failure], failure);
        }
        // A non-socket failure reports code 0, the same code as index 0, so only the key tells the
        // two apart.
        return info(StatKey.GSLB_ERR, 0);
    }

    /** A failed connection attempt; a non-socket failure is a protocol (XMPP) error. */
    public static ErrorInfo classifyException(Exception e) {
        if (e instanceof SocketException || e instanceof UnknownHostException || e instanceof SocketTimeoutException
                || e.getCause() instanceof SocketException) {
            int failure = socketFailure(e);
            return info(CONN_KEYS[failure], failure);
        }
        return info(StatKey.CONN_XMPP_ERR, 0);
    }

    /** An error on an open channel: read timeout, reset, broken pipe, other socket error or XMPP error. */
    public static ErrorInfo classifyError(Exception e) {
        String message = rootMessage(e);
        // Tests run in this order, so a SocketException whose message says "Connection reset"
        // counts as CHANNEL_TCP_CONNRESET, not CHANNEL_TCP_ERR. Only socket errors that match none
        // of the texts reach the generic key.
        if (e instanceof SocketTimeoutException || message.contains("ETIMEDOUT")) {
            return info(StatKey.CHANNEL_TCP_READTIMEOUT, 0);
        }
        if (message.contains("ECONNRESET") || message.contains("Connection reset")) {
            return info(StatKey.CHANNEL_TCP_CONNRESET, 0);
        }
        if (message.contains("EPIPE") || message.contains("Broken pipe")) {
            return info(StatKey.CHANNEL_TCP_BROKEN_PIPE, 0);
        }
        if (e instanceof SocketException || e.getCause() instanceof SocketException) {
            return info(StatKey.CHANNEL_TCP_ERR, 0);
        }
        return info(StatKey.CHANNEL_XMPPEXCEPTION, 0);
    }

    /** The bind event type for the last error of a failed bind. */
    public static Result classify(Exception e) {
        Result result = new Result();
        String message = rootMessage(e);
        // detail is always the root message, or the class name, whatever type is chosen below.
        result.detail = message;
        if (e instanceof SocketTimeoutException || message.contains("ETIMEDOUT")) {
            result.type = StatsEventType.BIND_TCP_READ_TIMEOUT;
        } else if (message.contains("ECONNRESET") || message.contains("Connection reset")) {
            result.type = StatsEventType.BIND_TCP_CONNRESET;
        } else if (message.contains("EPIPE") || message.contains("Broken pipe")) {
            result.type = StatsEventType.BIND_TCP_BROKEN_PIPE;
        } else if (e instanceof SocketException || e.getCause() instanceof SocketException) {
            result.type = StatsEventType.BIND_TCP_ERR;
        } else if (e instanceof ProtocolException || e instanceof ProtoException) {
            result.type = StatsEventType.BIND_XMPP_ERR;
        } else {
            result.type = StatsEventType.BIND_ERR;
        }
        return result;
    }
}
