package com.shopify.pos.customerview.common.common

import kotlinx.serialization.Serializable

/**
 * @deprecated Deprecated as of schema version 5, store information should now be part of the Configuration message
 */
@Deprecated("Deprecated as of schema version 5, store information should now be part of the Configuration message")
@Serializable
data class StoreInfo(
    val storeName: String,
    val shopId: Long,
)
