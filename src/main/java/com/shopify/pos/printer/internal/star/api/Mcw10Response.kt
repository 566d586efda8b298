/*
 * Deserialized reply carrying an integer result and an optional token, defaulting to null.
 */
package com.shopify.pos.printer.internal.star.api

import kotlinx.serialization.Serializable

@Serializable
internal data class Mcw10Response(
    val result: Int,
    val token: String? = null,
)
