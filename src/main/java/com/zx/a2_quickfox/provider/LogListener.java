/*
 * Two callbacks, one for a finished log upload and one for a failed one.
 */
package com.zx.a2_quickfox.provider;

/**
 * Outcome of a log upload.
 */
public interface LogListener {
    void success();

    void fail();
}
