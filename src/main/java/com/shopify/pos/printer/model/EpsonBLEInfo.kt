package com.shopify.pos.printer.model

/**
 * Represents the information identifying an Epson printer over Bluetooth Low Energy (BLE).
 *
 * @property model The model of the Epson printer.
 * @property serialNumber The serial number of the Epson printer.
 */
data class EpsonBLEInfo(
    val model: EpsonWifiSupportedModel,
    val serialNumber: String,
)
