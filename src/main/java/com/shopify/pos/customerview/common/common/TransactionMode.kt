/*
 * Serializable read methods by constant name; the stripe fallback is its own value, separate from
 * a plain stripe read.
 */
package com.shopify.pos.customerview.common.common

import kotlinx.serialization.Serializable

/**
 * How the card was read for an EMV transaction.
 */
@Serializable
enum class TransactionMode {
    CONTACT_EMV,
    CONTACT_QUICK_EMV,
    CONTACTLESS_EMV,
    MAGNETIC_STRIPE,
    MAGNETIC_STRIPE_FALLBACK,
    UNKNOWN,
}
