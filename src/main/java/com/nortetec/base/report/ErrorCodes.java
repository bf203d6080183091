/*
 * Delegates to ErrorMessages.get, so both classes always return the same text for a number.
 */
package com.nortetec.base.report;

/**
 * Error info of the WebRTC path's load error numbers (same numbering as ErrorMessages).
 */
public class ErrorCodes {
    public static String get(int index) {
        return ErrorMessages.get(index);
    }
}
