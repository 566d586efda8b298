package com.shopify.pos.customerview.common.common

import kotlinx.serialization.Serializable

@Serializable
sealed class Message {

    @Serializable
    sealed class Server(): Message() {

        @Serializable
        sealed class Infrastructure() : Server() {

            /**
             * Devices metadata to complete a device infos
             */
            @Serializable
            data class DeviceInfo(
                val manufacturer: String,
                val brand: String,
                val model: String,
                val osVersion: Int,
                val cvSchemaVersion: String,
                val cvAppVersion: String,
                val batteryLevel: Int,
                val capability: DeviceCapability,
                val shopifyDeviceInfo: ShopifyDeviceInfo? = null,
                val serviceIdentifier: String? = null
            ) : Infrastructure() {
                /**
                 * Every DeviceInfo reports the same payload type, whatever its field values.
                 */
                override fun payloadType(): PayloadType = PayloadType.DEVICE_INFO
            }
        }
    }
}
