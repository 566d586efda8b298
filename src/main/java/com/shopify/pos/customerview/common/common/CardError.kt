/*
 * Serializable record pairing a card error's type string with its card reader type.
 */
package com.shopify.pos.customerview.common.common

import kotlinx.serialization.Serializable

@Serializable
data class CardError(
    val type: String,
    val readerType: CardReaderType
)
