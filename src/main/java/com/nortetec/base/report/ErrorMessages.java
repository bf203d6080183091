/*
 * Maps a load error number to report text; only SO_NOT_FOUND has its own wording.
 */
package com.nortetec.base.report;

/**
 * Texts of the SDK's load error numbers, as stored with a report.
 */
public class ErrorMessages {
    /** The native library could not be loaded. */
    public static final int SO_NOT_FOUND = 8;

    public static String get(int index) {
        switch (index) {
            case SO_NOT_FOUND:
                return "errCode：-12, info: can't find so";
            default:
                // Every other number gets the generic prefix, e.g. 3 gives the prefix followed by
                // 3.
                return "errCode：" + index;
        }
    }
}
