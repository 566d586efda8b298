/*
 * An emptiness check that accepts null; a string of two spaces still counts as not empty.
 */
package com.belvomex.utils;

public final class TextUtils {
    private TextUtils() {
    }

    /**
     * True for null and for the empty string.
     */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
