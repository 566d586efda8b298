/*
 * Name, serial, entry mode and the chip flag are required; model, coordinates, firmware version
 * and hardware type default to null, so payloads without them still decode.
 */
package com.shopify.pos.checkout.domain

import kotlinx.serialization.Serializable

/**
 * The card reader a card payment was taken on, and how the card was read.
 */
@Serializable
data class CardReaderDevice(
    val name: String,
    val model: String? = null,
    val serial: String,
    val entryMode: EntryMode,
    val hasChip: Boolean,
    val latitude: String? = null,
    val longitude: String? = null,
    val scrpFirmwareVersion: String? = null,
    val hardwareType: String? = null,
) {
    enum class EntryMode { SWIPE, CONTACT, QUICK_CHIP, CONTACT_LESS, UNKNOWN }
}
