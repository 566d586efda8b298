package com.shopify.pos.printer.reactnative

import kotlinx.serialization.Serializable

/**
 * Represents the basic identification information for an Epson Bluetooth Low Energy (BLE) printer.
 *
 * @property model The model of the BLE printer.
 * @property serialNumber The device's serial number.
 */
@Serializable
data class RNEpsonBLEInfo(
    val model: String,
    val serialNumber: String,
)
