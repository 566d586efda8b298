/*
 * Serializable record of one discovered printer's IP address, whether authorization is required,
 * and an optional fiscal serial number that defaults to null.
 */
package com.shopify.pos.printer.reactnative

import kotlinx.serialization.Serializable

@Serializable
internal data class RNPrinterRtDiscoveryInformation(
    val ipAddress: String,
    val authorizationRequired: Boolean,
    val fiscalSerialNumber: String? = null
)
