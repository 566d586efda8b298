/*
 * Holds two private camelCase strings naming scan outcomes, "readersFound" and "scanFailed", and
 * nothing else.
 */
package com.shopify.cardreader.internal.state;

import org.jetbrains.annotations.NotNull;

public final class ScanningStateImplKt {

    @NotNull
    private static final String READERS_FOUND = "readersFound";
    @NotNull
    private static final String SCAN_FAILED = "scanFailed";
}
