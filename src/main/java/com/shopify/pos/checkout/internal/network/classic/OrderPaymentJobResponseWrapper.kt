package com.shopify.pos.checkout.internal.network.classic

import com.shopify.pos.checkout.internal.network.classic.models.OrderPaymentJob
import kotlinx.serialization.Serializable

/**
 * Reads the order payment job from under a "job" key in the body.
 */
@Serializable
internal class OrderPaymentJobResponseWrapper(
    val job: OrderPaymentJob
)
