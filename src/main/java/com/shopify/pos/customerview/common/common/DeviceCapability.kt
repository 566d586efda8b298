package com.shopify.pos.customerview.common.common

import kotlinx.serialization.Serializable

/**
 * Represents POS device capabilities.
 *
 * @property hasEmbeddedScanner True if the device has a physical scanner for scanning items, false otherwise
 * @property hasEmbeddedCardReader True if the device has a card reader, false otherwise
 * @property allowsBluetoothPairing True if the device supports Bluetooth pairing, false otherwise
 * @property allowsLauncherBinding True if the device allows launcher binding, false otherwise
 * @property allowsCustomerViewPairing True if the device supports pairing with Customer View, false otherwise
 */
@Serializable
data class DeviceCapability(
    val hasEmbeddedScanner: Boolean = false,
    val hasEmbeddedCardReader: Boolean = false,
    val allowsBluetoothPairing: Boolean = true,
    val allowsLauncherBinding: Boolean = false,
    val allowsCustomerViewPairing: Boolean = true,
    val hasCashDrawer: Boolean = false,
    val hasDualPrice: Boolean = false,
    val hasCharge: Boolean = false,
    val hasProtocolV2: Boolean = false,
    val hasVideoCapabilities: Boolean = false,
)
