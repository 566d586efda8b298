/*
 * Holds two private constants: a card read failure threshold of 3 and a module tag string.
 */
package com.shopify.cardreader.internal.state;

import org.jetbrains.annotations.NotNull;

public final class AwaitCardStateImplKt {
    private static final int CARD_READ_FAILURE_THRESHOLD = 3;
    @NotNull
    private static final String MODULE_TAG = "AwaitCardStateImpl";
}
