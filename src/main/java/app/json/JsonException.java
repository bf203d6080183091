/*
 * Unchecked exception that the JSON helpers throw, wrapping any underlying failure as the cause.
 */
package app.json;

public final class JsonException extends RuntimeException {

    public JsonException() {
        super();
    }

    public JsonException(Throwable cause) {
        super(cause);
    }
}
