/*
 * Serializable record of a known card reader, keyed by its address, holding optional
 * last-connection time, name, type and manufacturer for rebuilding it.
 */
package com.shopify.cardreader.internal

import com.shopify.cardreader.CardReaderManufacturer
import com.shopify.cardreader.CardReaderType
import kotlinx.serialization.Serializable

@Serializable
internal data class CardReaderEntry(
    val address: String,
    val lastConnectedTimestamp: Long? = null,
    val deviceName: String? = null,
    val type: CardReaderType? = null,
    val manufacturer: CardReaderManufacturer? = null
)
