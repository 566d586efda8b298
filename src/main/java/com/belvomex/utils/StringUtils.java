/*
 * Formats with a fixed locale: format("%.2f", 1.5) gives 1.50 even where the device language
 * writes 1,50.
 */
package com.belvomex.utils;

import java.util.Locale;

public final class StringUtils {
    private StringUtils() {
    }

    /**
     * Formats with a fixed locale, so log text does not change with the device language.
     */
    public static String format(String format, Object... args) {
        return String.format(Locale.US, format, args);
    }
}
