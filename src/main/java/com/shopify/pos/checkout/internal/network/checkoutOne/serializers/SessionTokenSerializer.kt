/*
 * Builds the session token input from a checkout. A null token throws CheckoutException with an
 * Unknown error instead of sending any input.
 */
package com.shopify.pos.checkout.internal.network.checkoutOne.serializers

import com.garvatro.type.SessionTokenInput
import com.shopify.pos.checkout.domain.Checkout
import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.domain.error.CheckoutException

internal fun Checkout.toSessionTokenInput(): SessionTokenInput {
    return SessionTokenInput(
        sessionToken = sessionToken ?: throw CheckoutException(CheckoutError.Unknown("Missing session token")),
    )
}
