/*
 * Collects the request header names and fixed values used for calls, kept as constants on a single
 * INSTANCE object.
 */
package com.shopify.pos.checkout.internal.network.classic;

import org.jetbrains.annotations.NotNull;

public final class ShopifyRequest
{
    @NotNull
    public static final String HEADER_CHECKOUT_VERSION = "X-Shopify-Checkout-Version";
    @NotNull
    public static final String HEADER_IDENTITY_ACCESS_TOKEN = "Authorization";
    /**
     * Holds no trailing space, so an Authorization value built from it needs a separator before
     * the token.
     */
    @NotNull
    public static final String IDENTITY_ACCESS_TOKEN_PREFIX = "Bearer";
    @NotNull
    public static final String HEADER_ACCESS_TOKEN = "X-Shopify-Access-Token";
    @NotNull
    public static final String HEADER_API_FEATURES = "X-Shopify-Api-Features";
    /**
     * The fixed value matching the HEADER_CHECKOUT_VERSION header name above.
     */
    @NotNull
    public static final String CHECKOUT_VERSION = "2016-09-03";
    @NotNull
    public static final ShopifyRequest INSTANCE = new ShopifyRequest();

    private ShopifyRequest()
    {
    }
}
