/*
 * Serializable envelope that places a CheckoutPaymentRequest under a "payment" key when encoded
 * with kotlinx.serialization.
 */
package com.shopify.pos.checkout.internal.network.classic

import com.shopify.pos.checkout.internal.network.classic.models.CheckoutPaymentRequest
import kotlinx.serialization.Serializable

@Serializable
internal class CheckoutPaymentRequestWrapper(
    val payment: CheckoutPaymentRequest
)
