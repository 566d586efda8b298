/*
 * Holds the deserialized GraphQL body for an order job and converts it into a payment-job wrapper.
 */
package com.shopify.pos.checkout.internal.network.classic.models

import com.shopify.pos.checkout.internal.network.classic.OrderPaymentJobResponseWrapper
import kotlinx.serialization.Serializable

@Serializable
internal class OrderJobGraphQLResponse(
    val data: OrderJobResponse?
) {

    fun toOrderJobResponseWrapper(): OrderPaymentJobResponseWrapper? {
        val job = data?.job
        // Null data or a null job yields null rather than a wrapper.
        return job?.let { OrderPaymentJobResponseWrapper(job = it.toOrderPaymentJob()) }
    }
}
