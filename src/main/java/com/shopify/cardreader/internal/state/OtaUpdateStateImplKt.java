/*
 * Holds two private strings: a module tag and the literal "Completed", named for OTA update
 * completion.
 */
package com.shopify.cardreader.internal.state;

import org.jetbrains.annotations.NotNull;

public final class OtaUpdateStateImplKt {

    @NotNull
    private static final String MODULE_TAG = "OtaUpdateStateImpl";
    @NotNull
    private static final String OTA_UPDATE_COMPLETED = "Completed";
}
