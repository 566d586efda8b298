/*
 * Holds fixed HTTP header names, a JSON media type and one shared default header map for checkout
 * requests, reached through the single INSTANCE object. The static block builds the map once when
 * the class loads, and getSHOPIFY_CHECKOUT_HEADERS hands back that same map on every call.
 */
package com.shopify.pos.checkout.internal.network.classic;

import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;

public final class HttpRequestUtil
{
    @NotNull
    public static final String HEADER_CONTENT_TYPE = "content-type";
    @NotNull
    public static final String HEADER_ACCEPT = "accept";
    @NotNull
    public static final String HEADER_AUTHORIZATION = "authorization";
    @NotNull
    public static final String HEADER_USER_AGENT = "user-agent";
    @NotNull
    private static final Map<String, List<String>> SHOPIFY_CHECKOUT_HEADERS;
    @NotNull
    public static final String MEDIA_TYPE_APPLICATION_JSON = "application/json";
    @NotNull
    public static final HttpRequestUtil INSTANCE = new HttpRequestUtil();

    private HttpRequestUtil()
    {
    }

    @NotNull
    public final Map<String, List<String>> getSHOPIFY_CHECKOUT_HEADERS()
    {
        // Returns the map built in the static block, so all callers share one instance.
        return SHOPIFY_CHECKOUT_HEADERS;
    }

    static
    {
        Pair[] headers;
        // The keys "accept" and "content-type" are literals equal to the constants above, and the
        // features header lists 15 values.
        headers = new Pair[]{TuplesKt.to("accept", CollectionsKt.listOf("application/json")), TuplesKt.to("content-type", CollectionsKt.listOf("application/json")), TuplesKt.to("X-Shopify-Api-Features", CollectionsKt.listOf(new String[]{"applied-discounts", "embed-metafields", "fulfillment-line-items", "include-addresses", "include-cash-amounts", "include-credit-card", "include-emv-authorizations", "include-fulfillment-requests", "include-payment-devices", "include-refundable", "include-transactions", "include-transaction-group-info", "line-item-taxes", "recommend-customer-image", "include-unique-token"}))};
        // Kotlin's mapOf keeps the pairs' order and returns a read-only map; a repeated key would
        // keep only its last value.
        SHOPIFY_CHECKOUT_HEADERS = MapsKt.mapOf(headers);
    }
}
