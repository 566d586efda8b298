/*
 * Groups the shop fields of a test sales receipt as immutable values.
 */
package com.shopify.pos.printer.reactnative

internal data class TestSalesReceipt(
    val shopId: Int,
    val shopName: String,
    val shopDomain: String,
    val shopCurrency: String,
)
