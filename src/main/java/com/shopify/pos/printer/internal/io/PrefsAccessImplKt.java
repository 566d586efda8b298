package com.shopify.pos.printer.internal.io;

import org.jetbrains.annotations.NotNull;

/**
 * Holds the private name of the printer preferences file.
 */
public final class PrefsAccessImplKt {
    @NotNull
    private static final String PRINTER_PREFERENCES_FILE = "com.shopify.pos.printer_preferences";
}
