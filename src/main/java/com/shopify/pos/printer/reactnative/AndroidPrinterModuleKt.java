/*
 * Private constants: a log tag, the bit counts 8, 16 and 24, and a 0xFF mask.
 */
package com.shopify.pos.printer.reactnative;

import org.jetbrains.annotations.NotNull;

public final class AndroidPrinterModuleKt {

    @NotNull
    private static final String MODULE_TAG = "AndroidPrinterModule";

    private static final int EIGHT_BITS = 8;
    private static final int SIXTEEN_BITS = 16;
    private static final int TWENTY_FOUR_BITS = 24;

    /**
     * 0xFF keeps only the lowest byte of a value.
     */
    private static final int BYTE_VALUE = 0xFF;
}
