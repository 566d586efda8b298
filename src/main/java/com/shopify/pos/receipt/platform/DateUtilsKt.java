/*
 * Holds a private date-time pattern with second precision and numeric zone offset.
 */
package com.shopify.pos.receipt.platform;

import org.jetbrains.annotations.NotNull;

public final class DateUtilsKt {
    @NotNull
    private static final String SHOPIFY_DATE_TIME_PATTERN = "yyyy-MM-dd'T'HH:mm:ssZ";
}
