/*
 * Holds only a private log tag for the checkout auth interceptor.
 */
package com.shopify.pos.checkout.internal.network.classic;

import org.jetbrains.annotations.NotNull;

public final class AuthInterceptorKt {
    @NotNull
    private static final String MODULE_TAG = "CheckoutAuthInterceptor";
}
