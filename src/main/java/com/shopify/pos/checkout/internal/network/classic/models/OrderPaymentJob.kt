/*
 * Serializable payment job; a missing processing field deserializes as true.
 */
package com.shopify.pos.checkout.internal.network.classic.models

import kotlinx.serialization.Serializable

@Serializable
class OrderPaymentJob(
    val id: String,
    val processing: Boolean = true
)
