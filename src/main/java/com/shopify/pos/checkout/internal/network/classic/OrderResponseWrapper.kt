/*
 * Wraps a single Order so it can be serialized as the order field.
 */
package com.shopify.pos.checkout.internal.network.classic

import com.shopify.pos.checkout.internal.network.classic.models.Order

import kotlinx.serialization.Serializable

@Serializable
internal class OrderResponseWrapper(
    val order: Order
)
