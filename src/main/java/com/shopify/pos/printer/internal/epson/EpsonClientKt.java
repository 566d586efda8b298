/*
 * Holds only a private log tag constant for the client.
 */
package com.shopify.pos.printer.internal.epson;

import org.jetbrains.annotations.NotNull;

public final class EpsonClientKt {
    @NotNull
    private static final String MODULE_TAG = "EpsonClient";
}
