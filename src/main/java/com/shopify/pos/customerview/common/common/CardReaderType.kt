/*
 * Serializable reader models; constant names are what gets encoded, so keep them stable.
 */
package com.shopify.pos.customerview.common.common

import kotlinx.serialization.Serializable

/**
 * The card reader a card error or device info comes from.
 */
@Serializable
enum class CardReaderType {
    TAP_AND_CHIP,
    CHIP_AND_SWIPE,
    WISEPAD3,
    CHIPPER2X,
    ETNA_COUNTER_TOP,
}
