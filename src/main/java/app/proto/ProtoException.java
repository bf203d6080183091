/*
 * Checked exception carrying a message about a failed push protocol step.
 */
package app.proto;

/**
 * A push protocol failure while handling a message in the push service.
 */
public class ProtoException extends Exception {
    public ProtoException(String message) {
        super(message);
    }
}
