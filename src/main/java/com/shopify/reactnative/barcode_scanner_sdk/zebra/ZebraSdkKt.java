/*
 * Holds one private constant: a 500-millisecond scanner LED display duration.
 */
package com.shopify.reactnative.barcode_scanner_sdk.zebra;

public final class ZebraSdkKt {

    private static final long SCANNER_LED_DISPLAY_MILLIS = 500;
}
