package com.shopify.pos.checkout.internal.network.apollo;

import com.apollographql.apollo3.interceptor.ApolloInterceptor;

import org.jetbrains.annotations.NotNull;

/**
 * In order to keep the SDK <-> App contract clean, the SDK is ignorant of anything that the App adds
 * as a dependency. The Flipper dependency is platform-based, so an abstraction here allows it to
 * still be able to plug into the `ApolloClient`.
 *
 * Flipper provides a "FlipperApolloInterceptor" which can be set on `ApolloClient` to forward network logs.
 * The only caveat is that the interceptor must be constructed at a time when an `ApolloClient` hasn't been
 * built yet.
 *
 * This builder facilitates the construction and passing of the flipper interceptor to the `ApolloClient`.
 */
public interface FlipperApolloInterceptorBuilder {

    /**
     * Builds an instance of the [com.facebook.flipper.plugins.network.FlipperApolloInterceptor].
     * @param host The request/response host
     * @return the interceptor
     */
    @NotNull
    ApolloInterceptor build(@NotNull String host);
}
