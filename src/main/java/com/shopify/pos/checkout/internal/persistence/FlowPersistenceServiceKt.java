/*
 * Holds two private strings, a checkout settings key and a module tag, readable inside this class.
 */
package com.shopify.pos.checkout.internal.persistence;

import org.jetbrains.annotations.NotNull;

public final class FlowPersistenceServiceKt
{
    @NotNull
    private static final String CHECKOUT_SETTINGS_KEY = "checkout";
    @NotNull
    private static final String MODULE_TAG = "FlowPersistenceService";
}
