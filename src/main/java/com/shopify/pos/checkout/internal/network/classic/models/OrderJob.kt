/*
 * Serializable order job that converts to an OrderPaymentJob, inverting done into processing.
 */
package com.shopify.pos.checkout.internal.network.classic.models

import kotlinx.serialization.Serializable
import kotlin.text.substringAfterLast

@Serializable
internal data class OrderJob(
    val id: String,
    val done: Boolean,
) {
    fun toOrderPaymentJob(): OrderPaymentJob {
        return OrderPaymentJob(
            id = id.substringAfterLast('/'),
            processing = !done
        )
    }
}
