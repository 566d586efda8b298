/*
 * Four serializable choices; NONE is an explicit choice, distinct from a missing value.
 */
package com.shopify.pos.customerview.common.common

import kotlinx.serialization.Serializable

/**
 * How the customer wants the receipt; constant names are the wire format.
 */
@Serializable
enum class ReceiptOptionType {
    EMAIL,
    SMS,
    PRINT,
    NONE,
}
