/*
 * Serializable, so each tip option's kind is sent as its constant name, for example PERCENTAGE.
 */
package com.shopify.pos.customerview.common.common

import kotlinx.serialization.Serializable

/**
 * Kind of tip option shown on the display: a percentage of the subtotal, a fixed amount, a custom entry, or no tip.
 */
@Serializable
enum class TipOptionType {
    PERCENTAGE,
    AMOUNT,
    CUSTOM,
    NO_TIP,
}
