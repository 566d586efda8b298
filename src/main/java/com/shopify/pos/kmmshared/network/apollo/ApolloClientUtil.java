/*
 * Gathers three HTTP header names and the JSON media type as public string constants, reachable
 * through one shared INSTANCE because the constructor is private. The header names are lowercase,
 * which HTTP matches without regard to case.
 */
package com.shopify.pos.kmmshared.network.apollo;

import org.jetbrains.annotations.NotNull;

public final class ApolloClientUtil {

    @NotNull
    public static final String HEADER_USER_AGENT = "user-agent";
    @NotNull
    public static final String HEADER_ACCEPT = "accept";
    @NotNull
    public static final String HEADER_CONTENT_TYPE = "content-type";
    @NotNull
    public static final String MEDIA_TYPE_APPLICATION_JSON = "application/json";
    @NotNull
    public static final ApolloClientUtil INSTANCE = new ApolloClientUtil();

    private ApolloClientUtil() {
    }
}
