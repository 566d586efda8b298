/*
 * Passes the delegate's checkout-one support answer to the callback once it returns.
 */
package com.shopify.pos.checkout.internal

internal suspend fun CheckoutManagerImpl.reportCheckoutOneSupported(callback: (Boolean) -> Unit) =
    callback(isCheckoutOneSupportedDelegate())
