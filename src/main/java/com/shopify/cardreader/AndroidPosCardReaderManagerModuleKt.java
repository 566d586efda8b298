/*
 * Declares one private string constant holding the module's tag name.
 */
package com.shopify.cardreader;

import org.jetbrains.annotations.NotNull;

public final class AndroidPosCardReaderManagerModuleKt {
    @NotNull
    private static final String MODULE_TAG = "AndroidPosCardReaderManagerModule";
}
