/*
 * Serializable brand list; values travel by constant name, so renaming one changes the wire
 * format.
 */
package com.shopify.pos.customerview.common.common

import kotlinx.serialization.Serializable

/**
 * Card brands the store accepts, shown on the screensaver.
 */
@Serializable
enum class CardBrands {
    VISA,
    MASTERCARD,
    AMEX,
    DISCOVER,
    JCB,
    DINERS_CLUB,
    INTERAC,
    UNION_PAY,
    EFTPOS,
}
