/*
 * Serializable checkout context holding location, shop, user, device and build identifiers plus
 * order-number affixes; only the two device IDs are optional, defaulting to null.
 */
package com.shopify.pos.checkout

import com.shopify.pos.checkout.domain.Location
import kotlinx.serialization.Serializable

@Serializable
data class CheckoutAttributes(
    val location: Location,
    val shopId: Long,
    val userId: Long,
    val shopDeviceId: Long? = null,
    val globalDeviceId: Long? = null,
    val orderNumberFormatPrefix: String,
    val orderNumberFormatSuffix: String,
    val buildNumber: Int,
)
