/*
 * Holds a payment device's name, serial, entry mode and chip support, with optional location,
 * version and platform details, as a serializable value.
 */
package com.shopify.pos.checkout.domain

import kotlinx.serialization.Serializable

/**
 * Only the first four fields must be present when decoding; each field that has a default becomes
 * null when missing.
 */
@Serializable
data class PaymentDevice(
    val name: String,
    val serial: String,
    val entryMode: String,
    val hasChip: Boolean,
    val latitude: String? = null,
    val longitude: String? = null,
    val applicationVersion: String? = null,
    val scrpFirmwareVersion: String? = null,
    val cotsUniqueIdentifier: String? = null,
    val cotsOs: String? = null,
)
