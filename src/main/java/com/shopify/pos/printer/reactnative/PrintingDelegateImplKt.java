/*
 * Private log tag and a cap of three print attempts.
 */
package com.shopify.pos.printer.reactnative;

import org.jetbrains.annotations.NotNull;

public final class PrintingDelegateImplKt {

    @NotNull
    private static final String MODULE_TAG = "PrintingDelegate";

    private static final int MAX_PRINT_ATTEMPTS = 3;
}
