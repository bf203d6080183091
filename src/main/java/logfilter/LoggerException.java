/*
 * A checked exception with a message-only constructor and a message-plus-cause constructor;
 * TurboFilter.decide declares it.
 */
package logfilter;

/**
 * Thrown by a filter that cannot decide on an event.
 */
public class LoggerException extends Exception {

    public LoggerException(String message) {
        super(message);
    }

    public LoggerException(String message, Throwable cause) {
        super(message, cause);
    }
}
