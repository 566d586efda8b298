/*
 * Holds one public error message for operations tried after the idle flow is no longer active.
 */
package com.shopify.pos.checkout.internal;

import org.jetbrains.annotations.NotNull;

public final class IdleFlowImplKt {
    @NotNull
    public static final String IDLE_FLOW_LOCKED_ERROR_MESSAGE =
        "This operation is not allowed when idle flow is no longer active";
}
