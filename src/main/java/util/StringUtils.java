/*
 * Null-tolerant string helpers; equals and isEqual make the same TextUtils.equals call, which
 * compares content and counts two nulls as equal.
 */
package util;

import android.text.TextUtils;

/**
 * Null-safe string checks.
 */
public class StringUtils {

    /** True for null, "" and text of blanks only. */
    public static boolean isEmpty(CharSequence s) {
        // trim removes every character up to a space, so "\t\n" counts as empty.
        return s == null || s.toString().trim().length() == 0;
    }

    public static boolean equals(CharSequence a, CharSequence b) {
        return TextUtils.equals(a, b);
    }

    public static boolean isEqual(CharSequence a, CharSequence b) {
        return TextUtils.equals(a, b);
    }
}
