/*
 * Holds one private string constant naming the admin payment repository module.
 */
package com.shopify.pos.checkout.internal.repository.admin;

import org.jetbrains.annotations.NotNull;

public final class AdminPaymentRepositoryKt {
    @NotNull
    private static final String MODULE_TAG = "AdminPaymentRepository";
}
