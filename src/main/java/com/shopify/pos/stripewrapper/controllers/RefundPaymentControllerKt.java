/*
 * Holds a single private static constant string that serves as a module tag.
 */
package com.shopify.pos.stripewrapper.controllers;

import org.jetbrains.annotations.NotNull;

public final class RefundPaymentControllerKt {
    @NotNull
    private static final String MODULE_TAG = "RefundPaymentController";
}
