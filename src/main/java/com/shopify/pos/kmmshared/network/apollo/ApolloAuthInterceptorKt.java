/*
 * Holds one private string constant, a tag, and declares nothing else.
 */
package com.shopify.pos.kmmshared.network.apollo;

import org.jetbrains.annotations.NotNull;

public final class ApolloAuthInterceptorKt {
    @NotNull
    private static final String TAG = "ApolloAuthInterceptor";
}
