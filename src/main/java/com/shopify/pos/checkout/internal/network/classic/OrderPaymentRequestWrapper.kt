package com.shopify.pos.checkout.internal.network.classic

import com.shopify.pos.checkout.internal.network.classic.models.OrderPaymentRequest
import kotlinx.serialization.Serializable

/**
 * Nests the order payment request under a "payment" key in the serialized body.
 */
@Serializable
internal class OrderPaymentRequestWrapper(
    val payment: OrderPaymentRequest
)
