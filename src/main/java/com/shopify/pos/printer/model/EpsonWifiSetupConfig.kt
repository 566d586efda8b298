package com.shopify.pos.printer.model

/**
 * Configuration for Epson printer setup.
 *
 * @property credentials WiFi credentials for the printer
 * @property model The printer model identifier
 * @property serialNumber The printer's serial number
 */
data class EpsonWifiSetupConfig(
    val credentials: WifiCredentials.EpsonPrinter,
    val model: String,
    val serialNumber: String,
)
