package com.shopify.pos.customerview.common.common

import kotlinx.serialization.Serializable

/**
 * Shopify device information.
 * Contains device hardware identification (name, serial and type).
 */
@Serializable
data class ShopifyDeviceInfo(
    val deviceName: String,
    val deviceSerial: String,
    val deviceType: String,
)
