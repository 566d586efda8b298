/*
 * Holds only a private log tag string for the Apollo auth interceptor.
 */
package com.shopify.pos.checkout.internal.network.apollo;

import org.jetbrains.annotations.NotNull;

public final class ApolloAuthInterceptorKt {
    @NotNull
    private static final String TAG = "ApolloAuthInterceptor";
}
