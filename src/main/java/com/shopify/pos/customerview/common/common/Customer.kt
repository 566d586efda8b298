/*
 * Serializable customer record whose name and email default to null, so decoded input may omit
 * either field.
 */
package com.shopify.pos.customerview.common.common

import kotlinx.serialization.Serializable

@Serializable
data class Customer(
    val name: String? = null,
    val email: String? = null
)
