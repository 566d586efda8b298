/*
 * Serializable value holding a single location identifier string.
 */
package com.shopify.cardreader

import kotlinx.serialization.Serializable

@Serializable
data class TeldeDorLocation(
    val locationId: String,
)
