/*
 * String checks and conversions: digit testing, emptiness, swapping null for empty and back, and
 * UTF-8 decoding.
 */
package com.belsavik.talrovo.sdk.helpers;

import java.nio.charset.StandardCharsets;

public class StringUtils {

    public static boolean isDigits(String value) {
        // An empty string gives true because no character fails, and null throws. getNumericValue
        // also accepts non-ASCII digits, while letters map to 10 or more and so fail.
        for (char c : value.toCharArray()) {
            int numericValue = Character.getNumericValue(c);
            if (numericValue < 0 || numericValue > 9) {
                return false;
            }
        }
        return true;
    }

    public static boolean isEmpty(CharSequence charSequence) {
        return charSequence == null || charSequence.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence charSequence) {
        return !isEmpty(charSequence);
    }

    public static String getNonNullString(String nullableString) {
        return nullableString != null ? nullableString : "";
    }

    /**
     * Returns null for both null and "" input.
     */
    public static String getNonEmptyOrNull(String possiblyEmptyString) {
        return !isEmpty(possiblyEmptyString) ? possiblyEmptyString : null;
    }

    public static String convertBytesToString(byte[] bytes) {
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
