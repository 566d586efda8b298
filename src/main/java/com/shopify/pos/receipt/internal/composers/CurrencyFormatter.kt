/*
 * Holds a function that formats BigDecimal money amounts for display.
 */
package com.shopify.pos.receipt.internal.composers

import java.math.BigDecimal

class CurrencyFormatter(
    val format: (BigDecimal) -> String
)
