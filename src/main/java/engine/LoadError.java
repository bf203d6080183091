/*
 * Turns a Glide failure into a checked exception that carries Glide's message.
 */
package engine;

import com.bumptech.glide.load.engine.GlideException;

/**
 * Why an image request failed; the loader's own exception is the cause.
 */
public class LoadError extends Exception {

    public LoadError(String message, Throwable cause) {
        super(message, cause);
    }

    public static LoadError from(GlideException e) {
        // A null input gives null back, so callers must check the result.
        return e == null ? null : new LoadError(e.getMessage(), e);
    }
}
