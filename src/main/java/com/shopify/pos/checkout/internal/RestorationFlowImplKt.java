/*
 * Holds a private module tag and four public error messages for the checkout restoration flow.
 * There is one message for each blocking state: aborted, in progress, completed and initializing.
 */
package com.shopify.pos.checkout.internal;

import org.jetbrains.annotations.NotNull;

public final class RestorationFlowImplKt {
    @NotNull
    private static final String MODULE_TAG = "CheckoutRestorationFlowImpl";

    @NotNull
    public static final String CHECKOUT_RESTORATION_FLOW_ABORTED_ERROR_MESSAGE =
        "Checkout restoration has been already aborted";

    @NotNull
    public static final String CHECKOUT_RESTORATION_FLOW_IN_PROGRESS_ERROR_MESSAGE =
        "Checkout restoration is still in progress";

    @NotNull
    public static final String CHECKOUT_RESTORATION_FLOW_COMPLETED_ERROR_MESSAGE =
        "Checkout restoration has been already completed";

    @NotNull
    public static final String CHECKOUT_RESTORATION_FLOW_INITIALIZING_ERROR_MESSAGE =
        "Checkout restoration  is still initializing";
}
