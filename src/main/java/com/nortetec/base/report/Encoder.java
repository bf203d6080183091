/*
 * NO_WRAP keeps long stats text in one JSON-friendly line; both null and an empty text come out as
 * an empty string.
 */
package com.nortetec.base.report;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Encodes a stats text for a report field (Base64 of UTF-8, one line); "" for null.
 */
public class Encoder {
    public static String encode(String text) {
        if (text == null) {
            return "";
        }
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
