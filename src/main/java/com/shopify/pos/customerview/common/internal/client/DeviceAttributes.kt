/*
 * Serializable record describing a device, where only the name is required and every other field
 * defaults to null when absent.
 */
package com.shopify.pos.customerview.common.internal.client

import com.shopify.pos.customerview.common.common.DeviceCapability
import com.shopify.pos.customerview.common.common.ShopifyDeviceInfo
import kotlinx.serialization.Serializable

@Serializable
internal data class DeviceAttributes(
    val name: String,
    val serviceIdentifier: String? = null,
    val cvAppVersion: String? = null,
    val capability: DeviceCapability? = null,
    val shopifyDeviceInfo: ShopifyDeviceInfo? = null,
)
