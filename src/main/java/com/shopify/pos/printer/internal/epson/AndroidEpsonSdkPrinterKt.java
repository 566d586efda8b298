/*
 * Holds printer constants: an image brightness of 1.0, a log tag, and a fixed TCP target string
 * for simple access point mode.
 */
package com.shopify.pos.printer.internal.epson;

import org.jetbrains.annotations.NotNull;

public final class AndroidEpsonSdkPrinterKt {
    private static final double IMAGE_BRIGHTNESS_VALUE = 1.0d;
    @NotNull
    private static final String MODULE_TAG = "EpsonSdkPrinter";
    @NotNull
    private static final String EPSON_SIMPLE_AP_TARGET = "TCP:172.16.10.1";
}
