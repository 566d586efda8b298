/*
 * Gathers draft checkout flow constants: a private tag, a private line item limit of 499, and
 * three public error message strings.
 */
package com.shopify.pos.checkout.internal;

import org.jetbrains.annotations.NotNull;

public final class DraftCheckoutFlowImplKt {
    @NotNull
    private static final String MODULE_TAG = "DraftCheckoutFlowImpl";

    private static final int MAX_LINE_ITEMS = 499;

    /**
     * The messages are public, unlike the tag and limit, so code outside this class can reuse the
     * exact wording.
     */
    @NotNull
    public static final String CHECKOUT_COMPLETED_ERROR_MESSAGE =
        "This operation is not allowed when draft checkout is completed";

    @NotNull
    public static final String CHECKOUT_C1_TO_CLASSIC_EDP_ERROR_MESSAGE =
        "C1 to Classic checkout conversion with EDP is not supported";

    @NotNull
    public static final String SYNC_CANCELED_WHEN_CHECKOUT_MODIFIED_MESSAGE =
        "DraftCheckout is modified while sync was in progress";
}
