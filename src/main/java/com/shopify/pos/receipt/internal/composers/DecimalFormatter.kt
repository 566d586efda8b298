/*
 * Holds a function that renders a Double as display text.
 */
package com.shopify.pos.receipt.internal.composers

class DecimalFormatter(
    val format: (Double) -> String
)
