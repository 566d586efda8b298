/*
 * Holds two private string constants: an error message saying CardReaderManager.init() must run
 * first, and a module tag.
 */
package com.shopify.cardreader;

import org.jetbrains.annotations.NotNull;

public final class CardReaderManagerKt {
    @NotNull
    private static final String INITIALIZED_ERROR_MESSAGE = "CardReaderManager.init() needs to be called first";
    @NotNull
    private static final String MODULE_TAG = "CardReaderManager";
}
