/*
 * Immutable snapshot of the paired display; any change of status or attributes needs a new copy.
 */
package com.shopify.pos.customerview.common.client

import com.shopify.pos.customerview.common.common.DeviceCapability
import com.shopify.pos.customerview.common.common.ShopifyDeviceInfo

/**
 * The paired customer view device as the client knows it: its stored attributes and how the
 * connection to it stands.
 */
data class CustomerViewDevice(
    val name: String,
    val cvAppVersion: String?,
    val connectionStatus: ConnectionStatus,
    val capability: DeviceCapability?,
    val shopifyDeviceInfo: ShopifyDeviceInfo?,
) {
    sealed class ConnectionStatus {
        /**
         * A battery percentage exists only while connected; Connecting and Disconnected carry no
         * data and are singletons.
         */
        data class Connected(val batteryPercentage: Int) : ConnectionStatus()
        object Connecting : ConnectionStatus()
        object Disconnected : ConnectionStatus()
    }
}
