/*
 * Single source for every network API the checkout code uses. Classic REST APIs, checkout-one APIs
 * and the taxes API are each returned by a no-argument method marked @NotNull, so callers need no
 * null checks. Whether calls share one instance is left to the implementation.
 */
package com.shopify.pos.checkout.internal.network.classic;

import com.shopify.pos.checkout.internal.network.checkoutOne.AdminApi;
import com.shopify.pos.checkout.internal.network.checkoutOne.AdminE2EApi;
import com.shopify.pos.checkout.internal.network.checkoutOne.C1CheckoutApi;
import com.shopify.pos.checkout.internal.network.checkoutOne.C1DraftCheckoutApi;
import com.shopify.pos.checkout.internal.network.checkoutOne.C1ExchangeCheckoutApi;
import com.shopify.pos.checkout.internal.network.checkoutOne.C1NegotiateApi;
import com.shopify.pos.checkout.taxengine.internal.network.TaxesApi;

import org.jetbrains.annotations.NotNull;

/**
 * Defines an interface that produces API instances.
 */
public interface ApiFactory {
    @NotNull
    CheckoutApi checkoutApi();

    @NotNull
    CheckoutPaymentApi checkoutPaymentApi();

    @NotNull
    DraftCheckoutApi draftCheckoutApi();

    @NotNull
    CardApi cardApi();

    @NotNull
    SignatureApi signatureApi();

    @NotNull
    OrderApi orderApi();

    @NotNull
    OrderPaymentApi orderPaymentApi();

    @NotNull
    AdminApi adminApi();

    @NotNull
    AdminE2EApi adminE2EApi();

    /**
     * Negotiation is also reachable through c1DraftCheckoutApi, because C1DraftCheckoutApi extends
     * C1NegotiateApi.
     */
    @NotNull
    C1NegotiateApi c1NegotiateApi();

    @NotNull
    C1DraftCheckoutApi c1DraftCheckoutApi();

    /**
     * The returned value also offers C1CheckoutApi methods, because C1ExchangeCheckoutApi extends
     * it.
     */
    @NotNull
    C1ExchangeCheckoutApi c1ExchangeCheckoutApi();

    @NotNull
    C1CheckoutApi c1CheckoutApi();

    @NotNull
    TaxesApi taxesApi();
}
