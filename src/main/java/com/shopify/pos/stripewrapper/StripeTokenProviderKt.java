/*
 * Holds a single private static constant string that serves as a module tag.
 */
package com.shopify.pos.stripewrapper;

import org.jetbrains.annotations.NotNull;

public final class StripeTokenProviderKt {
    @NotNull
    private static final String MODULE_TAG = "StripeTokenProvider";
}
