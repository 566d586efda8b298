/*
 * Holds only a private module tag string, "EmvCaptureStateImpl", and no methods.
 */
package com.shopify.cardreader.internal.state;

import org.jetbrains.annotations.NotNull;

public final class EmvCaptureStateImplKt {

    @NotNull
    private static final String MODULE_TAG = "EmvCaptureStateImpl";
}
