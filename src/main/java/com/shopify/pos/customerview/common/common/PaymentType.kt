/*
 * Serializable payment kinds; each value, UNKNOWN included, is encoded as its constant name.
 */
package com.shopify.pos.customerview.common.common

import kotlinx.serialization.Serializable

/**
 * Kind of payment being started.
 */
@Serializable
enum class PaymentType {
    CREDIT_CARD,
    CASH,
    GIFT_CARD,
    CUSTOM,
    SHOP_PAY,
    UNKNOWN,
}
