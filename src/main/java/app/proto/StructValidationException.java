/*
 * Thrown by each message's validate; callers can catch it as a ProtocolException.
 */
package app.proto;

/**
 * A struct was missing a required field when read or written.
 */
public class StructValidationException extends ProtocolException {
    public StructValidationException(String message) {
        super(message);
    }
}
