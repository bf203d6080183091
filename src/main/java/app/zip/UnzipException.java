/*
 * Is a checked exception, so callers of ZipUtils.unzip must handle a failed extraction; it can
 * keep an optional cause.
 */
package app.zip;

/**
 * An archive could not be read or one of its files could not be written.
 */
public class UnzipException extends Exception {

    public UnzipException(String message) {
        super(message);
    }

    public UnzipException(String message, Throwable cause) {
        super(message, cause);
    }
}
