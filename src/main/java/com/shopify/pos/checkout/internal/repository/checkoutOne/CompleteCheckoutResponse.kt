/*
 * Builds the completion request for a checkout and sends it through the poller's c1CheckoutApi,
 * returning the raw response. Exchanges use exchange input; other checkouts use submit input.
 */
package com.shopify.pos.checkout.internal.repository.checkoutOne

import com.garvatro.SubmitForCompletionQueryMutation
import com.shopify.pos.checkout.domain.Checkout
import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.domain.error.CheckoutException
import com.shopify.pos.checkout.domain.isAllTaxEnabled
import com.shopify.pos.checkout.internal.network.apollo.ApiResponse
import com.shopify.pos.checkout.internal.network.checkoutOne.toExchangeInput
import com.shopify.pos.checkout.internal.network.checkoutOne.toSubmitInput

internal suspend fun C1PollerImpl.completeCheckoutResponse(
    isExchange: Boolean,
    checkout: Checkout,
    attemptToken: String
): ApiResponse<SubmitForCompletionQueryMutation.Data> {
    // Submit input receives true only when not every line item is tax-enabled.
    val input = if (isExchange)
        checkout.toExchangeInput()
    else
        checkout.toSubmitInput(!checkout.lineItems.isAllTaxEnabled())

    // A null session token throws CheckoutException before any network call is made.
    return c1CheckoutApi.completeCheckout(checkout.sessionToken ?: throw CheckoutException(CheckoutError.Unknown("Missing session token")), input, attemptToken, checkout.sessionIdentifier)
}
