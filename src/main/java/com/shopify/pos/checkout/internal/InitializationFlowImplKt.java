/*
 * Holds one public error message for operations tried after the initialization flow is no longer
 * active.
 */
package com.shopify.pos.checkout.internal;

import org.jetbrains.annotations.NotNull;

public final class InitializationFlowImplKt {
    @NotNull
    public static final String INITIALIZATION_FLOW_LOCKED_ERROR_MESSAGE =
        "This operation is not allowed when initialization flow is no longer active";

}
