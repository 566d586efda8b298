/*
 * Exposes the same date-time pattern text that DateUtilsKt keeps privately.
 */
package com.shopify.pos.receipt.serializers;

import org.jetbrains.annotations.NotNull;

public final class SerializersKt {
    @NotNull
    public static final String SHOPIFY_DATE_TIME_PATTERN = "yyyy-MM-dd'T'HH:mm:ssZ";
}
