/*
 * Names the header for a plain access token and the Authorization header for an identity token,
 * plus the Bearer scheme word.
 */
package com.shopify.pos.kmmshared.network.apollo;

import org.jetbrains.annotations.NotNull;

public final class ShopifyRequest {

    @NotNull
    public static final String HEADER_ACCESS_TOKEN = "X-Shopify-Access-Token";
    @NotNull
    public static final String HEADER_IDENTITY_ACCESS_TOKEN = "Authorization";
    /**
     * Has no trailing space, so code that builds the Authorization value must put one between this
     * word and the token.
     */
    @NotNull
    public static final String IDENTITY_ACCESS_TOKEN_PREFIX = "Bearer";
    @NotNull
    public static final ShopifyRequest INSTANCE = new ShopifyRequest();

    private ShopifyRequest() {
    }
}
