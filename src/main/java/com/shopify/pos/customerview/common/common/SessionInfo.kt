/*
 * Serializable record of user, location and shop identifiers; a missing currency code decodes as
 * null.
 */
package com.shopify.pos.customerview.common.common

import kotlinx.serialization.Serializable

@Serializable
data class SessionInfo(
    val userId: Long,
    val locationId: Long,
    val shopName: String,
    val shopId: Long,
    val currencyCode: String? = null
)
