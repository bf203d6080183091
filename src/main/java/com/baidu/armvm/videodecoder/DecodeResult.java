/*
 * Status a decode call returns, covering success, failures and the signals to drop a sample or
 * switch to software.
 */
package com.baidu.armvm.videodecoder;

/**
 * Outcome of a decoder call.
 */
public enum DecodeResult {
    OK,
    ERROR,
    TIMEOUT,
    /** Decoding is paused: the sample is dropped. */
    PAUSE,
    ERR_PARAMETER,
    ERR_SURFACE_NULL,
    /** The hardware decoder cannot go on; decode in software instead. */
    FALLBACK_SOFTWARE
}
