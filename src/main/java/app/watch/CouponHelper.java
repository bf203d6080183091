package app.watch;

/**
 * A watched configuration could not be applied. Unchecked, so a configurator may throw it from any
 * step; the reconfigure task catches it and falls back to the safe configuration.
 */
public class CouponHelper extends RuntimeException {

    public CouponHelper(String message) {
        super(message);
    }

    public CouponHelper(String message, Throwable cause) {
        super(message, cause);
    }
}
