/*
 * Serializable holder for the nullable job nested under the GraphQL data object.
 */
package com.shopify.pos.checkout.internal.network.classic.models

import kotlinx.serialization.Serializable

@Serializable
internal data class OrderJobResponse(
    val job: OrderJob?
)
