/*
 * Holds two private QR code settings for RT XML output.
 */
package com.shopify.pos.receipt.internal.composers.xml;

import org.jetbrains.annotations.NotNull;

public final class RTXmlModelsKt {
    // QR code configuration
    @NotNull
    private static final String QRCODE_DATA_TYPE = "alphanumeric";
    /**
     * The size is kept as the string "6", not as a number.
     */
    @NotNull
    private static final String QRCODE_SIZE = "6";
}
