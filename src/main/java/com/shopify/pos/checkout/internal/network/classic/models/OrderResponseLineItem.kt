package com.shopify.pos.checkout.internal.network.classic.models

import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization generates a serializer that maps this type to and from its single Long id.
 */
@Serializable
internal data class OrderResponseLineItem(
    val id: Long,
)
