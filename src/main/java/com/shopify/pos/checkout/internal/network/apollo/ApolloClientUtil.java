/*
 * Shared HTTP header names and the JSON media type, kept on a singleton that cannot be built
 * elsewhere because its only constructor is private.
 */
package com.shopify.pos.checkout.internal.network.apollo;

import org.jetbrains.annotations.NotNull;

public final class ApolloClientUtil {
    @NotNull
    public static final ApolloClientUtil INSTANCE = new ApolloClientUtil();
    /**
     * Header names are lowercase; HTTP treats header names case-insensitively, so they match
     * headers sent in any case.
     */
    @NotNull
    public static final String MEDIA_TYPE_APPLICATION_JSON = "application/json";
    @NotNull
    public static final String HEADER_CONTENT_TYPE = "content-type";
    @NotNull
    public static final String HEADER_ACCEPT = "accept";
    @NotNull
    public static final String HEADER_USER_AGENT = "user-agent";

    private ApolloClientUtil() {
    }
}
