/*
 * Returns a checkout payable's token, or throws a payment CheckoutException when the target
 * carries none.
 */
@file:JvmName("PayableKt")

package com.shopify.pos.checkout.domain

import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.domain.error.CheckoutException

internal fun Payable<Payable.Target.Checkout>.ensureToken(): CheckoutToken {
    // A Checkout target built with only a sessionIdentifier has a null token and ends up at this
    // throw.
    return target.checkoutToken ?: throw CheckoutException(
        CheckoutError.Payment.MissingCheckoutToken("Expected checkout token not to be null")
    )
}
