/*
 * Serializable model carrying only a customer's numeric id, stored as a Long.
 */
package com.shopify.pos.checkout.internal.network.classic.models

import kotlinx.serialization.Serializable

@Serializable
internal data class Customer (
    val id: Long
)
