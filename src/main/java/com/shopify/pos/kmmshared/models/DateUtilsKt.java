/*
 * Format pattern: date, a literal T, 24-hour time to the second, then a numeric zone offset.
 */
package com.shopify.pos.kmmshared.models;

import org.jetbrains.annotations.NotNull;

public final class DateUtilsKt {
    @NotNull
    public static final String SHOPIFY_DATE_TIME_PATTERN = "yyyy-MM-dd'T'HH:mm:ssZ";
}
