/*
 * Serializable envelope that reads a CheckoutPaymentResponse from the "payment" key of a decoded
 * response body.
 */
package com.shopify.pos.checkout.internal.network.classic

import com.shopify.pos.checkout.internal.network.classic.models.CheckoutPaymentResponse
import kotlinx.serialization.Serializable

@Serializable
internal class CheckoutPaymentResponseWrapper(
    val payment: CheckoutPaymentResponse
)
