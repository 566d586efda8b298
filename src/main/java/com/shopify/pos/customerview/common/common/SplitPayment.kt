/*
 * Holds one split payment's paid and remaining amounts as serializable strings.
 */
package com.shopify.pos.customerview.common.common

import kotlinx.serialization.Serializable

/**
 * A missing paymentNumber decodes as null.
 */
@Serializable
data class SplitPayment(
    val paymentAmount: String,
    val remainingAmount: String,
    val paymentNumber: Int? = null,
)
