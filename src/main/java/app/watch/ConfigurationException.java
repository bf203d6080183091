/*
 * Has two constructors: a message alone, or a message with the underlying cause kept for the stack
 * trace.
 */
package app.watch;

/**
 * A watched configuration could not be applied. Unchecked, so a configurator may throw it from any
 * step; the reconfigure task catches it and falls back to the safe configuration.
 */
public class ConfigurationException extends RuntimeException {

    public ConfigurationException(String message) {
        super(message);
    }

    public ConfigurationException(String message, Throwable cause) {
        super(message, cause);
    }
}
