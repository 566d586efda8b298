package com.shopify.standin.backend

import java.math.BigDecimal

/**
 * Part of the stand-in backend (see StandInBackend): a classic checkout line's price less its own
 * applied discounts (their amounts as the client sends them, at most the line's price).
 */
internal object LineDiscounts {
    @Suppress("UNCHECKED_CAST")
    fun net(line: Map<String, Any?>): BigDecimal {
        val gross = BigDecimal(line["price"]?.toString() ?: "0").multiply(BigDecimal((line["quantity"] as Number).toInt()))
        val off = (line["applied_discounts"] as List<Map<String, Any?>>?).orEmpty().sumOf { BigDecimal(it["amount"]?.toString() ?: "0") }
        return gross - off.min(gross)
    }
}
