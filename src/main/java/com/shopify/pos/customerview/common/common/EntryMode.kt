package com.shopify.pos.customerview.common.common

import kotlinx.serialization.Serializable

/**
 * Represents the card entry mode.
 *
 * - SWIPE: Card read via magnetic stripe
 * - CHIP: Card read via chip contact
 * - TAP: Card read via contactless
 */
@Serializable(with = EntryModeSerializer::class)
enum class EntryMode {
    /**
     * Constant names are the wire format; renaming one breaks decoding.
     */
    SWIPE,
    CHIP,
    TAP,
}
