package com.shopify.pos.checkout.internal.network.classic.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding needs the four non-null fields; the six nullable ones fall back to null when their keys
 * are missing.
 */
@Serializable
internal data class PaymentDevice(
    val name: String,
    val serial: String,
    @SerialName("entry_mode") val entryMode: String,
    @SerialName("has_chip") val hasChip: Boolean,
    val latitude: String? = null,
    val longitude: String? = null,
    @SerialName("application_version") val applicationVersion: String? = null,
    @SerialName("scrp_firmware_version") val scrpFirmwareVersion: String? = null,
    @SerialName("cots_unique_identifier") val cotsUniqueIdentifier: String? = null,
    @SerialName("cots_os") val cotsOs: String? = null,
)
